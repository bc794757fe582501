/*
 * Backs an audio tape screen in two ways. It requests a tape's detail as JSON text, decodes it
 * through one of the decoding flows and collects the result in viewModelScope. It also turns a
 * WebVTT caption file into LrcRowInfo rows that it publishes on lyricsLd. Caption files are cached
 * in the sandbox by tape id, so once a file exists, later calls parse it without downloading.
 */
package com.ixbevia.coslove.mvp.audiotape

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AudioTapeDetail
import com.ixbevia.coslove.bean.LrcRowInfo
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.orEmpty
import com.liulishuo.filedownloader.FileDownloader
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class AudioTapeViewModel : ViewModel() {


    val audioTapeDetailLd: MutableLiveData<AudioTapeDetail> = MutableLiveData()
    val lyricsLd: MutableLiveData<List<LrcRowInfo>> = MutableLiveData()

    fun audioTapeDetail(id: Long) {
        // flowOn runs the request and decoding on that dispatcher. launchIn starts one collection
        // per call, which is cancelled when the view model is cleared. catch handles upstream
        // exceptions so they don't reach the scope.
        val audioTapeDetailApi = getHostApi()
            .audioTapeDetail(id)
        // FastJson is tried first for JSONObject targets, Gson first otherwise
        AudioTapeViewModelAudioTapeDetailInlinedMapClosure(
            (if (AudioTapeDetail::class is JSONObject) {
                AudioTapeDetailFastJsonFlow(audioTapeDetailApi, audioTapeDetailApi)
            } else {
                AudioTapeDetailGsonFlow(audioTapeDetailApi, audioTapeDetailApi)
            }).flowOn(Dispatchers.IO_COS_LOVE),
            this
        ).catch(AudioTapeViewModelAudioTapeDetailClosure2()).launchIn(viewModelScope)
    }

    private fun downloadLyrics(detail: AudioTapeDetail) {
        // The cache key is the tape id: id 42 maps to the .lyrics sandbox directory plus
        // "/lyrics_42.vtt".
        val fileName = "lyrics_${detail.id}.vtt"
        var savePath = AppDirUtils.getSandboxPath(".lyrics")
        savePath += "/$fileName"
        val file = File(savePath)
        if (file.exists()) {
            // 直接解析
            parseLyrics(file)
            return
        }
        // Passing false to setPath marks savePath as a file path, not a directory.
        FileDownloader.getImpl().create(detail.captionsUrl)
            .setPath(savePath, false)
            .setCallbackProgressTimes(300)
            .setMinIntervalUpdateSpeed(400)
            .setListener(AudioTapeViewModelDownloadLyricsClosure(file, this))
            .start()
    }

    internal fun parseLyrics(file: File) {
        val inputStream = BufferedInputStream(FileInputStream(file))
        val br = BufferedReader(InputStreamReader(inputStream))
        val datas = mutableListOf<LrcRowInfo>()
        // Closing br also closes the stream under it, and the outer use closes inputStream. Both
        // are released even if readLine throws.
        inputStream.use {
            br.use {
                var line = br.readLine()
                while (null != line) {
                    // Header and blank lines are skipped and spaces are stripped, so each kept
                    // line becomes its own row. A cue such as "00:01.000 --> 00:03.500" gives
                    // startTime 1000 and endTime 3500, and a text line sets only content.
                    if (line.isNotEmpty() && !line.contains("WEBVTT")) {
                        line = line.replace(" ", "")
                        val info = LrcRowInfo()
                        if (line.contains("-->")) {
                            val array = line.split("-->")
                            info.startTime = timeToLong(array.getOrNull(0))
                            info.endTime = timeToLong(array.getOrNull(1))
                        } else {
                            info.content = line
                        }
                        datas.add(info)
                    }
                    line = br.readLine()
                }
            }

        }

        // Setting value must happen on the main thread, so callers of parseLyrics have to run
        // there.
        lyricsLd.value = datas
    }

    /**
     * Reads the time as [hours:]minutes:seconds.millis. For example, "01:02.500" becomes [01, 02, 500],
     * giving 60000 + 2000 + 500 = 62500. A missing part counts as 0. A non-numeric part makes
     * toInt throw.
     */
    private fun timeToLong(timeStr: String?): Long {
        val array = timeStr?.replace(".", ":")?.split(":")
        // Four or more parts means hours come first. "01:00:02.500" splits into [01, 00, 02, 500],
        // which sets base to 1 and gives 3600000 + 0 + 2000 + 500 = 3602500.
        val hasHours = (array?.size ?: 0) > 3
        val base = if (hasHours) 1 else 0
        val h = if (hasHours) array?.getOrNull(0).orEmpty("0") else "0"
        val f = array?.getOrNull(base).orEmpty("0")
        val m = array?.getOrNull(base + 1).orEmpty("0")
        val hm = array?.getOrNull(base + 2).orEmpty("0")
        return h.toInt() * 60L * 60L * 1000L + f.toInt() * 60L * 1000L + m.toInt() * 1000L + hm.toInt()
    }
}
