/*
 * Sets up the memory-capsule creation screen by copying launch-intent extras into the shatter
 * manager's shared data, then assembling a chain of shatters around that data. Shatters read these
 * values back through getSaveData, as CapsuleAiGroupShatter and CapsuleAiGroupSaveShatter do with
 * the AI group keys, so every value is saved before the first shatter is added. The form extra
 * decides which preview, header and save shatters join the chain; the others are always added. The
 * chain ends with start().
 */
package com.ixbevia.coslove.mvp.capsule.create

import android.content.Context
import android.content.Intent
import android.os.Bundle

import cn.gravity.android.aop.GravityEngineAutoTrackHelper

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.shatter.IShatterActivity
import com.ixbevia.coslove.base.shatter.ShatterManager
import com.ixbevia.coslove.databinding.ActivityCreateMemoryCapsuleBinding
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.capsule.aidl.getChatMSgInfoList
import com.ixbevia.coslove.mvp.capsule.comm.CreateCapsuleForm
import com.ixbevia.coslove.mvp.capsule.comm.isAIGroupChat
import com.ixbevia.coslove.mvp.capsule.comm.isStoryChat
import com.ixbevia.coslove.mvp.capsule.create.shatter.CapsuleAiGroupPreviewShatter
import com.ixbevia.coslove.mvp.capsule.create.shatter.CapsuleAiGroupSaveShatter
import com.ixbevia.coslove.mvp.capsule.create.shatter.CapsuleAiGroupShatter
import com.ixbevia.coslove.mvp.capsule.create.shatter.CapsuleBaseInfoShatter
import com.ixbevia.coslove.mvp.capsule.create.shatter.CapsuleBottomShatter
import com.ixbevia.coslove.mvp.capsule.create.shatter.CapsuleInfinityShatter
import com.ixbevia.coslove.mvp.capsule.create.shatter.CapsuleMsgSourceShatter
import com.ixbevia.coslove.mvp.capsule.create.shatter.CapsuleNormalPreviewShatter
import com.ixbevia.coslove.mvp.capsule.create.shatter.CapsuleNormalSaveShatter
import com.ixbevia.coslove.mvp.capsule.create.shatter.CapsulePreviewImpl
import com.ixbevia.coslove.mvp.capsule.create.shatter.CapsuleSaveShatter
import com.ixbevia.coslove.mvp.capsule.create.shatter.CapsuleStoryChatShatter
import com.ixbevia.coslove.mvp.capsule.create.shatter.CapsuleStorySaveShatter
import com.gyf.immersionbar.ImmersionBar

class CreateCapsuleActivity : BaseBindingActivity<ActivityCreateMemoryCapsuleBinding>(), IShatterActivity {

