/*
 * Shows a web page under a title, where both the title and the address arrive as intent extras.
 * start packs them into the intent and initParams copies them into fields. initTitleBar and
 * initView then read those fields, so both need initParams to have run first.
 */
package com.dranonor.muslim.qibla.affiliate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.almelia.base.activity.BusinessActivity;
import com.muslim.prayertimes.qibla.app.R;

/**
 * A web page with a title: the house ad's product page and the app's policy page.
 */
public class ProductDetailsActivity extends BusinessActivity {

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, ProductDetailsActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // A context that is not an Activity, such as the application, has no task to join, so
        // startActivity needs the new-task flag when called from it.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public String title;
    public String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_details;
    }

    @Override
    public void initParams(Bundle savedInstanceState) {
        // Either extra is null when the intent did not carry it.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void initTitleBar() {
        getTitleBar().setTitle(title);
    }

    @Override
    public void initView() {
        WebView webView = findViewById(R.id.webView);
        // A plain WebViewClient makes links open inside this WebView rather than being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }
}
