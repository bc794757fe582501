/*
 * Runs the story chat settings calls and reports each result only through its own LiveData. Every
 * method builds a request, checks the response and makes the request on the IO_COS_LOVE
 * dispatcher, since flowOn moves only the steps above it. The map step then runs on
 * viewModelScope's main dispatcher, where assigning LiveData.value is allowed. Callers get nothing
 * back and must observe the LiveData.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import androidx.collection.arrayMapOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.StoryChatSetting
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class StoryChatSettingViewModel : ViewModel() {
    val settingLd = MutableLiveData<StoryChatSetting>()
    /**
     * First is true after success and false after any thrown error. Second is always the value
     * that was requested, so a failed call with 1 posts (false, 1).
     */
    val autoBgMusicLd = MutableLiveData<Pair<Boolean, Int>>()
    val autoVoiceLd = MutableLiveData<Pair<Boolean, Int>>()
    val resetChapterLd = MutableLiveData<Boolean>()
    val resetStoryLd = MutableLiveData<JSONObject>()
    /**
     * A null storyId is sent as an empty string. Errors are only printed, so settingLd keeps its
     * last value when the call fails.
     */
    fun getStoryChatSettingInfo(storyId: String?) {
        getHostApi().getStoryChatSettingInfo(storyId ?: "")
            .asHttpData<JSONObject>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                // The checked data object is converted field by field into StoryChatSetting
                // through fastjson.
                settingLd.value = it.toJavaObject(StoryChatSetting::class.java)
            }
            .catch {
                it.printStackTrace()
            }
            .launchIn(viewModelScope)

    }

    fun setAutoBgMusic(storyId: String, autoBgMusic: Int) {
        val map = arrayMapOf<String, Any>(
            "storyId" to storyId,
            "autoBgMusic" to autoBgMusic,
        )
        getHostApi().setAutoBgMusic(map.toRequestBody())
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                autoBgMusicLd.value = Pair(true, autoBgMusic)
            }
            .catch {
                it.printStackTrace()
                // An error thrown by the request or by checkCodeOnly still posts the value the
                // caller attempted, marked as failed.
                autoBgMusicLd.value = Pair(false, autoBgMusic)
            }
            .launchIn(viewModelScope)

    }

    fun setAutoVoice(storyId: String, autoVoice: Int) {
        val map = arrayMapOf<String, Any>(
            "storyId" to storyId,
            "autoVoice" to autoVoice,
        )
        getHostApi().setAutoVoice(map.toRequestBody())
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                autoVoiceLd.value = Pair(true, autoVoice)
            }
            .catch {
                it.printStackTrace()
                autoVoiceLd.value = Pair(false, autoVoice)
            }
            .launchIn(viewModelScope)
    }

    /**
     * resetChapterLd only ever receives true, and only after checkCode lets the response through.
     * No error handler is attached, so a failure posts nothing.
     */
    fun resetStoryChapter(storyId: String) {
        val map = arrayMapOf<String, Any>(
            "storyId" to storyId,
        )
        getHostApi().resetStoryChapter(map.toRequestBody())
            .asHttpData<JSONObject>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                resetChapterLd.value = true
            }
            .launchIn(viewModelScope)

    }

    fun resetStory(storyId: String, aiGroupId : String?) {
        val map = arrayMapOf<String, Any>(
            "storyId" to storyId,
        )
        getHostApi().resetStory(map.toRequestBody())
            .asHttpData<JSONObject>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                // Observers receive the checked response object unchanged. Only storyId is placed
                // in the request body.
                resetStoryLd.value = it
            }
            .launchIn(viewModelScope)
    }
}
