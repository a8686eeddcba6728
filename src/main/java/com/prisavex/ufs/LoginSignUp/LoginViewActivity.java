/*
 * Login screen. onCreate binds the views, wires the login button and the forgot-password link, and
 * loads the profile bottom cover when one is stored. sendLoginAction rejects empty fields, shows a
 * progress dialog and posts the phone number and password through RestUFSAPI. On success the whole
 * login reply is stored through CommonUltils, and this screen is replaced by TokenActivity when
 * the reply marks a first-time member, or by TabLayoutActivity otherwise. Failure and expiry keep
 * the screen open with a message.
 */
package com.prisavex.ufs.LoginSignUp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.prisavex.ufs.Model.ResponseLoginDataAPI;
import com.prisavex.ufs.Model.ResultObjectLogin;
import com.prisavex.ufs.R;
import com.prisavex.ufs.TabLayoutActivity;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.FontTypeAsset;
import com.prisavex.ufs.Ultilities.RestUFSAPI;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

import retrofit2.Response;

/**
 * Login by phone number and password. A good login stores the account and opens the tabs, or the
 * token screen for a first-time member.
 */
public class LoginViewActivity extends Activity {
    Button btnLogin;
    EditText phoneNumber;
    EditText password;
    ImageView imgImageCover;
    ACProgressFlower dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        phoneNumber = (EditText) findViewById(R.id.phoneNumberId);
        password = (EditText) findViewById(R.id.passwordId);
        imgImageCover = (ImageView) findViewById(R.id.imgImageCover);
        btnLogin.setTypeface(new Utils().assetTypeFont(getAssets(), FontTypeAsset.Bold));
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLoginAction();
            }
        });
        findViewById(R.id.txtForgotPasswordId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ForgotPassword opens on top, and this screen stays beneath it.
                startActivity(new Intent(LoginViewActivity.this, ForgotPassword.class));
            }
        });
        // No load when no URL is stored. fit() sizes the image to imgImageCover's measured size,
        // so Picasso waits for layout before loading.
        if (!CommonUltils.getInstance().getCoverProfileBottomImg(this).isEmpty()) {
            Picasso picasso = new Utils().getPicasso(this);
            picasso.load(CommonUltils.getInstance().getCoverProfileBottomImg(this))
                    .fit()
                    .into(imgImageCover);
        }
    }

    private void sendLoginAction() {
        // Only emptiness is checked, with no trimming, so a single space counts as filled; either
        // empty field shows the same warning_login message.
        if (phoneNumber.getText().toString().isEmpty() || password.getText().toString().isEmpty()) {
            new Utils().alertMsg(this, getResources().getString(R.string.warning_login));
            return;
        }
        // Kept in a field so the callbacks dismiss the same dialog that was shown here.
        dialog = new Utils().showProgressDialog(this);
        dialog.show();
        new RestUFSAPI().postLogin(this, phoneNumber.getText().toString(), password.getText().toString(), new ResponseLoginDataAPI() {
            @Override
            public void onSuccess(Response<ResultObjectLogin> resp) {
                new Utils().dismissProgressDialog(dialog);
                // The account is stored before the next screen starts, because TokenActivity reads
                // it back through getAccountUser.
                CommonUltils.getInstance().setAccountUser(resp.body(), LoginViewActivity.this);
                // For example, isFirstTime true leads to TokenActivity; false goes straight to
                // TabLayoutActivity.
                Class<?> next = resp.body().getData().isFirstTime() ? TokenActivity.class : TabLayoutActivity.class;
                startActivity(new Intent(LoginViewActivity.this, next));
                // finish removes the login screen, so Back from the next screen does not return
                // here.
                finish();
            }

            @Override
            public void onFailure(String msg) {
                new Utils().dismissProgressDialog(dialog);
                new Utils().alertMsg(LoginViewActivity.this, msg);
            }

            @Override
            public void onExpired() {
                new Utils().dismissProgressDialog(dialog);
                new Utils().showDialogExpired(LoginViewActivity.this);
            }
        });
    }
}
