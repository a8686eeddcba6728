/*
 * Lists VoucherData items. Each row shows the voucher name, image, point cost and creation date,
 * plus a colored status label with the expiry date. Dates arrive as text starting with yyyy-MM-dd
 * and are shown as dd/MM/yyyy. Taps on either the image or the row layout go to the listener with
 * the row's position, and genereateVoucher replaces the list and redraws all rows.
 */
package com.prisavex.ufs.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prisavex.ufs.Model.VoucherData;
import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VoucherViewAdapter extends RecyclerView.Adapter<VoucherViewAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;

    ArrayList<VoucherData> voucherList;
    Context context;
    private OnItemCardViewClickListener mListener;

    /**
     * The list is kept by reference, so later changes the caller makes to it appear only after a
     * notify call.
     */
    public VoucherViewAdapter(Context cntx, ArrayList<VoucherData> values, OnItemCardViewClickListener listener) {
        voucherList = values;
        context = cntx;
        mListener = listener;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound.
     */
    public void genereateVoucher(ArrayList<VoucherData> values) {
        voucherList = values;
        notifyDataSetChanged();
    }

    @Override
    public VoucherViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_view_items, parent, false);
        return new VoucherViewAdapter.ViewHolder(view);
    }

    // Fills the item's views with the voucher at the given position.
    @Override
    public void onBindViewHolder(ViewHolder Vholder, final int position) {
        Vholder.textView.setText(voucherList.get(position).getVoucher_name());

        // An empty image string skips the Picasso request entirely.
        if (!voucherList.get(position).getImage().isEmpty()) {
            Picasso picasso = new Utils().getPicasso(context);

            picasso.load(voucherList.get(position).getImage()).into(Vholder.imgCardView);
        }
        // The text is the formatted cost, a space, and the pointUFS string resource.
        Vholder.txtPointUFS.setText(new Utils().getFormatedAmount(voucherList.get(position).getPoint()) + " "+ context.getResources().getString(R.string.pointUFS));
        String date1 = "";
        String created = voucherList.get(position).getCreated_at();
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
        Date date;
        try {
            // parse reads the date from the start of the string and ignores any text after it, so
            // a value carrying a time part still parses. txtPoint is set only on success, so a
            // parse failure leaves its text as it was.
            date = inputFormat.parse(created);
            date1 = outputFormat.format(date);
            Vholder.txtPoint.setText("Đổi vào " + date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String txtStatus = "";
        Vholder.txtStatus.setVisibility(View.VISIBLE);
        // Codes -1, 4 and 8 each get their own label, and codes 0 through 3 share one label. Any
        // other code leaves txtStatus as an empty string.
        switch (voucherList.get(position).getVoucher_status()){
            case -1:
                txtStatus = "Đang xử lý";
                break;
            case 0:
                txtStatus = "Mới";
                break;
            case 1:
                txtStatus = "Mới";
                break;
            case 2:
                txtStatus = "Mới";
                break;
            case 3:
                txtStatus = "Mới";
                break;
            case 4:
                txtStatus = "Đã sử dụng";
                break;
            case 8:
                txtStatus = "Hết hạn";
                break;
        }

        // Without an expiry date the whole status line is cleared, so the status label appears
        // only for vouchers that have one.
        if(voucherList.get(position).getVoucher_expiry() != null) {

            String exp = "";
            DateFormat inputFormat1 = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat outputFormat1 = new SimpleDateFormat("dd/MM/yyyy");
            Date date2;
            try {
                // If parsing fails, exp stays empty and the line still shows the status followed
                // by an empty date.
                date2 = inputFormat1.parse(voucherList.get(position).getVoucher_expiry());
                exp = outputFormat1.format(date2);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // The font tags color the status and the bullet-plus-expiry part differently, and
            // Html.fromHtml turns them into spans the TextView can render.
            String txt = String.format("<font color='#ff5a00'>%s</font> <font color='#787878'> \u2022 HSD: %s</font>", txtStatus, exp);
            Vholder.txtStatus.setText(Html.fromHtml(txt), TextView.BufferType.SPANNABLE);
        }else{
            Vholder.txtStatus.setText("");
        }

        // The image and the whole row layout report the same position, so tapping either reaches
        // the same handler.
        Vholder.imgCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onClick(v, position);
            }
        });

        Vholder.rrLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        public RelativeLayout rrLayout;
        public TextView txtStatus;

        /**
         * Each view is looked up once per holder, so binding never searches the view tree again.
         */
        public ViewHolder(View v) {
            super(v);
            textView = (TextView) v.findViewById(R.id.textview1);
            txtPoint = (TextView) v.findViewById(R.id.txtPoint);
            txtPointUFS = (TextView) v.findViewById(R.id.txtPointUFS);
            imgCardView = (ImageView) v.findViewById(R.id.imgCardId);
            rrLayout = (RelativeLayout) v.findViewById(R.id.rrLayout);
            txtStatus = (TextView) v.findViewById(R.id.txtStatusId);
        }

    }

    //Our OnItemClickListener interface.
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
