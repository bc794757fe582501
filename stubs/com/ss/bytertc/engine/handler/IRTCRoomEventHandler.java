/* Stand-in for ByteRTC (com.ss.bytertc): room event callbacks; a stand-in room reports its join (onRoomStateChanged) and
   each voice agent in it (onUserJoined); no binary message comes. */
package com.ss.bytertc.engine.handler;

import com.ss.bytertc.engine.UserInfo;

import java.nio.ByteBuffer;

public abstract class IRTCRoomEventHandler {

    public void onRoomStateChanged(String roomId, String uid, int state, String extraInfo) {
    }

    public void onRoomBinaryMessageReceived(String uid, ByteBuffer message) {
    }

    public void onUserJoined(UserInfo userInfo, int elapsed) {
    }
}
