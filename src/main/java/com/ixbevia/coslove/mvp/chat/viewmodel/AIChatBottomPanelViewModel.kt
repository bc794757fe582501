/*
 * Backs the chat screen's bottom panel: it builds the panel's item list for a role type and
 * fetches three pieces of server data, each posted to its own LiveData. Every request is a hostApi
 * flow unwrapped with asHttpData, run upstream of flowOn on IO_COS_LOVE, collected in
 * viewModelScope, and the result is written to LiveData inside map on the collector's side. The
 * per-member KvModel.everUseVoiceCall flag links voiceCallStartInfo to getPanelItems, and
 * isRequestingStartInfo keeps voice-call start requests from overlapping.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.ChatBottomItem
import com.ixbevia.coslove.bean.RoleIdentity
import com.ixbevia.coslove.bean.VoiceCallStartInfoBean
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.hostApi
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class AIChatBottomPanelViewModel : ViewModel() {
    
    /**
     * Set when voiceCallStartInfo starts a request and cleared on failure or when a response
     * reaches map; while it is true, further calls return at once.
     */
    internal var isRequestingStartInfo = false
    
    /**
     * 视频通话红点
     */
    val videoCallRedDotLd: MutableLiveData<Boolean> = MutableLiveData()
    
    /**
     * 角色身份列表，first：是否刷新数据
     */
    val identityLd: MutableLiveData<Pair<Boolean, List<RoleIdentity>?>> = MutableLiveData()
    
    /**
     * 语音通话开始信息
     */
    val voiceCallStartInfoLd: MutableLiveData<VoiceCallStartInfoBean> = MutableLiveData()
    
    /**
     * Role type 0 gets 17 items, including 视频通话 and 录音带. Any other value gets 15 items without
     * those two, with 人物档案 placed before 互动剧场. Only the voice-call item can carry a red point.
     */
    fun getPanelItems(roleType: Int): List<ChatBottomItem> {
        // The red point shows only while this member has never had the flag set to true, which
        // voiceCallStartInfo does on a successful response.
        val isShowVoiceRedPoint = !(KvModel.everUseVoiceCall[UserManager.instance.memberId] as Boolean)
        val list = mutableListOf<ChatBottomItem>()
        if (roleType == 0) {
            list.add(ChatBottomItem("重启人物", R.drawable.ic_reset_rw, false))
            list.add(ChatBottomItem("记忆胶囊", R.drawable.ic_jyjl, false))
            list.add(ChatBottomItem("聊天回溯", R.drawable.ic_chat_hs, false))
            list.add(ChatBottomItem("动态", R.drawable.ic_dynamic, false))
            list.add(ChatBottomItem("发送图片", R.drawable.ic_chat_send_pic, false))
            list.add(ChatBottomItem("人物相册", R.drawable.ic_rw_xc, false))
            list.add(ChatBottomItem("纯净模式", R.drawable.ic_cjms_close, false))
            list.add(ChatBottomItem("语音通话", R.drawable.ic_call_voice, isShowVoiceRedPoint))
            list.add(ChatBottomItem("我的身份", R.drawable.ic_my_identity, false))
            list.add(ChatBottomItem("送礼物", R.drawable.ic_gift_enter_innner, false))
            list.add(ChatBottomItem("更换背景", R.drawable.ic_change_bg, false))
            list.add(ChatBottomItem("对话故事", R.drawable.ic_story_conversation, false))
            list.add(ChatBottomItem("视频通话", R.drawable.ic_call_video, false))
            list.add(ChatBottomItem("互动剧场", R.drawable.ic_theater_interface, false))
            list.add(ChatBottomItem("录音带", R.drawable.ic_lyd, false))
            list.add(ChatBottomItem("人物档案", R.drawable.ic_rw_da, false))
            list.add(ChatBottomItem("聊天教程", R.drawable.ic_chat_jiaocheng, false))
        } else {
            list.add(ChatBottomItem("重启人物", R.drawable.ic_reset_rw, false))
            list.add(ChatBottomItem("记忆胶囊", R.drawable.ic_jyjl, false))
            list.add(ChatBottomItem("聊天回溯", R.drawable.ic_chat_hs, false))
            list.add(ChatBottomItem("动态", R.drawable.ic_dynamic, false))
            list.add(ChatBottomItem("发送图片", R.drawable.ic_chat_send_pic, false))
            list.add(ChatBottomItem("人物相册", R.drawable.ic_rw_xc, false))
            list.add(ChatBottomItem("纯净模式", R.drawable.ic_cjms_close, false))
            list.add(ChatBottomItem("语音通话", R.drawable.ic_call_voice, isShowVoiceRedPoint))
            list.add(ChatBottomItem("我的身份", R.drawable.ic_my_identity, false))
            list.add(ChatBottomItem("送礼物", R.drawable.ic_gift_enter_innner, false))
            list.add(ChatBottomItem("更换背景", R.drawable.ic_change_bg, false))
            list.add(ChatBottomItem("对话故事", R.drawable.ic_story_conversation, false))
            list.add(ChatBottomItem("人物档案", R.drawable.ic_rw_da, false))
            list.add(ChatBottomItem("互动剧场", R.drawable.ic_theater_interface, false))
            list.add(ChatBottomItem("聊天教程", R.drawable.ic_chat_jiaocheng, false))
        }
        return list
    }

    /**
     * 检查角色视频通话
     */
    fun checkRoleVideoCall(role: String?) {
        // A null or empty role makes no request and posts nothing.
        if (role.isNullOrEmpty()) return
        // Here checkCodeOnly sits after flowOn, so it runs on the collector's dispatcher rather
        // than on IO_COS_LOVE.
        hostApi.checkRoleVideoCall(role)
            .asHttpData<JSONObject>()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .checkCodeOnly()
            .catch { e -> e.printStackTrace() }
            .map { data ->
                if (data != null) {
                    // The response's "voice" field is what drives videoCallRedDotLd.
                    videoCallRedDotLd.value = data.getBoolean("voice")
                } else {
                    // A null payload shows a toast and leaves the LiveData unchanged.
                    ToastUtils.show("获取视频角色失败，请稍后重试")
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * 获取身份列表
     */
    fun requestIdentityList(isRefresh: Boolean) {
        // The identityList field is read as a JSON string and parsed into RoleIdentity objects. It
        // is paired with the caller's isRefresh value. Errors are only printed, so observers get
        // no update on failure.
        hostApi.chooseIdentity()
            .asHttpData<JSONObject>()
            .checkCode()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch { e -> e.printStackTrace() }
            .map { jsonObj -> identityLd.setValue(Pair(isRefresh, JSON.parseArray(jsonObj.getString("identityList"), RoleIdentity::class.java))) }
            .launchIn(viewModelScope)
    }
    
    /**
     *获取语音通话开始信息
     */
    fun voiceCallStartInfo(callRole: String? = null) {
        // Drops a call made while an earlier start request is still pending, so at most one
        // request is in flight.
        if (isRequestingStartInfo) return
        isRequestingStartInfo = true
        hostApi.voiceCallStartInfo()
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch { e ->
                e.printStackTrace()
                // Clearing the flag on error lets a later call retry; the exception message is
                // shown as a toast.
                isRequestingStartInfo = false
                ToastUtils.show(e.message)
            }
            .map { data ->
                isRequestingStartInfo = false
                // With null data the flag is still cleared, but nothing is posted and no toast
                // appears.
                if (data != null) {
                    val startInfoBean = data.toJavaObject(VoiceCallStartInfoBean::class.java)
                    // Written before the bean check, so even a payload that fails to convert marks
                    // the member as having used voice calls, and later getPanelItems results lose
                    // the red point.
                    KvModel.everUseVoiceCall[UserManager.instance.memberId] = true
                    
                    // A payload that does not convert to a bean counts as a failed connection and is never posted
                    // to observers.
                    if (startInfoBean == null) {
                        ToastUtils.show("语音通话连接失败，请稍后重试")
                        return@map
                    }
                    // A null callRole becomes an empty string, so voiceCallStartInfo() with no
                    // argument posts a bean whose callRole is "".
                    voiceCallStartInfoLd.value = startInfoBean.copy(callRole = callRole ?: "")
                }
            }
            .launchIn(viewModelScope)
    }
}
