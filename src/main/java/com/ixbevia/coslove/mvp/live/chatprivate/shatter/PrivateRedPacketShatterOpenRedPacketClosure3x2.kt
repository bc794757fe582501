/*
 * Handles the result of opening a red packet. It records the response code on the message through
 * mergeMsgState, then on the main thread closes the loading dialog, refreshes the chat list row at
 * index and shows a detail dialog. The list shatter comes from the shatter cache of shatterManager
 * when shatter.fragment is null, and otherwise from shatterManagerFragment. The dialog's doDetail
 * callback fetches the packet detail in the dialog's lifecycle scope, stores the new status on the
 * message, launches a block on IO_COS_LOVE and then fills the dialog.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.shatter

import android.content.Context

import androidx.lifecycle.lifecycleScope

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecycleViewShatter
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * 打开红包结果处理
 */
class PrivateRedPacketShatterOpenRedPacketClosure3x2(
    private val shatter: PrivateRedPacketShatter,
    private val chatMsgInfo: ChatMsgInfo,
    private val index: Int
) : FlowCollector<BaseHttpData<out Any?>> {

    override suspend fun emit(data: BaseHttpData<out Any?>) {
        // The code is captured here so the dialog built later on the main thread gets the same
        // value.
        val code = data.code
        // The message state is merged on the collector's own context, before the switch to the
        // main thread.
        shatter.mergeMsgState(data.code, chatMsgInfo)
        // Dismissing dialogs, updating the list and showing a dialog are all UI work, so this
        // block runs on Main.
        withContext(Dispatchers.Main) {
            shatter.loadingDialog.dismiss()
            var worldShatter: LiveChatRecycleViewShatter? = null
            // With no fragment, the activity-level manager is searched; otherwise the
            // fragment-level one is searched.
            if (shatter.fragment == null) {
                shatter.shatterManager?.let { manager ->
                    val tag = LiveChatRecycleViewShatter::class.java.simpleName
                    // Both branches cover the list shatter type being an interface or a class, so
                    // the lookup works either way.
                    if (LiveChatRecycleViewShatter::class.java.isInterface) {
                        var found = manager.shatterCache.getShatter(tag)
                        if (found == null) {
                            // 缓存中没有该标签时，查找实现该接口的缓存并按标签记录
                            val entry = manager.shatterCache.cacheMap.entries.firstOrNull { element ->
                                element.value == null || element.value is LiveChatRecycleViewShatter
                            }
                            if (entry != null) {
                                found = entry.value
                                // The entry that was found is stored under the tag, so the next
                                // lookup hits it directly.
                                manager.shatterCache.cacheMap[tag] = found
                            }
                        }
                        // The safe cast leaves worldShatter null when the entry is missing or of
                        // another type, and then no row is refreshed.
                        worldShatter = found as? LiveChatRecycleViewShatter
                    } else {
                        worldShatter = manager.shatterCache.getShatter(tag) as? LiveChatRecycleViewShatter
                    }
                }
            } else {
                shatter.shatterManagerFragment?.let { manager ->
                    val tag = LiveChatRecycleViewShatter::class.java.simpleName
                    if (LiveChatRecycleViewShatter::class.java.isInterface) {
                        var found = manager.shatterCache.getShatter(tag)
                        if (found == null) {
                            // 缓存中没有该标签时，查找实现该接口的缓存并按标签记录
                            val entry = manager.shatterCache.cacheMap.entries.firstOrNull { element ->
                                element.value == null || element.value is LiveChatRecycleViewShatter
                            }
                            if (entry != null) {
                                found = entry.value
                                manager.shatterCache.cacheMap[tag] = found
                            }
                        }
                        worldShatter = found as? LiveChatRecycleViewShatter
                    } else {
                        worldShatter = manager.shatterCache.getShatter(tag) as? LiveChatRecycleViewShatter
                    }
                }
            }
            // The row at index is redrawn with the merged message state before the dialog opens.
            worldShatter?.notifyItemChanged(index, chatMsgInfo, true)

            val dialog = PrivateDetailRedPacketDialog(
                shatter.activity as Context,
                chatMsgInfo,
                code
            )
            dialog.doOpen = PrivateRedPacketShatterOpenRedPacketDialogClosure3x2x1x1x1(chatMsgInfo, shatter, dialog, index)

            dialog.doDetail = { doDetailDialog: PrivateDetailRedPacketDialog, needAnim: Boolean ->
                shatter.getRedPacketDetail(
                    dialog.lifecycleScope,
                    chatMsgInfo.redPacketInfo?.redPacketId.orDef(""),
                    {
                        // The status is copied onto the message before the launch, so the launched
                        // block sees the updated value.
                        chatMsgInfo.redPacketInfo?.status = it.status
                        dialog.lifecycleScope.launch(
                            Dispatchers.IO_COS_LOVE,
                            block = PrivateRedPacketShatterOpenRedPacketDialogClosure3x2x1x1x2x1x1(chatMsgInfo)
                        )
                        // The dialog is filled right after the launch and does not wait for the IO
                        // block to finish.
                        doDetailDialog.setRedPacketDetail(it, needAnim)
                    }
                )
            }

            dialog.show()
            // The front animation starts only after show, once the dialog is on screen.
            dialog.startFrontAnim()
        }
    }
}
