/* Stand-in for the Tencent QQ open SDK (com.tencent.tauth / com.tencent.connect), not served here: QQ is not installed, so shares end in onError. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Tencent {
    private static boolean permissionGranted;

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    /**
     * Params are ignored; QQ never opens, unlike the QQ SDK.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener == null) {
            return;
        }
        UiError error = new UiError(UiError.CODE_QQ_NOT_INSTALLED, "QQ is not installed");
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(error));
    }
}
