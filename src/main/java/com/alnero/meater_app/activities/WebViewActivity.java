package com.alnero.meater_app.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alnero.meater_app.meaterPlatform.BaseAppCompatActivity;
import com.alnero.meater_app.network.ServerRequests;

/**
 * Shows the page at the "url" extra under the "title" extra (news items, help and support pages,
 * the bundled account pages). A POST page gets the BODY extra as its JSON body; an address of the
 * form scheme://user:password@dev... is fetched with those credentials.
 */
public class WebViewActivity extends BaseAppCompatActivity {

    public enum WebViewKey {
        BODY,
        IS_POST_METHOD,
        OFFER_REQUEST
    }

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);

        String title = getIntent().getStringExtra("title");
        if (title != null && !title.isEmpty()) {
            setTitle(title);
        }
        final String url = getIntent().getStringExtra("url");
        if (!getIntent().getBooleanExtra(WebViewKey.IS_POST_METHOD.name(), false)) {
            webView.loadUrl(url);
            return;
        }
        String body = getIntent().getStringExtra(WebViewKey.BODY.name());
        ServerRequests request = new ServerRequests(this);
        if (url.contains("@dev")) {
            request.getPageWithUserNamePassword(url, body, this::showPage);
        } else {
            request.getPage(url, body, this::showPage);
        }
    }

    private void showPage(String page) {
        if (page != null && !isFinishing()) {
            webView.loadDataWithBaseURL(getIntent().getStringExtra("url"), page, "text/html", "utf-8", null);
        }
    }
}
