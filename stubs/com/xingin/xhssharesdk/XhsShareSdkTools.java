/* Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk), not served here: Xiaohongshu is not installed, so registration and shares end in onError. */
package com.xingin.xhssharesdk;

import android.content.Context;

public final class XhsShareSdkTools {
    private XhsShareSdkTools() {
    }

    /**
     * Always false here; the real SDK checks whether Xiaohongshu is installed.
     */
    public static boolean isXhsInstalled(Context context) {
        return false;
    }
}
