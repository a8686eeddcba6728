/*
 * Shows the FAQ list as expandable rows. onCreate binds the views, installs a SimpleAdapter on the
 * RecyclerView, loads the top cover image and calls featchDataToView. That method fetches the FAQ
 * data through RestUFSAPI behind a progress dialog and hands the list to the adapter. Tapping a
 * row's title toggles its answer. The adapter keeps the open row in selectedItem, so opening one
 * row collapses the row opened before.
 */
package com.prisavex.ufs.Activity;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.prisavex.ufs.Model.FAQData;
import com.prisavex.ufs.Model.ResponseFAQDataAPI;
import com.prisavex.ufs.Model.ResultFAQObject;
import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.RestUFSAPI;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

import retrofit2.Response;

public class FAQActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.imgCoverTopId)
    ImageView ImagetopCover;

    /**
     * Starts with an empty list and receives the FAQ data when the fetch succeeds.
     */
    SimpleAdapter dataAdapter;
    ACProgressFlower dialog;

    protected BottomNavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // A vertical linear layout lists one FAQ entry per row.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        // The adapter gets the RecyclerView itself so its holders can look up the holder of the
        // currently open row.
        dataAdapter = new SimpleAdapter(mRecyclerView,getApplicationContext(),getAssets());
        mRecyclerView.setAdapter(dataAdapter);

        if (!CommonUltils.getInstance().getCoverCommonTopImg(this).isEmpty()){
            Picasso picasso = new Utils().getPicasso(this);

            picasso.load(CommonUltils.getInstance().getCoverCommonTopImg(this))
                    .resize(CommonUltils.getInstance().getWidthScreenImage(this), CommonUltils.getInstance().getHeightTopImage(this))
                    .centerCrop()
                    .placeholder(R.mipmap.ic_top_cover)
                    .into(ImagetopCover);
        }

        // Fetching runs after the adapter is attached, so the success callback can fill it; until
        // then the list shows no rows.
        featchDataToView();

    }

    public void featchDataToView(){
        dialog = new Utils().showProgressDialog(this);
        dialog.show();
        RestUFSAPI restUFSAPI = new RestUFSAPI();
        // Failure and expiry only dismiss the dialog, so the list stays empty and no message is
        // shown.
        restUFSAPI.getFAQData(this, new ResponseFAQDataAPI() {
            @Override
            public void onSuccess(Response<ResultFAQObject> resp) {
                new Utils().dismissProgressDialog(dialog);
                // setArrFAQ only stores the list, so notifyDataSetChanged is needed on the next
                // line to redraw every row.
                dataAdapter.setArrFAQ(resp.body().getData());
                dataAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                new Utils().dismissProgressDialog(dialog);
            }

            @Override
            public void onExpired() {
                new Utils().dismissProgressDialog(dialog);
            }
        });
    }

    /**
     * Binds FAQ entries to expandable rows and lets at most one row stay open at a time through
     * the shared selectedItem.
     */
    private static class SimpleAdapter extends RecyclerView.Adapter<SimpleAdapter.ViewHolder> {

        /**
         * Marks that no row is open; -1 is never a valid adapter position.
         */
        private static final int UNSELECTED = -1;


        public Context mContext;
        public AssetManager mAsset;
        public ArrayList<FAQData> arrFAQ;

        private RecyclerView recyclerView;
        /**
         * Adapter position of the expanded row, shared by all holders and read in every bind and
         * click.
         */
        private int selectedItem = UNSELECTED;
        private int position;

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            private TextView txtTitleServices;
            private ExpandableLayout expandableLayout;
            private LinearLayout llLayout;
            private TextView txtContent;
            /**
             * Last position this holder was bound to; onClick compares it with selectedItem.
             */
            private int position;

            public ViewHolder(View itemView) {
                super(itemView);
                llLayout = (LinearLayout) itemView.findViewById(R.id.llLayout);
                expandableLayout = (ExpandableLayout) itemView.findViewById(R.id.expandable_layout);
                expandableLayout.setInterpolator(new OvershootInterpolator());
                txtTitleServices = (TextView) itemView.findViewById(R.id.txtTitleId);
                txtContent = (TextView) itemView.findViewById(R.id.txtaddPointId);
                txtTitleServices.setOnClickListener(this);
            }

            /**
             * Collapses without animation because a recycled holder may still show another row's
             * open state. Rebinding the open position clears the selection, so a row scrolled away
             * and back comes back closed. For example, with row 3 open, bind(3) collapses it and
             * sets selectedItem to -1.
             */
            public void bind(int position) {
                this.position = position;
                expandableLayout.collapse(false);
                if (position == selectedItem) {
                    selectedItem = UNSELECTED;
                }
                // The down arrow matches the collapsed state set above.
                txtTitleServices.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down, 0);
                    // API 24 and later use the mode-taking fromHtml; older versions fall back to
                    // the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        txtTitleServices.setText(Html.fromHtml(arrFAQ.get(position).getTitle(), Html.FROM_HTML_MODE_LEGACY));
                        txtContent.setText(Html.fromHtml(arrFAQ.get(position).getContent(), Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        txtTitleServices.setText(Html.fromHtml(arrFAQ.get(position).getTitle()));
                        txtContent.setText(Html.fromHtml(arrFAQ.get(position).getContent()));
                    }
            }

            @Override
            public void onClick(View v) {
                    // When nothing is open (-1) or the open row is off screen, the lookup returns
                    // null and nothing is collapsed. For example, with row 2 open, tapping row 5
                    // collapses row 2, expands row 5 and sets selectedItem to 5.
                    ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedItem);
                    if (holder != null) {
                        holder.expandableLayout.collapse();
                        holder.txtTitleServices.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down, 0);
                    }
                    // Tapping the open row again finds this same holder above, so it has already
                    // been collapsed and only the selection is cleared.
                    if (position == selectedItem) {
                        selectedItem = UNSELECTED;
                    } else {
                        expandableLayout.expand();
                        selectedItem = position;
                        txtTitleServices.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up, 0);
                    }
            }
        }

        /**
         * The list starts empty, so getItemCount returns 0 until data arrives.
         */
        public SimpleAdapter(RecyclerView recyclerView, Context context, AssetManager assetManager) {
            mContext = context;
            mAsset = assetManager;
            arrFAQ = new ArrayList<>();
            this.recyclerView = recyclerView;
        }

        @Override
        public SimpleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.expand_recycle_item, parent, false);

            return new SimpleAdapter.ViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(SimpleAdapter.ViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return arrFAQ.size();
        }
        /**
         * Stores the caller's list as is and does not notify; the caller has to refresh the view.
         */
        public void setArrFAQ(ArrayList<FAQData> listOwner) {
            this.arrFAQ = listOwner;
        }

    }

    @Override
    int getContentViewId() {
        return R.layout.layout_faq;
    }

    /**
     * Returns the same navigation item id as OtherViewActivity.
     */
    @Override
    int getNavigationMenuItemId() {
        return R.id.action_other;
    }
}
