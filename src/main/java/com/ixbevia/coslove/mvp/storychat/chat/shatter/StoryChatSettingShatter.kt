/*
 * Runs the story-chat settings overlay: it shows the story's cover and text, and lets the user
 * toggle auto voice and background music, edit the story, or restart the chapter or the whole
 * story. Switch taps go to the activity-scoped StoryChatSettingViewModel. Its LiveData results
 * either confirm a change, which is then pushed to StoryChatItemPlayShatter, or turn the switch
 * back. initData registers every observer before the first settings fetch, and each
 * showSettingLayout fetches the settings again. Restart results come back through resetStoryLd,
 * and the chapter background messages are then rebuilt through StoryChapterDetailShatter and
 * inserted into the chat list.
 */
package com.ixbevia.coslove.mvp.storychat.chat.shatter

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.StoryChatSetting
import com.ixbevia.coslove.databinding.ShatterStoryChatSettingBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.chatlist.isTypeNewChapter
import com.ixbevia.coslove.mvp.chatlist.isTypeNextChapter
import com.ixbevia.coslove.mvp.groupchat.shatter.AIGroupChatRecycleViewShatter
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatSettingViewModel
import com.ixbevia.coslove.mvp.storychat.create.CreateStoryActivity
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.navigationTo
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 故事聊天设置页：自动播放语音、背景音乐、编辑故事、重启章节、重启故事
 */
class StoryChatSettingShatter : Shatter() {

    companion object {
        private const val TAG = "StoryChatSettingShatter"
    }

    /**
     * Created from the activity's viewModels, so the instance is shared by everything scoped to
     * that activity; the activity must be a ComponentActivity.
     */
    internal val viewModel by lazy {
        (activity as ComponentActivity).viewModels<StoryChatSettingViewModel>().value
    }

    private val binding: ShatterStoryChatSettingBinding
        get() = viewBindings<ShatterStoryChatSettingBinding>()

    /**
     * Read from saved data on each access; it expects a String or null under "storyId".
     */
    val storyId: String?
        get() = getSaveData<Any>("storyId") as String?

    private var memberDialog: BrowserDialog? = null

    override fun getLayoutResId(): Int = R.layout.shatter_story_chat_setting

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        // Hidden until showSettingLayout is called.
        binding.rootLayout.isVisible = false

        binding.btnBlack.setOnClickListener { hideSettingLayout() }
        binding.emptyView.setOnClickListener { hideSettingLayout() }
        // Consumes taps on the panel itself so they do not reach emptyView.
        binding.settingLayout.setOnClickListener { }

        // The switch has already toggled itself by the time this listener runs, so it shows the
        // new value at once; autoVoiceLd then keeps it or turns it back. A null storyId is sent as
        // "".
        binding.autoPlaySwitch.setOnClickListener {
            val checked = binding.autoPlaySwitch.isChecked
            ReportManager.reportEvent("click", "obj_id" to "auto_voice_switch", "obj_type" to "story_chat_setting", "story_id" to storyId)
            viewModel.setAutoVoice(storyId ?: "", if (checked) 1 else 0)
        }
        binding.bgMusicSwitch.setOnClickListener {
            val checked = binding.bgMusicSwitch.isChecked
            ReportManager.reportEvent("click", "obj_id" to "bg_music_switch", "obj_type" to "story_chat_setting", "story_id" to storyId)
            viewModel.setAutoBgMusic(storyId ?: "", if (checked) 1 else 0)
        }

        // Closes the panel first so it is not left open on return from the editor.
        binding.editStory.setOnClickListener {
            hideSettingLayout()
            activity.navigationTo<CreateStoryActivity>("storyId" to storyId)
        }

        binding.resetChapter.setOnClickListener {
            createDialog(activity).apply {
                title("确定要重启本章节吗？")
                message("重启后本章节的聊天记录将被清除")
                leftButton("取消", click = StoryChatSettingShatterInitViewClosure5x1x1)
                rightButton("确定", click = StoryChatSettingShatterInitViewClosure5x1x2(this@StoryChatSettingShatter))
            }.show()
        }

