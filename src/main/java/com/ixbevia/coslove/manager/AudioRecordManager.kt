/*
 * Records microphone audio to a temp PCM file and, on stop, has the wrapper turn it into a WAV
 * file whose path is returned with the elapsed time. startRecord routes the recorder's PCM
 * callback into a Pcm2WavWrapper, whose own callback writes the data to the PCM stream, and starts
 * a one-second ticker. stopRecord or release must follow to stop the recorder, close the stream
 * and cancel the ticker.
 */
package com.ixbevia.coslove.manager

import android.os.SystemClock
import com.ixbevia.coslove.mvp.theater.recorder.AudioRecorder
import com.ixbevia.coslove.mvp.theater.recorder.AudioWrapInterface
import com.ixbevia.coslove.mvp.theater.recorder.wraper.Pcm2WavWrapper
import com.ixbevia.coslove.utils.FileUtils
import com.ixbevia.coslove.utils.LocalPathUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.coslove.utils.threadpool.threadPool
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * 本地录音的保存
 */
class AudioRecordManager {
    companion object {
        @JvmName("requireInstance") fun getInstance() = instance

        val instance by lazy { AudioRecordManager() }
    }

    /**
     * Raw PCM written while recording; stopRecord passes this path, with the WAV path, to the
     * conversion.
     */
    private var wholeFilePath: String? = null
    private var wholeFilePath2: String? = null
    private var mRecordLengthMs = 0L
    private var intervalRecordDurationMs = 1000L
    /**
     * Volatile because observeAmplitudeDb reads it from a pool thread.
     */
    @Volatile
    private var recording = false
    /**
     * 把录制的 PCM 封装成 WAV
     */
    private var wrapper: AudioWrapInterface? = null
    private var out: OutputStream? = null

    /**
     * 每隔1000毫秒语音时长加一秒
     */
    private val progressRunnable = object : Runnable {
        override fun run() {
            // The first tick runs at delay 0, so a take stopped after 2.5 s reports 3000 ms (ticks
            // at 0, 1 and 2 s); the length counts ticks rather than measuring time.
            mRecordLengthMs += intervalRecordDurationMs
            DelayExcuctorManager.instance.postDelayed(this, intervalRecordDurationMs, "mTimerHandler")
        }
    }
    /**
     * 开始录音
     */
    fun startRecord() {
        // Tears down any earlier session before the files are recreated.
        release()
        if (recording) return
        recording = true
        wholeFilePath = LocalPathUtil.getTempVoicePath() + "recognizedVoice.pcm"
        wholeFilePath2 = LocalPathUtil.getTempVoicePath() + "recognizedVoice.wav"
        LogUtils.i("点击了,先删除之前的文件")
        // Both old files go, so no data or stale WAV from a previous take remains.
        FileUtils.deleteFile(wholeFilePath)
        FileUtils.deleteFile(wholeFilePath2)
        LogUtils.i("创建新的文件")
        FileUtils.createOrExistsFile(wholeFilePath)
        out = FileOutputStream( File(wholeFilePath))
        wrapper = Pcm2WavWrapper().apply {
            createDefaultEncoder()
        }
        // Data handed back by the wrapper goes to the PCM file; once stop sets out to null, later
        // calls write nothing.
        wrapper?.start { data, encoded, encodeBufId ->
            out?.write(data)
        }

        mRecordLengthMs = 0L
        DelayExcuctorManager.instance.cancel("mTimerHandler")
        DelayExcuctorManager.instance.postDelayed(progressRunnable, 0, "mTimerHandler")

        AudioRecorder.getInstance().createDefaultAudio()
        LogUtils.i("创建新的录制器")
        // PCM reaches the wrapper only while the recorder reports the recording status.
        AudioRecorder.getInstance().startRecord { data, len, sampling, newBufId, freeBufId, db ->
            if (AudioRecorder.getInstance().status == AudioRecorder.Status.STATUS_RECORDING) {
                wrapper?.wrapPcm(data)
            }
        }
    }

    /**
     * 获取bool 是否正在录音
     */
    fun isRecording() = recording

    /**
     * 观察录音音量
     */
    fun observeAmplitudeDb(amplitudeCallback: RecordAmplitudeCallback? = null){
        threadPool(this){
            // Polls every 500 ms; the loop ends when either check fails, at once if the recorder
            // is not yet recording.
            while(recording&&AudioRecorder.getInstance().status == AudioRecorder.Status.STATUS_RECORDING){
                val db = AudioRecorder.getInstance().amplitudeDb
                runOnUiThread {
                    amplitudeCallback?.recordAmplitudeDb(db)
                }
                SystemClock.sleep(500)
            }
        }
    }

    /**
     * 结束录音
     */
    fun stopRecord(cb: CallBack? = null) {
        if (!recording) return
        // Read before the reset so the callback gets this take's length.
        val recordLengthMs = mRecordLengthMs
        mRecordLengthMs = 0L
        recording = false
        DelayExcuctorManager.instance.cancel("mTimerHandler")
        AudioRecorder.getInstance().stopRecord()
        // The stream is closed before the PCM path is handed to the conversion.
        out?.close()
        out = null
        wrapper?.wholeWrapPcm(wholeFilePath, wholeFilePath2)
        cb?.callBack(wholeFilePath2, recordLengthMs)
    }

    /**
     * 放弃录音
     */
    fun release() {
        recording = false
        mRecordLengthMs = 0L
        AudioRecorder.getInstance().pauseRecord()
        AudioRecorder.getInstance().stopRecord()
        AudioRecorder.getInstance().release()
        wrapper?.release()
        out?.close()
        out = null
        DelayExcuctorManager.instance.cancel("mTimerHandler")
    }

    interface CallBack {
        fun callBack(path: String?, voiceTime: Long)
    }

    interface RecordAmplitudeCallback {
        fun recordAmplitudeDb(db: Double)
    }
}
