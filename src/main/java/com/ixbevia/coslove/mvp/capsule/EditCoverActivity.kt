/*
 * Shows chat messages passed in through the Intent and lets the user tick between three and five
 * of them, then returns the ticked ones as the activity result. Each message is reset to
 * unselected with voice translation shown, and collected into chatNoteList, which backs the list
 * adapter. Each bound row picks a group or one-to-one item behaviour from createCapsuleForm and
 * configures the shared chat item style. Row clicks keep each message's isSelect flag and
 * selectCount in step, and the save button checks that count before returning the selected models.
 */
package com.ixbevia.coslove.mvp.capsule

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.mutable
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.databinding.ActivityEditCoverBinding
import com.ixbevia.coslove.databinding.LayoutBaseChatItemStyleBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.capsule.aidl.getChatMSgInfoList
import com.ixbevia.coslove.mvp.capsule.comm.isAIGroupChat
import com.ixbevia.coslove.mvp.capsule.comm.isStoryChat
import com.ixbevia.coslove.mvp.chat.chatitem.CommonChatItemStyleBehavior
import com.ixbevia.coslove.mvp.chat.chatitem.createChatItemStyle
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class EditCoverActivity : BaseBindingActivity<ActivityEditCoverBinding>() {
    /**
     * Backs the adapter and is also handed to the group behaviour, so every row sees the whole
     * list.
     */
    private val chatNoteList = ArrayList<ChatMsgInfo>()
    /**
     * Used on every row of a one-to-one chat; null becomes an empty avatar URL.
     */
    private var avatar: String? = null
    /**
     * Checked with isAIGroupChat and isStoryChat to choose the group or one-to-one row style.
     */
    private var createCapsuleForm: String? = null
    /**
     * Starts at zero because every loaded message is reset to unselected; the click handler raises
     * and lowers it with each tick.
     */
    private var selectCount = 0

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .apply {
                if (ImmersionBar.hasNavigationBar(this@EditCoverActivity)) { // 有Navigation栏
                    navigationBarColor(R.color.black)
                    navigationBarDarkIcon(false)
                }
            }
            .init()

        avatar = intent.getStringExtra("avatar")
        createCapsuleForm = intent.getStringExtra("createCapsuleForm")
        // A null list leaves the screen empty.
        intent.getChatMSgInfoList()?.forEach {
            it.isShowVoiceTranslate = true
            it.isSelect = false
            it.chatEnum = null
            chatNoteList.add(it)
        }
        binding.msgLayout.linear().setup {
            addType<ChatMsgInfo>(R.layout.layout_base_chat_item_style)
            onBind {
                val itemViewBinding = getBinding<LayoutBaseChatItemStyleBinding>()
                // Story chats are laid out the same way as AI group chats.
                val isAiGroupChat = createCapsuleForm.isAIGroupChat() || createCapsuleForm.isStoryChat()
                val noteBean = getModel<ChatMsgInfo>()
                val commonChatItemStyleBehavior: CommonChatItemStyleBehavior = run {
                    // The group behaviour gets the row position and the full list, while the
                    // one-to-one behaviour only needs the row view.
                    if (isAiGroupChat) EditCoverAiGroupBehavior(
                        itemView,
                        modelPosition,
                        chatNoteList
                    )
                    else EditCoverNormalBehavior(itemView)
                }
                this@EditCoverActivity.createChatItemStyle(noteBean).create(commonChatItemStyleBehavior) {
                    enableChatModelStyle(false)
                    showAvatar(true)
                    if (isAiGroupChat) { // 群聊用数据中的头像
                        avatarUrl(noteBean.avatarUrl ?: "")
                    } else { // 一对一用跳转带过来的头像
                        avatarUrl(avatar ?: "")
                    }
                    isShowCheckBox(true)
                    isShowTime(false)
                    if (!isAiGroupChat) {
                        avatarSize(45.dp2px, 45.dp2px)
                        offset(25.dp2px)
                        flContainerMinimumHeight(45.dp2px)
                    }
                    checkboxButtonDrawable(R.drawable.bg_chat_checkbox_edit_cover)
                    // Restores the tick from the model, so a recycled view does not keep another
                    // row's state.
                    checkboxIsChecked(noteBean.isSelect.orDef())// 初始化checkbox
                    interceptLayoutClick {
                        // An unticked row raises the count first and undoes it past the limit. For
                        // example, with 5 rows ticked, selectCount becomes 6, falls back to 5, and
                        // the row stays unticked with a toast.
                        if (view?.checkbox?.isChecked == false) {
                            selectCount++
                            //最多选择5条
                            if (selectCount <= 5) {
                                noteBean.isSelect = true
                                view?.checkbox?.isChecked = true
                            } else {
                                --selectCount
                                noteBean.isSelect = false
                                view?.checkbox?.isChecked = false
                                ToastUtils.show("最多只能选择5条消息")
                            }
                        } else {
                            // Tapping a ticked row unticks it and frees a slot.
                            view?.checkbox?.isChecked = false
                            noteBean.isSelect = false
                            --selectCount
                        }
                    }
                }
                // Group rows get 20dp of bottom spacing, and one-to-one rows get none.
                itemViewBinding.root.rootLayout?.setMarginBottom(if (isAiGroupChat) 20.dp2px else 0)
            }
        }.models = chatNoteList

        binding.btnBlack.setOnClickListener {
            finish()
        }
        binding.btnSave.setOnClickListener {
            // With fewer than three rows ticked, a toast is shown and the screen stays open.
            if (selectCount < 3) {
                ToastUtils.show("最少选择3条消息")
                return@setOnClickListener
            }
            (binding.msgLayout.mutable as MutableList<ChatMsgInfo>?)?.filter {
                it.isSelect
            }?.run {
                val resultIntent = Intent()
                // The caller reads the selection under the "resultList" key.
                resultIntent.putParcelableArrayListExtra("resultList", this as ArrayList<ChatMsgInfo>)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            }
        }
    }
}
