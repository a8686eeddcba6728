/*
 * Shows the signed-in user's header (score, name, avatar and cover image) above a WebView that
 * holds terms text fetched from the server. onCreateView binds the views, fills the header from
 * the account CommonUltils keeps, wires the buttons and then calls featchDataToView. That method
 * opens a progress dialog, asks RestUFSAPI for the content and, when the status is 1, wraps it in
 * an HTML page that uses a bundled font. The dialog field is shared between the request and its
 * callbacks, and every callback dismisses it.
 */
package com.prisavex.ufs.LoginSignUp;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.prisavex.ufs.Model.ResponseDataTermAPI;
import com.prisavex.ufs.Model.ResultObjectLogin;
import com.prisavex.ufs.Model.ResultTermObject;
import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.RestUFSAPI;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

import retrofit2.Response;

public class FragmentTermCondition extends Fragment {
    @BindView(R.id.imgCoverTopId)
    ImageView ImagetopCover;
    @BindView(R.id.webviewId)
    WebView webView;
    @BindView(R.id.btnBackid)
    Button btnBack;
    @BindView(R.id.profile_image)
     ImageView profile_image;
    @BindView(R.id.txtScordId)
     TextView txtScoring;
    @BindView(R.id.btnMyVoucherid)
     Button btnMyVoucher;
    @BindView(R.id.txtUserId)
     TextView txtUserName;
 /**
  * Set by featchDataToView just before the request and read by its callbacks, so each new request
  * replaces the reference to the previous dialog.
  */
 ACProgressFlower dialog;
    public FragmentTermCondition() {
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.layout_term_condition,container,false);
        // This must come before everything below, because the header, the listeners and the
        // request all use the bound fields.
        ButterKnife.bind(this,v);
        ResultObjectLogin resultObjectLogin=CommonUltils.getInstance().getAccountUser(getActivity());
        // With no stored account, the score, name and avatar keep whatever the layout defines.
        if(resultObjectLogin!=null){
            txtScoring.setText(new Utils().getFormatedAmount(resultObjectLogin.getData().getUserInfo().getUfsScoring()));
            txtUserName.setText(resultObjectLogin.getData().getUserInfo().getFullName());
            // A null or empty avatar URL skips loading and leaves the image view as it was
            // inflated.
            if(resultObjectLogin.getData().getUserInfo().getAvatar()!=null&&!resultObjectLogin.getData().getUserInfo().getAvatar().equals("")) {
                Picasso picasso = new Utils().getPicasso(getActivity());
                picasso.load(resultObjectLogin.getData().getUserInfo().getAvatar()).into(profile_image);

            }
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the fragment in the activity's tabcontent container and, only when it
                // is a FragmentOther, pops one entry from that fragment's child back stack. Any
                // other fragment there makes the tap do nothing.
                Fragment fragment=getActivity().getSupportFragmentManager().findFragmentById(R.id.tabcontent);
                if(fragment instanceof FragmentOther)
                {
                    fragment.getChildFragmentManager().popBackStack();
                }
            }
        });
        btnMyVoucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds a new FragmentMyVoucher into tabOtherContent through this fragment's own
                // child manager and records it on the back stack, so Back removes it again. Each
                // tap adds another instance.
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction childFragTrans = fragmentManager.beginTransaction();
                FragmentMyVoucher fragB = new FragmentMyVoucher();
                childFragTrans.add(R.id.tabOtherContent, fragB);
                childFragTrans.addToBackStack("FragmentSuccessFull");
                childFragTrans.commit();
            }
        });
        // The cover loads only for a non-empty stored URL. It is resized to the screen width by
        // the top-image height, centerInside keeps its aspect ratio inside that box, and
        // ic_top_cover shows until the image arrives.
        if (!CommonUltils.getInstance().getCoverCommonTopImg(getActivity()).isEmpty()) {
            Picasso picasso = new Utils().getPicasso(getActivity());
            picasso.load(CommonUltils.getInstance().getCoverCommonTopImg(getActivity())).resize(CommonUltils.getInstance().getWidthScreenImage(getActivity()), CommonUltils.getInstance().getHeightTopImage(getActivity())).centerInside().placeholder(R.mipmap.ic_top_cover).into(ImagetopCover);

        }
        // This runs on every onCreateView, so coming back to this fragment after its view was
        // destroyed fetches the terms again.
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

        return v;
    }

    public void featchDataToView() {

        // The dialog is shown before the request starts and is dismissed in whichever of the three
        // callbacks runs.
        dialog=new Utils().showProgressDialog(getActivity());
        dialog.show();
        RestUFSAPI restUFSAPI=new RestUFSAPI();
        restUFSAPI.getTermCondition(getActivity(), new ResponseDataTermAPI() {
            @Override
            public void onSuccess(Response<ResultTermObject> resp) {
                new Utils().dismissProgressDialog(dialog);
                // Only status 1 fills the WebView; any other status leaves it empty, with the
                // dialog already closed.
                if (resp.body().getStatus() == 1) {
                    WebSettings webSettings = webView.getSettings();
                    // LOAD_NO_CACHE makes the WebView load resources fresh instead of taking them
                    // from its cache.
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                    webSettings.setDefaultFontSize(13);
                    // Wrap the content in a page using the bundled font; size differs by API level
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // On API 24 and above the body text is fixed at 8pt; older versions get
                        // the CSS keyword small instead. Both use the same font-face rule.
                        String head="<head>"+
                                "<style>"+
                                "@font-face {"+
                                "font-family: 'iCielDINPro';"+
                                "src: url('file:///android_asset/fonts/iCielDINPro-Regular.otf.otf');"+
                                "}"+
                                "body {"+
                                "font-family: 'iCielDINPro';"+
                                "font-size: 8pt;"+
                                "}"+
                                "</style>"+
                                "</head>";

                        String htmlData="<html>"+
                               head+
                                "<body style=\"font-family: 'iCielDINPro'\">"+

                                resp.body().getData().getContent()+
                                "</body></html>";
                        webView.loadDataWithBaseURL("file:///android_res/", htmlData, "text/html", "utf-8", null);
                    }
                    else {
                        String head="<head>"+
                                "<style>"+
                                "@font-face {"+
                                "font-family: 'iCielDINPro';"+
                                "src: url('file:///android_asset/fonts/iCielDINPro-Regular.otf.otf');"+
                                "}"+
                                "body {"+
                                "font-family: 'iCielDINPro';"+
                                "font-size: small;"+
                                "}"+
                                "</style>"+
                                "</head>";

                        String htmlData="<html>"+
                                head+
                                "<body style=\"font-family: 'iCielDINPro'\">"+

                                resp.body().getData().getContent()+
                                "</body></html>";
                        webView.loadDataWithBaseURL("file:///android_res/", htmlData, "text/html", "utf-8", null);

                    }

                }
            }

            // A failed request only closes the dialog; the WebView stays blank and no message is
            // shown.
            @Override
            public void onFailure(String msg) {
                new Utils().dismissProgressDialog(dialog);

            }

            @Override
            public void onExpired() {
                new Utils().dismissProgressDialog(dialog);
                // The callback can arrive after the fragment is detached, when getActivity returns
                // null. The dialog is still dismissed first, and only an attached fragment shows
                // the expired-session dialog.
                if (getActivity() == null) {
                    return;
                }
                new Utils().showDialogExpired(getActivity());

            }
        });
    }

}
