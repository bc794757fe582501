/* Stand-in for ByteRTC (com.ss.bytertc), which Maven Central does not serve. The engine is made as on a phone, but there
   is no RTC service to reach: capture starts on nothing, and a room that joins never connects, so no callback fires and
   no other user ever joins (as on a phone that keeps trying to reach the service). */
package com.ss.bytertc.engine;

import android.content.Context;

import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.handler.IRTCVideoEventHandler;
import com.ss.bytertc.engine.type.MediaStreamType;

import org.json.JSONObject;

public abstract class RTCVideo {

    private static RTCVideo engine;

    public static RTCVideo createRTCVideo(Context context, String appId, IRTCVideoEventHandler handler,
                                          Object eglContext, JSONObject parameters) {
        if (engine == null) engine = new Unreachable();
        return engine;
    }

    public static void destroyRTCVideo() {
        engine = null;
    }

    public abstract RTCRoom createRTCRoom(String roomId);

    public abstract int startAudioCapture();

    public abstract int stopAudioCapture();

    /** An engine with no RTC service behind it. */
    private static final class Unreachable extends RTCVideo {
        @Override
        public RTCRoom createRTCRoom(String roomId) {
            return new UnreachableRoom();
        }

        @Override
        public int startAudioCapture() {
            return 0;
        }

        @Override
        public int stopAudioCapture() {
            return 0;
        }
    }

    /** A room whose join is accepted and never connects. */
    private static final class UnreachableRoom extends RTCRoom {
        @Override
        public int setRTCRoomEventHandler(IRTCRoomEventHandler handler) {
            return 0;
        }

        @Override
        public int joinRoom(String token, UserInfo userInfo, RTCRoomConfig roomConfig) {
            return 0;
        }

        @Override
        public int publishStream(MediaStreamType type) {
            return 0;
        }

        @Override
        public int leaveRoom() {
            return 0;
        }

        @Override
        public void destroy() {
        }
    }
}
