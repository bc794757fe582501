/* Stand-in for the MSA OAID SDK (com.bun.miitmdid): OAID permission request result listener. */
package com.bun.miitmdid.interfaces;

import java.util.List;

public interface IPermissionCallbackListener {

    void onGranted(String[] permissions);

    void onDenied(List<String> permissions);
}
