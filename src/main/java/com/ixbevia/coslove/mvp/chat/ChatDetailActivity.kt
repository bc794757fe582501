/*
 * Hosts the chat screen for one role, which is made of many self-contained "shatter" components
 * managed by a single ShatterManager. Screen data comes from the intent, or from the static
 * memory-capsule fields when they are set. That data is written into the manager's saved-data map
 * under string keys before the shatters are added and started. Later lifecycle callbacks, back
 * presses, activity results and EventBus events are forwarded to the manager or to individual
 * shatters, which are looked up in the shatter cache by simple class name. On destroy the screen
 * resets the global ChatConst chat state, the capsule flags and the message queues.
 */
package com.ixbevia.coslove.mvp.chat

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.base.shatter.IShatterActivity
import com.ixbevia.coslove.base.shatter.ShatterManager
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.databinding.ActivityChatDetailBinding
import com.ixbevia.coslove.manager.chat.HMRMessage
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.mvp.chat.comm.ChatMode
import com.ixbevia.coslove.mvp.chat.comm.IChatActShatterOpt
import com.ixbevia.coslove.mvp.chat.dialog.IntimacyOpenDialog
import com.ixbevia.coslove.mvp.chat.shatter.AIChatBottomPanelShatter
import com.ixbevia.coslove.mvp.chat.shatter.AIChatBottomShatter
import com.ixbevia.coslove.mvp.chat.shatter.AIChatEmojiPanelImpl
import com.ixbevia.coslove.mvp.chat.shatter.AIChatInspirationReplyShatter
import com.ixbevia.coslove.mvp.chat.shatter.AIChatItemPopViewOpt
import com.ixbevia.coslove.mvp.chat.shatter.AIChatItemPopViewShatter
import com.ixbevia.coslove.mvp.chat.shatter.AIChatMsgReceiveShatter
import com.ixbevia.coslove.mvp.chat.shatter.AIChatMsgReqShatter
import com.ixbevia.coslove.mvp.chat.shatter.AIChatRecycleViewShatter
import com.ixbevia.coslove.mvp.chat.shatter.AIChatRoleInfoShatter
import com.ixbevia.coslove.mvp.chat.shatter.AIChatSendMsgShatter
import com.ixbevia.coslove.mvp.chat.shatter.AIChatTopShatter
import com.ixbevia.coslove.mvp.chat.shatter.AIEnergyShatterImpl
import com.ixbevia.coslove.mvp.chat.shatter.AINetWorkChangeHandler
import com.ixbevia.coslove.mvp.chat.shatter.CapsuleShatter
import com.ixbevia.coslove.mvp.chat.shatter.ChatModelShatter
import com.ixbevia.coslove.mvp.chat.shatter.CreateShareImageShatter
import com.ixbevia.coslove.mvp.chat.shatter.CreateShareVideoShatter
import com.ixbevia.coslove.mvp.chat.shatter.DeleteMultiMsgShatter
import com.ixbevia.coslove.mvp.chat.shatter.EmojiPanelShatter
import com.ixbevia.coslove.mvp.chat.shatter.EnergyShatter
import com.ixbevia.coslove.mvp.chat.shatter.GiftShatter
import com.ixbevia.coslove.mvp.chat.shatter.IdentityShatter
import com.ixbevia.coslove.mvp.chat.shatter.IntimacyShatter
import com.ixbevia.coslove.mvp.chat.shatter.MsgItemLongClickShatter
import com.ixbevia.coslove.mvp.chat.shatter.MsgItemOptShatter
import com.ixbevia.coslove.mvp.chat.shatter.MultiSelectMsgShatter
import com.ixbevia.coslove.mvp.chat.shatter.NetWorkShatter
import com.ixbevia.coslove.mvp.chat.shatter.PopViewShatter
import com.ixbevia.coslove.mvp.chat.shatter.RoleInfoShatter
import com.ixbevia.coslove.mvp.chat.viewmodel.MsgOptViewModel
import com.ixbevia.coslove.mvp.storychat.chat.shatter.InspirationReplyShatter
import com.ixbevia.coslove.player.CosPlayer
import com.ixbevia.coslove.utils.ImageUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.addUid
import com.ixbevia.coslove.utils.kt.hasIntentBoolean
import com.ixbevia.coslove.utils.kt.hasIntentString
import com.ixbevia.coslove.utils.kt.launchWithCatch
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.toWebp
import com.gyf.immersionbar.ImmersionBar
import com.umeng.socialize.UMShareAPI
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements IChatActShatterOpt so shatters can reach this screen's view model, root layout,
 * long-click listener, energy update and background image through the activity instead of through
 * each other.
 */
