/*
 * Caches the WebView user-agent string in shared preferences per API key, filling it in the
 * background and reading it back on demand. asyncInitUserAgent schedules a UserAgentTask on that
 * key's thread pool five seconds later; the task only posts a message, and UAHandler then builds a
 * WebView, reads its user agent and stores it in the key's basic preferences file. getUserAgent
 * returns the stored value, or an empty string before the first store.
 */
package xyz.calretra.common.v2.dev.info;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import java.util.concurrent.TimeUnit;

import xyz.calretra.common.v2.handle.WeakReferenceHandler;
import xyz.calretra.common.v2.persistent.sp.CommonSpHelper;
import xyz.calretra.common.v2.thread.pool.IBaseThreadPool;
import xyz.calretra.common.v2.thread.pool.ScopeThreadPoolManager;

public class UserAgentHelper {
    private static final int GET_USER_AGENT_MSG = 1;

    private static final String SP_KEY_USER_AGENT = "UA";

    private static class InstanceHolder {
        private static UserAgentHelper instance = new UserAgentHelper();
    }

    public static UserAgentHelper getInstance() {
        return InstanceHolder.instance;
    }

    private UserAgentHelper() {
        if (InstanceHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    public String getUserAgent(Context context, String apiKey) {
        return CommonSpHelper.getString(context, CommonSpHelper.getBasicSPFile(apiKey), SP_KEY_USER_AGENT, "");
    }

    public void asyncInitUserAgent(Context context, String apiKey) {
        IBaseThreadPool iBaseThreadPool = ScopeThreadPoolManager.getInstance().getOrCreateImplement(context, apiKey);
        if (iBaseThreadPool != null) {
            // No task is scheduled when no pool is available for this context and key, so the
            // stored value stays as it was.
            iBaseThreadPool.scheduleAsyncTask(new UserAgentTask(context,apiKey), 5, TimeUnit.SECONDS);
        }
    }

    private static class UserAgentTask implements Runnable {
        private final String mApiKey;
        private final WeakReferenceHandler mHandler;
        private UserAgentTask(Context context, String apiKey) {
            this.mApiKey = apiKey;
            // The handler is created when the task is built and holds the context for when the
            // message arrives; the API key travels in message.obj and picks the preferences file.
            this.mHandler = new UAHandler(context);
        }

        @Override
        public void run() {
            Message message = Message.obtain();
            message.what = GET_USER_AGENT_MSG;
            message.obj = this.mApiKey;
            this.mHandler.sendMessage(message);
        }
    }

    private static class UAHandler extends WeakReferenceHandler {

        public UAHandler(Context context) {
            super(context);
        }

        private WebView getSafeWebView(Context context) {
            WebView webView = new WebView(context);
            // On API levels 11 through 18 three named JavaScript interfaces are removed; from API
            // 19 on, contents debugging is switched off, a static setting covering every WebView
            // in the process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(false);
            }
            webView.getSettings().setSavePassword(false);
            return webView;
        }
        @Override
        public void scopeHandleMessage(Message msg) {
            if (msg != null && msg.what == GET_USER_AGENT_MSG) {
                Context context = getContext();
                // Without a context no WebView can be built, so the message is dropped.
                if (context == null){
                    return;
                }

                WebView webView = getSafeWebView(context);
                String userAgentString = webView.getSettings().getUserAgentString();
                // An empty user agent is not written, so any earlier stored value is kept.
                if (!TextUtils.isEmpty(userAgentString)) {
                    CommonSpHelper.putString(context, CommonSpHelper.getBasicSPFile(msg.obj.toString()), SP_KEY_USER_AGENT, userAgentString);
                }
            }
        }
    }
}
