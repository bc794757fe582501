/*
 * Chat settings screen for one conversation, opened with userId and chatId passed as intent
 * extras. Each resume fetches the user's profile; once a profile arrives, it asks the view model
 * for the message note, clears unread messages and fills the header. The note comes back through
 * messageNoteLD and drives the pin-to-top and do-not-disturb switches. Toggling either switch
 * writes 1 or 0 into that same note object and saves it. A successful clear arrives through
 * clearResultLD, and the customer-service request runs as a flow tied to lifecycleScope.
 */
package com.ixbevia.coslove.mvp.live.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.collection.arrayMapOf
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.databinding.ActivityLiveSettingBinding
import com.ixbevia.coslove.manager.chat.livechat.LiveChatMsgReceive
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.bean.CharacterInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asStringData
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.setUpMedal
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.coslove.utils.kt.webParams
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils as HjqToastUtils
import com.luck.picture.lib.utils.ToastUtils
import com.ixbevia.coslove.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.transform

/**
 * 聊天设置界面
 */
class LiveSettingActivity : BaseBindingActivity<ActivityLiveSettingBinding>() {

    /**
     * Filled from intent extras in initView and read by refreshUserInfo on every resume.
     */
    lateinit var userId: String
    lateinit var chatId: String
    private var isNotDisturb = false //设置免打扰
    private var isTop = false //设置聊天置顶
    /**
     * Stays null until messageNoteLD delivers a note, and initSwitch does nothing while it is
     * null.
     */
    var msgNote: MessageNote? = null
    var userInfo: CharacterInfo? = null
    internal val liveSettingViewModel by viewModels<LiveSettingViewModel>()

    override fun initView(savedInstanceState: Bundle?) {
        // Missing extras become empty strings, so both lateinit fields are always assigned here.
        userId = intent.getStringExtra("userId") ?: ""
        chatId = intent.getStringExtra("chatId") ?: ""

        ImmersionBar.with(this).statusBarDarkFont(true).statusBarColor(R.color.white)
            .titleBar(binding.clToolbar)
            .init()

        binding.btnBack.setOnClickListener { finish() }

        binding.btnUser.setOnClickListener {
            val params = webParams(WebUrl.USER_DETAIL, "memberId", userId)
            navToWebPager(params)
        }

        binding.btnClear.setOnClickListener {
            // Clearing must be confirmed in LiveMsgDeleteTipDialog, and its callback object
            // receives this activity.
            LiveMsgDeleteTipDialog(
                this, null, LiveSettingActivityInitViewClosure3x1(this)
            ).show()
        }

        binding.btnCustomerService.setOnClickListener {
            gotoCustomerService()
        }

        binding.switchNotDisturb.setWTFWidth(resources.getDimension(R.dimen.sw_49dp))
        binding.switchTopChat.setWTFWidth(resources.getDimension(R.dimen.sw_49dp))

        //liveSettingViewModel 回调
        liveSettingViewModel.messageNoteLD.observe(this) {
            // Each delivered note replaces the stored one, and initSwitch reattaches both
            // listeners to it.
            this@LiveSettingActivity.msgNote = it
            initSwitch()
        }

        liveSettingViewModel.clearResultLD.observe(this) {
            ToastUtils.showToast(this, "聊天消息已清空")
            // The value emitted by clearResultLD is passed on unchanged to
            // LiveChatMsgReceive.clearMsg.
            LiveChatMsgReceive.clearMsg(it)
        }
    }

