/*
 * Builds a one-to-one chat screen out of shatter components managed by a ShatterManager. It reads
 * the member id, chat id, nickname and avatar from the intent extras and repairs and URL-decodes
 * the two text fields. It stores the two ids in the manager, then adds the title, message list,
 * popup, input, emoji, record, image, network, ban-status and red packet shatters and starts them.
 * While the screen is visible, the message view model polls online status. Back handling reaches
 * shatters through findShatter, and a payment-success bus event refreshes red packet asset info.
 */
package com.ixbevia.coslove.mvp.live.chatprivate

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent

import androidx.lifecycle.ViewModelProvider

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.IShatterActivity
import com.ixbevia.coslove.base.shatter.ShatterManager
import com.ixbevia.coslove.bean.SwitchInputTypeEvent
import com.ixbevia.coslove.databinding.ActivityPrivateChatBinding
import com.ixbevia.coslove.mvp.chat.shatter.EmojiPanelShatter
import com.ixbevia.coslove.mvp.chat.shatter.NetWorkShatter
import com.ixbevia.coslove.mvp.live.ILiveChatActivity
import com.ixbevia.coslove.mvp.live.chatprivate.fragment.LoveGuideVM
import com.ixbevia.coslove.mvp.live.chatprivate.manager.LoveGuideTagManager
import com.ixbevia.coslove.mvp.live.chatprivate.shatter.PrivateBottomShatter
import com.ixbevia.coslove.mvp.live.chatprivate.shatter.PrivateChatItemPopViewImpl
import com.ixbevia.coslove.mvp.live.chatprivate.shatter.PrivateEmojiPanelImpl
import com.ixbevia.coslove.mvp.live.chatprivate.shatter.PrivateLiveParamsImpl
import com.ixbevia.coslove.mvp.live.chatprivate.shatter.PrivateMsgReqShatter
import com.ixbevia.coslove.mvp.live.chatprivate.shatter.PrivateRedPacketShatter
import com.ixbevia.coslove.mvp.live.chatprivate.shatter.PrivateTitleShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveRedPacketShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatImageShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatItemPopViewOpt
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatItemPopViewShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecordShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatRecycleViewShatter
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.LiveChatStatusShatter
import com.ixbevia.coslove.player.CosPlayer
import com.ixbevia.coslove.utils.KLog
import com.gyf.immersionbar.ImmersionBar