class ChatDetailActivity : BaseBindingActivity<ActivityChatDetailBinding>(), IChatActShatterOpt,
    IShatterActivity {

    companion object {

        const val TAG = "ChatDetailActivity"
        /**
         * Static, so the flag must be set before this activity is created; initView clears it
         * after the shatters start, and onDestroy clears it too.
         */
        var jumpFromCapsuleDetail = false //标记是否从记忆胶囊详情跳转过来
        /**
         * Read only when jumpFromCapsuleDetail is true; if it is null the capsule branch is
         * skipped even when the flag is set.
         */
        var capsuleDetailParams: Bundle? = null //记忆胶囊详情页参数
    }

    /**
     * Owns both the saved-data map keyed by strings such as "role" and "capsuleId" and the shatter
     * cache that the lookups below search by simple class name.
     */
    private val shatterManager = ShatterManager(this)
    private var mRole: String? = null
    private var nickname: String? = null
    private var avatar: String? = null

    private var openPage: String? = null
    private var infinityLoadForm: String? = null
    val msgViewModel by viewModels<MsgOptViewModel>()
    /**
     * Read when the activity is constructed, before initView saves "role"; getBundleData then
     * overwrites it with the intent's role.
     */
    override var sessionId: String? = shatterManager.getSaveData("role") as String?
    override fun getShatterManager(): ShatterManager {
        return shatterManager
    }

    override fun initView(savedInstanceState: Bundle?) {
        //设置沉浸式状态栏
        ImmersionBar.with(this)
            .transparentStatusBar()  //透明状态栏
            .statusBarDarkFont(false)  //状态栏字体为亮色
            .apply {
                // Navigation bar colours are set only on devices that report a navigation bar.
                if (ImmersionBar.hasNavigationBar(this@ChatDetailActivity)) {
                    navigationBarColor(R.color.black)
                    navigationBarDarkIcon(false)
                }
            }
            .init()

        // Must run before the saveData calls below, because they copy the fields it fills.
        getBundleData(intent)

        // Called ahead of every saveData call and the addShatter chain, so whatever it tears down
        // happens before this screen's data is written.
        shatterManager.destroy()
        shatterManager.saveData("role", mRole)
        shatterManager.saveData("nickname", nickname)
        shatterManager.saveData("avatar", avatar)
        shatterManager.saveData("openPage", openPage)
        // Always saved as true here; nothing in this class changes it.
        shatterManager.saveData("isIntimateModeOpen", true)


        // Keeps a per-role daily counter keyed by the formatted day string. If the stored day for
        // mRole.addUid() is not today's string, the count is reset to 0 and today's string is
        // stored. A second open on the same day finds equal strings and leaves both values
        // untouched. This check uses the intent's role, before any capsule override below.
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日")
        val nowTime = simpleDateFormat.format(Date(System.currentTimeMillis()))
        val currTime = KvModel.xinYuTipMsgDayTime.get(mRole.addUid())

        if (currTime != nowTime) {
            KvModel.xinYuTipMsgDayCount.set(mRole.addUid(), 0)
            KvModel.xinYuTipMsgDayTime.set(mRole.addUid(), nowTime)
        }

        KLog.i(TAG, "onCreate role = $mRole jumpFromCapsuleDetail=$jumpFromCapsuleDetail")
        if (jumpFromCapsuleDetail) {
            val params = capsuleDetailParams
            if (params != null) {
                // If "chatRole" is missing, getString gives null and the safe call skips orDef, so
                // mRole becomes null.
                mRole = params.getString("chatRole")?.orDef("")
                nickname = params.getString("nickname")
                avatar = params.getString("avatar")

                // Overwrites the intent values saved above, so shatters started below see the
                // capsule's role, nickname and avatar.
                shatterManager.saveData("role", mRole)
                shatterManager.saveData("nickname", nickname)
                shatterManager.saveData("avatar", avatar)

                shatterManager.saveData("capsuleRole", params.getString("capsuleRole"))
                // Bundle.getBoolean returns false when the key is absent.
                shatterManager.saveData("loadMsgForCapsule", params.getBoolean("loadMsgForCapsule").orDef())
                shatterManager.saveData("capsuleTitle", params.getString("capsuleTitle"))
                shatterManager.saveData("capsuleId", params.getString("capsuleId"))
                KLog.i(TAG, "onCreate 更新来自记忆胶囊的 role = $mRole")
            }
        }

        // Shatters given a binding layout are attached to that container; the rest have no layout
        // of their own. All of them are registered before start(), so no shatter starts until the
        // whole list is in the cache.
        shatterManager
            .addShatter(binding.tabBarShatterLayout, AIChatTopShatter())
            .addShatter(binding.identityShatterLayout, IdentityShatter())
            .addShatter(binding.popLayout, PopViewShatter())
            .addShatter(IntimacyShatter())
            .addShatter(EnergyShatter())
            .addShatter(AIEnergyShatterImpl())
            .addShatter(binding.contentShatterLayout, AIChatRecycleViewShatter())
            .addShatter(AIChatRoleInfoShatter())
            .addShatter(CapsuleShatter())
            .addShatter(MsgItemLongClickShatter())
            .addShatter(AIChatItemPopViewOpt())
            .addShatter(AIChatItemPopViewShatter())
            .addShatter(MsgItemOptShatter())
            .addShatter(binding.multiSelectShatterLayout, MultiSelectMsgShatter())
            .addShatter(binding.networkShatterLayout, NetWorkShatter())
            .addShatter(AINetWorkChangeHandler())
            .addShatter(AIChatMsgReceiveShatter())
            .addShatter(AIChatMsgReqShatter())
            .addShatter(AIChatSendMsgShatter())
            .addShatter(binding.bottomShatterLayout, AIChatBottomShatter())
            .addShatter(AIChatInspirationReplyShatter())
            .addShatter(InspirationReplyShatter())
            .addShatter(CreateShareImageShatter())
            .addShatter(CreateShareVideoShatter())
            .addShatter(EmojiPanelShatter())
            .addShatter(AIChatEmojiPanelImpl())
            .addShatter(GiftShatter())
            .addShatter(AIChatBottomPanelShatter())
            .addShatter(RoleInfoShatter())
            .addShatter(DeleteMultiMsgShatter())
            .addShatter(ChatModelShatter())
            .start()
        // 重置标志位
        if (jumpFromCapsuleDetail && capsuleDetailParams != null) {
            // Cleared only after start(), so the shatters have already read the capsule data and a
            // later launch without the flag will not reuse it.
            jumpFromCapsuleDetail = false
            capsuleDetailParams = null
            KLog.i(TAG, "initView 更新role完毕")
        }

        // Also called from onNewIntent, so the cache work runs on every entry into the screen.
        clearCache()

        // Paired with the unregister call in onDestroy; onHandlerEvent receives events only
        // between the two.
        EventBusUtils.register(this)
    }



    /**
     * With a null intent every field becomes null. sessionId is kept equal to mRole. Extras that
     * are missing overwrite earlier values with null.
     */
    private fun getBundleData(intent: Intent?) {
        mRole = intent?.getStringExtra("role")
        sessionId = mRole
        KLog.i(TAG, "onCreate role = $mRole")

        nickname = intent?.getStringExtra("nickname")
        avatar = intent?.getStringExtra("avatar")
        openPage = intent?.getStringExtra("openPage")
        infinityLoadForm = intent?.getStringExtra("InfinityLoadForm")

    }

    /**
     * The fields are refreshed from the new intent, but saved data is written only through the
     * hasIntent helpers for each key. shatterManager.onNewIntent runs after those writes, so
     * shatters reacting to it read the updated values.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        getBundleData(intent)
        intent?.hasIntentString("role") {
            KLog.i(TAG, "onNewIntent role=$it")
            shatterManager.saveData("role", it)
        }
        intent?.hasIntentString("nickname") {
            shatterManager.saveData("nickname", it)
        }
        intent?.hasIntentString("avatar") {
            shatterManager.saveData("avatar", it)
        }
        intent?.hasIntentString("openPage") {
            shatterManager.saveData("openPage", it)
        }

        intent?.hasIntentString("capsuleRole") {
            shatterManager.saveData("capsuleRole", it)
        }
        intent?.hasIntentBoolean("loadMsgForCapsule") {
            shatterManager.saveData("loadMsgForCapsule", it)
        }
        intent?.hasIntentString("capsuleTitle") {
            shatterManager.saveData("capsuleTitle", it)
        }
        intent?.hasIntentString("capsuleId") {
            shatterManager.saveData("capsuleId", it)
        }

        shatterManager.onNewIntent(intent)

        clearCache()
    }

    override val msgOptViewModel: MsgOptViewModel get() = msgViewModel

    /**
     * Returns null when no AIChatRecycleViewShatter is in the cache or when the cached entry under
     * that name is of another type.
     */
    override val longClickListener: MsgItemLongClickShatter.OnItemChildLongClickListener? get() {
        val shatter =
            shatterManager.shatterCache.getShatter(AIChatRecycleViewShatter::class.java.simpleName)
        if (shatter != null && shatter is AIChatRecycleViewShatter) {
            return shatter.longClickListener
        }
        return null
    }

    override val rootLayout: ViewGroup get() {
        return binding.rootLayout
    }

    /**
     * EnergyShatter does not receive stoneInfo; it is only asked to fetch energy again.
     * AIChatBottomPanelShatter gets the stoneInfo directly. Either step is skipped if that shatter
     * is not cached.
     */
    override fun updateEnergy(stoneInfo: StoneInfo){
        val shatter =
            shatterManager.shatterCache.getShatter(EnergyShatter::class.java.simpleName)
        if (shatter != null && shatter is EnergyShatter) {
            shatter.getEnergy()
        }

        val shatter2 =
            shatterManager.shatterCache.getShatter(AIChatBottomPanelShatter::class.java.simpleName)
        if (shatter2 != null && shatter2 is AIChatBottomPanelShatter) {
            shatter2.updateStone(stoneInfo)
        }
    }

    /**
     * The webp form of the url is only logged; the image is loaded from the url as given.
     */
    override fun setBackgroundImage(url: String?) {
        LogUtils.i("聊天背景的url是：$url")
        LogUtils.i("聊天背景的url是(webp)：${url.toWebp()}")
        binding.imgChatBg.scaleType = ImageView.ScaleType.CENTER_CROP
        ImageUtil.showImageWithNothing(this, url, binding.imgChatBg)
    }

    /**
     * The share SDK gets the result first, then every shatter through the manager.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        shatterManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * If any shatter blocks back handling through enableOnBackPressed, nothing happens. Otherwise
     * the activity finishes, and then the bottom shatter's draft is saved.
     */
    override fun onBackPressed() {
        if (shatterManager.enableOnBackPressed()) {
            super.onBackPressed()
            val shatter
                    = shatterManager.shatterCache.getShatter(AIChatBottomShatter::class.java.simpleName)
            if (shatter != null && shatter is AIChatBottomShatter) {
                shatter.saveDraft()
            }
        }
    }

    private fun clearCache() {
        // Runs the closure in lifecycleScope on the IO_COS_LOVE dispatcher, so the work is tied to
        // this activity's lifecycle and stays off the main thread.
        lifecycleScope.launchWithCatch(Dispatchers.IO_COS_LOVE, block = ChatDetailActivityClearCacheClosure())
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
        // Resets the static capsule state so a later instance does not inherit it.
        jumpFromCapsuleDetail = false
        capsuleDetailParams = null

        // These ChatConst values are global, so they are returned to normal mode with no selection
        // and no stored reset message or positions. A later chat screen then starts clean.
        ChatConst.chatMode = ChatMode.Normal.mode
        ChatConst.selectCount = 0
        ChatConst.currResetMsgId = ""
        ChatConst.currChatModeResetMsgId = ""
        ChatConst.currChatModePosition = -1
        ChatConst.currChatModeClickPosition = -1

        // Music keeps playing only when the current song's name equals this exact string; with
        // nothing playing, the name is null, differs, and stopMusic is called.
        if (CosPlayer.with().nowPlayingSongInfo?.songName != "AudioTapePlayingActivity") {
            CosPlayer.with().stopMusic()
        }
        HMRMessage.clearMessageQueues()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<String>?) {
        // Null events or events with a null key are ignored; unknown keys fall through both
        // branches.
        event?.key?.let { key ->
            when (key) {
                "KEY_PAY_SUCCESS" -> {
                    when (event.data) {
                        "memberIntimacy" -> {
                            val shatter = shatterManager.shatterCache.getShatter(
                                AIChatRecycleViewShatter::class.java.simpleName
                            ) as? AIChatRecycleViewShatter
                            shatter?.notifyAdapterByIntimacy()
                            IntimacyOpenDialog(this).show()
                            val shatter2 =
                                shatterManager.shatterCache.getShatter(AIChatRoleInfoShatter::class.java.simpleName) as? AIChatRoleInfoShatter
                            shatter2?.setIntimacy(true)
                        }
                    }
                }

                "KEY_UPGRADE_CHAT_MODE" -> {
                    // event.data is passed as is, so a null chat mode reaches
                    // switchChatModeAndHideDialog unchanged.
                    val chatMode = event.data
                    val shatter = shatterManager.shatterCache.getShatter(
                        AIChatBottomShatter::class.java.simpleName
                    ) as? AIChatBottomShatter
                    shatter?.switchChatModeAndHideDialog(chatMode)
                }
            }
        }
    }

}
