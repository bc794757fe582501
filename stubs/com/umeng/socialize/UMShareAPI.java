/* Stand-in for Umeng Share (com.umeng.socialize), not served here: no target platform app is installed, so shares and auth calls end in onError. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    /** Marks the share SDK of 7.1.0 and later: the common SDK (UMConfigure.init) looks for this field. */
    private static final boolean isZyb = true;

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /**
     * Always false even where the app is installed, unlike Umeng, which checks.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        failAuth(platform, UMAuthListener.ACTION_DELETE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        failAuth(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    private static void failAuth(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        Throwable error = new IllegalStateException(platform + " is not installed");
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(platform, action, error));
    }
}
