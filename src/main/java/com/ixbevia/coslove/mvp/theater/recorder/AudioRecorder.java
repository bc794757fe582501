/*
 * Wraps one shared AudioRecord that captures microphone PCM and, on a pooled background thread,
 * hands each read buffer, its 16-bit samples and a loudness value to a RecordStreamListener.
 * Callers create the recorder with createAudio or createDefaultAudio, then call startRecord,
 * optionally pauseRecord and resumeRecord, then stopRecord and release. The status field and the
 * isRecording flag are shared between caller threads and the read loop. Pausing only suppresses
 * the computation and the callbacks while reads go on, and stopping ends the loop. getAmplitudeDb
 * returns the last computed value.
 */
package com.ixbevia.coslove.mvp.theater.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.ixbevia.coslove.utils.config.LogUtils;
import com.ixbevia.coslove.utils.threadpool.CosThreadExecutor;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AudioRecorder {

    //音频源（麦克风）
    private final static int AUDIO_INPUT = MediaRecorder.AudioSource.MIC;
    //录音的采样频率
    private final static int AUDIO_SAMPLE_RATE = 16000;
    //录音的声道，单声道
    private final static int AUDIO_CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    //量化的精度
    private final static int AUDIO_PER_FRAME_RATE = AudioFormat.ENCODING_PCM_16BIT;

    private static AudioRecorder audioRecorder = null;
    private AudioRecord audioRecord = null;
    /**
     * Minimum buffer size from getMinBufferSize, reused as both the read length and the length of
     * the data array.
     */
    private int bufferSizeInBytes = 0;
    private boolean isRecording = true;

    private Status status = Status.STATUS_NO_READY;

    //音量大小
    private double volumeDb;

    //实例化AudioRecorder
    public static synchronized AudioRecorder getInstance() {
        if (audioRecorder == null) {
            audioRecorder = new AudioRecorder();
        }
        return audioRecorder;
    }

    private AudioRecorder() {

    }

    //创建音频
    public void createAudio(int audioInput,int audioSampleRate,int audioChannel,int audioPerFrameRate){
        // 获得缓冲区字节大小
        bufferSizeInBytes = AudioRecord
                .getMinBufferSize(audioSampleRate, audioChannel,
                        audioPerFrameRate);
        // With the defaults this is 16000 Hz mono 16-bit PCM from the microphone.
        audioRecord = new AudioRecord(audioInput, audioSampleRate,
                audioChannel, audioPerFrameRate, bufferSizeInBytes);
        status = Status.STATUS_READY;
    }

    public void createDefaultAudio(){
        // 获得缓冲区字节大小
        bufferSizeInBytes = AudioRecord
                .getMinBufferSize(AUDIO_SAMPLE_RATE, AUDIO_CHANNEL,
                        AUDIO_PER_FRAME_RATE);
        audioRecord = new AudioRecord(AUDIO_INPUT, AUDIO_SAMPLE_RATE,
                AUDIO_CHANNEL, AUDIO_PER_FRAME_RATE, bufferSizeInBytes);
        status = Status.STATUS_READY;
    }

    //开始录音
    public void startRecord(final RecordStreamListener listener) {
        // Logs the state only when audioRecord has been created.
        LogUtils.i("===startRecord===" + (audioRecord != null ? audioRecord.getState() : null));
        // startRecording is skipped when the recorder is missing or uninitialized, but the read
        // thread is still started below.
        if (audioRecord != null && audioRecord.getState() != AudioRecord.STATE_UNINITIALIZED) {
            audioRecord.startRecording();
        }
        // Resetting the flag lets a new loop run after an earlier stopRecord cleared it.
        isRecording = true;

        // 开启读取录音数据的线程
        writeDataTOFile(listener);
    }

    //暂停录音
    public void pauseRecord() {
        if (status == Status.STATUS_RECORDING) {
            LogUtils.i("===pauseRecord===");
            status = Status.STATUS_PAUSE;
        }
    }

    //继续录音
    public void resumeRecord() {
        if (status == Status.STATUS_PAUSE) {
            LogUtils.i("===resumeRecord===");
            status = Status.STATUS_RECORDING;
        }
    }

    //停止录音
    public void stopRecord() {
        LogUtils.i("===stopRecord===");
        isRecording = false;
        status = Status.STATUS_STOP;
        if (audioRecord != null) {
            audioRecord.stop();
        }
    }

    //释放
    public void release() {
        LogUtils.i("===release===");
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;

        }
        status = Status.STATUS_NO_READY;
    }

    //在线程中读取录音数据，计算音量并回调给监听者
    private void writeDataTOFile(RecordStreamListener listener) {
        CosThreadExecutor.execute(() -> {
            // 存放读取到的录音数据
            byte[] audiodata = new byte[bufferSizeInBytes];
            int readSize = 0;

            // Set on the worker thread, so getStatus can still report READY right after
            // startRecord returns.
            status = Status.STATUS_RECORDING;

            // readSize starts at 0, so the first pass always runs; the loop then ends on stop or
            // when read returns either error code.
            while (isRecording && AudioRecord.ERROR_INVALID_OPERATION != readSize && readSize != AudioRecord.ERROR_BAD_VALUE) {
                // 当没有停止录音时
                AudioRecord record = audioRecord;
                if(record==null){
                    continue;
                }
                readSize = record.read(audiodata, 0, bufferSizeInBytes);

                // While paused, reads still drain the buffer, but nothing is computed or
                // delivered.
                if (status == Status.STATUS_RECORDING) {
                    
                    try {
                        // Converts the whole array, including any bytes past readSize left over
                        // from earlier reads.
                        short[] shorts = bytesToShort(audiodata);
                        //取得音量：平方和除以读取长度后取对数
                        long v = 0;
                        for (int value : shorts) {
                            v += value * value;
                        }

                        // readSize counts bytes, not samples. For example, 1280 bytes of 640
                        // samples each at 1000 give v = 6.4e8, and 6.4e8 / 1280 = 5e5, so 10·log10
                        // is about 57. An all-silent buffer gives negative infinity.
                        volumeDb = 10 * Math.log10(v / (double) readSize);

                        if (listener != null){
                            // Passes begin 0, end equal to the array length, and length equal to
                            // the bytes actually read.
                            listener.recordOfByte(audiodata, shorts, 0, audiodata.length, readSize, volumeDb);
                        }

                    } catch (Exception e) {
                        // A failure in one iteration is printed, and the loop continues.
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * byte[] convert to short[] with Little Endian
     * 将byte[]转成了short[]而且是小端模式
     */
    private short[] bytesToShort(byte[] b) {
        // Each pair of bytes becomes one sample with the low byte first, and an odd trailing byte
        // is dropped.
        short[] s = new short[b.length/2];
        ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(s);
        return s;
    }

    //获取音量(dB)
    public double getAmplitudeDb() {
        return volumeDb;
    }

    //获取状态
    public Status getStatus() {
        return status;
    }

    //录音状态
    public enum Status {
        //未开启
        STATUS_NO_READY,
        //预备
        STATUS_READY,
        //录音
        STATUS_RECORDING,
        //暂停
        STATUS_PAUSE,
        //停止
        STATUS_STOP
    }

}
