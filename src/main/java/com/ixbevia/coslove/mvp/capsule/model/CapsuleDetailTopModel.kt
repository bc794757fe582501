/*
 * Binds the header row of a capsule detail list from one CapsuleDetail: title, review or privacy
 * label, description, contributor and role names and avatars, and a sub-description cut to three
 * lines. onBind fills the ItemCapsuleDetailTopBinding views and chooses between the personal panel
 * with its enter-chat button and the linked group or story panel. It then calls setListener to
 * attach the chat-entry and story-bar handlers. loadAvatarImpl asks for the contributor's profile
 * asynchronously, so each avatar is set once at bind time and again when the callback returns.
 */
package com.ixbevia.coslove.mvp.capsule.model

import android.graphics.Color
import android.os.Bundle
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.bean.CapsuleDetail
import com.ixbevia.coslove.databinding.ItemCapsuleDetailTopBinding
import com.ixbevia.coslove.http.HttpConstant
import com.ixbevia.coslove.manager.SessionManager
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.mvp.capsule.dialog.StoryDetailDialog
import com.ixbevia.coslove.mvp.groupchat.AIGroupChatActivity
import com.ixbevia.coslove.mvp.storychat.detail.StoryDetailActivity
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.utils.Spanny
import com.ixbevia.coslove.utils.UIUtil
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.findActivity
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.getOmitSubstring
import com.ixbevia.coslove.utils.kt.internalStartActivity
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.orDefUserAvatar
import com.ixbevia.coslove.utils.kt.orDefUserName
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.widget.AvatarFrameView
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.utils.CommonDataManager
import com.ixbevia.lib_router.ARouterUtils
import com.drake.spannable.span.ColorSpan
import com.teltevia.autoxmlib.dsl.resourceDrawable
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.MainScope

/**
 * Holds one CapsuleDetail; every view value and click target is read from info, either at bind
 * time or when the click happens.
 */
class CapsuleDetailTopModel(val info: CapsuleDetail) : ItemBind {

    /**
     * Log tag used by loadAvatarImpl and the click handlers.
     */
    private val TAG = "CapsuleDetailTopModel"

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<ItemCapsuleDetailTopBinding>()
        binding.capsuleTitle.text = info.title
        setStatus(info.type, info.status, binding.capsuleLock)
        binding.capsuleDesc.isVisible = !info.description.isNullOrEmpty()
        binding.capsuleDesc.text = info.description.orEmpty()
        binding.userName.text = info.userName.orDefUserName().getOmitSubstring(8)
        binding.roleName.text = info.roleName.getOmitSubstring(8)
        binding.userAvatar.setAvatarUrl(info.userAvatarUrl.orDefUserAvatar().toString())
        binding.roleAvatar.loadImage(info.roleAvatarUrl)
        // Starts the async profile request for the main avatar; the group-panel branch below
        // issues a second request for its own avatar.
        loadAvatarImpl(binding.icOfficial, binding.userAvatar)

        // Shared by both avatars and both name labels. An anonymousStatus of 1 shows a toast
        // instead; any other value opens the user web page with userId as memberId.
        val goPersonal = View.OnClickListener {
            if (info.anonymousStatus != 1) {
                WebUrl.USER_DETAIL.webParams("memberId", info.userId.toString()).navToWebPager()
            } else {
                ToastUtils.show("匿名用户，无法查看")
            }
        }

        binding.userAvatar.setOnClickListener(goPersonal)
        binding.aiGroupUserAvatar.setOnClickListener(goPersonal)

        binding.userName.setOnClickListener(goPersonal)
        binding.aiGroupUserName.setOnClickListener(goPersonal)


