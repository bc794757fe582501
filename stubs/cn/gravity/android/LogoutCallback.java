/* Stand-in for the Gravity Engine SDK (cn.gravity.android): logout completion callback. */
package cn.gravity.android;

public interface LogoutCallback {

    void onFinish();
}
