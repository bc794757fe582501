/*
 * Fetches a capsule's chat records from the host API, decodes each response into a generic
 * envelope, and rejects replies that are not successful. The payload then passes through two
 * chained flow stages, and each list they emit is posted to loadCapsuleMsgLd. Everything above
 * flowOn runs on the IO_COS_LOVE dispatcher, while posting happens in viewModelScope. Any failure
 * posts an empty id with an empty list instead.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

/**
 * 文件功能：胶囊聊天 ViewModel。
 * 加载胶囊消息并通过 loadCapsuleMsgLd 通知。
 */
class CapsuleChatViewModel : ViewModel() {

    companion object {
        const val TAG = "CapsuleChatViewModel"
    }

    /**
     * Pairs the capsule id with its messages; an empty id marks a failed load.
     */
    val loadCapsuleMsgLd = MutableLiveData<Pair<String,MutableList<ChatMsgInfo>>>()


    /**
     * 加载胶囊消息
     *
     * @param role 聊天角色标识
     * @param lastNote 最后一条消息
     * @param capsuleRole 胶囊角色
     * @param capsuleTitle 胶囊标题
     * @param capsuleId 胶囊 id
     */
    fun loadCapsuleMsg(role: String?, lastNote: ChatMsgInfo?, capsuleRole: String, capsuleTitle: String?, capsuleId: String){

        // 优先用 Gson 解析，失败时改用 fastjson 逐字段解析
        fun String.parseHttpData(): BaseHttpData<JSONObject> {
            return runCatching {
                val baseType = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(this, baseType)
            }.getOrElse {
                val obj = JSON.parseObject(this)
                BaseHttpData<JSONObject>().apply {
                    code = obj.getIntValue("code")
                    msg = obj.getString("msg")
                    serverTime = obj.getLongValue("serverTime")
                    data = JSON.parseObject(
                        obj.getString("data"),
                        JSONObject::class.java
                    )
                }
            }
        }

        fun BaseHttpData<JSONObject>.requireSuccess(): JSONObject? {
            // Either signal counts as success, so code 5 with msg "成功" still returns data.
            return if (code == 0 || msg == "成功") {
                data
            } else {
                // The thrown exception flows down to the catch below, which turns it into an empty
                // result.
                throw IllegalArgumentException(if (msg == "成功") "" else msg)
            }
        }

        // Read once, on the calling thread, before the flow starts, and shared by both stages.
        val belongUserId = UserManager.getInstance().memberId
        // 拉取胶囊聊天数据
        val capsuleData = hostApi.loadCapsule(capsuleRole, capsuleId)
            .map { it.parseHttpData() }
            .map { it.requireSuccess() }
        // 解析胶囊聊天记录，并补上胶囊开始、结束提示后存库
        CapsuleChatViewModelLoadCapsuleMsgInlinedMapClosure2(
            CapsuleChatViewModelLoadCapsuleMsgInlinedMapClosure(capsuleData, belongUserId, role, lastNote),
            belongUserId, role, capsuleTitle, capsuleId, this
        )
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch {
                it.printStackTrace()
                // catch sits below flowOn, so it runs in viewModelScope and can assign value
                // directly.
                loadCapsuleMsgLd.value=  "" to mutableListOf()
            }
            .map {
                // map is used only for its side effect; launchIn supplies the collector that runs
                // it.
                loadCapsuleMsgLd.value = capsuleId to it.toMutableList()
            }
            .launchIn(viewModelScope)

    }

}
