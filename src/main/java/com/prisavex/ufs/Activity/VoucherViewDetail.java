/*
 * Opens the URL passed in the intent extra "EXTRA_SESSION_ID" in a web view with JavaScript
 * enabled. The X-UFS-Authorization header is sent with the first load and with every navigation
 * the page makes afterwards. The custom WebViewClient reroutes each navigation through loadUrl
 * with headers from getCustomHeaders, and tapping the back image finishes the activity.
 */
package com.prisavex.ufs.Activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.prisavex.ufs.R;

import java.util.HashMap;
import java.util.Map;

public class VoucherViewDetail extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_viewdetail);
        WebView webView = (WebView)findViewById(R.id.webviewId);
        final String urlString = getIntent().getStringExtra("EXTRA_SESSION_ID");
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is installed before the first load, so navigations started by that page
        // already pass through it.
        webView.setWebViewClient(getWebViewClient());
        Map<String, String> extraHeaders = new HashMap<>();
        // The header value is a fixed string, and the same value is rebuilt in getCustomHeaders.
        extraHeaders.put("X-UFS-Authorization", "YOUR_UFS_AUTH_TOKEN");
        webView.loadUrl(urlString, extraHeaders);
        ImageView imgBack = (ImageView) findViewById(R.id.btnBackid);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoucherViewDetail.this.finish();
            }
        });
    }

    /**
     * Both overloads are overridden because newer platforms call the WebResourceRequest form and
     * older ones the String form. Each reloads the target URL with the header and returns true,
     * which stops the WebView from also loading that URL itself without the header.
     */
    private WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString(), getCustomHeaders());
                return true;
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url, getCustomHeaders());
                return true;
            }
        };
    }

    /**
     * A new map is built on every call, so changes one load makes to its map do not carry over to
     * later loads.
     */
    private Map<String, String> getCustomHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-UFS-Authorization", "YOUR_UFS_AUTH_TOKEN");
        return headers;
    }
}
