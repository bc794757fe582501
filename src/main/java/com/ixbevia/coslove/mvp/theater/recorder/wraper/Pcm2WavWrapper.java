/*
 * Handles 16 kHz, mono, 16-bit PCM in two ways. While started, wrapPcm passes each recorded chunk
 * to the listener unchanged. Once recording ends, wholeWrapPcm writes a 44-byte WAV header and
 * then copies the whole PCM file after it. start sets the listener and turns forwarding on; stop,
 * createDefaultEncoder and release turn it off, and release also drops the listener. started is
 * volatile so that a change made on one thread is seen by the thread calling wrapPcm.
 */
package com.ixbevia.coslove.mvp.theater.recorder.wraper;

import com.ixbevia.coslove.mvp.theater.recorder.AudioWrapInterface;
import com.ixbevia.coslove.mvp.theater.recorder.AudioWrapStreamListener;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * PCM 转 WAV：录音片段原样交给监听写入 PCM 文件，结束时给整段 PCM 加上 WAV 头另存。
 * 参数与 AudioRecorder 的默认录音一致：16000Hz、单声道、16 位。
 */
public class Pcm2WavWrapper implements AudioWrapInterface {

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BITS_PER_SAMPLE = 16;
    private static final int WAV_HEADER_SIZE = 44;

    private AudioWrapStreamListener listener;
    private volatile boolean started = false;

    /**
     * Writes the whole PCM file at wavePath as a WAV file at mergePath; a missing or unreadable
     * source leaves no output.
     */
    @Override
    public void wholeWrapPcm(String wavePath, String mergePath) {
        byte[] buffer = new byte[4096];
        try (FileInputStream in = new FileInputStream(wavePath);
             FileOutputStream out = new FileOutputStream(mergePath)) {
            // The size is taken before copying because the header must hold the final data length
            // up front; the source must not grow while it is copied.
            long pcmLength = in.getChannel().size();
            writeWavHeader(out, pcmLength);
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } catch (IOException e) {
            // A failure after both streams are open is only printed, and whatever was written
            // already stays in mergePath.
            e.printStackTrace();
        }
    }

    /**
     * PCM needs no encoding, so each chunk goes to the listener unchanged while started.
     */
    @Override
    public void wrapPcm(byte[] datas) {
        if (!started || datas == null) {
            return;
        }
        // Reads the field once so that a concurrent release cannot null it between the check and
        // the call.
        AudioWrapStreamListener l = listener;
        if (l != null) {
            l.wrapBytes(datas, 0, datas.length);
        }
    }

    @Override
    public void release() {
        stop();
        listener = null;
    }

    @Override
    public void createDefaultEncoder() {
        // PCM needs no encoder, so this only turns forwarding off.
        started = false;
    }

    @Override
    public void start(AudioWrapStreamListener listener) {
        // The listener is set before started becomes true, so a thread that sees started also sees
        // the new listener.
        this.listener = listener;
        started = true;
    }

    @Override
    public void stop() {
        started = false;
    }

    private static void writeWavHeader(FileOutputStream out, long pcmLength) throws IOException {
        // 16000 × 1 × 16 / 8 = 32000 bytes per second.
        long byteRate = (long) SAMPLE_RATE * CHANNELS * BITS_PER_SAMPLE / 8;
        // The RIFF size counts everything after its first 8 bytes: one second of audio (32000
        // bytes) gives 32036.
        long totalDataLength = pcmLength + WAV_HEADER_SIZE - 8;
        byte[] header = new byte[WAV_HEADER_SIZE];
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        writeInt(header, 4, totalDataLength);
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        // The fmt chunk size is 16 for plain PCM.
        writeInt(header, 16, 16);
        // PCM format
        header[20] = 1;
        header[21] = 0;
        header[22] = (byte) CHANNELS;
        header[23] = 0;
        writeInt(header, 24, SAMPLE_RATE);
        writeInt(header, 28, byteRate);
        // Block align is 2 bytes per mono 16-bit frame.
        header[32] = (byte) (CHANNELS * BITS_PER_SAMPLE / 8);
        header[33] = 0;
        header[34] = (byte) BITS_PER_SAMPLE;
        header[35] = 0;
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        // The data chunk size is the raw PCM byte count.
        writeInt(header, 40, pcmLength);
        out.write(header, 0, WAV_HEADER_SIZE);
    }

    /**
     * Writes the value little-endian, lowest byte first: 32000 (0x7D00) becomes 00 7D 00 00.
     */
    private static void writeInt(byte[] header, int offset, long value) {
        header[offset] = (byte) (value & 0xff);
        header[offset + 1] = (byte) ((value >> 8) & 0xff);
        header[offset + 2] = (byte) ((value >> 16) & 0xff);
        header[offset + 3] = (byte) ((value >> 24) & 0xff);
    }
}
