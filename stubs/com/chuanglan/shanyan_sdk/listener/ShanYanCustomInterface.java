/* Stand-in for the Shanyan one-tap login SDK (com.chuanglan.shanyan_sdk), not served here: no carrier login service, so every call reports failure (code 1023). */
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

public interface ShanYanCustomInterface {
    void onClick(Context context, View view);
}