        binding.resetStory.setOnClickListener {
            createDialog(activity).apply {
                title("确定要重启故事吗？")
                message("重启后将从第一章重新开始")
                leftButton("取消", click = StoryChatSettingShatterInitViewClosure6x1x1)
                rightButton("确定", click = StoryChatSettingShatterInitViewClosure6x1x2(this@StoryChatSettingShatter))
            }.show()
        }
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        // Observers are registered before the fetch below so the first result is not missed.
        viewModel.settingLd.observe(this) {
            setUpSetting(it)
        }
        // The pair carries a success flag and a value. If the user turns auto voice on, a reply of
        // (true, 1) applies the value to the player and leaves the switch on, while (false, 1)
        // turns the switch off again.
        viewModel.autoVoiceLd.observe(this) {
            val isOpen = it.second == 1
            if (it.first) {
                getShatter<StoryChatItemPlayShatter>()?.setAutoVoice(isOpen)
                binding.autoPlaySwitch.isChecked = isOpen
            } else {
                binding.autoPlaySwitch.isChecked = !isOpen
            }
        }
        viewModel.autoBgMusicLd.observe(this) {
            val isOpen = it.second == 1
            if (it.first) {
                // Background music is also started or updated through playBgMusic once the new
                // flag is set.
                getShatter<StoryChatItemPlayShatter>()?.run {
                    setAutoBgMusic(isOpen)
                    playBgMusic()
                }
                binding.bgMusicSwitch.isChecked = isOpen
            } else {
                binding.bgMusicSwitch.isChecked = !isOpen
            }
        }
        viewModel.resetStoryLd.observe(this) {
            insertResetStoryMsg(it)
        }
        viewModel.getStoryChatSettingInfo(storyId)
    }

    private fun setUpSetting(setting: StoryChatSetting?) {
        // A null result leaves the panel showing its previous contents.
        setting ?: return
        binding.storyTitle.text = setting.name
        binding.storyDesc.text = setting.brief
        Glide.with(activity).load(setting.cover).into(binding.coverImage)
        binding.editStory.isVisible = setting.editable
        binding.autoPlaySwitch.isChecked = setting.autoVoice == 1
        binding.bgMusicSwitch.isChecked = setting.autoBgMusic == 1
        // Pushes the server values to the player each time settings load, which includes every
        // opening of the panel.
        getShatter<StoryChatItemPlayShatter>()?.run {
            setAutoVoice(setting.autoVoice == 1)
            setAutoBgMusic(setting.autoBgMusic == 1)
            playBgMusic()
        }
    }

    fun showSettingLayout() {
        binding.rootLayout.isVisible = true
        // Settings are fetched again on every opening, so changes made elsewhere show up.
        viewModel.getStoryChatSettingInfo(storyId)
    }

    fun hideSettingLayout() {
        binding.rootLayout.isVisible = false
    }

    override fun enableOnBackPressed(): Boolean {
        // While the panel is visible, back only hides it and returns false instead of the default
        // result.
        if (binding.rootLayout.isVisible) {
            hideSettingLayout()
            return false
        }
        return super.enableOnBackPressed()
    }

    /**
     * 显示会员购买弹框
     */
    fun showMemberDialog() {
        // Stops a second purchase dialog from being stacked on one that is already showing.
        if (memberDialog?.isShowing == true) {
            return
        }
        val url = WebUrl.GENERAL_PURCHASE.webParams("type", "member")
            .webParams("scences", "story_chat_voice")
            .webParams("storyId", storyId)
        memberDialog = BrowserDialog(activity, url)
        memberDialog?.show()
    }

    /**
     * 移除列表中“可进入下一章”“新增章节”的消息，并删除对应的数据库记录
     */
    fun findChapterNextMsgRemove(aiGroupId: String) {
        // Without the chat list shatter nothing is removed.
        val adapter = getShatter<AIGroupChatRecycleViewShatter>()?.adapter ?: return
        val list = mutableListOf<Pair<Int, String>>()
        adapter.mutable.forEachIndexed { index, model ->
            if (model is ChatMsgInfo &&
                (model.chatMsgType.isTypeNextChapter() || model.chatMsgType.isTypeNewChapter())
            ) {
                // A message without an id is recorded with "" as its id.
                list += index to (model.chatMsgId ?: "")
            }
        }
        if (list.isEmpty()) return
        KLog.i(TAG, "移除下一章节消息 size=${list.size}")
        // Removes from the highest index down so that earlier indexes stay valid; with matches at
        // 2 and 5, removing 2 first would shift the second match to 4.
        list.asReversed().forEach { (position, _) ->
            adapter.mutable.removeAt(position)
            adapter.notifyItemRemoved(position)
        }
        // The list is already updated on screen; the collected pairs and the group id are handed
        // to a closure that runs on the IO_COS_LOVE dispatcher.
        lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            StoryChatSettingShatterFindChapterNextMsgRemoveClosure1x2(list, aiGroupId).invoke()
        }
    }

    /**
     * 重启章节后重新插入本章节背景
     */
    fun insertResetStoryChapterMsg() {
        // Needs both the detail shatter and a current chapter; otherwise nothing is inserted.
        val detailShatter = getShatter<StoryChapterDetailShatter>() ?: return
        val chapterInfo = detailShatter.getCurrChapterInfo() ?: return
        // The message is built off the main thread and inserted on Main.
        lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            val msg = detailShatter.handlerChapterContentMsg(chapterInfo, StoryChapterDetailShatter.RESET_CHAPTER)
            withContext(Dispatchers.Main) {
                StoryChatSettingShatterInsertResetStoryChapterMsgClosure1x1(msg).invoke()
            }
        }
    }

    /**
     * 重启故事后，用返回的第一章信息刷新章节并插入章节背景
     */
    private fun insertResetStoryMsg(chapterInfo: JSONObject?) {
        val detailShatter = getShatter<StoryChapterDetailShatter>() ?: return
        // If the reset returned no chapter info, the detail shatter's first chapter is used
        // instead; with neither available, nothing happens.
        val info = chapterInfo ?: detailShatter.getFirstChapterInfo() ?: return
        // The chapter is applied on the main thread before its background message is built.
        detailShatter.handlerChapterInfo(info)
        lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            val msg = detailShatter.handlerChapterContentMsg(info, StoryChapterDetailShatter.RESET_STORY)
            withContext(Dispatchers.Main) {
                StoryChatSettingShatterInsertResetStoryMsgClosure1x1(msg).invoke()
            }
        }
    }
}
