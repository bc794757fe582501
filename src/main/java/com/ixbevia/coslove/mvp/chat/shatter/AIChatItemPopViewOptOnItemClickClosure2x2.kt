/*
 * Deletes a chat note from the item popup. It asks the view model to delete the note with a
 * message pair chosen by opt, marks the note with state 4, refreshes the recycler shatter's
 * adapter, then closes the dialog.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.view.View
import com.ixbevia.coslove.base.dialog.MaterialDialog
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.chad.library.adapter.base.BaseQuickAdapter

internal class AIChatItemPopViewOptOnItemClickClosure2x2(
    private val adapter: BaseQuickAdapter<ChatMsgInfo, *>,
    private val opt: AIChatItemPopViewOpt,
    private val data: ChatMsgInfo,
    private val role: String?,
    private val dialog: MaterialDialog,
    private val position: Int
) : (View.OnClickListener, View?) -> Unit {

    override fun invoke(p1: View.OnClickListener, p2: View?) {
        // Items already in state 4 are left out of the list that opt searches.
        val adapterData = adapter.items.filter {
            it.state != 4
        }
        val proData = opt.getProNoteExtCapsuleMsg(data, adapterData)
        // A null second element becomes an empty ChatMsgInfo, so deleteChatNote never gets null
        // there.
        opt.msgOptViewModel.deleteChatNote(role, data, proData.first, proData.second ?: ChatMsgInfo())
        // After this, the message is among those the filter above drops.
        data.state = 4
        opt.findShatter<AIChatRecycleViewShatter>()?.apply {
            adapter?.apply {
                runCatching {
                    set(position, data)
                    notifyItemRangeChanged(0, items.lastIndex)
                    this.enableShowChatModeAnim {
                        //刷新最后一项
                        edit(items.lastIndex) {
                            // The last item's chat-mode animation is switched off, and its push
                            // type is reset to 0.
                            it?.enableShowChatModeAnim = false
                            opt.viewModel.updatePushType(role, it?.chatMsgId, 0)
                        }
                    }
                }.onFailure {
                    // If any adapter update throws, the whole list is redrawn.
                    it.printStackTrace()
                    notifyDataSetChanged()
                }
            }
        }
        dialog.dismiss()
    }

}
