/*
 * Lets the user request a password reset by phone number. A button tap checks the field, shows a
 * progress spinner and posts the number through RestUFSAPI. Each of the three outcomes of that
 * request (success, failure and expiry) dismisses the spinner and shows the same alert with the
 * forgot_pass message. Confirming that alert clears the stored user and restarts the task at
 * LoginViewActivity. An optional cover image is loaded from a stored URL when the screen is
 * created.
 */
package com.prisavex.ufs.LoginSignUp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

public class ForgotPassword extends Activity {
    @BindView(R.id.btnLogin)
    Button btnLogin;
    /**
     * Read twice per send: once for the empty check and once for the value that is posted.
     */
    @BindView(R.id.phoneNumberId) EditText phoneNumber;
    @BindView(R.id.imgImageCover) ImageView imgImageCover;
    /**
     * Progress spinner from the latest send; the API callbacks dismiss whatever this field holds
     * when they run.
     */
    ACProgressFlower dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_forgot_password);
        // Must follow setContentView, because binding looks the views up in the content view just
        // set; before that the fields would still be null.
        ButterKnife.bind(this);
        btnLogin.setTypeface(new Utils().assetTypeFont(getAssets(), FontTypeAsset.Bold));
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendLoginAction();
            }
        });
        // Without a stored URL the image view keeps what the layout gives it. fit() scales the
        // picture to the view's measured size, so loading waits until the view has been laid out.
        if (!CommonUltils.getInstance().getCoverProfileBottomImg(this).isEmpty()) {
            // Picasso downloads through the OkHttp client from Utils, so the image request goes through the
            // same client setup as the API calls.
            Picasso picasso = new Utils().getPicasso(this);
            picasso.load(CommonUltils.getInstance().getCoverProfileBottomImg(this))
                    .fit()
                    .into(imgImageCover);
        }
    }

    private void sendLoginAction() {
        // Only the empty string is rejected; a number made of spaces passes and is posted as
        // typed.
        if (phoneNumber.getText().toString().isEmpty()) {
            new Utils().alertMsg(this, getResources().getString(R.string.warning_login));
            return;
        }
        // The spinner stays up until one of the three callbacks below dismisses it.
        dialog = new Utils().showProgressDialog(this);
        dialog.show();
        RestUFSAPI restUFSAPI =  new RestUFSAPI();
        restUFSAPI.postForgotPassword(this, phoneNumber.getText().toString(), new ResponseDataContactAPI() {
            @Override
            public void onSuccess(Response<ResultContactObject> resp) {
                new Utils().dismissProgressDialog(dialog);
                // The alert is built inside runOnUiThread so it is shown on the main thread
                // whichever thread RestUFSAPI calls back on; the spinner is dismissed just before,
                // outside that block.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder;
                        // android.R.style.Theme_Material_Dialog_Alert exists only from API 21, so
                        // older devices get the builder's default theme.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(ForgotPassword.this, android.R.style.Theme_Material_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(ForgotPassword.this);
                        }
                        builder.setTitle(getResources().getString(R.string.app_name))
                                .setMessage(getResources().getString(R.string.forgot_pass))
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Clearing the stored user before leaving means
                                        // LoginViewActivity starts with no saved account.
                                        CommonUltils.getInstance().clearCurrentUser(ForgotPassword.this);
                                        Intent intent = new Intent(ForgotPassword.this, LoginViewActivity.class);
                                        // NEW_TASK with CLEAR_TASK finishes every activity in the
                                        // current task, this one included, so Back from the login
                                        // screen cannot return here.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    }
                });

            }
            @Override
            public void onFailure(String msg) {
                new Utils().dismissProgressDialog(dialog);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(ForgotPassword.this, android.R.style.Theme_Material_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(ForgotPassword.this);
                        }
                        builder.setTitle(getResources().getString(R.string.app_name))
                                .setMessage(getResources().getString(R.string.forgot_pass))
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        CommonUltils.getInstance().clearCurrentUser(ForgotPassword.this);
                                        Intent intent = new Intent(ForgotPassword.this, LoginViewActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    }
                });

            }

            @Override
            public void onExpired() {
                new Utils().dismissProgressDialog(dialog);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder builder;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            builder = new AlertDialog.Builder(ForgotPassword.this, android.R.style.Theme_Material_Dialog_Alert);
                        } else {
                            builder = new AlertDialog.Builder(ForgotPassword.this);
                        }
                        builder.setTitle(getResources().getString(R.string.app_name))
                                .setMessage(getResources().getString(R.string.forgot_pass))
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        CommonUltils.getInstance().clearCurrentUser(ForgotPassword.this);
                                        Intent intent = new Intent(ForgotPassword.this, LoginViewActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    }
                });

            }
        });
    }
}
