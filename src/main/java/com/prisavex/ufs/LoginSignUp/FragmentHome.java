/*
 * Builds the home tab. After inflating the layout and binding its views, it fills the header from
 * the account stored on the device, then asks the server for hot products and shows at most the
 * first two. Each shown product is either an image loaded with Picasso or, when its type is
 * "video", a page loaded into a WebView with a separate tap view. Taps on a product or on the
 * voucher button add a screen to the tabOtherContent container through this fragment's child
 * fragment manager, with a back-stack entry. The progress dialog field is shared between the
 * request start and its three callbacks, and each callback dismisses it.
 */
package com.prisavex.ufs.LoginSignUp;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.prisavex.ufs.Model.HotProductData;
import com.prisavex.ufs.Model.ResponseHotProductDataAPI;
import com.prisavex.ufs.Model.ResultHotProductList;
import com.prisavex.ufs.Model.ResultObjectLogin;
import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.RestUFSAPI;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

import retrofit2.Response;

public class FragmentHome extends Fragment {
    /**
     * When tapped, switches the host activity's tab host to tab index 1.
     */
    @BindView(R.id.btnAction)
    Button btnGiftAction;
    @BindView(R.id.imgCoverTopId)
    ImageView ImagetopCover;
    @BindView(R.id.rlLayoutId)
    RelativeLayout rlLayoutId;
    @BindView(R.id.txtScordId)
    TextView txtScoring;
    @BindView(R.id.txtUserId)
    TextView txtUserName;
    /**
     * Shows the week's score, drawn underlined by onCreateView.
     */
    @BindView(R.id.txt_newPointId)
    TextView txtNewPoint;
    @BindView(R.id.imgProductFirstId)
    ImageView imgProductFirst;
    @BindView(R.id.txtProductFirstId)
    TextView txtProductFirst;
    @BindView(R.id.imgProductSecondId)
    ImageView imgProductSecond;
    @BindView(R.id.txtProductSecondId)
    TextView txtProductSecond;
    @BindView(R.id.btnMyVoucherid)
    Button btnMyVoucher;
    /**
     * Made visible and given a URL only when the matching product's type is "video".
     */
    @BindView(R.id.video_viewProductFirst)
    WebView mWebviewFirst;
    @BindView(R.id.video_viewProductSecond)
    WebView mWebviewSecond;
    @BindView(R.id.profile_image)
    ImageView profile_image;

    /**
     * Tap target that opens the first product's detail when that product is a video; the WebView
     * itself gets no click listener here.
     */
    @BindView(R.id.viewIdfirst)
    View viewFirst;
    @BindView(R.id.rrLayoutFirst)
    RelativeLayout rrFirst;
    @BindView(R.id.viewIdsecond)
    View viewSecond;
    @BindView(R.id.rrLayoutSecond)
    RelativeLayout rrSecond;
    /**
     * Product slot containers: llFirst is made visible once the response has at least one item,
     * and llSecond once it has at least two.
     */
    @BindView(R.id.llFirst)
    LinearLayout llFirst;
    @BindView(R.id.llSecond)
    LinearLayout llSecond;

    /**
     * Set anew on each getHotProductNews call; the callbacks dismiss whatever dialog the field
     * holds at the moment they run.
     */
    ACProgressFlower dialog;

    public FragmentHome() {
        // Required empty public constructor
    }

