/*
 * Contract for an encoding stage that turns recorded byte chunks into PCM, streams output to a
 * listener, and merges PCM files.
 */
package com.ixbevia.coslove.mvp.theater.recorder;

public interface AudioWrapInterface {

    //合并pcm片段
    void wholeWrapPcm(String wavePath, String mergePath);

    //录音片段转成pcm
    void wrapPcm(byte[] datas);

    //释放资源
    void release();

    //创建默认编码器
    void createDefaultEncoder();

    //开始编码
    void start(AudioWrapStreamListener listener);

    //停止
    void stop();
}
