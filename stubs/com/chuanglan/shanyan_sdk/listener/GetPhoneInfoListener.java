/* Stand-in for the Shanyan one-tap login SDK (com.chuanglan.shanyan_sdk), not served here: no carrier login service, so every call reports failure (code 1023). */
package com.chuanglan.shanyan_sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