        // A capsule linked to a group chat or story hides the personal panel and enter-chat button
        // and shows the group panel; the else branch sets the opposite visibility.
        if (info.isConnectAiGroup || info.isConnectStory) {
            binding.llUserPanel.visibility = View.GONE
            binding.llEnterChat.visibility = View.GONE
            binding.aiGroupLayout.visibility = View.VISIBLE

            // Story links hide the group icon and use a story background; their title is wrapped
            // in brackets below.
            if (info.isConnectStory) {
                binding.aiGroupIcon.isVisible = false
                binding.aiGroupInfoLayout.setBackgroundResource(R.drawable.ic_gs_capsule_bg)
            }

            loadAvatarImpl(binding.icOfficial, binding.aiGroupUserAvatar)

            binding.aiGroupUserName.text =
                info.userName.orDefUserName()
                    .getOmitSubstring(8) + "   贡献"

            // Only the first entry of aiGroupChats is used. An empty list gives a null id, which
            // goes to SessionManager.getSession and into the group chat extras as is.
            val aiGroupId = info.aiGroupChats.getOrNull(0)?.aiGroupId
            val aiGroupBase = SessionManager.getSession(aiGroupId)

            binding.aiGroupInfoLayout.visibility = View.VISIBLE
            // The logo and the name below are the capsule's own values, each passed to orEmpty
            // with the cached session's avatar or nickname as argument.
            binding.aiGroupIcon.loadImage(info.aiGroupLogo.orEmpty(aiGroupBase?.avatarUrl)) {
                roundAngle(5f.getDp2px())
            }
            val name = info.aiGroupName.orEmpty(aiGroupBase?.nickname)
            if (info.isConnectStory) {
                binding.tvGroupTittle.text = "   【${name}】"
            } else {
                binding.tvGroupTittle.text = name
            }

            binding.aiGroupInfoLayout.setOnClickListener {
                // Inside this branch at least one connect flag is already true, so navigation
                // happens only when canLoadAiGroup is true; otherwise the server-provided message
                // is toasted.
                if ((info.isConnectStory || info.isConnectAiGroup).not() || info.canLoadAiGroup) {
                    val context = binding.llEnterChat.context
                    // Group links open AIGroupChatActivity with the first group id, and story
                    // links open StoryDetailActivity with sourceId as storyId. When both flags are
                    // set, the group link is used.
                    if (info.isConnectAiGroup) {
                        context.internalStartActivity(
                            AIGroupChatActivity::class.java,
                            "aiGroupId" to aiGroupId
                        )
                    } else if (info.isConnectStory) {
                        context.internalStartActivity(
                            StoryDetailActivity::class.java,
                            "storyId" to info.sourceId
                        )
                    }
                } else {
                    ToastUtils.show(info.canLoadAiGroupMsg)
                }
            }
        } else {
            binding.llUserPanel.visibility = View.VISIBLE
            binding.llEnterChat.visibility = View.VISIBLE
            binding.aiGroupLayout.visibility = View.GONE
        }

        // Measures the sub-description with tvStoryDesc's own paint at screen width minus 92dp, so
        // the line count reflects how that view would wrap the text.
        run {
            val subDescText = info.subDescription ?: ""
            val paint: TextPaint = binding.tvStoryDesc.paint
            val staticLayout =
                StaticLayout(
                    subDescText,
                    paint,
                    UIUtils.getScreenWidth(AppUtils.getContext()) - 92.getDp2px(),
                    Layout.Alignment.ALIGN_NORMAL,
                    1.0f,
                    0.0f,
                    false
                )
            val spanny = Spanny()
            // More than three lines: cut before the end of the third line and append a "full text" hint
            if (staticLayout.lineCount > 3) {
                // getLineStart(3) is the offset where the fourth line starts, and three more
                // characters are dropped before the ellipsis and hint are appended. Example: if
                // line four starts at 60, characters 0 to 56 are kept, then "..." and the coloured
                // hint follow.
                val visiblePart = subDescText.substring(0, staticLayout.getLineStart(3) - 1 - 2)
                val realText = spanny.append(visiblePart)
                    .append("...")
                    .append(
                        "全文",
                        ColorSpan("#606092")
                    )
                binding.tvStoryDesc.text = realText
            } else {
                spanny.append(info.subDescription)
                binding.tvStoryDesc.text = spanny
            }
            // A tap on the description, cut or whole, opens a dialog with the full sub-description
            // and sub-title.
            binding.tvStoryDesc.setOnClickListener {
                StoryDetailDialog(
                    context = it.context,
                    mContent = info.subDescription,
                    mTittle = info.subTitle,
                ).show()
            }
        }

