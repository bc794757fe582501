/* Stand-in for ByteRTC (com.ss.bytertc), which Maven Central does not serve. The engine is made as on a phone; capture
   starts on nothing, and its rooms join the stand-in of the RTC service (RTCService): a room reports its own join, then
   each voice agent that the app's backend starts in it, on the SDK's callback thread, as the SDK does. */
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
        if (engine == null) engine = new Engine();
        return engine;
    }

    public static void destroyRTCVideo() {
        engine = null;
    }

    public abstract RTCRoom createRTCRoom(String roomId);

    public abstract int startAudioCapture();

    public abstract int stopAudioCapture();

    /** An engine whose rooms join the RTC service stand-in. */
    private static final class Engine extends RTCVideo {
        @Override
        public RTCRoom createRTCRoom(String roomId) {
            return new Room(roomId);
        }

        @Override
        public int startAudioCapture() {
            // No microphone is opened here, unlike ByteRTC, which starts capture.
            return 0;
        }

        @Override
        public int stopAudioCapture() {
            return 0;
        }
    }

    /** A room that joins the service stand-in; its handler hears of the join and of each user in the room. */
    static final class Room extends RTCRoom {
        final String roomId;
        String uid;
        private volatile IRTCRoomEventHandler handler;
        private volatile boolean inRoom;
        private long joinedAt;

        Room(String roomId) {
            this.roomId = roomId;
        }

        @Override
        public int setRTCRoomEventHandler(IRTCRoomEventHandler handler) {
            this.handler = handler;
            return 0;
        }

        @Override
        public int joinRoom(String token, UserInfo userInfo, RTCRoomConfig roomConfig) {
            // The token is never checked, unlike ByteRTC, whose service rejects a join with an
            // invalid one.
            uid = userInfo.getUid();
            joinedAt = System.currentTimeMillis();
            inRoom = true;
            RTCService.join(this);
            return 0;
        }

        @Override
        public int publishStream(MediaStreamType type) {
            // Nothing is sent, unlike ByteRTC.
            return 0;
        }

        @Override
        public int leaveRoom() {
            inRoom = false;
            RTCService.leave(this);
            return 0;
        }

        @Override
        public void destroy() {
            leaveRoom();
            handler = null;
        }

        /** The room's own join: state 0, as the service reports a join that succeeded. */
        void joined() {
            long elapsed = System.currentTimeMillis() - joinedAt;
            RTCService.callback(() -> {
                IRTCRoomEventHandler h = handler;
                if (inRoom && h != null) h.onRoomStateChanged(roomId, uid, 0, "{\"elapsed\":" + elapsed + ",\"join_type\":0}");
            });
        }

        /** Another user, here a voice agent, is in the room. */
        void userJoined(String otherUid) {
            long elapsed = System.currentTimeMillis() - joinedAt;
            RTCService.callback(() -> {
                IRTCRoomEventHandler h = handler;
                if (inRoom && h != null) h.onUserJoined(new UserInfo(otherUid, ""), (int) elapsed);
            });
        }
    }
}
