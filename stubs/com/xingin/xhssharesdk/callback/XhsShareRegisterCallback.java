/* Stand-in for the Xiaohongshu share SDK (com.xingin.xhssharesdk), not served here: Xiaohongshu is not installed, so registration and shares end in onError. */
package com.xingin.xhssharesdk.callback;

public interface XhsShareRegisterCallback {
    void onSuccess();

    void onError(int errorCode, String errorMessage, Exception exception);
}
