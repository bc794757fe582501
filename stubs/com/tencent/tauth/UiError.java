/* Stand-in for the Tencent QQ open SDK (com.tencent.tauth / com.tencent.connect), not served here: QQ is not installed, so shares end in onError. */
package com.tencent.tauth;

public class UiError {
    public static final int CODE_QQ_NOT_INSTALLED = -1;

    public int errorCode;
    public String errorMessage;

    public UiError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
