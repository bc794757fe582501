/*
 * Sets up the AI group chat screen: it styles the system bars, saves the group and capsule extras
 * into the ShatterManager, then registers and starts the shatters that build the page. It forwards
 * new intents and back presses to that manager, shows a one-time guide overlay, and resets shared
 * AIGroupConst fields on destroy.
 */
package com.ixbevia.coslove.mvp.groupchat

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.base.shatter.IShatterActivity
import com.ixbevia.coslove.base.shatter.ShatterManager
import com.ixbevia.coslove.databinding.ActivityAiGroupChatBinding
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chat.shatter.EmojiPanelShatter
import com.ixbevia.coslove.mvp.chat.shatter.EnergyShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupBottomPanelShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupBottomShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupCapsuleShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupChatBgShatterImpl
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupChatItemPopViewImpl
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupChatItemPopViewOpt
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupChatRecycleViewShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupChatRecycleViewShatterImpl
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupDetailShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupEmojiPanelImpl
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupEnergyShatterImpl
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupIdentityShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupMsgReqShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupMsgShareImpl
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupMsgShareShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupMultiSelectMsgShatter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupTitleShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatItemPopViewShatter
import com.ixbevia.coslove.utils.kt.orDef
import com.gyf.immersionbar.ImmersionBar

class AIGroupChatActivity:BaseBindingActivity<ActivityAiGroupChatBinding>(), IShatterActivity ,IAIGroupChatAct {

    private var aiGroupGuideFragment : AIGroupGuideFragment ?= null

    /**
     * Built with this activity and returned by getShatterManager; every shatter added in initView
     * is managed here.
     */
    private val shatterManager = ShatterManager(this)
    override fun getShatterManager() = shatterManager
    private var aiGroupId : String ?= null
    override fun initView(savedInstanceState: Bundle?){

        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .run {
                if (ImmersionBar.hasNavigationBar(this@AIGroupChatActivity)) {
                    this.navigationBarColor(R.color.black)
                    this.navigationBarDarkIcon(false)
                }
                this
            }
            .init()

        var statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // A zero height falls back to 64, so the status bar placeholder is not left with zero
        // height.
        statusBarHeight = if (statusBarHeight != 0) {
            statusBarHeight
        } else {
            64
        }
        binding.statusBar.run {
            layoutParams.height = statusBarHeight
            requestLayout()
        }

        aiGroupId  = intent.getStringExtra("aiGroupId")
        needLoadCapsule = intent.getBooleanExtra("needLoadCapsule", false)
        val needCapsuleId = intent.getStringExtra("capsuleId")
        val needCapsuleTitle = intent.getStringExtra("capsuleTitle")

        reportEvent(
            "page_view", "page_view", "ai_groupchat_chat",
            "ai_groupchat_id", aiGroupId
        )

        // The ids are saved before the shatters are added and started, so the values are already
        // present when start() runs; the raw extras, which may be null, are passed through as
        // read.
        shatterManager.saveData("aiGroupId" ,aiGroupId)
        shatterManager.saveData("capsuleId" ,needCapsuleId)
        shatterManager.saveData("capsuleTitle" ,needCapsuleTitle)
        // Shatters are added in this order; those given a binding view are attached to that
        // container, and the rest get no view.
        shatterManager
            .addShatter(binding.titleBar,AIGroupTitleShatter())
            .addShatter(EnergyShatter())
            .addShatter(AIGroupEnergyShatterImpl())
            .addShatter(AIGroupDetailShatter())
            .addShatter(AIGroupChatBgShatterImpl())
            .addShatter(binding.contentFragment,AIGroupChatRecycleViewShatter())
            .addShatter(AIGroupChatRecycleViewShatterImpl())
            .addShatter(binding.multiSelectShatterLayout,AIGroupMultiSelectMsgShatter())
            .addShatter(LiveChatItemPopViewShatter())
            .addShatter(AIGroupChatItemPopViewOpt())
            .addShatter(AIGroupChatItemPopViewImpl())
            .addShatter(binding.bottomFragment,AIGroupBottomShatter())
            .addShatter(AIGroupBottomPanelShatter())
            .addShatter(EmojiPanelShatter())
            .addShatter(AIGroupEmojiPanelImpl())
            .addShatter(AIGroupMsgReqShatter())
            .addShatter(AIGroupMsgShareShatter())
            .addShatter(AIGroupMsgShareImpl())
            .addShatter(AIGroupCapsuleShatter())
            .addShatter(binding.identityFragment,AIGroupIdentityShatter())

            .start()

        // The guide only appears while this stored flag is true; hideGuideFragment clears it.
        if(KvModel.isFirstTimeInAiGroupChat)
            showGuideFragment()

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // orDef turns the nullable result into a plain Boolean when the new intent is null.
        needLoadCapsule = intent?.getBooleanExtra("needLoadCapsule", false).orDef()
        val needCapsuleId = intent?.getStringExtra("capsuleId")
        // Unlike initView, a missing title is saved as an empty string, while a missing capsule id
        // stays null.
        val needCapsuleTitle = intent?.getStringExtra("capsuleTitle") ?: ""
        shatterManager.saveData("capsuleId" ,needCapsuleId)
        shatterManager.saveData("capsuleTitle" ,needCapsuleTitle)
        // Extras are saved first so the shatters see the new capsule values when the intent is
        // passed on.
        shatterManager.onNewIntent(intent)
    }

    /**
     * runCatching keeps any failure inside the returned Result, and commitAllowingStateLoss lets
     * the commit go through even after state is saved.
     */
    private fun showGuideFragment() = kotlin.runCatching {
        binding.guideFragment.visibility = View.VISIBLE
        supportFragmentManager.beginTransaction().apply {
            aiGroupGuideFragment = AIGroupGuideFragment()
            replace(R.id.guideFragment,aiGroupGuideFragment!!)
        }.commitAllowingStateLoss()
    }

    fun hideGuideFragment() = kotlin.runCatching  {
        supportFragmentManager.beginTransaction().apply {
            aiGroupGuideFragment?.let { remove(it) }
        }.commitAllowingStateLoss()
        // Clearing the flag stops the guide from showing again on later visits.
        KvModel.isFirstTimeInAiGroupChat = false
        binding.guideFragment.visibility = View.GONE
        aiGroupGuideFragment = null
    }


    /**
     * Read through IAIGroupChatAct; it is null until initView reads the aiGroupId extra.
     */
    override val sessionId get() = aiGroupId
    /**
     * Set from the launching intent in initView and again in onNewIntent.
     */
    override var needLoadCapsule: Boolean = false

    override fun onBackPressed() {
        // Back only closes the screen when the manager allows it; otherwise the press is consumed.
        if (shatterManager.enableOnBackPressed()){
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // These shared fields outlive the activity, so they are reset here: selection count to 0,
        // the reset id to empty, and the first-entry flag to true.
        AIGroupConst.selectCount = 0
        AIGroupConst.currResetMsgId = ""
        AIGroupConst.isFirstInAIGroupChat = true
        super.onDestroy()
    }



}
