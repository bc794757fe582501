/*
 * Runs the story chat screen. It reads the session id and capsule values from the launching intent
 * and saves them by key into a ShatterManager. It then registers a fixed chain of shatters, some
 * tied to a container view from the binding, and starts them. The manager is the state shared
 * across the screen: a new intent either updates the capsule values for the current session or
 * switches sessions and starts the manager again. Back presses must be allowed by the manager, and
 * teardown resets shared group chat values.
 */
package com.ixbevia.coslove.mvp.storychat.chat

import android.content.Intent
import android.os.Bundle

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.base.shatter.IShatterActivity
import com.ixbevia.coslove.base.shatter.ShatterManager
import com.ixbevia.coslove.databinding.ActivityStoryChatDetailBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.chat.shatter.EmojiPanelShatter
import com.ixbevia.coslove.mvp.chat.shatter.EnergyShatter
import com.ixbevia.coslove.mvp.groupchat.AIGroupConst
import com.ixbevia.coslove.mvp.groupchat.IAIGroupChatAct
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupBottomShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupCapsuleShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupChatItemPopViewOpt
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupChatRecycleViewShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupDetailShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupIdentityShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupMsgReqShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupMsgShareShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupMultiSelectMsgShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatItemPopViewShatter
import com.ixbevia.coslove.mvp.storychat.chat.shatter.InputBracketsShatter
import com.ixbevia.coslove.mvp.storychat.chat.shatter.InspirationReplyShatter
import com.ixbevia.coslove.mvp.storychat.chat.shatter.StoryChapterDetailShatter
import com.ixbevia.coslove.mvp.storychat.chat.shatter.StoryChatBgShatterImpl
import com.ixbevia.coslove.mvp.storychat.chat.shatter.StoryChatEmojiPanelImpl
import com.ixbevia.coslove.mvp.storychat.chat.shatter.StoryChatEnergyShatterImpl
import com.ixbevia.coslove.mvp.storychat.chat.shatter.StoryChatInputBracketsShatter
import com.ixbevia.coslove.mvp.storychat.chat.shatter.StoryChatInspirationReplyShatter
import com.ixbevia.coslove.mvp.storychat.chat.shatter.StoryChatItemPlayShatter
import com.ixbevia.coslove.mvp.storychat.chat.shatter.StoryChatItemPopViewImpl
import com.ixbevia.coslove.mvp.storychat.chat.shatter.StoryChatMsgShareImpl
import com.ixbevia.coslove.mvp.storychat.chat.shatter.StoryChatRecycleViewShatterImpl
import com.ixbevia.coslove.mvp.storychat.chat.shatter.StoryChatSettingShatter
import com.ixbevia.coslove.mvp.storychat.chat.shatter.StoryChatTitleShatter
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.orDef
import com.gyf.immersionbar.ImmersionBar

/**
 * 聊天详情
 */
