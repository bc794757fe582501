/* Stand-in for ByteRTC (com.ss.bytertc): stream kinds. */
package com.ss.bytertc.engine.type;

public enum MediaStreamType {
    RTC_MEDIA_STREAM_TYPE_AUDIO
}