import java.net.URLDecoder

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PrivateChatActivity : BaseBindingActivity<ActivityPrivateChatBinding>(),
    IShatterActivity, ILiveChatActivity {
    private val TAG = "PrivateChat"

    /**
     * Filled by getBundleData; each becomes "" when its extra is missing and keeps its old value
     * when the intent has no extras.
     */
    private var memberId: String? = null
    private var chatId: String? = null
    private var nickName: String? = null
    private var avatar: String? = null
    /**
     * Activity-scoped view models created in initView; null before it runs.
     */
    private var mLoveGuideVM: LoveGuideVM? = null
    private var mPrivateMsgViewModel: PrivateMsgViewModel? = null

    private val shatterManager = ShatterManager(this)

    override fun getSessionId(): String? = chatId

    /**
     * A '%' not followed by two hex digits becomes "%25", so URLDecoder does not throw on it. A
     * '+' becomes "%2B", so it survives decoding instead of turning into a space. For example,
     * "a%zb+c" becomes "a%25zb%2Bc", which decodes back to "a%zb+c", while "%41" is left alone and
     * decodes to "A".
     */
    private fun getBundleData() {
        intent?.extras?.let {
            memberId = it.getString("memberId", "")
            chatId = it.getString("chatId", "")
            nickName = it.getString("nickName", "")
            avatar = it.getString("avatar", "")
            //参数解析
            nickName = nickName?.replace("%(?![0-9a-fA-F]{2})".toRegex(), "%25")
            nickName = nickName?.replace("\\+".toRegex(), "%2B")
            avatar = avatar?.replace("%(?![0-9a-fA-F]{2})".toRegex(), "%25")
            avatar = avatar?.replace("\\+".toRegex(), "%2B")
            nickName = URLDecoder.decode(nickName, "utf-8")
            avatar = URLDecoder.decode(avatar, "utf-8")
        }
        KLog.i(TAG, "获得的用户id是：${memberId},会话id是：${chatId}")
        KLog.i(TAG, "头像是：${avatar},昵称是：${nickName}")
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        getBundleData()
    }

    /**
     * The order matters: extras are parsed first so that memberId and chatId exist before they are
     * saved into shatterManager, and all shatters are added before the single start().
     */
    override fun initView(savedInstanceState: Bundle?) {

        getBundleData()
        // Makes the status bar transparent with dark text; the white navigation bar setting
        // applies only on devices that report a navigation bar, and init() applies everything.
        ImmersionBar.with(this).apply {
            transparentStatusBar()
            statusBarDarkFont(true)
            if (ImmersionBar.hasNavigationBar(this@PrivateChatActivity)) {
                navigationBarColor(R.color.white)
                navigationBarDarkIcon(false)
            }
        }.run {
            init()
        }

        binding.apply {
            // Sizes the placeholder view to the real status bar height, so content starts below
            // the transparent status bar.
            statusBar.apply {
                layoutParams.height = ImmersionBar.getStatusBarHeight(this@PrivateChatActivity)
                requestLayout()
            }
        }
        // ViewModelProvider(this) scopes both models to this activity, so they outlive
        // configuration changes.
        mLoveGuideVM = ViewModelProvider(this).get(LoveGuideVM::class.java)
        mPrivateMsgViewModel = ViewModelProvider(this).get(PrivateMsgViewModel::class.java)
        shatterManager.saveData(PrivateKey.receiverId, memberId)
        shatterManager.saveData(PrivateKey.chatid, chatId)
        // Shatters given a layout are attached to that container; the others are added without a
        // view.
        shatterManager.addShatter(
            binding.titleBar,
            PrivateTitleShatter()
        ).addShatter(
            binding.contentFragment,
            LiveChatRecycleViewShatter()
        ).addShatter(
            LiveChatItemPopViewShatter()
        ).addShatter(
            LiveChatItemPopViewOpt()
        ).addShatter(
            PrivateChatItemPopViewImpl()
        ).addShatter(
            PrivateMsgReqShatter()
        ).addShatter(
            binding.bottomFragment,
            PrivateBottomShatter()
        ).addShatter(
            EmojiPanelShatter()
        ).addShatter(
            PrivateEmojiPanelImpl()
        ).addShatter(
            LiveChatRecordShatter()
        ).addShatter(
            LiveChatImageShatter()
        ).addShatter(
            PrivateLiveParamsImpl()
        ).addShatter(
            binding.networkShatterLayout,
            NetWorkShatter()
        ).addShatter(
            binding.banShatterLayout,
            LiveChatStatusShatter()
        ).addShatter(
            PrivateRedPacketShatter()
        ).start()
        initData()
        // Registered last, after the shatters have started; it is paired with unregister in
        // onDestroy.
        EventBusUtils.register(this)
    }

    private fun initData() {

        LoveGuideTagManager.getInstance().requestRefreshTags()
    }

    override fun onResume() {
        super.onResume()
        Log.i(
            "ChatPrivate",
            "可见时，才开启动请求刷新在线状态，任务开启时会马上刷一次"
        )
        // Runs on every resume; per the log message, the task refreshes once as soon as it starts.
        mPrivateMsgViewModel?.startCheckOnlineStatusTask()
    }

    override fun getShatterManager(): ShatterManager {
        return shatterManager
    }

    /**
     * 按类名从缓存中取shatter；接口类型取不到时按实例查找，并以该类名缓存
     */
    private fun <T> findShatter(clazz: Class<T>): T? {
        // The cache is keyed by simple class name, so a concrete class is found directly by its
        // own name.
        val tag = clazz.simpleName
        var shatter = shatterManager.shatterCache.getShatter(tag)
        // An interface name is not a key, so the first cached shatter implementing it is taken. It
        // is then stored under the interface name, making the next lookup direct; which one wins
        // depends on the map's iteration order.
        if (shatter == null && clazz.isInterface) {
            val entry = shatterManager.shatterCache.cacheMap.entries
                .firstOrNull { clazz.isInstance(it.value) } ?: return null
            shatter = entry.value
            shatterManager.shatterCache.cacheMap[tag] = shatter
        }
        // Returns null instead of throwing when the key maps to an unrelated type or nothing;
        // isInstance(null) is false.
        return if (clazz.isInstance(shatter)) clazz.cast(shatter) else null
    }

    /**
     * Saves the draft, clears the message list and the record state, then posts input-type event
     * 6; super is not called here.
     */
    override fun onBackPressed() {
        findShatter(PrivateBottomShatter::class.java)?.saveDraft()
        findShatter(LiveChatRecycleViewShatter::class.java)?.onClearWhenFinish()
        findShatter(LiveChatRecordShatter::class.java)?.clearChatRecord()
        EventBusUtils.post(SwitchInputTypeEvent(6))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Posts the same event as onBackPressed before the default key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBusUtils.post(SwitchInputTypeEvent(6))
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        val nowPlayingSongInfo = CosPlayer.with().nowPlayingSongInfo
        // A null song info compares unequal, so playback stops unless the current song is named
        // "AudioTapePlayingActivity".
        if (nowPlayingSongInfo?.songName != "AudioTapePlayingActivity") {
            CosPlayer.with().stopMusic()
        }

        EventBusUtils.unregister(this)
    }

    /**
     * Delivered on the main thread; a null event or any other key does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<String>?) {
        when (event?.key) {
            "KEY_PAY_SUCCESS" -> {
                // Resolved through the interface scan in findShatter.
                findShatter(ILiveRedPacketShatter::class.java)?.getAssetInfo()
            }
        }
    }
}
