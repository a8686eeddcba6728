/*
 * Lets the user send a contact message or call support. onCreate binds the views, gives both
 * buttons a bold font, loads the top cover image and wires the buttons. Submit runs
 * featchDataToView, which checks both fields, shows a progress dialog and posts the title and
 * content through RestUFSAPI. Call us runs actionCallSupport. The dialog field links each request
 * to the callbacks that dismiss it.
 */
package com.prisavex.ufs.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.prisavex.ufs.Model.ResponseDataContactAPI;
import com.prisavex.ufs.Model.ResultContactObject;
import com.prisavex.ufs.R;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.FontTypeAsset;
import com.prisavex.ufs.Ultilities.RestUFSAPI;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

import retrofit2.Response;

public class ContactActivity extends BaseActivity {

    @BindView(R.id.btnSubmitId) Button btnSubmit;
    @BindView(R.id.btnCallUsId) Button btnCallUs;
    @BindView(R.id.txtTitleId) EditText txtTitle;
    @BindView(R.id.txtContentId) EditText txtContent;
    @BindView(R.id.imgCoverTopId) ImageView ImagetopCover;

    /**
     * Set on each submit and read by the response callbacks when they dismiss the progress dialog.
     */
    ACProgressFlower dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Both buttons get the bold asset font, looked up through a fresh Utils instance each
        // time.
        btnSubmit.setTypeface(new Utils().assetTypeFont(getAssets(), FontTypeAsset.Bold));

        btnCallUs.setTypeface(new Utils().assetTypeFont(getAssets(), FontTypeAsset.Bold));

        // The cover load runs only when a top image URL is configured; it is resized to screen
        // width by top-image height.
        if (!CommonUltils.getInstance().getCoverCommonTopImg(this).isEmpty()){
            Picasso picasso = new Utils().getPicasso(this);

            picasso.load(CommonUltils.getInstance().getCoverCommonTopImg(this))
                    .resize(CommonUltils.getInstance().getWidthScreenImage(this), CommonUltils.getInstance().getHeightTopImage(this))
                    .centerCrop()
                    .placeholder(R.mipmap.ic_top_cover)
                    .into(ImagetopCover);
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                featchDataToView();

            }
        });

        btnCallUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionCallSupport();
            }
        });
    }

    public void featchDataToView(){
        // Both fields must be non-empty. The text is not trimmed, so a field holding only spaces
        // passes, while an empty one shows the "Please input all field" alert and sends nothing.
        if (!txtTitle.getText().toString().isEmpty() && !txtContent.getText().toString().isEmpty()) {
            // The dialog is shown before the request starts, so it covers the whole time the
            // request is in flight.
            dialog = new Utils().showProgressDialog(this);
            dialog.show();
            RestUFSAPI restUFSAPI = new RestUFSAPI();
            // Every outcome dismisses the dialog and shows a message, and both fields keep their
            // text afterwards.
            restUFSAPI.postObjectContact(this, txtTitle.getText().toString(), txtContent.getText().toString(), new ResponseDataContactAPI() {
                @Override
                public void onSuccess(Response<ResultContactObject> resp) {
                    // Success does not read the response body; reaching this callback alone
                    // triggers the success alert.
                    new Utils().dismissProgressDialog(dialog);
                    new Utils().alertMsg(ContactActivity.this, "Send Message Success");
                }

                @Override
                public void onFailure(String msg) {
                    // Failure and expiry show the same message.
                    new Utils().dismissProgressDialog(dialog);
                    new Utils().alertMsg(ContactActivity.this, getResources().getString(R.string.wrong_data));
                }

                @Override
                public void onExpired() {
                    new Utils().dismissProgressDialog(dialog);
                    new Utils().alertMsg(ContactActivity.this, getResources().getString(R.string.wrong_data));
                }
            });
        }else
            new Utils().alertMsg(ContactActivity.this, "Please input all field");
    }

    public void actionCallSupport(){
        // ACTION_CALL places the call directly instead of opening the dialer, which is why
        // CALL_PHONE is checked. Without that permission the tap does nothing: no permission
        // request and no message.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:"+"000000000"));
        // Calls only when the CALL_PHONE permission is already granted
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            startActivity(callIntent);
        }
    }
    /**
     * Layout inflated for this screen.
     */
    @Override
    int getContentViewId() {
        return R.layout.layout_contact;
    }

    /**
     * Marks the contact item as this screen's navigation entry.
     */
    @Override
    int getNavigationMenuItemId() {
        return R.id.action_contact;
    }
}
