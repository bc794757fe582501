/*
 * Callback fed by AudioRecorder with each raw read buffer, its samples and a dB loudness value.
 */
package com.ixbevia.coslove.mvp.theater.recorder;

/**
 * 音频流监听
 */
public interface RecordStreamListener {
    void recordOfByte(byte[] data,short[] shorts, int begin, int end, int length, double dbValue);
}
