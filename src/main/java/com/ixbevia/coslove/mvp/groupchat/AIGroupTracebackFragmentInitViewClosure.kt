/*
 * Configures the group traceback message list. A resolver maps each ChatMsgInfo to a layout by its
 * message type, and a bind hook caches one view binding per holder and sets each row's top and
 * bottom margins.
 */
package com.ixbevia.coslove.mvp.groupchat

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.databinding.ItemAiGroupChatMsgAbstractBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeCapsuleEnd
import com.ixbevia.coslove.mvp.chatlist.isTypeCapsuleStart
import com.ixbevia.coslove.mvp.chatlist.isTypeIntroduce
import com.ixbevia.coslove.mvp.chatlist.isTypeRestart
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.setMargins
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

internal object AIGroupTracebackFragmentInitViewClosure : ((BindingAdapter, RecyclerView) -> Unit) {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(setup: BindingAdapter, recyclerView: RecyclerView) {

        // 配置多类型布局
        val layoutResolver: ChatMsgInfo.(Int) -> Int = {
            when {
                isTypeIntroduce(chatMsgType) -> R.layout.item_ai_group_chat_msg_desc
                isTypeRestart(chatMsgType) -> R.layout.item_ai_group_chat_msg_restart
                isTypeCapsuleStart(chatMsgType) -> R.layout.item_chat_msg_capsule_start
                isTypeCapsuleEnd(chatMsgType) -> R.layout.item_chat_msg_capsule_end
                else -> R.layout.item_ai_group_chat_msg_abstract
            }
        }
        when {
            // The resolver is registered under ChatMsgInfo's type in the interface pool if
            // ChatMsgInfo is an interface, and in the type pool otherwise.
            Modifier.isInterface(ChatMsgInfo::class.java.modifiers) ->
                setup.interfacePool[typeOf<ChatMsgInfo>()] = layoutResolver as Any.(Int) -> Int

            else ->
                setup.typePool[typeOf<ChatMsgInfo>()] = layoutResolver as Any.(Int) -> Int
        }

        setup.onBind {
            // The binding is created once, by reflectively calling the static bind on the item
            // view, and is then stored on the holder. If the stored binding is of another type,
            // the hook ends without setting margins.
            val viewBinding: ItemAiGroupChatMsgAbstractBinding = when (val existingBinding = this.viewBinding) {
                null -> {
                    //缓存viewBinding，类型安全转换
                    val newBinding = ItemAiGroupChatMsgAbstractBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, itemView) as ItemAiGroupChatMsgAbstractBinding
                    this.viewBinding = newBinding
                    newBinding
                }

                else -> existingBinding as? ItemAiGroupChatMsgAbstractBinding ?: return@onBind
            }

            // 计算 topMargin（dp 转 px）
            val topMargin = if (modelPosition == 0) 515.dp2px else 15.dp2px

            // 计算 bottomMargin
            val bottomMargin = if (modelPosition == adapter.lastIndex) 315.dp2px else 0

            // 设置 margin
            viewBinding.rootLayout.setMargins(0, topMargin, 0, bottomMargin)
        }
    }
}
