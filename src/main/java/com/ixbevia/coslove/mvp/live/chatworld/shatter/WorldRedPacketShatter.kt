/*
 * Runs the world-chat red packet flow: it builds the send dialog from recent distinct chat
 * senders, fetches asset info, opens or grabs packets, and shows detail dialogs. A lazily created
 * RedPacketViewModel supplies asset info and a detail LiveData, and each update on that LiveData
 * closes the shared loading dialog. Network calls are flows run on Dispatchers.IO_COS_LOVE and
 * collected in lifecycleScope. After an open attempt, mergeMsgState writes the result code into
 * the message and stores it through RoomManager. buildRedPacketReceiveMsg builds a local JSON
 * message and passes it to HMRMessage.handlerMsgByHttp.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter

import android.content.Context
import android.content.Intent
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
import com.ixbevia.coslove.mvp.chatlist.isTypeRedPacket
import com.ixbevia.coslove.mvp.live.RedPacketViewModel
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveRedPacketShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecycleViewShatter
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.coslove.widget.dialog.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import java.util.UUID

class WorldRedPacketShatter : Shatter(), ILiveRedPacketShatter {
    private val redPacketViewModel by lazy { activity.viewModels<RedPacketViewModel>().value }
    /**
     * One loading dialog is built at construction and shared by every open and detail path, so
     * each of those paths must dismiss it on both success and failure.
     */
    val loadingDialog = LoadingDialog(activity as Context, true)

    /**
     * Kept so that a new send request and onDestroy can dismiss the current dialog.
     */
    var sendRedPacketDialog: WorldRedPacketDialog? = null

    override fun sendRedPacket() {
        // Closes any earlier dialog before a new one is built, so at most one instance is held.
        sendRedPacketDialog?.dismiss()
        sendRedPacketDialog = null

        val tag = LiveChatRecycleViewShatter::class.java.simpleName
        // Reads the shatter cache from the fragment manager when hosted in a fragment, and from
        // the activity manager otherwise.
        val shatterCache = if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache
        var cachedShatter = shatterCache?.getShatter(tag)
        // for interface types, fall back to the first cached shatter implementing it
        if (shatterCache != null && cachedShatter == null && LiveChatRecycleViewShatter::class.java.isInterface) {
            cachedShatter = shatterCache.cacheMap.values.firstOrNull { it is LiveChatRecycleViewShatter }
            if (cachedShatter != null) shatterCache.cacheMap[tag] = cachedShatter
        }
        val liveChatRecycleViewShatter = cachedShatter as? LiveChatRecycleViewShatter
        // With no cached chat shatter or adapter, the list is empty and the send dialog gets an
        // empty user list.
        val msgList = liveChatRecycleViewShatter?.adapter?.mutable?.filterIsInstance<ChatMsgInfo>()?.toMutableList() ?: mutableListOf()

        val userList: MutableList<ChatMsgInfo> = mutableListOf()
        // Walks the adapter list from the end and keeps the first message seen per sender, capped
        // at 100 senders. Example: senders A, B, A in order give userList [last A message, B].
        for (chatMsgInfo in msgList.asReversed()) {
            if (userList.size >= 100) break
            val item = userList.firstOrNull { it.fromUserId == chatMsgInfo.fromUserId }
            if (item == null) {
                val characterInfo = CharacterManager.characterInfo(chatMsgInfo.fromUserId)
                // filterIsInstance keeps the same objects, so filling a blank nickname here also
                // changes the message held by the adapter; the fallback is "coser" when
                // CharacterManager has no nickname.
                if (!chatMsgInfo.fromUserId.isMe() && chatMsgInfo.nickname.isNullOrEmpty()) {
                    chatMsgInfo.nickname = characterInfo?.nickname.orEmpty("coser")
                }
                userList.add(chatMsgInfo)
            }
        }

        // The dialog is built only after asset info arrives, using the saved "WorldKey" value or
        // an empty string.
        redPacketViewModel.getAssetInfo { data ->
            assetInfo = data
            sendRedPacketDialog = WorldRedPacketDialog(assetInfo, userList, getSaveData<String>("WorldKey").orEmpty())
            sendRedPacketDialog?.setOnDismissListener(WorldRedPacketShatterSendRedPacketClosure2x1(this))
            sendRedPacketDialog?.show(activity.supportFragmentManager, "WorldRedPacketDialog")
        }
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        // Every emission of the detail LiveData closes the loading dialog, whichever call caused
        // it.
        redPacketViewModel.redPacketDetailLD.observe(this) { loadingDialog.dismiss() }
    }

    private var assetInfo: AssetInfoBean? = null
    /**
     * Refreshes the cached asset info and, when it is non-null, pushes it into the send dialog if
     * one is open.
     */
    override fun getAssetInfo() {
        redPacketViewModel.getAssetInfo { data ->
            assetInfo = data
            data?.let { sendRedPacketDialog?.setAssetInfo(it) }
        }
    }

    override fun openRedPacketDetail(chatMsgInfo: ChatMsgInfo?) {
        chatMsgInfo ?: return
        // Returns without showing the loading dialog when the message or its packet id is missing.
        val redPacketId = chatMsgInfo.redPacketInfo?.redPacketId ?: return

        loadingDialog.show()
        getRedPacketDetail(redPacketId, { data ->
            loadingDialog.dismiss()
            // Passes code 0 to the detail dialog, and sets the detail only after show().
            WorldDetailRedPacketDialog(activity as Context, chatMsgInfo, 0).apply {
                show()
                setRedPacketDetail(data)
            }
        }, { loadingDialog.dismiss() })
    }

    override fun openRedPacket(index: Int, chatMsgInfo: ChatMsgInfo?) {
        chatMsgInfo ?: return
        // Only red packet message types go on. The click is reported before any network call.
        if (!isTypeRedPacket(chatMsgInfo.chatMsgType)) return

        reportEvent("click", "receive_redpacket_click", "send_redpacket", arrayOf("source", "group"))

        loadingDialog.show()
        // A missing id becomes an empty string and is still sent to the server.
        val id = chatMsgInfo.redPacketInfo?.redPacketId.orEmpty()
        // When checkRedPacketStatus says this user already opened the packet, only the detail is
        // fetched. Otherwise secKillRedPacket is called, and its errors are printed and close the
        // loading dialog.
        if (checkRedPacketStatus(chatMsgInfo)) {
            getRedPacketDetail(id, WorldRedPacketShatterOpenRedPacketClosure(chatMsgInfo, this, index), { loadingDialog.dismiss() })
        } else {
            val openFlow = WorldRedPacketShatterOpenRedPacketInlinedMapClosure(
                hostApi.secKillRedPacket(mapOf(Pair("redPacketId", id)).toRequestBody()).asHttpData<String?>(),
                this,
                chatMsgInfo
            ).flowOn(Dispatchers.IO_COS_LOVE).catch {
                it.printStackTrace()
                loadingDialog.dismiss()
            }
            WorldRedPacketShatterOpenRedPacketInlinedMapClosure2(openFlow, this, index).launchIn(lifecycleScope)
        }
    }

    /**
     * The result code is passed to the dialog. The open and detail callbacks reuse the same packet
     * id, and the detail callback reloads the data through getRedPacketDetail.
     */
    internal fun showWorldDetailRedPacketDialog(index: Int, code: Int, chatMsgInfo: ChatMsgInfo) {
        val id = chatMsgInfo.redPacketInfo?.redPacketId.orEmpty()
        WorldDetailRedPacketDialog(activity as Context, chatMsgInfo, code).apply {
            setDoOpen(WorldRedPacketShatterShowWorldDetailRedPacketDialogClosure(id, this@WorldRedPacketShatter, chatMsgInfo, this, index))
            setDoDetail { dialog, needAnim ->
                getRedPacketDetail(id, WorldRedPacketShatterShowWorldDetailRedPacketDialogClosure2x1(dialog, needAnim))
            }
            show()
            startFrontAnim()
        }
    }


    /**
     * isOver sets status "1", otherwise "0". The message is built only after the sender's user
     * info is requested, so fromNickname is empty when that lookup gives nothing.
     */
    internal fun buildRedPacketReceiveMsg(chatMsgInfo: ChatMsgInfo, isOver: Boolean = false) {
        CharacterManager.requestUserInfo(lifecycleScope, chatMsgInfo.redPacketInfo?.fromMemberId) { userInfo ->
            val resultObj = JSONObject()
            resultObj["code"] = 0
            resultObj["msg"] = ""
            resultObj["dataType"] = "redPacketReceived"
            resultObj["serverTime"] = TimeManager.currentTimeMillis()

            val msgObj = JSONObject()
            msgObj["senderType"] = "0"
            msgObj["groupId"] = getSaveData("WorldKey")
            msgObj["contentType"] = "redPacketReceived"
            msgObj["msgId"] = UUID.randomUUID().toString()
            msgObj["senderId"] = UserManager.getInstance().memberId
            msgObj["redPacketId"] = chatMsgInfo.redPacketInfo?.redPacketId
            msgObj["receiverId"] = UserManager.getInstance().memberId
            msgObj["receiverNickname"] = "你"
            msgObj["fromMemberId"] = chatMsgInfo.redPacketInfo?.fromMemberId
            msgObj["fromNickname"] = userInfo?.nickname.orEmpty()
            msgObj["status"] = if (isOver) "1" else "0"
            msgObj["toMemberId"] = chatMsgInfo.redPacketInfo?.fromMemberId

            // The inner message is nested as a JSON string, not as an object.
            resultObj["data"] = msgObj.toString()
            HMRMessage.handlerMsgByHttp(resultObj.toString())
        }
    }

    /**
     * Returns true only when selfOpen == 1, for types 1 and 2 at any status, and for type 3 only
     * at status 2 or 3. Example: type 3, status 1, selfOpen 1 gives false. A missing redPacketInfo
     * or any other type gives false.
     */
    private fun checkRedPacketStatus(chatMsgInfo: ChatMsgInfo): Boolean {
        val redPacketInfo = chatMsgInfo.redPacketInfo ?: return false
        when (redPacketInfo.type) {
            1, 2 -> {
                return when (redPacketInfo.status) {
                    3 -> redPacketInfo.selfOpen == 1
                    2 -> redPacketInfo.selfOpen == 1
                    else -> redPacketInfo.selfOpen == 1
                }
            }

            3 -> {
                return when (redPacketInfo.status) {
                    3 -> redPacketInfo.selfOpen == 1
                    2 -> redPacketInfo.selfOpen == 1
                    else -> false
                }
            }
        }
        return false
    }

    /**
     * Both callbacks are optional. Errors go to the catch closure built from doFail, and the
     * success flow is collected in lifecycleScope.
     */
    private fun getRedPacketDetail(id: String, doSuccess: ((RedPacketDetailBean) -> Unit)? = null, doFail: (() -> Unit)? = null) {
        val detailFlow = hostApi.getRedPacketDetail(id)
            .asHttpData<RedPacketDetailBean>().checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE).catch(WorldRedPacketShatterGetRedPacketDetailClosure(doFail))
        WorldRedPacketShatterGetRedPacketDetailInlinedMapClosure(detailFlow, doSuccess).launchIn(lifecycleScope)
    }

    override fun onDestroy() {
        // Dismisses the send dialog before the base class tears down.
        sendRedPacketDialog?.dismiss()
        sendRedPacketDialog = null
        super.onDestroy()
    }

    /**
     * Maps a result code to selfOpen and status. Example: 16004 sets selfOpen 1 and status 2.
     * Other codes leave the packet info unchanged, but the message is still written.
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

            16005 -> {
                chatMsgInfo.redPacketInfo?.selfOpen = 2
                chatMsgInfo.redPacketInfo?.status = 1
            }
        }
        // insertReplace persists the updated message in every case, including when redPacketInfo
        // is null.
        RoomManager.liveGroup().insertReplace(chatMsgInfo)
    }
}
