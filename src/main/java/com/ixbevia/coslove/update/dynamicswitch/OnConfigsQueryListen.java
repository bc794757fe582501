/*
 * Callback for list queries: the returned configs, or an error status.
 */
package com.ixbevia.coslove.update.dynamicswitch;

import java.util.List;

public interface OnConfigsQueryListen {
    void onSuccess(List<SwitchResposeBean.ConfigBean> config);
    void onError(int statusCode);
}
