/*
 * Shows the user's own identity avatar in a group chat and opens the identity edit dialog when it
 * is tapped. refreshIdentityInfo fills myIdentityId and roleIdentity, which the avatar tap later
 * passes to IdentityEditDialog. Until it runs, the id stays 0 and the identity null, so the dialog
 * opens with isCreateIdentity true. The avatar and arrow move sideways through animTranslationX,
 * with avatarLayout switching between 0 and 55dp and ivArrow between 0 and 23dp. arrowCanClick
 * keeps one arrow animation sequence from starting while another is still running.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.content.Intent
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.AIGroupDetailInfo
import com.ixbevia.coslove.bean.RoleIdentity
import com.ixbevia.coslove.databinding.ShatterAiGroupChatIdentityBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chat.dialog.IdentityEditDialog
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.keyboardmutual.animTranslationX
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.teltevia.glidedslib.loadImage

/**
 * @描述: 群聊身份
 */
class AIGroupIdentityShatter : Shatter() {

    companion object {
        const val TAG = "AIGroupIdentityShatter"
    }

    /**
     * Kept so a second avatar tap is ignored while this dialog is still showing.
     */
    private var identityEditDialog: IdentityEditDialog? = null

    // Binds lazily against the shatter's container view and caches the result
    internal val binding: ShatterAiGroupChatIdentityBinding
        get() {
            if (viewBinding == null) {
                // bind is a static method, so it is invoked with a null receiver; the result is
                // stored in the inherited viewBinding field.
                val method = ShatterAiGroupChatIdentityBinding::class.java.getMethod("bind", View::class.java)
                val bound = method.invoke(null, containView) as ShatterAiGroupChatIdentityBinding
                viewBinding = bound
                return bound
            }
            return viewBinding as ShatterAiGroupChatIdentityBinding
        }

    /**
     * Cleared when the arrow sequence starts and set again only at its last step, so taps in
     * between are dropped.
     */
    internal var arrowCanClick = true
    /**
     * 0 stands for no identity yet and makes the dialog open with isCreateIdentity true.
     */
    internal var myIdentityId = 0L
    internal var roleIdentity: RoleIdentity? = null

    override fun getLayoutResId(): Int {
        return R.layout.shatter_ai_group_chat_identity
    }

    fun refreshIdentityInfo(info: AIGroupDetailInfo) {
        myIdentityId = info.identityId
        roleIdentity = RoleIdentity(
            info.identityAvatarUrl,
            info.identityBrief,
            info.identityNickname,
            info.identityGender,
            info.identityId,
            memberId()
        )
        KLog.i(TAG, "我的身份 = $roleIdentity")
        // Also stores avatar and nickname in UserManager, outside this shatter.
        UserManager.getInstance().identityAvatar = info.identityAvatarUrl
        UserManager.getInstance().identityNickname = info.identityNickname
        // With no avatar URL, a placeholder is shown, the change icon is hidden and no delayed
        // slide is scheduled. Both branches start from avatar 0 and arrow 23dp.
        if (info.identityAvatarUrl.isNullOrEmpty()) {
            binding.avatarView.strokeWidth = 0
            binding.avatarView.setImageResource(R.drawable.ic_ai_group_chat_identity_empty)
            binding.avatarLayout.translationX = 0.0f
            binding.ivArrow.translationX = getDp2px(23f)
            binding.ivChange.visibility = View.GONE
        } else {
            binding.avatarView.loadImage(info.identityAvatarUrl)
            binding.avatarLayout.translationX = 0.0f
            binding.ivArrow.translationX = getDp2px(23f)
            binding.ivChange.visibility = View.VISIBLE
            // After 3000 ms, slides the avatar out from 0 to 55dp and then runs the closure with
            // this shatter.
            runOnUiThread(3000) {
                binding.avatarLayout.animTranslationX(0.0f, getDp2px(55f)) {
                    AIGroupIdentityShatterRefreshIdentityInfoClosure1x1(this@AIGroupIdentityShatter).invoke()
                }
            }
        }
    }

    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)
        binding.ivArrow.setOnClickListener { v ->
            if (!arrowCanClick) {
                return@setOnClickListener
            }
            arrowCanClick = false
            // Sequence: arrow 0→23dp, avatar back 55→0, wait 2000 ms, avatar out 0→55dp, arrow
            // 23→0, then taps are enabled again.
            binding.ivArrow.animTranslationX(0.0f, getDp2px(23f)) {
                binding.avatarLayout.animTranslationX(getDp2px(55f), 0.0f) {
                    runOnUiThread(2000) {
                        binding.avatarLayout.animTranslationX(0.0f, getDp2px(55f)) {
                            binding.ivArrow.animTranslationX(getDp2px(23f), 0.0f)
                            arrowCanClick = true
                        }
                    }
                }
            }
        }
        binding.avatarView.setOnClickListener { v ->
            if (identityEditDialog?.isShowing == true) {
                return@setOnClickListener
            }
            // The bottom shatter is looked up in the activity's cache or the fragment's cache,
            // depending on whether this shatter has a fragment.
            val aiGroupBottomShatter = if (fragment == null) {
                shatterManager?.shatterCache?.getShatter(
                    AIGroupBottomShatter::class.java.simpleName
                ) as? AIGroupBottomShatter
            } else {
                shatterManagerFragment?.shatterCache?.getShatter(
                    AIGroupBottomShatter::class.java.simpleName
                ) as? AIGroupBottomShatter
            }
            aiGroupBottomShatter?.hideKeyboard()
            val storyId = getSaveData("storyId") as String?
            val groupId = getSaveData("aiGroupId") as String?
            if (!storyId.isNullOrEmpty()) {
                reportEvent("click", "identity_click", "story_chat", "story_id", storyId)
            } else {
                reportEvent(
                    "click",
                    "identity_click",
                    "ai_groupchat_chat",
                    "ai_groupchat_id", groupId
                )
            }
            identityEditDialog = IdentityEditDialog(
                activity, isAiGroupChat = false,
                isCreateIdentity = myIdentityId == 0L, isFirstCreateIdentity = true,
                aiGroupId = getSaveData("aiGroupId") as String?,
                identity = roleIdentity, refreshCallback = AIGroupIdentityShatterInitViewClosure2x1(this)
            )
            identityEditDialog?.show()
        }
    }
}
