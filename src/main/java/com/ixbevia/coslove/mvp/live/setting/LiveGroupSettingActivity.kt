/*
 * Shows and edits the settings of one live chat group, which is opened through startGroupSetting
 * with the group's id, avatar, title and description as intent extras. initView shows those
 * values, wires the buttons and registers observers on LiveSettingViewModel before asking it for
 * the group's MessageNote. When the note arrives, initSwitch binds the pin-to-top and
 * do-not-disturb switches to it, and each toggle writes the changed note back through
 * saveMessageNote. Clearing messages and leaving the group report back through LiveData, and
 * gotoCustomerService runs a network flow tied to the activity's lifecycleScope.
 */
package com.ixbevia.coslove.mvp.live.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.collection.ArrayMap
import androidx.lifecycle.lifecycleScope
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.databinding.ActivityLiveGroupSettingBinding
import com.ixbevia.coslove.manager.chat.livechat.LiveChatMsgReceive
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asStringData
import com.ixbevia.coslove.utils.kt.eventBusDelay
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils as HjqToastUtils
import com.luck.picture.lib.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class LiveGroupSettingActivity : BaseBindingActivity<ActivityLiveGroupSettingBinding>() {

    companion object {
        /**
         * The extra keys written here must match the keys initView reads, or those fields end up
         * empty.
         */
        fun startGroupSetting(
            context: Context,
            groupId: String,
            avatar: String,
            title: String,
            desc: String
        ) {
            val intent = Intent(context, LiveGroupSettingActivity::class.java)
            intent.putExtra("groupId", groupId)
            intent.putExtra("avatar", avatar)
            intent.putExtra("title", title)
            intent.putExtra("desc", desc)
            context.startActivity(intent)
        }
    }

    internal val liveSettingViewModel by viewModels<LiveSettingViewModel>()

    /**
     * These lateinit fields are set at the start of initView, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var groupId: String

    lateinit var avatar: String

    // Getter renamed so it does not clash with Activity.getTitle()
    @get:JvmName("getTitle_2")
    lateinit var title: String

    lateinit var desc: String

    /**
     * This stays null until messageNoteLD emits, and initSwitch does nothing while it is null.
     */
    var msgNote: MessageNote? = null

    private var isNotDisturb: Boolean = false

    private var isTop: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, so every lateinit field is assigned before any
        // later step reads it.
        groupId = intent.getStringExtra("groupId") ?: ""
        avatar = intent.getStringExtra("avatar") ?: ""
        title = intent.getStringExtra("title") ?: ""
        desc = intent.getStringExtra("desc") ?: ""
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.white)
            .titleBar(binding.clToolbar)
            .init()
        Glide.with(this).load(avatar).into(binding.ivCover)
        binding.tvName.text = title
        binding.tvDesc.text = desc
        binding.btnBack.setOnClickListener { view ->
            finish()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
        binding.btnClear.setOnClickListener { view ->
            LiveMsgDeleteTipDialog(
                this,
                "仅清空聊天记录\n圈子对话框不会消失",
                LiveGroupSettingActivityInitViewClosure2x1(this)
            ).show()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
        binding.btnCustomerService.setOnClickListener { view ->
            gotoCustomerService()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }

        binding.switchNotDisturb.setWTFWidth(resources.getDimension(R.dimen.sw_49dp))
        binding.switchTopChat.setWTFWidth(resources.getDimension(R.dimen.sw_49dp))

        with(liveSettingViewModel) {
            // Each emission replaces msgNote and rebinds both switches, installing fresh listeners
            // that capture the new note.
            messageNoteLD.observe(this@LiveGroupSettingActivity) {
                msgNote = it
                initSwitch()
            }
            clearResultLD.observe(this@LiveGroupSettingActivity) {
                ToastUtils.showToast(this@LiveGroupSettingActivity, "聊天消息已清空")
                // The emitted value is passed on so the cached live chat messages are cleared as
                // well.
                LiveChatMsgReceive.clearMsg(it)
            }
            exitGroupLd.observe(this@LiveGroupSettingActivity) {
                "KEY_EXIT_GROUP".eventBusDelay(200L, "")
                finish()
            }
        }

        // The result comes back through the messageNoteLD observer above, which then calls
        // initSwitch.
        liveSettingViewModel.getMessageNote(groupId, 2)

        binding.btnExitGroup.setOnClickListener { view ->
            createDialog().show {
                // With auto-dismiss off, the dialog stays open after a tap; both button closures
                // get the dialog scope as an argument.
                noAutoDismiss()
                title("是否依然要离开")
                message("若退出圈子，圈内的最新消息和聊天\n记录将不再保留")
                leftButton("再想想", click = LiveGroupSettingActivityInitViewClosure5x1x1(this))
                rightButton(
                    "狠心退出",
                    click = LiveGroupSettingActivityInitViewClosure5x1x2(this@LiveGroupSettingActivity, this)
                )
            }
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun initSwitch() {
        msgNote?.also {
            isTop = it.pinToTop == 1
            // The switch state is set before this call's listener is attached, so showing the
            // stored value does not trigger a save through the new listener.
            binding.switchTopChat.isChecked = isTop
            binding.switchTopChat.setOnCheckedChangeListener { v, isChecked ->
                isTop = isChecked
                // The flag is stored as 1 or 0 on the shared note object, which is changed in
                // place and then saved.
                it.pinToTop = if (isChecked) 1 else 0
                liveSettingViewModel.saveMessageNote(it)
                GravityEngineAutoTrackHelper.trackViewOnClick(v)
            }

            isNotDisturb = it.notDisturb == 1
            binding.switchNotDisturb.isChecked = isNotDisturb
            binding.switchNotDisturb.setOnCheckedChangeListener { v, isChecked ->
                isNotDisturb = isChecked
                it.notDisturb = if (isChecked) 1 else 0
                liveSettingViewModel.saveMessageNote(it)
                GravityEngineAutoTrackHelper.trackViewOnClick(v)
            }
        }
    }

    private fun gotoCustomerService() {
        val map = ArrayMap<String, Any?>()
        // The request body holds only the appInfo key, with a null value.
        map["appInfo"] = null
        val cosData =
            getHostApi(this).getCustomerUrl(map.toRequestBody()).asStringData()
        LiveGroupSettingActivityGotoCustomerServiceInlinedMapClosure(
            cosData.map {
                // A non-zero code counts as failure unless the message says "成功"
                if (it.code != 0 && it.msg != "成功") {
                    throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
                }
                // Only the data field is passed downstream. For example, code 1 with msg "成功"
                // still emits data, while code 1 with msg "err" throws and ends up as a toast
                // showing "err".
                it.data
            }.catch {
                // This catch ends the flow without emitting anything; a failure with an empty
                // message is logged but no toast is shown.
                if (!it.message.isNullOrEmpty()) {
                    HjqToastUtils.show(it.message)
                }
                it.printStackTrace()
            }
        ).flowOn(Dispatchers.IO_COS_LOVE)
            .catch(LiveGroupSettingActivityGotoCustomerServiceClosure2())
            .launchIn(lifecycleScope)
    }
}
