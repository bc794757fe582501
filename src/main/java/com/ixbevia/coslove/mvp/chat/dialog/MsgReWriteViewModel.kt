/*
 * Fetches rewrite suggestions for a chat message and submits edited text, for single chats and for
 * group chats. getReWriteMsgs and resendGroup put the server's ReWriteInfo into reWriteLd and
 * switch showLoadingLd on and off around the request. submit and rewriteGroup instead pass the
 * submitted text to a callback. Each call builds an ArrayMap body, runs the request flow on
 * IO_COS_LOVE and launches it in viewModelScope, so pending work is cancelled when the ViewModel
 * is cleared.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import androidx.collection.ArrayMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixbevia.coslove.bean.ReWriteChat
import com.ixbevia.coslove.bean.ReWriteInfo
import com.ixbevia.coslove.http.requester.chatApi
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

/**
 * AI聊天消息重写功能的ViewModel
 */
class MsgReWriteViewModel : ViewModel() {

    // 消息重写信息的LiveData
    val reWriteLd = MutableLiveData<ReWriteInfo>()

    // 显示加载中状态的LiveData
    val showLoadingLd = MutableLiveData<Boolean>()

    /**
     * 获取消息重写选项
     * @param msgId 消息ID
     * @param role 角色名
     * @param userWords 用户输入的词汇
     */
    fun getReWriteMsgs(msgId: String?, role: String?, userWords: String?) {
        // Returning here, before the loading flag is set, means a missing ID never leaves the
        // spinner shown.
        if (msgId.isNullOrEmpty() ||role.isNullOrEmpty()) {
            return
        }
        // The flag stays true until either map or catch below resets it.
        showLoadingLd.value = true
        val map = ArrayMap<String, Any>().apply {
            put("role", role)
            put("msgId", msgId)
            // A null user input is sent as an empty string, so the key is always present.
            put("userContent", userWords ?: "")
        }
        chatApi.getResendWords(map.toRequestBody()).asHttpData<ReWriteInfo>()
            .checkCodeOnly().flowOn(Dispatchers.IO_COS_LOVE).map {
                // These LiveData writes run downstream of flowOn, so they stay in viewModelScope's
                // main-thread context, where setting value is allowed.
                showLoadingLd.value = false
                reWriteLd.value = it
            }.catch {
                // On failure only a toast and the loading reset happen; reWriteLd keeps its
                // previous value.
                ToastUtils.show(it.message)
                it.printStackTrace()
                showLoadingLd.value = false
            }.launchIn(viewModelScope)
    }

    /**
     * 提交改写后的消息内容
     */
    fun submit(msgId: String?, role: String?, aiWords: String?, content: String?, callback: (String) -> Unit) {
        // The empty-content check comes first, so empty content shows the toast even when the IDs
        // are also missing.
        if (content.isNullOrEmpty()) {
            ToastUtils.show("输入内容不能为空")
            return
        }
        if (msgId.isNullOrEmpty() ||role.isNullOrEmpty()) {
            return
        }
        val map = ArrayMap<String, Any>().apply {
            put("role", role)
            put("msgId", msgId)
            put("content", content)
            // When there are no AI words, oldContent is left out of the body rather than sent as
            // null.
            if (aiWords != null) {
                put("oldContent", aiWords)
            }
        }
        chatApi.rewrite(map.toRequestBody()).asHttpData<String>()
            .checkCode().flowOn(Dispatchers.IO_COS_LOVE).map {
                // The callback receives the locally entered content, not the String returned by
                // the server.
                callback(content)
            }.launchIn(viewModelScope)
    }

    /**
     * 重新发送聊天内容给AI
     * @param aiGroupId AI组ID
     * @param msgId 消息ID
     * @param role 角色名
     * @param chats 聊天记录列表
     */
    fun resendGroup(aiGroupId: String?,msgId: String?, role: String?, chats: List<ReWriteChat>?) {
        // Nothing is validated here, and null arguments are put into the body as they are.
        val map = ArrayMap<String, Any?>().apply {
            put("role", role)
            put("msgId", msgId)
            put("aiGroupId", aiGroupId)
            // The chats are sent in reverse of the given order; for example [a, b, c] is sent as
            // [c, b, a].
            put("chats", chats?.reversed())
        }
        showLoadingLd.value = true
        chatApi.resendGroup(map.toRequestBody()).asHttpData<ReWriteInfo>()
            .checkCodeOnly().flowOn(Dispatchers.IO_COS_LOVE).map {
                showLoadingLd.value = false
                reWriteLd.value = it
            }.catch {
                ToastUtils.show(it.message)
                it.printStackTrace()
                showLoadingLd.value = false
            }.launchIn(viewModelScope)
    }

    /**
     * 提交重写的聊天内容
     *
     * @param aiGroupId AI组ID
     * @param msgId 消息ID
     * @param role 角色名
     * @param content 用户输入的内容
     */
    fun rewriteGroup(aiGroupId: String?, msgId: String?, role: String?, content: String?, oldContent: String?, callback: (String) -> Unit) {
        if (content.isNullOrEmpty()) {
            ToastUtils.show("输入内容不能为空")
            return
        }
        if (msgId.isNullOrEmpty() ||role.isNullOrEmpty()) {
            return
        }
        val map = ArrayMap<String, Any?>().apply {
            put("role", role)
            put("msgId", msgId)
            put("aiGroupId", aiGroupId)
            put("content", content)
            // Unlike submit, oldContent is put even when it is null.
            put("oldContent", oldContent)
        }
        chatApi.rewriteGroup(map.toRequestBody()).asHttpData<String>()
            .checkCode().flowOn(Dispatchers.IO_COS_LOVE).map {
                // As in submit, the callback gets the entered content rather than the response
                // value.
                callback(content)
            }.launchIn(viewModelScope)
    }
}
