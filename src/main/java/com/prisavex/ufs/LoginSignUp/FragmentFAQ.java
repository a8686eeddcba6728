/*
 * Builds a FAQ screen that shows the signed-in user's header (score, name, avatar, cover image)
 * above an expandable list of FAQ entries loaded from a REST call. onCreateView binds the views,
 * fills the header from the stored account, wires the buttons, attaches the adapter and
 * decorations, and then calls featchDataToView. That call shows a progress dialog and, on success,
 * swaps the adapter's list and redraws it. Inside the adapter, one selectedItem value is shared by
 * all view holders, so at most one row is open at a time. Each row renders its title as HTML text
 * and its body in a WebView with an embedded font.
 */
package com.prisavex.ufs.LoginSignUp;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.prisavex.ufs.Model.FAQData;
import com.prisavex.ufs.Model.ResponseFAQDataAPI;
import com.prisavex.ufs.Model.ResultFAQObject;
import com.prisavex.ufs.Model.ResultObjectLogin;
import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.RestUFSAPI;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

import retrofit2.Response;

public class FragmentFAQ extends Fragment {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private LinearLayoutManager linearLayoutManager;

    @BindView(R.id.txtScordId)
    TextView txtScoring;
    @BindView(R.id.txtUserId)
    TextView txtUserName;
    @BindView(R.id.profile_image)
    ImageView profile_image;
    @BindView(R.id.imgCoverTopId)
    ImageView ImagetopCover;
    @BindView(R.id.btnMyVoucherid)
    Button btnMyVoucher;
    @BindView(R.id.btnBackid)
    Button btnBack;
    ACProgressFlower dialog;
    SimpleAdapter dataAdapter ;
    public FragmentFAQ() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.layout_faq, container, false);
        // Binding must happen before any @BindView field is touched, because those fields stay
        // null until ButterKnife fills them from v.
        ButterKnife.bind(this,v);

        ResultObjectLogin resultObjectLogin = CommonUltils.getInstance().getAccountUser(getActivity());
        // With no stored account the header keeps its layout defaults; once an account exists, its
        // data and user info are dereferenced without further checks.
        if (resultObjectLogin != null) {
            txtScoring.setText(new Utils().getFormatedAmount(resultObjectLogin.getData().getUserInfo().getUfsScoring()));
            txtUserName.setText(resultObjectLogin.getData().getUserInfo().getFullName());
            // The avatar is fetched only for a non-null, non-empty URL; otherwise profile_image
            // keeps whatever the layout set.
            if(!(resultObjectLogin.getData().getUserInfo().getAvatar() == null
                    || resultObjectLogin.getData().getUserInfo().getAvatar().equals(""))) {
                Picasso picasso = new Utils().getPicasso(getActivity());
                picasso.load(resultObjectLogin.getData().getUserInfo().getAvatar()).into(profile_image);
            }
        }
        btnMyVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The voucher screen goes into this fragment's own child manager inside
                // tabOtherContent, and the back stack entry lets a later pop remove it.
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                FragmentMyVoucher fragB = new FragmentMyVoucher();
                childFragTrans.add(R.id.tabOtherContent, fragB);
                childFragTrans.addToBackStack("FragmentSuccessFull");
                childFragTrans.commit();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back pops the child back stack of whatever fragment sits in tabcontent, but only
                // when it is a FragmentOther; for any other fragment the tap does nothing.
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.tabcontent);
                if (fragment instanceof FragmentOther) {

                    fragment.getChildFragmentManager().popBackStack();
                }
            }
        });
        // The cover is resized to the screen width and top-image height, and the placeholder shows
        // until Picasso finishes loading.
        if(!CommonUltils.getInstance().getCoverCommonTopImg(getActivity()).isEmpty()) {
            Picasso picasso = new Utils().getPicasso(getActivity());
            picasso.load(CommonUltils.getInstance().getCoverCommonTopImg(getActivity()))
                    .resize(CommonUltils.getInstance().getWidthScreenImage(getActivity()),
                            CommonUltils.getInstance().getHeightTopImage(getActivity())).centerInside()
                    .placeholder(R.mipmap.ic_top_cover).into(ImagetopCover);
        }
        // The adapter receives the RecyclerView itself so a tapped row can look up the holder of
        // the currently open row and collapse it.
        dataAdapter = new SimpleAdapter(mRecyclerView,getActivity().getApplicationContext(),getActivity().getAssets());
        linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(dataAdapter);
        // The divider takes its orientation from the layout manager, which is vertical here.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                mRecyclerView.getContext(),
                linearLayoutManager.getOrientation());
        // The value 10 goes into the Rect offsets unchanged, so it is pixels, not dp.
        mRecyclerView.addItemDecoration(new VerticalSpaceItemDecoration(10));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        // Fetching starts only after the adapter is attached, so onSuccess can hand the list
        // straight to dataAdapter; until then the list is empty.
        featchDataToView();
        txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Utils().moveUserFragment(getChildFragmentManager());
            }
        });
        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Utils().moveUserFragment(getChildFragmentManager());
            }
        });
        return  v;

    }

    public void featchDataToView(){
        // The dialog is kept in a field so that each of the three callbacks can dismiss it.
        dialog = new Utils().showProgressDialog(getActivity());
        dialog.show();
        RestUFSAPI restUFSAPI = new RestUFSAPI();
        restUFSAPI.getFAQData(getActivity(), new ResponseFAQDataAPI() {
            @Override
            public void onSuccess(Response<ResultFAQObject> resp) {
                new Utils().dismissProgressDialog(dialog);
                // The whole list reference is replaced rather than merged, so a repeated fetch
                // discards earlier rows, and the redraw is requested explicitly because setArrFAQ
                // does not notify.
                dataAdapter.setArrFAQ( resp.body().getData() )  ;
                dataAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String msg) {
                // The dialog is dismissed before the activity check, and the check stops the alert
                // when the fragment was detached before the response arrived.
                new Utils().dismissProgressDialog(dialog);
                if (getActivity() == null) {
                    return;
                }
                new Utils().alertMsg(getActivity(), msg);

            }

            @Override
            public void onExpired() {
                // Same order as failure: dismiss first, then show the expiry dialog only while an
                // activity is attached.
                new Utils().dismissProgressDialog(dialog);
                if (getActivity() == null) {
                    return;
                }
                new Utils().showDialogExpired(getActivity());
            }
        });
    }
    private static class SimpleAdapter extends RecyclerView.Adapter<SimpleAdapter.ViewHolder> {
        /**
         * -1 is never a valid adapter position, so it marks "no row expanded".
         */
        private static final int UNSELECTED = -1;

        private int position;
        public Context mContext;
        public AssetManager mAsset ;
        public ArrayList<FAQData> arrFAQ;
        /**
         * Shared by every ViewHolder of this adapter, which is what limits the list to one open
         * row.
         */
        private int selectedItem = UNSELECTED;
        private RecyclerView recyclerView;

        public SimpleAdapter(RecyclerView recyclerView, Context mContext, AssetManager assets) {
            this.mContext = mContext;
            this.mAsset = assets;
            arrFAQ = new ArrayList<>();
            this.recyclerView = recyclerView;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_faq, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return arrFAQ.size();
        }
        /**
         * Stores the caller's list as is and does not notify; the caller must call
         * notifyDataSetChanged afterwards.
         */
        public void setArrFAQ(ArrayList<FAQData> listOwner) {
            this.arrFAQ = listOwner;
        }

        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ExpandableLayout expandableLayout;
            private TextView txtTitleServices;
            private WebView txtContent;
            /**
             * Captured in bind and read in onClick to decide whether the tapped row is the open
             * one.
             */
            private int position;
            private LinearLayout llLayout;

            public ViewHolder(View itemView) {
                super(itemView);
                llLayout = (LinearLayout) itemView.findViewById(R.id.llLayout);
                expandableLayout = (ExpandableLayout) itemView.findViewById(R.id.expandable_layout);
                // With OvershootInterpolator the expand and collapse motion briefly goes past its
                // end size before settling.
                expandableLayout.setInterpolator(new OvershootInterpolator());
                txtTitleServices = (TextView) itemView.findViewById(R.id.txtTitleId);
                txtContent = (WebView) itemView.findViewById(R.id.txtDescriptionId);
                txtTitleServices.setOnClickListener(this);
            }
            public void bind(int position) {
                this.position = position;
                // Holders are recycled, so each bind snaps the row shut without animation; if this
                // row was the open one, the selection is cleared too. For example, with row 3
                // open, scrolling it away and back rebinds position 3, which collapses it and sets
                // selectedItem to -1.
                expandableLayout.collapse(false);
                if (position == selectedItem) {
                    selectedItem = UNSELECTED;
                }
                txtTitleServices.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down, 0);
                txtContent.getSettings().setDefaultFontSize(14);
                // From API 24 on, the flagged fromHtml overload is used and the body font is 8pt;
                // older versions use the one-argument overload and the font is "small". Both
                // branches wrap the content in the same HTML shell.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    txtTitleServices.setText(Html.fromHtml(arrFAQ.get(position).getTitle(),Html.FROM_HTML_MODE_LEGACY));
                    String head = "<head><style>@font-face {font-family: 'iCielDINPro';src: url('file:///android_asset/fonts/iCielDINPro-Regular.otf.otf');}body {font-family: 'iCielDINPro';font-size: 8pt;}</style></head>";
                    String htmlData = "<html>" + head + "<body style=\"font-family: 'iCielDINPro'\">" + arrFAQ.get(position).getContent() + "</body></html>";
                    txtContent.loadDataWithBaseURL("file:///android_res/", htmlData, "text/html", "utf-8", null);
                } else {
                    txtTitleServices.setText(Html.fromHtml(arrFAQ.get(position).getTitle()));
                    String head = "<head><style>@font-face {font-family: 'iCielDINPro';src: url('file:///android_asset/fonts/iCielDINPro-Regular.otf.otf');}body {font-family: 'iCielDINPro';font-size: small;}</style></head>";
                    String htmlData = "<html>" + head + "<body style=\"font-family: 'iCielDINPro'\">" + arrFAQ.get(position).getContent() + "</body></html>";
                    txtContent.loadDataWithBaseURL("file:///android_res/", htmlData, "text/html", "utf-8", null);
                }
            }
            @Override
            public void onClick(View view) {
                ViewHolder holder;
                // This returns null when no row is open (-1) or the open row is off screen; an
                // off-screen row needs no collapse here because binding collapses it anyway.
                holder = (ViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedItem);
                if (holder != null) {
                    holder.expandableLayout.collapse();
                    holder.txtTitleServices.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_down, 0);
                }
                // Tapping the open row collapses it above (the found holder is this one) and
                // leaves nothing selected; tapping another row opens it. For example, with
                // selectedItem 2, tapping row 2 gives -1, while tapping row 5 closes row 2, opens
                // row 5 and sets selectedItem to 5.
                if (position == selectedItem) {
                    selectedItem = UNSELECTED;
                } else {

                    expandableLayout.expand();
                    selectedItem = position;
                    txtTitleServices.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_up, 0);
                }

            }
        }
    }

    /**
     * Adds uniform spacing around each list item without doubling the gap between neighbours.
     */
    private class VerticalSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space ;

        public VerticalSpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Every item gets space on its left, right and bottom; only the first item also gets
            // top space, so adjacent items are separated by a single gap.
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Add top margin only for the first item to avoid double space between items
            if(parent.getChildAdapterPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }
}