class StoryChatDetailActivity : BaseBindingActivity<ActivityStoryChatDetailBinding>(),
    IShatterActivity,
    IAIGroupChatAct {

    override var needLoadCapsule = false

    /**
     * Stays null until initView reads the extra; sessionId returns this field, so it changes
     * whenever onNewIntent switches sessions.
     */
    private var aiGroupId: String? = null
    /**
     * The JVM getter is renamed so the property's generated getter does not clash with the
     * explicit getShatterManager() override, which would otherwise have the same JVM signature.
     */
    @get:JvmName("shatterManagerValue")
    val shatterManager = ShatterManager(this)
    override fun getShatterManager() = shatterManager
    override val sessionId: String?
        get() = aiGroupId


    override fun initView(savedInstanceState: Bundle?) {
        // Makes the status bar transparent with light icons; the navigation bar is tinted black
        // with light icons only when the device reports one.
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .apply {
                if (ImmersionBar.hasNavigationBar(this@StoryChatDetailActivity)) {
                    navigationBarColor(R.color.black)
                    navigationBarDarkIcon(false)
                }
            }
            .init()

        LogUtils.i("设置玩过互动故事了")
        // The flag is stored per member id, so it is set for the current user on every open of
        // this screen.
        KvModel.hasPlayStoryYet.set(UserManager.instance.memberId, true)

        var statusHeight = ImmersionBar.getStatusBarHeight(this)
        // A reported height of 0 falls back to 64 so the status bar placeholder view is never
        // collapsed; requestLayout applies the new height.
        if(statusHeight == 0) statusHeight = 64
        binding.statusBar.layoutParams.height = statusHeight
        binding.statusBar.requestLayout()

        aiGroupId = intent.getStringExtra("aiGroupId")
        needLoadCapsule = intent.getBooleanExtra("needLoadCapsule",false)
        val capsuleId = intent.getStringExtra("capsuleId")
        val capsuleTitle = intent.getStringExtra("capsuleTitle")
        // Values are saved before any shatter is added or started; capsuleId and capsuleTitle may
        // be null when the extras are absent.
        shatterManager.saveData("aiGroupId",aiGroupId)
        shatterManager.saveData("capsuleId",capsuleId)
        shatterManager.saveData("capsuleTitle",capsuleTitle)

        // Shatters are registered in the order written, with each shared group chat shatter
        // followed by its story-specific counterpart where one exists; start() runs only after the
        // full chain is added.
        shatterManager
            .addShatter(binding.titleBar, StoryChatTitleShatter())
            .addShatter(EnergyShatter())
            .addShatter(StoryChatEnergyShatterImpl())//能量值
            .addShatter(AIGroupDetailShatter())
            .addShatter(StoryChapterDetailShatter())//章节相关逻辑
            .addShatter(StoryChatBgShatterImpl())//背景实现
            .addShatter(binding.contentFragment, AIGroupChatRecycleViewShatter())
            .addShatter(StoryChatRecycleViewShatterImpl())
            .addShatter(binding.multiSelectShatterLayout, AIGroupMultiSelectMsgShatter())
            .addShatter(LiveChatItemPopViewShatter())
            .addShatter(AIGroupChatItemPopViewOpt())
            .addShatter(StoryChatItemPopViewImpl())//长按编辑实现
            .addShatter(binding.bottomFragment, AIGroupBottomShatter())
            .addShatter(InputBracketsShatter())
            .addShatter(StoryChatInputBracketsShatter())//输入框拼接故事
            .addShatter(InspirationReplyShatter())
            .addShatter(StoryChatInspirationReplyShatter())//灵感回复
            .addShatter(EmojiPanelShatter())
            .addShatter(StoryChatEmojiPanelImpl())//Emoji表情面板
            .addShatter(AIGroupMsgReqShatter())
            .addShatter(AIGroupMsgShareShatter())
            .addShatter(StoryChatMsgShareImpl())
            .addShatter(AIGroupCapsuleShatter())
            .addShatter(binding.settingLayout,StoryChatSettingShatter())
            .addShatter(StoryChatItemPlayShatter())//重播实现
            .addShatter(binding.identityFragment, AIGroupIdentityShatter())
            .start()

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val aiGroupId = intent?.getStringExtra("aiGroupId")
        // If the new intent has no aiGroupId or the same one, for example "g1" while already
        // showing "g1", the session is kept. Only needLoadCapsule and the capsule values are
        // refreshed, and capsuleTitle becomes "" rather than null here.
        if(aiGroupId.isNullOrEmpty() || aiGroupId == this.aiGroupId){
            needLoadCapsule = intent?.getBooleanExtra("needLoadCapsule",false).orDef()
            val capsuleId = intent?.getStringExtra("capsuleId")
            val capsuleTitle = intent?.getStringExtra("capsuleTitle") ?: ""
            shatterManager.saveData("capsuleId",capsuleId)
            shatterManager.saveData("capsuleTitle",capsuleTitle)
            shatterManager.onNewIntent(intent)
        } else {
            // Both the shatter data and the activity's own aiGroupId field, and so sessionId, get
            // the new id here.
            this.aiGroupId = aiGroupId
            // In this branch needLoadCapsule and the capsule extras are not read; only the new id
            // is saved before start() runs again on the existing manager.
            shatterManager.saveData("aiGroupId",aiGroupId)
            shatterManager.start()
        }
    }

    override fun onBackPressed() {
        // Leaving the screen happens only when the manager allows it; otherwise the press is
        // consumed here.
        if (shatterManager.enableOnBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // These AIGroupConst values are global, so they are reset to zero selections, no reset
        // message id and first entry true before the activity is destroyed.
        AIGroupConst.selectCount = 0
        AIGroupConst.currResetMsgId = ""
        AIGroupConst.isFirstInAIGroupChat = true
        super.onDestroy()
    }
}
