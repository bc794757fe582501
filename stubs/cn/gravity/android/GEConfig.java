/* Stand-in for the Gravity Engine SDK (cn.gravity.android), which Maven Central does not serve: a plain settings holder. */
package cn.gravity.android;

import android.content.Context;

public class GEConfig {

    public enum ModeEnum {
        NORMAL,
        DEBUG
    }

    private final Context context;
    private final String accessToken;
    private ModeEnum mode = ModeEnum.NORMAL;

    private GEConfig(Context context, String accessToken) {
        this.context = context;
        this.accessToken = accessToken;
    }

    public static GEConfig getInstance(Context context, String accessToken) {
        return new GEConfig(context, accessToken);
    }

    public ModeEnum getMode() {
        return mode;
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }

    public Context getContext() {
        return context;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
