/*
 * Lists gifts from a list of VoucherObjectData. Each row shows the product name, image, short
 * description and point cost. When the signed-in user's score, read through CommonUltils on every
 * bind, is below the cost, the row also shows how many points are missing. Taps on the image go to
 * the listener with the row's position, and genereateVoucher swaps in a new list and redraws all
 * rows.
 */
package com.prisavex.ufs.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisavex.ufs.Model.VoucherObjectData;
import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;

    ArrayList<VoucherObjectData> voucherList;
    Context context;
    private OnItemCardViewClickListener mListener;

    /**
     * The list is kept by reference, so later changes the caller makes to it appear only after a
     * notify call.
     */
    public RecyclerViewAdapter(Context cntx, ArrayList<VoucherObjectData> values, OnItemCardViewClickListener listener) {
        voucherList = values;
        context = cntx;
        mListener = listener;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, which rebinds every visible row
     * instead of animating single changes.
     */
    public void genereateVoucher(ArrayList<VoucherObjectData> values) {
        voucherList = values;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_view_items, parent, false);
        return new RecyclerViewAdapter.ViewHolder(view);
    }

    // Fills the item's views with the voucher at the given position.
    @Override
    public void onBindViewHolder(ViewHolder Vholder, final int position) {
        Vholder.textView.setText(voucherList.get(position).getProduct_name());

        // An empty image string skips the Picasso request entirely.
        if (!voucherList.get(position).getImage().isEmpty()) {
            Picasso picasso = new Utils().getPicasso(context);

            picasso.load(voucherList.get(position).getImage()).into(Vholder.imgCardView);
        }

        // Visibility is set on every bind, so the description shows even if the layout or an
        // earlier state hid it.
        Vholder.txtDescription.setVisibility(View.VISIBLE);
        Vholder.txtDescription.setText(voucherList.get(position).getProduct_short_desc());

        // The text is the formatted cost, a space, and the pointUFS string resource.
        Vholder.txtPointUFS.setText(new Utils().getFormatedAmount(voucherList.get(position).getPoint()) + " " + context.getResources().getString(R.string.pointUFS));

        // Show how many more points the user needs for this gift
        if (CommonUltils.getInstance().getAccountUser(context).getData().getUserInfo().getUfsScoring() < voucherList.get(position).getPoint()) {
            // This is always positive because the branch runs only when the score is below the
            // cost. For example, a cost of 1500 and a score of 1200 give 300.
            int num = voucherList.get(position).getPoint() - CommonUltils.getInstance().getAccountUser(context).getData().getUserInfo().getUfsScoring();
            Vholder.txtPoint.setText("Cần " + new Utils().getFormatedAmount(num) + " điểm nữa để đổi quà này ");
        } else {
            // Clearing the text matters because holders are recycled; otherwise an affordable gift
            // could keep a shortfall message bound for an earlier position.
            Vholder.txtPoint.setText("");
        }
        Vholder.imgCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the row is bound, so the listener gets the index the
                // row had at its last bind.
                mListener.onClick(v, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return voucherList.size();
    }

    // Holds references to the inflated views of one item.
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public ImageView imgCardView;
        public TextView txtPoint;
        public TextView txtPointUFS;
        public TextView txtDescription;

        /**
         * Each view is looked up once per holder, so binding never searches the view tree again.
         */
        public ViewHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.textview1);
            txtPoint = (TextView) v.findViewById(R.id.txtPoint);
            txtPointUFS = (TextView) v.findViewById(R.id.txtPointUFS);
            imgCardView = (ImageView) v.findViewById(R.id.imgCardId);
            txtDescription = (TextView) v.findViewById(R.id.txtDescriptionId);
        }

    }

    //Our OnItemClickListener interface.
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
