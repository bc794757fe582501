/*
 * Handles actions on chat message items: it posts message reports and shows the server reply as a
 * toast, and it pushes ChatMsgInfo items whose unlock state changed to observers through
 * notifyAdapterLd. The unlock paths load or change messages on the IO_COS_LOVE dispatcher and
 * switch to the main thread to publish each item. Several methods launch their work as closure
 * objects built from their arguments and this view model.
 */
package com.ixbevia.coslove.mvp.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.http.api.ChatReportApi
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.launchWithCatch
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class MsgItemOptViewModel : ViewModel() {

    /**
     * Set through value inside withContext(Dispatchers.Main), so each item in a loop reaches
     * active observers one at a time rather than being merged as postValue could.
     */
    val notifyAdapterLd = MutableLiveData<ChatMsgInfo>()

    fun reportMsg(reportType: Int, reportMsg: String, msgId: String) {
        val request = EasyHttp.post(ApplicationLifecycle.getInstance())
            .tag(this.hashCode())
            .api(ChatReportApi(reportType, msgId).apply {
                // Only report type 8 carries the free-text reportMsg; other types send just the
                // type and message id.
                if (reportType == 8) {
                    setOther(reportMsg)
                }
            })
        // Wrap the callback-based request into a flow; a failure closes the flow with the exception
        callbackFlow<String?> {
            request.request(object : OnHttpListener<String?> {
                override fun onSucceed(result: String?) {
                    // An empty reply emits nothing, so no toast is shown for it.
                    if (result != "") {
                        trySend(result)
                    }
                }

                override fun onFail(e: Exception?) {
                    // Closing with the exception ends the flow with an error, which the catch
                    // below prints instead of showing a toast.
                    close(e)
                }
            })
            // Suspends the producer so the listener stays registered until the flow is closed or
            // viewModelScope is cancelled.
            awaitClose()
        }
            .map {
                // Shows the "msg" field of the JSON reply; for example, {"msg":"ok"} shows "ok".
                JSON.parseObject(it).getString("msg").run(ToastUtils::show)
            }
            .catch { it.printStackTrace() }
            .launchIn(viewModelScope)
    }

    fun updateUnLockStatus(data: ChatMsgInfo) {
        viewModelScope.launch(Dispatchers.IO_COS_LOVE, block = MsgItemOptViewModelUpdateUnLockStatusClosure(data, this))
    }

    fun unlockByRelatedId(role: String, relatedId: String) {
        LogUtils.i("更新相册数据" + relatedId)
        // An empty id returns before any coroutine is started.
        if (relatedId.isEmpty()) {
            return
        }

        val chatList = AtomicReference<List<ChatMsgInfo>?>()

        viewModelScope.launchWithCatch(
            Dispatchers.IO_COS_LOVE,
            block = MsgItemOptViewModelUnlockByRelatedIdClosure(chatList, relatedId, this)
        )
    }

    fun unlockAllByMember(role: String) {//解锁所有相册
        viewModelScope.launchWithCatch(Dispatchers.IO_COS_LOVE) {
            val aiChatNoteDaoManager = RoomManager.aiChat()
            // A null result skips the loop, so nothing is published.
            val newChatList = aiChatNoteDaoManager.unLockNoteListByMember(role)

            LogUtils.i("更新相册数据（会员）" + newChatList?.toString())

            newChatList?.forEach {
                // Each item gets status 2 in memory, then is published on the main thread one at a
                // time.
                it.unlockStatus = 2
                withContext(Dispatchers.Main) {
                    notifyAdapterLd.value = it
                }
            }
        }
    }

    fun unlockAllByMember(dataList: MutableList<ChatMsgInfo>) {
        // Starts on Main rather than IO_COS_LOVE; it works on the list the caller passes in, while
        // the role overload queries the database.
        viewModelScope.launch(Dispatchers.Main, block = MsgItemOptViewModelUnlockAllByMemberClosure2(dataList, this))
    }

    fun updateDynamicItemStatus(status: Int, msg: ChatMsgInfo) {
        // Uses plain Dispatchers.IO rather than IO_COS_LOVE, and nothing here updates
        // notifyAdapterLd.
        viewModelScope.launch(Dispatchers.IO, block = MsgItemOptViewModelUpdateDynamicItemStatusClosure(status, msg))
    }

    fun updateDynamicItemStatusAndImage(status: Int, image: String, msg: ChatMsgInfo) {
        viewModelScope.launch(
            Dispatchers.IO,
            block = MsgItemOptViewModelUpdateDynamicItemStatusAndImageClosure(status, image, msg)
        )
    }


}
