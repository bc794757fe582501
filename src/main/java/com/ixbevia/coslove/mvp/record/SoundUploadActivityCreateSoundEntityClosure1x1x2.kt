/*
 * Finishes an audio pick once a timestamp is known. It stamps a creation date on the voice entry
 * and reads the media metadata for a name and duration. It then copies the picked file into the
 * app's private sandbox/voice folder. Only a successful copy adds the entry to the activity's list
 * and to the record list, on the UI thread. A zero or missing duration, or a failed copy, ends
 * with a toast and adds nothing.
 */
package com.ixbevia.coslove.mvp.record

import ando.file.core.FileUtils
import com.ixbevia.coslove.base.adapter.addModels
import com.ixbevia.coslove.bean.VoiceEntityBean
import com.ixbevia.coslove.bean.VoicePlayBean
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.record.util.VoiceUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.luck.picture.lib.utils.ToastUtils
import com.selector.FileSelectResult
import com.selector.FileType
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope

class SoundUploadActivityCreateSoundEntityClosure1x1x2(
    private val voice: VoiceEntityBean,
    private val result: FileSelectResult,
    private val activity: SoundUploadActivity,
    private val scope: CoroutineScope
) : (Long) -> Unit{
    override fun invoke(timeStamp: Long) {
        // -1 means no shot time is known, so the current time is used
        if (timeStamp == -1L) {
            voice.createTime = SimpleDateFormat("yyyy/MM/dd").format(Date(System.currentTimeMillis()))
        } else {
            voice.createTime = SimpleDateFormat("yyyy/MM/dd").format(Date(timeStamp))
        }
        val mediaInfo = FileUtils.getMediaInfoByMediaMetadataRetriever(result.uri)
        KLog.i("SoundUploadActivity","select audio file -- success $mediaInfo")
        voice.name = VoiceUtil.getFileName(result.uri,mediaInfo)
        // Duration is read from the metadata bundle under that exact key. A missing bundle or key
        // gives 0, which the next check rejects.
        voice.duration = mediaInfo?.getString("●媒体持续时间 METADATA_KEY_DURATION")?.toLong()?:0L
        if (voice.duration == 0L){
            ToastUtils.showToast(activity, "无效文件，请重新选择！")
            return
        }
        // The name joins the member id, the current millis and the audio suffix. For example, id
        // 42 at millis 1000 with suffix mp3 gives 42_1000.mp3, so picking the same source twice
        // makes two distinct copies.
        val fileName = "${UserManager.instance.getMemberId()}_${System.currentTimeMillis()}.${FileType.AUDIO.parseSuffix(result.uri)}"
        val filePath = "${activity.filesDir}${File.separator}sandbox${File.separator}voice${File.separator}$fileName"
        val copyResult = VoiceUtil.copyFileByUri(activity,result.uri,filePath)
        if (copyResult){
            // filePath is set and the entry added only after the copy succeeds, so no listed entry
            // points at a missing file. The list and adapter change on the UI thread.
            scope.runOnUiThread(0L){
                voice.filePath = filePath
                activity.voices.add(voice)
                activity.binding.rvRecord.addModels(mutableListOf(VoicePlayBean(voice)))
                activity.refreshUIByData()
            }
        }else{
            ToastUtils.showToast(activity, "无效文件，请重新选择！")
        }
    }
}
