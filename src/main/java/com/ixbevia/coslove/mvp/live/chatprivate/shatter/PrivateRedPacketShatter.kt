/*
 * Handles red packets in a private chat: it opens the send dialog, loads asset info, and opens a
 * red packet or shows its details. It shares the activity-scoped RedPacketViewModel, and any new
 * value in its redPacketData closes the send dialog. Detail requests go through
 * getRedPacketDetail, which does the network work on the IO dispatcher and calls back in the given
 * scope. mergeMsgState saves the changed packet state to the local store. buildRedPacketReceiveMsg
 * builds a redPacketReceived envelope and passes it to HMRMessage.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.AssetInfoBean
import com.ixbevia.coslove.bean.RedPacketDetailBean
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.HMRMessage
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chatlist.isSelfSendRedPacket
import com.ixbevia.coslove.mvp.chatlist.isTypeRedPacket
import com.ixbevia.coslove.mvp.live.RedPacketViewModel
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveRedPacketShatter
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.coslove.widget.dialog.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.UUID

class PrivateRedPacketShatter : Shatter(), ILiveRedPacketShatter {

    /**
     * Declared lateinit, so reading it before anything assigns it throws.
     */
    lateinit var info: AssetInfoBean

    /**
     * The value is looked up lazily from the activity's ViewModelStore, so other components of the
     * same activity share this instance. The init block reads it during construction, so activity
     * must already be set by then.
     */
    internal val redPacketViewModel: RedPacketViewModel by lazy {
        (activity as ComponentActivity).viewModels<RedPacketViewModel>().value
    }

    /**
     * This is built eagerly during construction, which also needs activity to be available.
     */
    val loadingDialog = LoadingDialog(activity, true)

    /**
     * The dialog is built the first time any code touches this property, including the dismiss
     * calls in the observer and in onDestroy.
     */
    val redDialog by lazy {
        PrivateRedPacketDialog(activity).apply {
            sendRedPacketCallback = PrivateRedPacketShatterRedDialogClosure2x1x1(this@PrivateRedPacketShatter)
            setOnShowListener {
                reportEvent("page_view", "send_redpacket_uv", "send_redpacket", "source", "private")
            }
            // findShatter can return null, so the keyboard is hidden only when a
            // PrivateBottomShatter is attached.
            setOnDismissListener {
                findShatter(PrivateBottomShatter::class.java)?.hideKeyboard()
            }
        }
    }

    init {
        // The shatter acts as the LifecycleOwner, so the observer stops when the shatter is
        // destroyed.
        redPacketViewModel.redPacketData.observe(this) {
            redDialog.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        redDialog.dismiss()
        loadingDialog.dismiss()
    }

    override fun sendRedPacket() {
        // The callback's thread is not fixed here, so the UI work is posted with runOnUiThread. A
        // null bean is dropped without any message.
        redPacketViewModel.getAssetInfo { bean ->
            bean?.let{
                runOnUiThread(work = PrivateRedPacketShatterSendRedPacketClosure1x1x1(this, it))
            }
        }
    }

    override fun getAssetInfo() {
        redPacketViewModel.getAssetInfo { bean ->
            bean?.let{
                runOnUiThread(work = PrivateRedPacketShatterGetAssetInfoClosure1x1x1(this, it))
            }
        }
    }

    override fun openRedPacketDetail(chatMsgInfo: ChatMsgInfo?) {
        // Nothing happens if the message, its redPacketInfo or its redPacketId is null.
        chatMsgInfo?.redPacketInfo?.redPacketId?.let {
            loadingDialog.show()
            getRedPacketDetail(lifecycleScope, it,
                    onSuccess = { redPacketBean ->
                        loadingDialog.dismiss()
                        PrivateDetailRedPacketDialog(activity, chatMsgInfo, 0).run {
                            show()
                            setRedPacketDetail(redPacketBean)
                        }
                    },
                    onFail = {
                        loadingDialog.dismiss()
                    }
            )
        }
    }

    override fun openRedPacket(index: Int, chatMsgInfo: ChatMsgInfo?) {
        // A null message is ignored before the click event is reported.
        if (chatMsgInfo == null) return

        reportEvent("click", "receive_redpacket_click", "send_redpacket", "source", "private")

        // Messages that are not red packets are reported as clicks but do nothing else.
        if (isTypeRedPacket(chatMsgInfo.chatMsgType)) {
            loadingDialog.show()
            // A packet not yet opened by this user (selfOpen 0) and not sent by them is opened on
            // the IO dispatcher. In every other case the stored details are fetched instead.
            if (chatMsgInfo.redPacketInfo?.selfOpen == 0 && !isSelfSendRedPacket(chatMsgInfo)) {
                lifecycleScope.launch(Dispatchers.IO_COS_LOVE,
                        block = PrivateRedPacketShatterOpenRedPacketClosure3(chatMsgInfo, this@PrivateRedPacketShatter, index))
            } else {
                // A missing redPacketId is replaced by the orDef default.
                getRedPacketDetail(lifecycleScope, chatMsgInfo.redPacketInfo?.redPacketId.orDef(""),
                        onSuccess = PrivateRedPacketShatterOpenRedPacketClosure(chatMsgInfo, this, index),
                        onFail = {
                            loadingDialog.dismiss()
                        }
                )
            }
        }
    }

    /**
     * Maps a response code onto the packet's selfOpen and status fields. For example, 16003 sets
     * selfOpen 2 and status 2. Other codes, or a null redPacketInfo, leave the fields unchanged,
     * but the message is still written with insertReplace.
     */
    internal fun mergeMsgState(code: Int, chatMsgInfo: ChatMsgInfo) {
        when (code) {
            16002 -> {
                chatMsgInfo.redPacketInfo?.selfOpen = 2
                chatMsgInfo.redPacketInfo?.status = 3
            }
            16003 -> {
                chatMsgInfo.redPacketInfo?.selfOpen = 2
                chatMsgInfo.redPacketInfo?.status = 2
            }
            16004 -> {
                chatMsgInfo.redPacketInfo?.selfOpen = 1
                chatMsgInfo.redPacketInfo?.status = 2
            }
        }
        RoomManager.livePrivate().insertReplace(chatMsgInfo)
    }

    /**
     * The envelope is built only after the sender's info comes back, so fromNickname can be filled
     * in, falling back to empty if none is found.
     */
    internal fun buildRedPacketReceiveMsg(chatMsgInfo: ChatMsgInfo) {
        CharacterManager.requestUserInfo(lifecycleScope, chatMsgInfo.redPacketInfo?.fromMemberId
        ) { characterInfo ->

            // redPacketReceived
            val sendJson = JSONObject().apply {
                put("code", 0)
                put("msg", "")
                put("dataType", "redPacketReceived")
                put("serverTime", TimeManager.currentTimeMillis())
            }
            val dataJson = JSONObject().apply {
                put("senderType", "0")
                put("chatId", getSaveData("chatid"))
                put("contentType", "redPacketReceived")
                // A fresh UUID gives each generated message its own msgId.
                put("msgId", UUID.randomUUID().toString())
                put("senderId", UserManager.getInstance().memberId)
                put("redPacketId", chatMsgInfo.redPacketInfo?.redPacketId)
                put("receiverId", UserManager.getInstance().memberId)
                put("receiverNickname", "\u4f60")
                put("fromMemberId", chatMsgInfo.redPacketInfo?.fromMemberId)
                put("fromNickname", characterInfo?.nickname ?: "")
                put("status", "0")
                put("toMemberId", chatMsgInfo.redPacketInfo?.fromMemberId)
            }
            // data is embedded as a serialized string, not as a nested object.
            sendJson.put("data", dataJson.toString())
            HMRMessage.handlerMsgByHttp(sendJson.toString())
        }
    }

    /**
     * Both callbacks are optional. The request is cancelled along with scope.
     */
    internal fun getRedPacketDetail(scope: CoroutineScope, redPacketId: String, onSuccess: ((RedPacketDetailBean) -> Unit)? = null, onFail: (() -> Unit)? = null) {
        hostApi.getRedPacketDetail(redPacketId).asHttpData<RedPacketDetailBean>()
                .checkCodeOnly()
                .flowOn(Dispatchers.IO_COS_LOVE)
                .catch(PrivateRedPacketShatterGetRedPacketDetailClosure(onFail))
                .map { onSuccess?.invoke(it) }
                .launchIn(scope)
    }

}
