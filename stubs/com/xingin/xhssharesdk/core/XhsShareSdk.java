/* Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk), not served here: Xiaohongshu is not installed, so registration and shares end in onError. */
package com.xingin.xhssharesdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;

public final class XhsShareSdk {
    public static final int ERROR_SDK_NOT_AVAILABLE = -1;
    public static final int ERROR_XHS_NOT_INSTALLED = -20100001;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static XhsShareCallback shareCallback;

    private XhsShareSdk() {
    }

    /**
     * Context, key and config are ignored here, and the callback, if any, always gets onError on
     * the main thread, while the real SDK registers the app with Xiaohongshu.
     */
    public static void registerApp(Context context, String appKey, XhsShareGlobalConfig config, XhsShareRegisterCallback callback) {
        if (callback != null) {
            MAIN.post(() -> callback.onError(ERROR_SDK_NOT_AVAILABLE, "Xiaohongshu share service is not available on this device", null));
        }
    }

    public static void setShareCallback(XhsShareCallback callback) {
        shareCallback = callback;
    }

    /**
     * The note is never sent here: whatever callback is set when the post runs gets onError2,
     * while the real SDK hands the note to Xiaohongshu.
     */
    public static String shareNote(Context context, XhsNote note) {
        String sessionId = UUID.randomUUID().toString();
        MAIN.post(() -> {
            XhsShareCallback callback = shareCallback;
            if (callback != null) {
                callback.onError2(sessionId, ERROR_XHS_NOT_INSTALLED, ERROR_XHS_NOT_INSTALLED, "Xiaohongshu is not installed", null);
            }
        });
        return sessionId;
    }
}
