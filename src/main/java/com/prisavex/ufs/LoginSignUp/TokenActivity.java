/*
 * Token screen for first-time members. onCreate wires the send button (id btnLogin in
 * layout_token) to sendToken, which rejects an empty field, shows a progress dialog and posts the
 * token through RestUFSAPI. On success it reads the stored account, clears its first-time flag,
 * writes it back, opens TabLayoutActivity and finishes. Failure or expiry keeps the screen open,
 * so the member can try again.
 */
package com.prisavex.ufs.LoginSignUp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cc.cloudist.acplibrary.ACProgressFlower;

import com.prisavex.ufs.Model.ResponseDataContactAPI;
import com.prisavex.ufs.Model.ResultContactObject;
import com.prisavex.ufs.Model.ResultObjectLogin;
import com.prisavex.ufs.R;
import com.prisavex.ufs.TabLayoutActivity;
import com.prisavex.ufs.Ultilities.CommonUltils;
import com.prisavex.ufs.Ultilities.FontTypeAsset;
import com.prisavex.ufs.Ultilities.RestUFSAPI;
import com.prisavex.ufs.Ultilities.Utils;

import retrofit2.Response;

/**
 * A first-time member enters the token the shop gave. Once the server accepts it, the stored
 * account is no longer first-time and the tabs open.
 */
public class TokenActivity extends Activity {
    EditText token;
    ACProgressFlower dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_token);
        token = (EditText) findViewById(R.id.tokenId);
        Button btnSend = (Button) findViewById(R.id.btnLogin);
        btnSend.setTypeface(new Utils().assetTypeFont(getAssets(), FontTypeAsset.Bold));
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToken();
            }
        });
    }

    private void sendToken() {
        // Only emptiness is checked, and the message is the same warning_login text used on the
        // login screen.
        if (token.getText().toString().isEmpty()) {
            new Utils().alertMsg(this, getResources().getString(R.string.warning_login));
            return;
        }
        dialog = new Utils().showProgressDialog(this);
        dialog.show();
        new RestUFSAPI().postToken(this, token.getText().toString(), new ResponseDataContactAPI() {
            @Override
            public void onSuccess(Response<ResultContactObject> resp) {
                new Utils().dismissProgressDialog(dialog);
                // Precondition: LoginViewActivity stored the account before opening this screen;
                // with nothing stored, getAccountUser returns null.
                ResultObjectLogin resultObjectLogin = CommonUltils.getInstance().getAccountUser(TokenActivity.this);
                resultObjectLogin.getData().setFirstTime(false);
                // CommonUltils keeps the account as a single JSON string, so the whole object is
                // written back to save the one flag.
                CommonUltils.getInstance().setAccountUser(resultObjectLogin, TokenActivity.this);
                startActivity(new Intent(TokenActivity.this, TabLayoutActivity.class));
                // finish keeps Back on the tabs from returning to the token entry.
                finish();
            }

            @Override
            public void onFailure(String msg) {
                new Utils().dismissProgressDialog(dialog);
                new Utils().alertMsg(TokenActivity.this, msg);
            }

            @Override
            public void onExpired() {
                new Utils().dismissProgressDialog(dialog);
                new Utils().showDialogExpired(TokenActivity.this);
            }
        });
    }
}
