/*
 * Shows the signed-in user's point history as a list of daily rows. onCreateView binds the views
 * and fills the header from the stored account: score, name, avatar and cover image. It then wires
 * the buttons and the list and calls featchDataToView. featchDataToView shows a progress dialog
 * and requests history through RestUFSAPI. On success the returned list becomes historyList and is
 * handed to SimpleAdapter, which draws one expandable row per entry. Tapping a row's content or
 * voucher line opens FragmentMyVoucher in the child fragment manager with that row's date; the
 * voucher button opens it with no date.
 */
package com.prisavex.ufs.LoginSignUp;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.prisavex.ufs.Adapter.OnItemCardViewClickListener;
import com.prisavex.ufs.Model.ResponseHistoryAPI;
import com.prisavex.ufs.Model.ResultHistoryVoucher;
import com.prisavex.ufs.Model.ResultObjectLogin;
import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.RestUFSAPI;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.cachapa.expandablelayout.ExpandableLayout;

import retrofit2.Response;

public class FragmentHistory extends Fragment  {
    @BindView(R.id.imgCoverTopId)
    ImageView ImagetopCover;
    @BindView(R.id.txtScordId)
    TextView txtScoring;
    @BindView(R.id.txtUserId)
    TextView txtUserName;
    @BindView(R.id.btnMyVoucherid)
    Button btnMyVoucher;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.profile_image)
    ImageView profile_image;
    @BindView(R.id.btnBackid)
    Button btnBack;
    SimpleAdapter dataAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Reset to an empty list each time featchDataToView starts and replaced by the response list
     * on success; the row click handler indexes into it by adapter position.
     */
    ArrayList<ResultHistoryVoucher.HistoryObject> historyList;
    /**
     * Progress dialog for the current fetch; each of the three response callbacks dismisses it.
     */
    ACProgressFlower dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.layout_history, container, false);
        // Binding has to happen before the header code below, because that code writes into the
        // bound view fields.
        ButterKnife.bind(this, v);

        // The header is filled only when an account is stored; otherwise the score, name and
        // avatar keep their layout defaults.
        ResultObjectLogin resultObjectLogin = CommonUltils.getInstance().getAccountUser(getActivity());
        if (resultObjectLogin != null) {
            txtScoring.setText(new Utils().getFormatedAmount(resultObjectLogin.getData().getUserInfo().getUfsScoring()));
            txtUserName.setText(resultObjectLogin.getData().getUserInfo().getFullName());

            // The avatar is requested only for a non-null, non-empty URL, so a missing avatar
            // leaves the layout's image in place.
            if (resultObjectLogin.getData().getUserInfo().getAvatar() != null && !resultObjectLogin.getData().getUserInfo().getAvatar().equals("")) {
                // The shared Picasso loads through the client from getHeaderAuthentication, so
                // the image request goes through that client.
                Picasso picasso = new Utils().getPicasso(getActivity());
                picasso.load(resultObjectLogin.getData().getUserInfo().getAvatar()).into(profile_image);
            }

        }
        btnMyVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child fragment manager places the voucher screen in the tabOtherContent
                // container, and addToBackStack lets a back pop remove it again.
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                // Unlike the row click further down, no arguments are set here, so
                // FragmentMyVoucher gets no date.
                FragmentMyVoucher fragB = new FragmentMyVoucher();
                childFragTrans.add(R.id.tabOtherContent, fragB);
                childFragTrans.addToBackStack("FragmentSuccessFull");
                childFragTrans.commit();
            }
        });

        // The cover is fetched only when a cover URL is stored. It is resized to the screen width
        // and the top-image height, fitted inside those bounds, and ic_top_cover shows until it
        // loads.
        if(!CommonUltils.getInstance().getCoverCommonTopImg(getActivity()).isEmpty()){

            Picasso picasso = new Utils().getPicasso(getActivity());

            picasso
                    .load(CommonUltils.getInstance().getCoverCommonTopImg(getActivity()))
                    .resize(CommonUltils.getInstance().getWidthScreenImage(getActivity()), CommonUltils.getInstance().getHeightTopImage(getActivity()))
                    .centerInside()
                    .placeholder(R.mipmap.ic_top_cover)
                    .into(ImagetopCover);

        }

        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // A LinearLayoutManager created this way is vertical, so the divider is drawn between
        // stacked rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mRecyclerView.getContext(),
                linearLayoutManager.getOrientation());

        // The spacing decoration is added before the divider, so the offsets come from
        // VerticalSpaceItemDecoration(10).
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(10));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        // The adapter starts with no data. The listener passed here receives taps on a row's
        // content area and voucher line, with that row's position.
        dataAdapter = new SimpleAdapter(mRecyclerView, getActivity().getApplicationContext(), getActivity().getAssets(), new OnItemCardViewClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The adapter position is used as an index into historyList. This works because
                // onSuccess stores the same list in historyList that it hands to the adapter.
                ResultHistoryVoucher.HistoryObject historyObject = historyList.get(position);
                String keyDate = historyObject.getDate();
                // Both patterns are yyyy-MM-dd, so a well-formed date passes through unchanged. If
                // parsing fails, outputDateStr stays empty and that empty string is still passed
                // on.
                DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
                String outputDateStr = "";
                try {
                    Date date = inputFormat.parse(keyDate);
                    outputDateStr = outputFormat.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                FragmentMyVoucher fragB = new FragmentMyVoucher();
                Bundle args = new Bundle();
                // FragmentMyVoucher receives the tapped row's day under the key "date".
                args.putString("date", outputDateStr);
                fragB.setArguments(args);
                childFragTrans.add(R.id.tabOtherContent, fragB);
                childFragTrans.addToBackStack("FragmentSuccessFull");
                childFragTrans.commit();
            }
        });
        mRecyclerView.setAdapter(dataAdapter);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the child back stack of the fragment currently in tabcontent, and only
                // when that fragment is a FragmentOther; otherwise the tap does nothing.
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.tabcontent);
                if (fragment instanceof FragmentOther)
                    fragment.getChildFragmentManager().popBackStack();

            }
        });

        txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name or the avatar does the same thing: moveUserFragment with this
                // fragment's child manager.
                new Utils().moveUserFragment(getChildFragmentManager());
            }
        });

        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Utils().moveUserFragment(getChildFragmentManager());
            }
        });

        // The fetch starts only after the adapter is attached, so onSuccess always has an adapter
        // to hand the data to.
        featchDataToView();

        return v;
    }

    /**
     * Clears historyList and shows the progress dialog before the request. The result arrives
     * later in exactly one of onSuccess, onFailure or onExpired.
     */
    public void featchDataToView() {
        historyList = new ArrayList<>();

        dialog = new Utils().showProgressDialog(getActivity());
        dialog.show();

        RestUFSAPI restUFSAPI = new RestUFSAPI();
        restUFSAPI.getHistoryData(getActivity(), new ResponseHistoryAPI() {
            @Override
            public void onSuccess(Response<ResultHistoryVoucher> resp) {
                new Utils().dismissProgressDialog(dialog);
                // historyList is replaced even when the list is empty. The adapter only takes
                // non-empty lists, so on the first load it stays at zero items.
                historyList = resp.body().getData();
                if (resp.body().getData().size() > 0) {
                    // setArrHistory keeps the reference, and notifyDataSetChanged makes the list
                    // redraw every row from it.
                    dataAdapter.setArrHistory(resp.body().getData());
                    dataAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the progress dialog is hidden, msg is not shown, and the list keeps
                // the rows it already had.
                new Utils().dismissProgressDialog(dialog);
            }

            @Override
            public void onExpired() {
                new Utils().dismissProgressDialog(dialog);
                // The fragment may be detached by the time the session-expired callback runs. Then
                // there is no activity to host the dialog, so it returns after hiding the progress
                // dialog.
                if (getActivity() == null) {
                    return;
                }
                new Utils().showDialogExpired(getActivity());

            }
        });
    }

    /**
     * Gives every item space pixels on the left, right and bottom, and the first item also on top.
     * With space 10, each gap between neighbours is 10, while the first item has 10 above it.
     */
    private class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public VerticalSpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }

    /**
     * Draws the history rows. arrHistory holds the data, and selectedItem records which row is
     * expanded (UNSELECTED, -1, when none). recyclerView is kept so a title tap can find the
     * expanded holder and collapse it.
     */
    private static class SimpleAdapter extends RecyclerView.Adapter<SimpleAdapter.ViewHolder> {

        private static final int UNSELECTED = -1;

        private RecyclerView recyclerView;
        private int selectedItem = UNSELECTED;
        private OnItemCardViewClickListener mListener;

        public Context mContext;
        public AssetManager mAsset;
        public ArrayList<ResultHistoryVoucher.HistoryObject> arrHistory;

        public SimpleAdapter(RecyclerView recyclerView, Context context, AssetManager asset, OnItemCardViewClickListener listener) {
            this.mContext = context;
            this.mAsset = asset;
            this.recyclerView = recyclerView;
            this.mListener = listener;
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            /**
             * The adapter position from the last bind; onClick uses it for the expand state and
             * passes it to the listener.
             */
            private int position;

            private LinearLayout llLayout;
            private ExpandableLayout expandableLayout;
            private TextView txtTitleServices;
            private TextView txtAddPoint;
            private TextView txtDePoint;
            private TextView txtRemainPoint;
            private LinearLayout llContentLayout;
            private TextView txtRewardPoint;
            public ViewHolder(View itemView) {
                super(itemView);
                llLayout = (LinearLayout) itemView.findViewById(R.id.llLayout);
                expandableLayout = (ExpandableLayout) itemView.findViewById(R.id.expandable_layout);
                // OvershootInterpolator makes expand and collapse animations pass their end point
                // slightly before settling.
                expandableLayout.setInterpolator(new OvershootInterpolator());
                txtTitleServices = (TextView) itemView.findViewById(R.id.txtTitleId);
                txtAddPoint = (TextView) itemView.findViewById(R.id.txtaddPointId);
                txtDePoint = (TextView) itemView.findViewById(R.id.txtDecreapointId);
                txtRemainPoint = (TextView) itemView.findViewById(R.id.txtRemainPointId);
                llContentLayout = (LinearLayout) itemView.findViewById(R.id.llContentLayout);
                txtRewardPoint = (TextView)itemView.findViewById(R.id.txtrewardPointId);

                // A title tap toggles expansion, while taps on the content area or the voucher
                // line go to mListener.
                txtTitleServices.setOnClickListener(this);
                llContentLayout.setOnClickListener(this);
                txtDePoint.setOnClickListener(this);
            }

            /**
             * Each bind starts the row collapsed without animation. If this position was the
             * expanded one, selectedItem is cleared, so a recycled or re-shown row never keeps an
             * expanded state.
             */
            public void bind(int position) {
                this.position = position;
                expandableLayout.collapse(false);
                if (position == selectedItem) {
                    selectedItem = UNSELECTED;
                }
                txtTitleServices.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down, 0);
                String keyDate = arrHistory.get(position).getDate();

                // Dates arrive as yyyy-MM-dd and are shown as dd/MM/yyyy. On a parse error the
                // title keeps whatever text the recycled view held; a null date clears it.
                if(keyDate != null){
                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                    DateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy");
                    try {
                        Date date = inputFormat.parse(keyDate);
                        String outputDateStr = outputFormat.format(date);
                        txtTitleServices.setText(outputDateStr);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                else{
                    txtTitleServices.setText("");
                }

                // A zero point value hides the line. Otherwise it shows a plus sign, the formatted
                // amount and the "điểm" suffix.
                if(arrHistory.get(position).getPoint() != 0){
                   txtAddPoint.setVisibility(View.VISIBLE);
                   txtAddPoint.setText("+" + new Utils().getFormatedAmount(arrHistory.get(position).getPoint()) + " điểm");
                }
                else{
                    txtAddPoint.setVisibility(View.GONE);
                }

                // The reward line follows the same rule: hidden at zero, prefixed with a plus
                // otherwise.
                if (arrHistory.get(position).getReward_point() != 0){
                    txtRewardPoint.setVisibility(View.VISIBLE);
                    txtRewardPoint.setText("+" + new Utils().getFormatedAmount(arrHistory.get(position).getReward_point()) + " điểm: điểm thưởng từ UFS");
                }else{
                    txtRewardPoint.setVisibility(View.GONE);
                }
                // Spent points are summed over the vouchers as quantity times point, and vouchers
                // are counted by quantity. For example, entries (quantity 2, point 50) and
                // (quantity 1, point 100) give desPoint 200 and voucher 3.
                int desPoint = 0;
                int voucher = 0;
                // The spent-points line is hidden when the voucher list is null or empty.
                if(arrHistory.get(position).getVoucherObject() != null && arrHistory.get(position).getVoucherObject().size() > 0){
                    for (int i = 0; i < arrHistory.get(position).getVoucherObject().size(); i++){
                        int point = arrHistory.get(position).getVoucherObject().get(i).getPoint();
                        desPoint = desPoint + (arrHistory.get(position).getVoucherObject().get(i).getQuantity()*point);
                        voucher = voucher + arrHistory.get(position).getVoucherObject().get(i).getQuantity();
                    }
                    txtDePoint.setVisibility(View.VISIBLE);
                    txtDePoint.setText("-" + new Utils().getFormatedAmount(desPoint) + " điểm: " + voucher + " voucher đã được đổi");
                }
                else{
                    txtDePoint.setVisibility(View.GONE);
                }

                // The remaining total is always shown, even when it is zero.
                txtRemainPoint.setText("Số điểm còn lại: " + new Utils().getFormatedAmount(arrHistory.get(position).getTotal_remaining()));
            }

            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.txtTitleId:
                        // findViewHolderForAdapterPosition returns null when no attached row holds
                        // that position, such as an expanded row scrolled off screen. That row is
                        // then not collapsed here, but bind collapses it when it comes back.
                        ViewHolder holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedItem);

                        // Check for an expanded view, collapse if you find one
                        if (holder != null) {
                            holder.expandableLayout.collapse();
                            holder.txtTitleServices.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down, 0);
                        }

                        // Set the current position to "selected"
                        if (position == selectedItem) {
                            // Revert the item to its unselected state
                            selectedItem = UNSELECTED;
                        } else {
                            // Expand the currently-selected item
                            expandableLayout.expand();

                            // At most one row is expanded at a time: any previously expanded
                            // visible row was collapsed above before this one takes the selection.
                            selectedItem = position;
                            txtTitleServices.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up, 0);
                        }
                        break;
                    case R.id.llContentLayout:
                    case R.id.txtDecreapointId:
                        // Both cases report this row's bound position to the fragment's listener,
                        // which opens the voucher screen for that day.
                        mListener.onClick(view, position);
                        break;

                }
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches each row view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.expand_recycle_item, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            // The adapter shows no rows until setArrHistory receives data.
            return arrHistory != null ? arrHistory.size() : 0;
        }

        /**
         * Stores the given list reference without copying. The caller must then call
         * notifyDataSetChanged, as onSuccess does.
         */
        public void setArrHistory(ArrayList<ResultHistoryVoucher.HistoryObject> listOwner) {
            this.arrHistory = listOwner;
        }
    }
}
