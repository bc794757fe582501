/* Stand-in for ByteRTC (com.ss.bytertc), which Maven Central does not serve: there is no RTC engine here, so createRTCVideo returns null. */
package com.ss.bytertc.engine;

import android.content.Context;

import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;

import org.json.JSONObject;

public abstract class RTCVideo {

    public static RTCVideo createRTCVideo(Context context, String appId, IRTCVideoEventHandler handler,
                                          Object eglContext, JSONObject parameters) {
        return null;
    }

    public static void destroyRTCVideo() {
    }

    public abstract RTCRoom createRTCRoom(String roomId);

    public abstract int startAudioCapture();

    public abstract int stopAudioCapture();
}
