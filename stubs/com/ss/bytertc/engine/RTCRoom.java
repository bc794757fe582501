/* Stand-in for ByteRTC (com.ss.bytertc): room handle; the stand-in engine's rooms join the RTC service stand-in (RTCService). */
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;
import com.ss.bytertc.engine.type.MediaStreamType;

public abstract class RTCRoom {

    public abstract int setRTCRoomEventHandler(IRTCRoomEventHandler handler);

    public abstract int joinRoom(String token, UserInfo userInfo, RTCRoomConfig roomConfig);

    public abstract int publishStream(MediaStreamType type);

    public abstract int leaveRoom();

    public abstract void destroy();
}
