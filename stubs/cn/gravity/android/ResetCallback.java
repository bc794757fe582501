/* Stand-in for the Gravity Engine SDK (cn.gravity.android): client-id reset result callback. */
package cn.gravity.android;

public interface ResetCallback {

    void onFailed(String errorMsg);

    void onSuccess();
}
