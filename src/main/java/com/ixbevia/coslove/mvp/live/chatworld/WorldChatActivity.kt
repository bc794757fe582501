/*
 * Hosts a group's world chat screen built from shatters that share one ShatterManager. initView
 * reads the group id, avatar and title from the intent and saves them in the manager's shared data
 * before any shatter is added or started. It then registers the title, content, bottom, network
 * and ban shatters in order, with a single start() at the end. After that it joins the event bus
 * and, on an IO coroutine, makes sure the group has a row in the message list. Leaving through
 * back press or an exit-group event clears the chat list and records through the same manager.
 */
package com.ixbevia.coslove.mvp.live.chatworld

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.IShatterActivity
import com.ixbevia.coslove.base.shatter.ShatterManager
import com.ixbevia.coslove.databinding.ActivityWorldChatBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.mvp.chat.shatter.EmojiPanelShatter
import com.ixbevia.coslove.mvp.chat.shatter.NetWorkShatter
import com.ixbevia.coslove.mvp.live.ILiveChatActivity
import com.ixbevia.coslove.mvp.live.chatworld.shatter.WorldBottomShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.WorldBulletinShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.WorldChatItemPopViewImpl
import com.ixbevia.coslove.mvp.live.chatworld.shatter.WorldChatRecycleViewOpt
import com.ixbevia.coslove.mvp.live.chatworld.shatter.WorldEmojiPanelImpl
import com.ixbevia.coslove.mvp.live.chatworld.shatter.WorldLiveParamsImpl
import com.ixbevia.coslove.mvp.live.chatworld.shatter.WorldMsgReqShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.WorldRedPacketShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.WorldScrollShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.WorldTitleShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveRedPacketShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatItemPopViewOpt
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatItemPopViewShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecordShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecycleViewShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatStatusShatter
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WorldChatActivity : BaseBindingActivity<ActivityWorldChatBinding>(), IShatterActivity,
    ILiveChatActivity {
    private val shatterManager = ShatterManager(this)
    /**
     * Stays null until initView reads the intent. It is returned as the session id and used as the
     * message-list role.
     */
    private var groupId: String? = null

    override fun getShatterManager() = shatterManager

    override fun getSessionId(): String? {
        return groupId
    }

    private var avatar: String? = null
    private var title: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .transparentStatusBar().statusBarDarkFont(true).apply {
                if (ImmersionBar.hasNavigationBar(this@WorldChatActivity)) {
                    navigationBarColor(R.color.black)
                    navigationBarDarkIcon(false)
                }
            }.init()
        // Missing extras leave these fields null, and the later null-or-empty checks rely on that.
        groupId = intent.getStringExtra("groupId")
        avatar = intent.getStringExtra("avatar")
        title = intent.getStringExtra("title")
        // If the status bar height is reported as 0, a fixed height of 64 is used so the spacer
        // view still takes space.
        var statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        if (statusBarHeight == 0) {
            statusBarHeight = 64
        }
        binding.statusBar.layoutParams.height = statusBarHeight
        binding.statusBar.requestLayout()

        binding.vRedPacketNotice.setCurRoom(groupId)

        // These values are saved before the shatters are added and started, so they are already in
        // shared data when start() runs.
        shatterManager.saveData("WorldKey", groupId)
        shatterManager.saveData("avatar", avatar)
        shatterManager.saveData("title", title)
        // Each shatter is added in chain order, and some calls also pass a binding container view.
        // start() is called once, after every shatter is registered.
        shatterManager.addShatter(binding.titleBar, WorldTitleShatter())
            .addShatter(WorldBulletinShatter())

            .addShatter(binding.contentFragment, LiveChatRecycleViewShatter())
            .addShatter(WorldChatRecycleViewOpt())
            .addShatter(WorldScrollShatter())
            .addShatter(LiveChatItemPopViewShatter())
            .addShatter(LiveChatItemPopViewOpt())
            .addShatter(WorldChatItemPopViewImpl())
            .addShatter(WorldMsgReqShatter())

            .addShatter(binding.bottomFragment, WorldBottomShatter())
            .addShatter(EmojiPanelShatter())
            .addShatter(WorldEmojiPanelImpl())
            .addShatter(LiveChatRecordShatter())
            .addShatter(WorldLiveParamsImpl())

            .addShatter(binding.networkShatterLayout, NetWorkShatter())
            .addShatter(binding.banShatterLayout, LiveChatStatusShatter())
            .addShatter(WorldRedPacketShatter())

            .start()
        // Registration comes after start(), so events delivered to onHandlerEvent find the
        // shatters already in the manager.
        EventBusUtils.register(this)
        checkIsNeedUpdateMessageList()
    }


    /**
     * 检查是否需要保存到消息列表中
     */
    private fun checkIsNeedUpdateMessageList() {
        // The DAO calls run on Dispatchers.IO. The work is tied to lifecycleScope, so it is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            // A null groupId is looked up as an empty role.
            var mMessageNote = msgDao(this).getMessageNote(groupId?:"")
            // A row is built only when none exists. An existing row is left as it is.
            if (mMessageNote == null) {
                mMessageNote = MessageNote()
                mMessageNote?.role = groupId
                mMessageNote?.belongUserId = UserManager.getInstance().memberId
                // Nickname and avatar are set only when the intent gave non-empty values.
                // Otherwise the defaults of MessageNote remain.
                if (!title.isNullOrEmpty()) {
                    mMessageNote?.nickname = title
                }
                if (!avatar.isNullOrEmpty()) {
                    mMessageNote?.avatarUrl = avatar
                }
                mMessageNote?.chatMsgType = "text".toMsgType().value
                mMessageNote?.timestamp = 0
                mMessageNote?.content = ""
                mMessageNote?.state = 3
                mMessageNote?.infoNum = 0
                mMessageNote?.notDisturb = 0
                mMessageNote?.liveChat = 1
                mMessageNote?.liveChatType = 1
                mMessageNote?.msgNickname = ""
                // The row is written to the database first. It is then passed to
                // MessageNoteReceive so that observers of the message list get the new item.
                CosLoveRoomDb.msgDao().insert(mMessageNote!!)
                MessageNoteReceive.insertMsgItem(mMessageNote!!)
            }
        }
    }


    override fun onBackPressed() {
        // When enableOnBackPressed returns false, the press is consumed and the screen stays open.
        // Otherwise the draft is saved and the list and records are cleared before the activity
        // finishes.
        if (shatterManager.enableOnBackPressed()) {
            (shatterManager.getShatter(WorldBottomShatter::class.java) as? WorldBottomShatter)?.saveDraft()
            (shatterManager.getShatter(LiveChatRecycleViewShatter::class.java) as? LiveChatRecycleViewShatter)?.onClearWhenFinish()
            (shatterManager.getShatter(LiveChatRecordShatter::class.java) as? LiveChatRecordShatter)?.clearChatRecord()
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in initView, so events stop reaching the activity once
        // it is destroyed.
        EventBusUtils.unregister(this)
    }

    /**
     * MAIN mode delivers events on the main thread, where the shatter methods are called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<String>?) {
        // A null event gives a null key, so no branch runs. Unknown keys are ignored.
        when (event?.key) {
            "KEY_PAY_SUCCESS" -> {
                (shatterManager.getShatter(ILiveRedPacketShatter::class.java) as? ILiveRedPacketShatter)?.getAssetInfo()
            }
            "KEY_EXIT_GROUP" -> {
                (shatterManager.getShatter(LiveChatRecordShatter::class.java) as? LiveChatRecordShatter)?.clearChatRecord()
                (shatterManager.getShatter(LiveChatRecycleViewShatter::class.java) as? LiveChatRecycleViewShatter)?.onClearWhenFinish()
                // Unlike back press, exiting the group clears the records and the list but saves
                // no draft.
                finish()
            }
        }
    }

}
