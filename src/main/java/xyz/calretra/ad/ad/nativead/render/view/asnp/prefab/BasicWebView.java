/*
 * A WebView whose two constructors run the same setup, so pages get script and DOM storage and are
 * laid out at their own wide viewport.
 */
package xyz.calretra.ad.ad.nativead.render.view.asnp.prefab;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView set up for ad pages: JavaScript and DOM storage on, links open inside the view.
 */
public class BasicWebView extends WebView {

    public BasicWebView(Context context) {
        super(context);
        setUp();
    }

    public BasicWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    private void setUp() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode zooms out until the page width fits the
        // view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient());
    }
}
