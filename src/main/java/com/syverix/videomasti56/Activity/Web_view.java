/*
 * Shows the page at AdConfig.privacyUrl in a WebView with JavaScript enabled, behind a progress
 * dialog that cannot be cancelled. The dialog is dismissed when a page finishes loading and shown
 * again whenever a link is followed inside the view.
 */
package com.syverix.videomasti56.Activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syverix.videomasti56.R;

import base.BaseActivity;

import ads.AdConfig;

public class Web_view extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vp_web_privacy);
        // Declared final so the anonymous WebViewClient below can dismiss it and show it again.
        final ProgressDialog progressDialog = ProgressDialog.show(Web_view.this, "Loading", "Please wait...", true);
        progressDialog.setCancelable(false);

        webView=(WebView)findViewById(R.id.WebView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                progressDialog.dismiss();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progressDialog.show();

                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(AdConfig.privacyUrl);

    }
}