    /**
     * Inflates activity_main, binds fields, wires click handlers and fills the header
     * synchronously, then starts the hot-product request. Its results arrive later through
     * callbacks that write into the same bound views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                    View v = inflater.inflate(R.layout.activity_main, container, false);
        // Must run before any field access below, because it assigns every bound field from v.
        ButterKnife.bind(this, v);
        btnGiftAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the tab host in the activity's view tree by the platform id
                // android.R.id.tabhost; the cast expects a FragmentTabHost with that id.
                FragmentTabHost mTabHost = (FragmentTabHost) getActivity().findViewById(android.R.id.tabhost);
                mTabHost.setCurrentTab(1);
            }
        });
        // OR-ing keeps the existing paint flags and only adds underlining.
        txtNewPoint.setPaintFlags(txtNewPoint.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The stored cover URL is read twice, once for the empty check and once for loading. An
        // empty string leaves the cover image as the layout defines it.
        if (!CommonUltils.getInstance().getCoverHomeTopImg(getActivity()).isEmpty()) {
            Picasso picasso = new Utils().getPicasso(getActivity());
            picasso.load(CommonUltils.getInstance().getCoverHomeTopImg(getActivity())).fit().into(ImagetopCover);

        }
        // Account saved on the device; when none is stored, the header views keep their layout
        // text.
        ResultObjectLogin resultObjectLogin = CommonUltils.getInstance().getAccountUser(getActivity());

        if(resultObjectLogin!=null){
            // Both scores pass through Utils.getFormatedAmount before display.
            txtScoring.setText(new Utils().getFormatedAmount(resultObjectLogin.getData().getUserInfo().getUfsScoring()));
            txtUserName.setText(resultObjectLogin.getData().getUserInfo().getFullName());
            txtNewPoint.setText(new Utils().getFormatedAmount(resultObjectLogin.getData().getUserInfo().getScoreOfWeek()));

            // The avatar loads only when its URL is non-null and not the empty string; otherwise
            // profile_image keeps its layout image.
            if(resultObjectLogin.getData().getUserInfo().getAvatar()!=null){
                if (!resultObjectLogin.getData().getUserInfo().getAvatar().equals("")) {
                Picasso picasso = new Utils().getPicasso(getActivity());
                picasso.load(resultObjectLogin.getData().getUserInfo().getAvatar()).into(profile_image);
                }
            }
        }

        // Called after the header is filled; it opens a progress dialog on getActivity(), so the
        // fragment must be attached.
        getHotProductNews();


        btnMyVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child fragment manager makes the voucher screen belong to this fragment.
                // Because the transaction uses add and not replace, the home views stay
                // underneath, and addToBackStack lets Back remove the new screen.
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                FragmentMyVoucher fragB = new FragmentMyVoucher();
                childFragTrans.add(R.id.tabOtherContent, fragB);
                // Every transaction in this class uses the same back-stack name, so popping by
                // that name cannot tell these screens apart.
                childFragTrans.addToBackStack("FragmentSuccessFull");
                childFragTrans.commit();
            }
        });
        txtUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and avatar taps both pass the child fragment manager to
                // Utils.moveUserFragment.
                new Utils().moveUserFragment(getChildFragmentManager());
            }
        });

        profile_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Utils().moveUserFragment(getChildFragmentManager());
            }
        });
        return v;
    }

    /**
     * Shows a progress dialog, then asks RestUFSAPI for the hot-product list. Each callback
     * (success, failure or expiry) dismisses the dialog first. For example, a list holding one
     * "video" item makes llFirst visible, hides imgProductFirst and loads that item's video URL
     * into mWebviewFirst, while the second slot is left untouched.
     */
    public void getHotProductNews() {
        dialog = new Utils().showProgressDialog(getActivity());
        dialog.show();
        RestUFSAPI restUFSAPI = new RestUFSAPI();
        restUFSAPI.getHotProduct(getActivity(), new ResponseHotProductDataAPI() {
            @Override
            public void onSuccess(final Response<ResultHotProductList> resp) {
                new Utils().dismissProgressDialog(dialog);
                // The response can arrive after the fragment is detached. With no activity there
                // is no context for Picasso or for the child screens, so the response is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Slots are filled by index: item 0 needs size > 0 and item 1 needs size > 1.
                // Items past index 1 are not shown.
                if (resp.body().getData().size() > 0) {
                    llFirst.setVisibility(View.VISIBLE);

                    // The type is compared exactly with "image" and "video". For any other value,
                    // neither the image nor the WebView is set up and only the name is shown.
                    if (resp.body().getData().get(0).getType().equals("image")) {
                        // An empty image URL skips loading, but the click listener below is still
                        // set.
                        if (!resp.body().getData().get(0).getImage().isEmpty()) {
                            Picasso picasso = new Utils().getPicasso(getActivity());
                            picasso.load(resp.body().getData().get(0).getImage()).into(imgProductFirst);
                        }

                        imgProductFirst.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FragmentManager fragmentManager = getChildFragmentManager();
                                FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                                // resp is final, so the listener reads the same list on each tap.
                                HotProductData hotProductData = resp.body().getData().get(0);
                                Bundle args = new Bundle();
                                // The key "product" is what FragmentDetail receives in its
                                // arguments.
                                args.putSerializable("product",hotProductData);
                                FragmentDetail fragB = new FragmentDetail();
                                fragB.setArguments(args);
                                childFragTrans.add(R.id.tabOtherContent,fragB);
                                childFragTrans.addToBackStack("FragmentSuccessFull");
                                childFragTrans.commit();
                            }
                        });
                    } else  if(resp.body().getData().get(0).getType().equals("video")){
                        // Video mode hides the image and shows the WebView, its surrounding layout
                        // and the tap view.
                        imgProductFirst.setVisibility(View.GONE);
                        mWebviewFirst.setVisibility(View.VISIBLE);
                        rrFirst.setVisibility(View.VISIBLE);
                        viewFirst.setVisibility(View.VISIBLE);
                        // An initial scale of 1 percent, together with the wide viewport and
                        // overview mode set below, lets the page zoom out to fit the view's width.
                        mWebviewFirst.setInitialScale(1);
                        // Returning true after loadUrl keeps link navigation inside this WebView
                        // instead of handing it to another app.
                        mWebviewFirst.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                view.loadUrl(url);
                                return true;
                            }
                        });
                        WebSettings webSettings = mWebviewFirst.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setBuiltInZoomControls(true);
                        webSettings.setAllowContentAccess(true);
                        webSettings.setEnableSmoothTransition(true);
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setLoadWithOverviewMode(true);
                        // With zoom support off, the user cannot zoom the page.
                        webSettings.setSupportZoom(false);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setAppCacheEnabled(true);
                        webSettings.setSupportMultipleWindows(true);
                        mWebviewFirst.loadUrl(resp.body().getData().get(0).getVideoUrl());
                        // Taps are caught on viewFirst rather than on the WebView.
                        viewFirst.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FragmentManager fragmentManager = getChildFragmentManager();
                                FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                                HotProductData hotProductData = resp.body().getData().get(0);
                                Bundle args = new Bundle();
                                args.putSerializable("product", hotProductData);
                                FragmentDetail fragB = new FragmentDetail();
                                fragB.setArguments(args);
                                childFragTrans.add(R.id.tabOtherContent, fragB);
                                childFragTrans.addToBackStack("FragmentSuccessFull");
                                childFragTrans.commit();

                            }
                        });
                    }
                    // The name is set for image, video and any other type alike.
                    txtProductFirst.setText(resp.body().getData().get(0).getName());
                }
                // Same handling as slot 0, using index 1 and the second set of views.
                if(resp.body().getData().size()>1){
                    llSecond.setVisibility(View.VISIBLE);
                    if (resp.body().getData().get(1).getType().equals("image")) {
                        if (!resp.body().getData().get(1).getImage().isEmpty()) {
                            Picasso picasso = new Utils().getPicasso(getActivity());
                            picasso.load(resp.body().getData().get(1).getImage()).into(imgProductSecond);
                        }
                        imgProductSecond.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FragmentManager fragmentManager = getChildFragmentManager();
                                FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                                HotProductData hotProductData = resp.body().getData().get(1);
                                Bundle args = new Bundle();
                                args.putSerializable("product",hotProductData);
                                FragmentDetail fragB = new FragmentDetail();
                                fragB.setArguments(args);
                                childFragTrans.add(R.id.tabOtherContent,fragB);
                                childFragTrans.addToBackStack("FragmentSuccessFull");
                                childFragTrans.commit();
                            }
                        });
                    }  else  if(resp.body().getData().get(1).getType().equals("video")){
                        imgProductSecond.setVisibility(View.GONE);
                        mWebviewSecond.setVisibility(View.VISIBLE);
                        rrSecond.setVisibility(View.VISIBLE);
                        viewSecond.setVisibility(View.VISIBLE);
                        mWebviewSecond.setInitialScale(1);
                        // Same WebView client and settings as the first slot.
                        mWebviewSecond.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                view.loadUrl(url);
                                return true;
                            }
                        });
                        WebSettings webSettings = mWebviewSecond.getSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setBuiltInZoomControls(true);
                        webSettings.setAllowContentAccess(true);
                        webSettings.setEnableSmoothTransition(true);
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setLoadWithOverviewMode(true);
                        webSettings.setSupportZoom(false);
                        webSettings.setUseWideViewPort(true);
                        webSettings.setAppCacheEnabled(true);
                        webSettings.setSupportMultipleWindows(true);
                        mWebviewSecond.loadUrl(resp.body().getData().get(1).getVideoUrl());
                        viewSecond.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                FragmentManager fragmentManager = getChildFragmentManager();
                                FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                                HotProductData hotProductData = resp.body().getData().get(1);
                                Bundle args = new Bundle();
                                args.putSerializable("product", hotProductData);
                                FragmentDetail fragB = new FragmentDetail();
                                fragB.setArguments(args);
                                childFragTrans.add(R.id.tabOtherContent, fragB);
                                childFragTrans.addToBackStack("FragmentSuccessFull");
                                childFragTrans.commit();

                            }
                        });
                    }

                    txtProductSecond.setText(resp.body().getData().get(1).getName());
                }


            }

            // On failure only the dialog is dismissed; msg is not displayed and the product slots
            // stay as laid out.
            @Override
            public void onFailure(String msg) {
                new Utils().dismissProgressDialog(dialog);
            }

            @Override
            public void onExpired() {
                new Utils().dismissProgressDialog(dialog);
                // The dialog is dismissed even when detached, but the expiry dialog needs an
                // activity, so it is shown only while the fragment is attached.
                if (getActivity() == null) {
                    return;
                }
                new Utils().showDialogExpired(getActivity());
            }
        });
    }

}
