/*
 * Reads the voice-clone setup payload. It builds VoiceTextBean items from the materials array and
 * stores recording durations and tip texts in KvModel. It then posts the list to the view model's
 * voiceTextLD and forwards the same payload downstream.
 */
package com.ixbevia.coslove.mvp.record.vm

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.VoiceTextBean
import kotlinx.coroutines.flow.FlowCollector

class VoiceCloneTextCollector(private val fc: FlowCollector<JSONObject>, private val viewModel: SoundViewModel)
    : FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {

        value.run {
            val jsonArray = getJSONArray("materials")
            val list = arrayListOf<VoiceTextBean>()
            // Items keep the array order, and each element must be an object whose id, text and
            // title are copied as strings.
            for (i in 0 until jsonArray.size) {
                val jsonObject = jsonArray.getJSONObject(i)
                val voiceTextBean = VoiceTextBean().apply {
                    id = jsonObject.getString("id")
                    text = jsonObject.getString("text")
                    title = jsonObject.getString("title")
                }
                list.add(voiceTextBean)
            }
            // Each duration is read as a string and converted with toInt. A missing value throws
            // NullPointerException and a non-numeric one throws NumberFormatException, which stops
            // the flow before the list is posted.
            KvModel.soundRecordMinDuration = getString("minAudioDuration").toInt()
            KvModel.soundRecordProgressDuration = getString("progressBarDuration").toInt()
            KvModel.soundRecordIntervalSeconds = getString("queryIntervalSeconds").toInt()
            // Unlike the durations, the two tip texts fall back to an empty string when absent.
            KvModel.soundRecordWaitingTips = getString("waitingTips") ?:""
            KvModel.soundUploadTip = getString("uploadTips") ?:""
            KvModel.soundRecordMaxDuration = getString("maxAudioDuration").toInt()
            // postValue delivers on the main thread later, so observers may see the list after the
            // payload below has been emitted.
            viewModel.voiceTextLD.postValue(list)

            fc.emit(value)
        }
    }
}
