/*
 * Sets up the role-select dialog's list: it registers the GroupRole row layout, binds each row's
 * avatar and nickname, and on a row click hands an insert of that role as a mention to the
 * shatter, then dismisses the dialog.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.dialog.MaterialDialog
import com.ixbevia.coslove.bean.GroupRole
import com.ixbevia.coslove.databinding.LayoutAiGroupChatRoleSelectItemBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.teltevia.glidedslib.loadImage

internal class AIGroupBottomShatterShowRoleSelectDialogClosure1x3(private val dialog: MaterialDialog, private val shatter: AIGroupBottomShatter) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        // Only GroupRole models have a registered layout here, so the list expects GroupRole
        // items.
        adapter.addType<GroupRole>(R.layout.layout_ai_group_chat_role_select_item)
        adapter.onBind {
            val role = getModel<GroupRole>()
            getBinding<LayoutAiGroupChatRoleSelectItemBinding>().apply {
                roleAvatar.loadImage(role.avatarUrl)
                roleNickname.text = role.nickname
            }
            itemClicked {
                // The insert goes through runOnUiThread with 200L, while dismiss runs right after
                // in the click.
                this.runOnUiThread(200L) {
                    shatter.insertAitMember(ChatMsgInfo()
                        .apply {
                            nickname = role.nickname
                            // The new ChatMsgInfo carries only the role's nickname, plus role.role
                            // as its fromUserId.
                            fromUserId = role.role
                        }
                    )
                }
                dialog.dismiss()
            }
        }
    }
}
