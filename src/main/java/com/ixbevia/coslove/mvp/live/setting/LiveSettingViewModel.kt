package com.ixbevia.coslove.mvp.live.setting

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.db.DbManager
import com.ixbevia.coslove.manager.db.bean.CharacterInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.launchWithCatch
import com.ixbevia.coslove.utils.kt.toRequestBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class LiveSettingViewModel: ViewModel() {

    val messageNoteLD: MutableLiveData<MessageNote> = MutableLiveData()
    val clearResultLD: MutableLiveData<String> = MutableLiveData()
    val exitGroupLd: MutableLiveData<String> = MutableLiveData()

    fun getMessageNote(role: String, type: Int, userInfo: CharacterInfo? = null) {
        viewModelScope.launchWithCatch(Dispatchers.IO_COS_LOVE) {
            // postValue is needed because this runs off the main thread; null when no note is
            // stored depends on DbManager.
            messageNoteLD.postValue(DbManager.getMessageNote(role, type, userInfo))
        }
    }

    fun saveMessageNote(messageNote: MessageNote) {
        viewModelScope.launchWithCatch(Dispatchers.IO_COS_LOVE) {
            DbManager.saveMessageNote(messageNote)
        }
    }

    fun clearGroupMsg(groupId: String) {
        hostApi.clearLiveMsg(
            ArrayMap<String, String>().also {
                // "0" marks the unused id, so this request clears group messages rather than a
                // private chat.
                it["chatId"] = "0"
                it["groupId"] = groupId
            }.toRequestBody()
        ).asHttpData<Any>()
            .checkCode()
            .map {
                var success = false
                DbManager.deleteGroupMsg(groupId).let {
                    // The result is posted before the row count is checked, so observers are told
                    // the group was cleared even when no local rows were deleted.
                    withContext(Dispatchers.Main) {
                        clearResultLD.value = groupId
                    }
                    if (it != 0) success = true
                }
                // A zero row count becomes an exception, which the catch below only prints; the
                // flow then emits nothing further.
                if (!success) throw Exception("数据库删除失败！！")
                groupId
            }.flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                it.printStackTrace()
            }.launchIn(viewModelScope)
    }

    fun clearPrivateMsg(chatId: String) {
        hostApi.clearLiveMsg(
            ArrayMap<String, String>().also {
                // Here the group id is "0", so the server clears the private chat instead.
                it["chatId"] = chatId
                it["groupId"] = "0"
            }.toRequestBody()
        ).asHttpData<Any>()
            .checkCode()
            .map {
                var success = false
                DbManager.deleteMessageByAccount(chatId).let {
                    withContext(Dispatchers.Main) {
                        clearResultLD.value = chatId
                    }
                    if (it != 0) success = true
                }
                if (!success) throw Exception("数据库删除失败！！")
                chatId
            }.flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                it.printStackTrace()
            }.launchIn(viewModelScope)
    }

    fun clearUnReadMsg(role: String) {
        viewModelScope.launchWithCatch(Dispatchers.IO_COS_LOVE) {
            DbManager.clearUnReadMsg(role)
        }
    }

    fun exitGroup(groupId: String) {
        hostApi.exitGroup(
            ArrayMap<String, String>().also {
                it["groupId"] = groupId
            }.toRequestBody()
        ).asHttpData<JSONObject>()
            .checkCode()
            .map {
                // Local messages are only removed once the server confirms the exit
                if (it?.getBooleanValue("success") == true) {
                    // If deletion removes nothing, observers get "" even though the server
                    // accepted the exit.
                    if (DbManager.deleteGroupMsg(groupId) != 0) groupId else ""
                } else {
                    ""
                }
            }.flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                // Runs on the main collector context since flowOn only moves the steps above it;
                // an empty string means the exit was not confirmed or no local rows were removed.
                exitGroupLd.value = it
            }.launchIn(viewModelScope)
    }
}