        // The story bar is hidden on every bind, whatever the connect flags are.
        binding.llStoryBar.visibility = View.GONE

        setListener(binding)
    }

    /**
     * Requests the user's info on a new MainScope. The callback hides the official badge, sets the
     * frame from circleIcon (null when no result comes back) and applies the avatar URL again.
     */
    private fun loadAvatarImpl(icOfficial: TextView, avatarView: AvatarFrameView) {
        CharacterManager.requestUserInfo(MainScope(), info.userId.toString()) {
            LogUtils.i(TAG, "获得的用户信息数据" + it?.toString())
            icOfficial.visibility = View.GONE
            avatarView
                .setFrameUrl(it?.circleIcon)
                .setAvatarUrl(info.userAvatarUrl.orDefUserAvatar().toString())
        }
    }

    /**
     * Type 1 shows a review label: status 1 is pending review, 3 is rejected, and any other status
     * clears the text; the icon is removed in all three cases. Any other type is shown as private
     * with a lock icon before the text.
     */
    private fun setStatus(type: Int, status: Int, tvStatus: TextView) {
        if (type == 1) {
            when (status) {
                1 -> {
                    tvStatus.text = "待审核"
                    tvStatus.setTextColor(Color.parseColor("#1ac493"))
                }

                3 -> {
                    tvStatus.text = "未过审"
                    tvStatus.setTextColor(Color.parseColor("#ff1c19"))
                }

                else -> {
                    tvStatus.text = ""
                    tvStatus.setTextColor(Color.parseColor("#000000"))
                }
            }
            tvStatus.setCompoundDrawables(null, null, null, null)
            tvStatus.compoundDrawablePadding = 0
        } else {
            tvStatus.text = "私密"
            tvStatus.setTextColor(Color.parseColor("#999999"))
            // setCompoundDrawables uses the drawable's existing bounds, so the icon appears only
            // if resourceDrawable returns it with bounds already set.
            val lockIcon = R.drawable.ic_capsule_lock.resourceDrawable()
            tvStatus.setCompoundDrawables(lockIcon, null, null, null)
            tvStatus.compoundDrawablePadding = UIUtil.getDimenBySW(10).toInt()
        }
    }

    /**
     * Called last in onBind; both handlers go through clickWithTrigger and read info when clicked.
     */
    private fun setListener(binding: ItemCapsuleDetailTopBinding) {

        binding.llEnterChat.clickWithTrigger {
            // When canLoadRole is false, the handler stops here with the server message. Otherwise
            // isUnLock 1 opens the chat detail route with role, nickname and avatar, and any other
            // value sets the unlockCharacterPop flag and routes to CONNECTION_URL.
            if (!info.canLoadRole) {
                ToastUtils.show(info.canLoadRoleMsg)
                return@clickWithTrigger
            }

            if (info.isUnLock == 1) {
                KLog.i(TAG, "跳转到聊天详情")
                val ext = Bundle()

                ext.put("role", info.role)
                ext.put("nickname", info.roleName)
                ext.put("avatar", info.roleAvatarUrl)

                KLog.i(TAG, "CapsuleDetailShatter router to chat detail role=${info.role}")
                ARouterUtils.go("/main/ChatDetailActivity", ext)
                binding.llEnterChat.context.findActivity()
            } else {
                // Written before Router.go, so the flag is already stored when the connection page
                // opens.
                CommonDataManager.getInstance().setCommonData("unlockCharacterPop", "1")
                Router.go(HttpConstant.CONNECTION_URL)
            }
        }

        binding.llStoryBar.clickWithTrigger {
            KLog.i(TAG, "跳转到故事剧场")
            val ext = Bundle()
            // runCatching swallows any exception from put, so the route still opens with whichever
            // keys were added before the failure.
            runCatching {
                ext.put("theaterId", info.sourceId)
                ext.put("chatRole", info.role)
            }
            ARouterUtils.go("/main/StoryDetailActivity", ext)
        }

    }

    /**
     * Empty body: a rebind with payloads changes no views.
     */
    override fun bindPayload(holder: BindingAdapter.BindingViewHolder, payloads: MutableList<Any>) {

    }
}
