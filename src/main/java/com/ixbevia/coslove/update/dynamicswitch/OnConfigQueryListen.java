/*
 * Callback for single-config queries: the matched config, or an error status.
 */
package com.ixbevia.coslove.update.dynamicswitch;

public interface OnConfigQueryListen {
    void onSuccess(SwitchResposeBean.ConfigBean configBean);
    void onError(int statusCode);
}
