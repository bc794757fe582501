/*
 * Callback told of a failed call with its method name, error code and message.
 */
package com.ixbevia.lib.web.dsbridge;

public interface OnCallJavascriptInterfaceListener {
    void onCallError(String methodName, String errorCode, String errorMessage);
}
