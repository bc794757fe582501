/* Stand-in for ByteRTC (com.ss.bytertc): room profiles. */
package com.ss.bytertc.engine.type;

public enum ChannelProfile {
    CHANNEL_PROFILE_CHAT_ROOM
}
