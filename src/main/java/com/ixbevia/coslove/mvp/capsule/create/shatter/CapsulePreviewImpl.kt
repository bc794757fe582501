/*
 * Shows a read-only preview of the chat messages chosen as a capsule's cover and lets the user
 * open a cover editor to change them. The message lists live in a CapsuleMsgSourceShatter that is
 * looked up at runtime; this class reads its lists and writes edited results back to it. initView
 * registers an activity-result launcher, wires the edit-cover button and draws the first preview.
 * A successful editor result updates the source's cover list and rebuilds the preview. An optional
 * ICapsulePreviewShatter can adjust text margins and avatars for each item.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterCreateCapsuleContentBinding
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.capsule.EditCoverActivity
import com.ixbevia.coslove.mvp.capsule.aidl.putChatMsgInfoList
import com.ixbevia.coslove.mvp.chat.chatitem.createChatItemStyle
import com.ixbevia.coslove.mvp.chat.chatitem.DefaultChatItemStyleBehavior
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.coslove.utils.kt.setMarginTop

/*
* @Description 胶囊预览封装实现
*/
class CapsulePreviewImpl : Shatter(), ActivityResultCallback<ActivityResult> {

    override fun getLayoutResId(): Int = R.layout.shatter_create_capsule_content

    private val binding: ShatterCreateCapsuleContentBinding get() = getBinding()

    /**
     * Null until initView registers it; the click handler uses a safe call, so launching before
     * registration does nothing.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null

    /**
     * Passed to avatarUrl for every item, so a change only shows after the next
     * refreshChatPreview.
     */
    var anonymousStatus = false

    override fun initView(view: View?, intent: Intent) {
        super.initView(view, intent)
        // AndroidX requires registration before the host activity reaches STARTED, so initView has
        // to run during activity creation; results come back to this object's onActivityResult.
        launcher = activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            this
        )

        binding.btnEditCover.clickWithTrigger {
            ReportManager.reportEvent(
                "click",
                "obj_id" to "edit_capsule_cover",
                "obj_type" to "create_memory_capsule",
            )

            // With no source shatter the editor is still opened, with an empty message list.
            val allList = findShatter<CapsuleMsgSourceShatter?>()?.allList ?: emptyList()
            // Saved values may be absent; null passes through as a null extra.
            val portrait = getSaveData("avatar") as String?
            val form = getSaveData("createCapsuleForm") as String?
            val intent = Intent(activity, EditCoverActivity::class.java)
            intent.putChatMsgInfoList(allList)
            intent.putExtra("createCapsuleForm", form)
            intent.putExtra("avatar", portrait)
            launcher?.launch(intent)
        }
        refreshChatPreview()
    }

    /**
     * Rebuilds from scratch: all old item views are removed first, so repeated calls never
     * duplicate items. If the source or its cover list is missing, the layout stays empty.
     */
    fun refreshChatPreview(){
        val coverList = findShatter<CapsuleMsgSourceShatter?>()?.coverList
        binding.msgLayout.removeAllViews()
        coverList?.forEach { it ->
            val itemView = createItemView(it)
            binding.msgLayout.addView(itemView)
            itemView.setMarginBottom(10.dp2px)
        }
    }


    /*
    *@Description 创建消息项样式
    */
    private fun createItemView(note: ChatMsgInfo): View {
        return activity.createChatItemStyle(note).create(
            object : DefaultChatItemStyleBehavior() {
                override fun getBgResForMe(isTypeImage: Boolean): Int {
                    return R.drawable.shape_chat_self_bg_capsule
                }

                override fun getBgResForElse(): Int {
                    return R.drawable.shape_chat_else_bg_capsule
                }

                override fun getItemLayoutRes(chatMsgType: Int): Int {
                    // Voice messages get the text-share layout, and handlerVoiceLayout draws them
                    // as text, so the preview shows their content rather than a player.
                    return if (chatMsgType == MsgType.CHAT_TYPE_VOICE.value) {
                        R.layout.item_chat_msg_text_share
                    } else super.getItemLayoutRes(chatMsgType)
                }

                override fun handlerTextLayout(
                    context: Context,
                    note: ChatMsgInfo,
                    isMe: Boolean
                ) {
                    findShatter<ICapsulePreviewShatter?>()?.let {
                        // Zero means keep the layout's own margin, so a shatter cannot force a
                        // margin of exactly 0 through this hook.
                        if (it.tvMsgContentMarginTop() != 0) {
                            tvMsgContent?.setMarginTop(it.tvMsgContentMarginTop())
                        }
                        if (it.tvMsgContentMarginBottom() != 0) {
                            tvMsgContent?.setMarginBottom(it.tvMsgContentMarginBottom())
                        }
                    }

                    tvMsgContent?.text = note.content
                    tvMsgContent?.textSize = 13f
                    // Fixed 13sp text; the sender's own messages use one grey, everyone else's
                    // another.
                    tvMsgContent?.setTextColor((if (isMe) "#8585AD" else "#969696").parseColor())
                }

                override fun handlerVoiceLayout(
                    context: Context,
                    note: ChatMsgInfo,
                    isMe: Boolean
                ) {
                    handlerTextLayout(context, note, isMe)
                }
            }
        ) {
            showAvatar(true)
            findShatter<ICapsulePreviewShatter?>()?.let { shatter ->
                val avatar = shatter.preItemMsgAvatar(note)
                // A null avatar becomes an empty string; without an ICapsulePreviewShatter,
                // avatarUrl is never called.
                avatarUrl(avatar ?: "", null, anonymousStatus)
            }

            avatarSize(30.dp2px, 30.dp2px)
            flContainerMinimumHeight(30.dp2px)
            isShowTime(false)
            msgLayoutMarginStart(15.dp2px)
            offset(50.dp2px)
            enableChatModelStyle(false)
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        if (result?.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            val resultList: ArrayList<ChatMsgInfo>? = data?.getParcelableArrayListExtra("resultList")
            val shatter = findShatter<CapsuleMsgSourceShatter?>()
            // updateCoverList receives the list even when it is null, but the preview is rebuilt
            // only for a non-null list. The save-success event is reported for every OK result.
            shatter?.updateCoverList(resultList)
            resultList?.let {
                refreshChatPreview()
            }
            ReportManager.reportEvent(
                "click",
                "obj_id" to "save_success",
                "obj_type" to "create_memory_capsule"
            )
        }
    }
}
