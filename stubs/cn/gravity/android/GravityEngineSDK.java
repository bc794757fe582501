/* Stand-in for the Gravity Engine SDK (cn.gravity.android): nothing is tracked or sent; registration and client-id reset report failure, logout completes locally. */
package cn.gravity.android;

import org.json.JSONObject;

import java.util.List;

public class GravityEngineSDK {

    public enum AutoTrackEventType {
        APP_START,
        APP_END,
        APP_CLICK,
        APP_VIEW_SCREEN,
        APP_CRASH,
        APP_INSTALL
    }

    private static final String UNAVAILABLE = "Gravity Engine service is not available";

    private final GEConfig config;

    private GravityEngineSDK(GEConfig config) {
        this.config = config;
    }

    public static GravityEngineSDK setupAndStart(GEConfig config) {
        return new GravityEngineSDK(config);
    }

    public void setSuperProperties(JSONObject superProperties) {
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypeList) {
    }

    public void initialize(String accessToken, String clientId, String nickname, String channel,
                           InitializeCallback callback, boolean asyncInitialize) {
        // asyncInitialize is ignored and the callback runs at once on the caller's thread, whereas
        // the SDK first sends the registration over the network.
        if (callback != null) {
            callback.onFailed(UNAVAILABLE, null);
        }
    }

    public void resetClientId(String accessToken, String newClientId, ResetCallback callback) {
        if (callback != null) {
            callback.onFailed(UNAVAILABLE);
        }
    }

    public void login(String clientId) {
    }

    public void logout(LogoutCallback callback) {
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void trackRegisterEvent() {
    }

    public void track(String eventName, JSONObject properties) {
    }
}
