/*
 * Shows a splash image and decides which screen opens first. When an account is stored on the
 * device it waits 2.5 seconds and opens the tabs, or the token screen for a first-time account,
 * without any network call. With no stored account it calls the init API under a progress dialog.
 * It stores the returned cover images, phone number, splash image URL and voucher categories, then
 * routes after the same delay to the tabs, the token screen or login. A failed call falls back to
 * tabs or login, and an expired token clears the user and restarts the task at login.
 */
package com.prisavex.ufs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.prisavex.ufs.LoginSignUp.LoginViewActivity;
import com.prisavex.ufs.LoginSignUp.TokenActivity;
import com.prisavex.ufs.Model.ResponseDataInitAPI;
import com.prisavex.ufs.Model.ResultObjectInit;
import com.prisavex.ufs.Model.ResultObjectLogin;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.RestUFSAPI;
import com.prisavex.ufs.Ultilities.Singleton;
import com.prisavex.ufs.Ultilities.Utils;
import com.squareup.picasso.Picasso;

import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * Target for the splash image; it must be found in onCreate before any load into it.
     */
    ImageView imageView;
    ACProgressFlower dialog;
    /**
     * Delay in milliseconds before leaving the splash, used by both postDelayed calls.
     */
    private final int SPLASH_DISPLAY_LENGTH= 2500;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window out of screenshots and shows it blank in the recent-apps
        // list.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.layout_splash_screen);
        // Must be assigned before showImageSplashScreen runs, because that method loads into it.
        imageView=(ImageView)findViewById(R.id.centerId);
        // Loads the splash URL saved by an earlier run, if there is one, so an image shows while
        // routing is decided.
        showImageSplashScreen();
        handleSlashScreen();
    }

    private void handleSlashScreen(){
        // A non-null stored account is the only test used here for whether the user is signed in.
        final ResultObjectLogin resultObjectLogin = CommonUltils.getInstance().getAccountUser(SplashActivity.this);
        if(resultObjectLogin!=null){
            showImageSplashScreen();
            /* Keep the splash screen for a moment, then close it
            * and move on to the next screen.*/
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    /* Returning users go to the tabs, first-time users to the token screen. */
                    if(!resultObjectLogin.getData().isFirstTime()){
                        Intent intent = new Intent(SplashActivity.this,TabLayoutActivity.class);
                        startActivity(intent);
                        finish();
                    }else{
                        Intent intent = new Intent(SplashActivity.this,TokenActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }, SPLASH_DISPLAY_LENGTH);
        }else{
            // Without a stored account the init data must be fetched before any routing, so the
            // decision moves into the API callbacks.
            initData();
        }

    }

    private void initData(){
        // The progress dialog stays up for the whole init call, and each of the three callbacks
        // dismisses it before doing anything else.
        dialog = new Utils().showProgressDialog(SplashActivity.this);
        dialog.show();
        RestUFSAPI restUFSAPI = new RestUFSAPI();
        restUFSAPI.getInitData(SplashActivity.this, new ResponseDataInitAPI() {
            @Override
            public void onSuccess(Response<ResultObjectInit> resp) {
                new Utils().dismissProgressDialog(dialog);
                // Any status other than 1 routes as a failed call does.
                if (resp.body().getStatus() == 1){
                    // Stores the cover images and phone number, then the new splash URL, so later
                    // screens and later launches read them through CommonUltils.
                    CommonUltils.getInstance().syncCoverImage(SplashActivity.this
                            ,resp.body().getData().getCover_bottom_common()
                            ,resp.body().getData().getCover_bottom_profile()
                            ,resp.body().getData().getCover_top_common()
                            ,resp.body().getData().getCover_top_homepage(),resp.body().getData().getPhoneNumberUFS());
                    CommonUltils.getInstance().setSplashScreen(SplashActivity.this
                            ,resp.body().getData().getSplashscreen());
                    // Voucher categories go both to the in-memory Singleton and to persistent
                    // storage through saveFilterData.
                    Singleton.getInstance().addFilter(resp.body().getData().getVoucherCategory());
                    CommonUltils.getInstance().saveFilterData(resp.body().getData().getVoucherCategory(),SplashActivity.this.getApplicationContext());
                    // Read again after the saves; initData only runs when the first read was null,
                    // but this reading is what decides the routing after the delay.
                    final ResultObjectLogin resultObjectLogin = CommonUltils.getInstance().getAccountUser(SplashActivity.this);
                    // Reloads the image from the splash URL just saved, so the fresh image shows
                    // during the delay.
                    showImageSplashScreen();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if(resultObjectLogin!=null){
                                if(resultObjectLogin!=null){
                                    // Copies the server's score and weekly score into the stored
                                    // account and saves it, so other screens read the fresh
                                    // values.
                                    resultObjectLogin.getData().getUserInfo().setUfsScoring(resp.body().getData().getUserInfo().getUfsScoring());
                                    resultObjectLogin.getData().getUserInfo().setScoreOfWeek(resp.body().getData().getUserInfo().getScoreOfWeek());
                                    CommonUltils.getInstance().setAccountUser(resultObjectLogin,SplashActivity.this.getApplicationContext());
                                }
                                if(!resultObjectLogin.getData().isFirstTime()){
                                    Intent intent = new Intent(SplashActivity.this,TabLayoutActivity.class);
                                    startActivity(intent);
                                    finish();
                                }else{
                                    Intent intent = new Intent(SplashActivity.this,TokenActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            }else{
                                // No account is stored, so the user has to sign in first.
                                Intent intent = new Intent(SplashActivity.this,LoginViewActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }, SPLASH_DISPLAY_LENGTH);
                } else {
                    onFailure(null);
                }
            }

            @Override
            public void onFailure(String msg) {
                new Utils().dismissProgressDialog(dialog);
                // When the init call fails or answers another status, any stored account goes to
                // the tabs without checking isFirstTime.
                final ResultObjectLogin resultObjectLogin=CommonUltils.getInstance().getAccountUser(SplashActivity.this);
                if(resultObjectLogin!=null){
                    Intent intent = new Intent(SplashActivity.this,TabLayoutActivity.class);
                    startActivity(intent);
                    finish();
                }else{
                    Intent intent = new Intent(SplashActivity.this,LoginViewActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
            @Override
            public void onExpired(){
                new Utils().dismissProgressDialog(dialog);
                AlertDialog.Builder builder  = null;
                // From Lollipop on the dialog uses the Material alert theme; older versions use
                // the builder's default theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(SplashActivity.this, android.R.style.Theme_Material_Dialog_Alert);
                } else {
                    builder = new AlertDialog.Builder(SplashActivity.this);
                }
                builder.setTitle(SplashActivity.this.getResources().getString(R.string.app_name))
                        .setMessage(SplashActivity.this.getResources().getString(R.string.expired_token))
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The stored user is cleared before the login screen is opened.
                                CommonUltils.getInstance().clearCurrentUser(SplashActivity.this);
                                Intent intent = new Intent(SplashActivity.this, LoginViewActivity.class);
                                // CLEAR_TASK together with NEW_TASK empties the task, so this
                                // splash goes away without a finish call and Back cannot return to
                                // it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * The shared Picasso from Utils loads it, using the OkHttp client from
     * getHeaderAuthentication for the download. fit() scales the image to the ImageView's measured
     * size.
     */
    private void showImageSplashScreen(){
        Picasso picasso;
        // With no saved URL nothing is loaded, and the ImageView keeps whatever the layout gives
        // it.
        if(!CommonUltils.getInstance().getSplashScreen(SplashActivity.this).isEmpty()) {
            picasso = new Utils().getPicasso(this);
            picasso.load(CommonUltils.getInstance().getSplashScreen(SplashActivity.this))
                    .fit()
                    .into(imageView);
        }
    }
}
