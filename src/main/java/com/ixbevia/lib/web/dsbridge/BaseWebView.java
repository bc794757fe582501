package com.ixbevia.lib.web.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Map;

/**
 * WebView with the common settings applied and two pieces of state the bridge needs off the UI
 * thread: the url being shown and whether a redirect is in progress.
 */
public class BaseWebView extends WebView {

    /**
     * volatile because it is written on the UI thread and read from the bridge's JavaScript
     * thread.
     */
    private volatile String mCurrentUrl;

    private volatile boolean mRedirectStatus = false;

    public BaseWebView(Context context) {
        super(context);
        initSettings();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings() {
        WebSettings settings = getSettings();
        // The bridge and the pages depend on script.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(false);
        settings.setDefaultTextEncodingName("utf-8");
        // Mixed content mode exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load some http content, such as images, that the strict mode
            // would block.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Interfaces the system adds on old versions, which pages could use to reach Java.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }

    /**
     * The last url loaded or started; readable from any thread, unlike {@link #getUrl()}.
     */
    public String getCurrentUrl() {
        return mCurrentUrl;
    }

    public void setCurrentUrl(String url) {
        mCurrentUrl = url;
    }

    /**
     * True while the page is loading, from page start until it finishes; a navigation in that
     * time is a redirect rather than a user click.
     */
    public boolean isRedirectStatus() {
        return mRedirectStatus;
    }

    public void setRedirectStatus(boolean redirectStatus) {
        mRedirectStatus = redirectStatus;
    }

    @Override
    public void loadUrl(String url) {
        // A javascript: url runs script in the current page without leaving it, so the current url
        // is kept.
        if (url != null && !url.startsWith("javascript:")) {
            mCurrentUrl = url;
        }
        super.loadUrl(url);
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        if (url != null && !url.startsWith("javascript:")) {
            mCurrentUrl = url;
        }
        super.loadUrl(url, additionalHttpHeaders);
    }
}
