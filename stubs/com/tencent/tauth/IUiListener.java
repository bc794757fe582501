/* Stand-in for the Tencent QQ open SDK (com.tencent.tauth / com.tencent.connect), not served here: QQ is not installed, so shares end in onError. */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
