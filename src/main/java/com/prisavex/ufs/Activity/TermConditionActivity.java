/*
 * Shows terms-and-conditions HTML fetched from the server in a web view, under the shared top
 * banner and with a back button that closes the screen. onCreate binds the views, loads the banner
 * when a cover URL exists, and then calls featchDataToView. That method shows a progress dialog,
 * requests the terms through RestUFSAPI, and renders the returned content. The dialog field
 * connects the start of the request to the callbacks that close the dialog.
 */
package com.prisavex.ufs.Activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.prisavex.ufs.Model.ResponseDataTermAPI;
import com.prisavex.ufs.Model.ResultTermObject;
import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.RestUFSAPI;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

import retrofit2.Response;

public class TermConditionActivity extends BaseActivity {
    @BindView(R.id.imgCoverTopId)
    ImageView ImagetopCover;
    @BindView(R.id.btnBackid)
    Button btnBack;
    /**
     * Kept in a field so that each asynchronous callback can dismiss the dialog shown before the
     * request.
     */
    ACProgressFlower dialog;
    @Override
    int getContentViewId() {
        return R.layout.layout_term_condition;
    }

    @Override
    int getNavigationMenuItemId() {
        return R.id.action_other;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before btnBack and ImagetopCover are used just below.
        ButterKnife.bind(this);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //Load image banner view using picasso
        if (!CommonUltils.getInstance().getCoverCommonTopImg(this).isEmpty()) {
            Picasso picasso = new Utils().getPicasso(this);
            picasso.load(CommonUltils.getInstance().getCoverCommonTopImg(this)).resize(CommonUltils.getInstance().getWidthScreenImage(this), CommonUltils.getInstance().getHeightTopImage(this)).
                    centerCrop().placeholder(R.mipmap.ic_top_cover).into(ImagetopCover);
        }
        featchDataToView();
    }

    /**
     * Each of the three callbacks dismisses the dialog before doing anything else, so the spinner
     * closes on success, failure and expiry alike.
     */
    public void featchDataToView(){
        dialog = new Utils().showProgressDialog(this);
        dialog.show();
        RestUFSAPI restUFSAPI = new RestUFSAPI();
        restUFSAPI.getTermCondition(this, new ResponseDataTermAPI() {
            @Override
            public void onSuccess(Response<ResultTermObject> resp) {
                new Utils().dismissProgressDialog(dialog);
                // HTML is rendered only when the body's status is 1 and the device runs API level
                // 24 (Android 7.0) or higher. In any other case the web view is left unchanged.
                if(resp.body().getStatus() == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                    ((WebView) findViewById(R.id.webviewId)).loadDataWithBaseURL("file:///android_res/", resp.body().getData().getContent(), "text/html", "utf-8", null);
                }
            }

            @Override
            public void onFailure(String msg) {
                // The failure message is not shown. Only the dialog is closed.
                new Utils().dismissProgressDialog(dialog);
            }

            @Override
            public void onExpired() {
                new Utils().dismissProgressDialog(dialog);
            }
        });
    }
}
