/*
 * Callback that receives encoded output as length bytes starting at offset in wrapDatas.
 */
package com.ixbevia.coslove.mvp.theater.recorder;

/**
 * 音频封装监听
 */
public interface AudioWrapStreamListener {
    void wrapBytes(byte[] wrapDatas, int offset, int length);
}