    companion object {
        /**
         * Builds an intent with no extras, so callers must add the CreateCapsuleKey extras
         * themselves; any string extra they leave out reads back as null in initView and is saved
         * as null.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, CreateCapsuleActivity::class.java)
        }
    }

    /**
     * Created along with the activity, so it already exists when initView runs, and
     * getShatterManager always hands out this same instance.
     */
    private val shatterManager = ShatterManager(this)

    override fun getShatterManager() = shatterManager

    override fun initView(savedInstanceState: Bundle?) {
        // Makes the status bar transparent with dark icons. The navigation bar is turned white
        // with dark icons only on devices that have one, and init() applies the settings.
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            statusBarDarkFont(true)
            if (ImmersionBar.hasNavigationBar(this@CreateCapsuleActivity)) {
                navigationBarColor(R.color.white)
                navigationBarDarkIcon(true)
            }
            init()
        }
        reportEvent("page_view", "create_memory_capsule", "page_view")
        intent.getBooleanExtra(CreateCapsuleKey.isOpenSwitch, false)
        // form may be null; a null form equals neither constant in the save-shatter checks below,
        // so it gets the normal save shatter.
        val form = intent.getStringExtra(CreateCapsuleKey.createCapsuleForm)
        val data = intent.getChatMSgInfoList()
        val role = intent.getStringExtra(CreateCapsuleKey.role)
        val nickName = intent.getStringExtra(CreateCapsuleKey.nickname)
        val avatar = intent.getStringExtra(CreateCapsuleKey.avatar)
        val theaterId = intent.getStringExtra(CreateCapsuleKey.theaterId)
        val theaterTitle = intent.getStringExtra(CreateCapsuleKey.theaterTitle)
        val aiGroupIcon = intent.getStringExtra(CreateCapsuleKey.aiGroupIcon)
        val aiGroupTitle = intent.getStringExtra(CreateCapsuleKey.aiGroupTitle)
        val aiGroupId = intent.getStringExtra(CreateCapsuleKey.aiGroupId)
        val storyId = intent.getStringExtra(CreateCapsuleKey.storyId)
        shatterManager.saveData(CreateCapsuleKey.isOpenSwitch, false)//默认为false
        shatterManager.saveData(CreateCapsuleKey.chatNoteList, data)
        shatterManager.saveData(CreateCapsuleKey.createCapsuleForm, form)
        shatterManager.saveData(CreateCapsuleKey.role, role)
        shatterManager.saveData(CreateCapsuleKey.nickname, nickName)
        shatterManager.saveData(CreateCapsuleKey.avatar, avatar)
        shatterManager.saveData(CreateCapsuleKey.theaterId, theaterId)
        shatterManager.saveData(CreateCapsuleKey.theaterTitle, theaterTitle)
        shatterManager.saveData(CreateCapsuleKey.aiGroupIcon, aiGroupIcon)
        shatterManager.saveData(CreateCapsuleKey.aiGroupTitle, aiGroupTitle)
        shatterManager.saveData(CreateCapsuleKey.aiGroupId, aiGroupId)
        shatterManager.saveData(CreateCapsuleKey.storyId, storyId)
        // The one-argument addShatter passes no container, while the two-argument form ties a
        // shatter to a layout from the activity binding; shatters are registered in the order of
        // these calls.
        shatterManager.addShatter(CapsuleMsgSourceShatter())
            .addShatter(binding.capsuleBaseInfoLayout, CapsuleBaseInfoShatter())
            .addShatter(binding.capsulePreviewLayout, CapsulePreviewImpl())
            .apply {
                // Example: AIGroupChat adds the AI group preview and puts CapsuleAiGroupShatter in
                // capsuleAiGroupLayout. StoryChat uses the same preview but puts
                // CapsuleStoryChatShatter in that layout. Any other form adds only the normal
                // preview and leaves capsuleAiGroupLayout without a shatter.
                if (form.isAIGroupChat()) {
                    addShatter(CapsuleAiGroupPreviewShatter())
                    addShatter(binding.capsuleAiGroupLayout, CapsuleAiGroupShatter())
                } else if (form.isStoryChat()){
                    addShatter(CapsuleAiGroupPreviewShatter())
                    addShatter(binding.capsuleAiGroupLayout, CapsuleStoryChatShatter())
                }
                else {
                    addShatter(CapsuleNormalPreviewShatter())
                }
            }
            .addShatter(binding.capsuleStoryLayout, CapsuleInfinityShatter())
            .addShatter(binding.capsuleBottomLayout, CapsuleBottomShatter())
            .addShatter(CapsuleSaveShatter())
            .apply {
                // The save shatter is picked by comparing with the CreateCapsuleForm constants
                // rather than by the extension checks above: AIGroupChat gets the AI group saver,
                // StoryChat the story saver, and anything else the normal saver.
                if (form == CreateCapsuleForm.AIGroupChat) {
                    addShatter(CapsuleAiGroupSaveShatter())
                }
                else if (form == CreateCapsuleForm.StoryChat){
                    addShatter(CapsuleStorySaveShatter())
                }
                else {
                    addShatter(CapsuleNormalSaveShatter())
                }
            }
            .start()
        // finish() only schedules closing the screen, so the tracking call after it still runs for
        // the click.
        binding.btnBlack.setOnClickListener { view ->
            finish()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