    private fun initUserInfo() {
        // Returns early until refreshUserInfo has stored a non-null profile.
        userInfo ?: return
        // Official accounts hide the level tag and show the avatar without a frame; every account
        // shows its name, and official ones the official badge.
        if (userInfo!!.isOfficial) {
            binding.vLevelTag.visibility = View.GONE
            binding.ivCover.setAvatarUrl(userInfo?.avatar)
        } else {
            binding.ivCover.setFrameUrl(userInfo?.circleIcon).setAvatarUrl(userInfo?.avatar)
            // For non-official accounts, a null icon hides the level tag; otherwise the tag shows
            // the medal built from icon and sessionId.
            if (userInfo?.icon == null) {
                binding.vLevelTag.visibility = View.GONE
            } else {
                binding.vLevelTag.visibility = View.VISIBLE
                binding.vLevelTag.setUpMedal(userInfo?.icon, userInfo?.sessionId)
            }
        }
        binding.tvName.text = userInfo?.nickname
        binding.icOfficial.visibility = if (userInfo?.isOfficial == true) View.VISIBLE else View.GONE
    }

    private fun initSwitch() {
        // The local note is the object the listeners below capture and save.
        val note = msgNote ?: return
        //设置置顶选中状态
        isTop = note.pinToTop == 1
        binding.switchTopChat.isChecked = isTop
        binding.switchTopChat.setOnCheckedChangeListener { v,checked ->
            isTop = checked
            // The whole captured note is saved, so the current notDisturb value is written along
            // with pinToTop.
            note.pinToTop = if (checked) 1 else 0
            liveSettingViewModel.saveMessageNote(note)
        }

        //设置免打扰选中状态
        isNotDisturb = note.notDisturb == 1
        binding.switchNotDisturb.isChecked = isNotDisturb
        binding.switchNotDisturb.setOnCheckedChangeListener { buttonView, isChecked ->
            isNotDisturb = isChecked
            // Only 1 counts as enabled when reading, and the switch writes back exactly 1 or 0.
            note.notDisturb = if (isChecked) 1 else 0
            liveSettingViewModel.saveMessageNote(note)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the profile fetch, note load and unread clearing repeat each
        // time the screen returns.
        refreshUserInfo()
    }

    //更新用户信息
    private fun refreshUserInfo() {
        KLog.i("ChatPrivate", "获得的用户信息是啥id：$userId")
        CharacterManager.requestUserInfo(lifecycleScope, userId) {
            KLog.i("ChatPrivate", "获得的用户信息是啥：${it?.toString()}")
            // A null profile stops the callback here, leaving the note unloaded, unread messages
            // uncleared and the header unfilled.
            it ?: return@requestUserInfo
            userInfo = it
            // The note request waits for the profile so that the profile can be passed along with
            // chatId.
            liveSettingViewModel.getMessageNote(chatId, 1, userInfo)
            liveSettingViewModel.clearUnReadMsg(chatId)
            initUserInfo()
        }
    }

    private fun gotoCustomerService() {
        val checked = getHostApi(this)
            .getCustomerUrl(arrayMapOf("appInfo" to null).toRequestBody()).asStringData()
            .transform {
                // An error is raised only when code is nonzero and msg is not "成功". For example,
                // code 0 with any msg passes, and code 5 with msg "成功" also passes.
                if (it.code != 0 && it.msg != "成功") {
                    // Inside this branch msg is never "成功", so the exception always carries msg.
                    throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
                }
                emit(it.data)
            }
            .catch {
                val message = it.message
                if (!message.isNullOrEmpty()) {
                    HjqToastUtils.show(message)
                }
                it.printStackTrace()
            }
        // Flows upstream of flowOn run on Dispatchers.IO_COS_LOVE, and collection in
        // lifecycleScope is cancelled when the activity is destroyed.
        LiveSettingActivityGotoCustomerServiceInlinedMapClosure(checked)
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch(LiveSettingActivityGotoCustomerServiceClosure2())
            .launchIn(lifecycleScope)
    }

    companion object {

        //跳转到用户设置聊天选项界面
        fun startUserSetting(context: Context, userId: String, chatId: String) {
            // These extra keys must match the ones read in initView.
            val intent = Intent(context, LiveSettingActivity::class.java)
            intent.putExtra("userId", userId)
            intent.putExtra("chatId", chatId)
            context.startActivity(intent)
        }
    }
}
