/*
 * Runs the bottom input area of an AI chat screen. It binds the chat input view and passes send,
 * input-state, inspiration and intimacy callbacks to sibling shatters found through
 * getShatterMust. It also swaps the editing row for a multi-select button row when select-state
 * events arrive. Mode changes go from the mode dialog to viewModel.switchChatMode, and the
 * switchChatModeLd result either refreshes icons and sibling views or reopens a dialog. Drafts are
 * read per role on an IO dispatcher during initView and written back by saveDraft. initView
 * registers with EventBus and onDestroy unregisters, so the two must stay paired.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.ChatDraftBean
import com.ixbevia.coslove.databinding.ShatterChatBottomBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.db.code.msgDao
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chat.ChatInputView
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.mvp.chat.comm.ChatMode
import com.ixbevia.coslove.mvp.chat.comm.toChatModel
import com.ixbevia.coslove.mvp.chat.dialog.ChatModeSelectDialog
import com.ixbevia.coslove.mvp.chat.viewmodel.ChatBottomViewModel
import com.ixbevia.coslove.mvp.storychat.chat.shatter.InspirationReplyShatter
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardLayout
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.click
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.threadpool.threadPool
import com.hjq.toast.ToastUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AIChatBottomShatter: BaseChatShatter() {

    /**
     * The ViewModel is scoped to the activity, so other code on the same activity that uses
     * viewModels gets this same instance. It throws a ClassCastException if the host activity is
     * not a ComponentActivity.
     */
    internal val viewModel by lazy {
        (activity as ComponentActivity).viewModels<ChatBottomViewModel>().value
    }

    override fun getLayoutResId(): Int = R.layout.shatter_chat_bottom

    // 首次访问时通过反射调用 bind 绑定视图，之后复用缓存的 viewBinding
    val binding: ShatterChatBottomBinding
        get() = if (viewBinding == null) {
            // Calls the static bind(View) through reflection with a null receiver. This needs
            // containView to be inflated from shatter_chat_bottom, which getLayoutResId declares.
            val method = ShatterChatBottomBinding::class.java.getMethod("bind", View::class.java)
            (method.invoke(null, containView) as ShatterChatBottomBinding).also { viewBinding = it }
        } else {
            viewBinding as ShatterChatBottomBinding
        }

    private val chatModeDialog by lazy {
        // Created lazily on the first showModeSelectDialog call; the selection listener is given
        // this shatter instance.
        ChatModeSelectDialog(activity).apply {
            setOnSelect(AIChatBottomShatterChatModeDialogClosure2x1x1(this@AIChatBottomShatter))
        }
    }

    /**
     * getShatterMust returns a nullable result, so every caller uses ?. and the step is skipped
     * when that sibling shatter is absent.
     */
    private fun getEnergy(): EnergyShatter? = getShatterMust<EnergyShatter>()

    private fun getSendMsgShatter(): AIChatSendMsgShatter? =
        getShatterMust<AIChatSendMsgShatter>()

    private fun getCapsuleShatter(): CapsuleShatter? =
        getShatterMust<CapsuleShatter>()

    override fun initView(parent: View, savedInstanceState: Intent?) {
        super.initView(parent, savedInstanceState)

        EventBusUtils.register(this)

        binding.inputView.getViewListener = object : ChatInputView.OnGetViewListener {
            override val keyboardLayout: KeyboardLayout get() = binding.keyboardLayout
            override val moreLayout: LinearLayout get() = binding.moreLayout
            override val emojiLayout: RelativeLayout get() = binding.emojiLayout
            override val inspirationLayout: RelativeLayout get() = binding.inspiration.inspirationLayout
            override val shatter: Shatter get() = this@AIChatBottomShatter
        }
        binding.inputView.role = role

        binding.inputView.addKeyboardListener(object : ChatInputView.OnKeyboardListener {
            override fun onShow(height: Int) {
                // The include bar is shown only while the soft keyboard is open.
                binding.clInclude.isVisible = true
            }

            override fun onHide() {
                binding.clInclude.isVisible = false
            }
        })

        //聊天模式切换
        binding.inputView.binding?.chatModeSwitch?.isVisible = true
        binding.inputView.binding?.chatModeSwitch?.clickWithTrigger {
            // The user_type value depends on membership at the moment of the click and is sent
            // before the dialog opens.
            reportEvent(
                "click",
                "mode_switch_click", "chat",
                "user_type", if (UserManager.getInstance()
                        .isMember()
                ) "super_member" else "regular_user"
            )
            showModeSelectDialog()
        }

        binding.tvInclude.click {
            binding.inputView.addInclude()
        }
        binding.inputView.run {
            // 发送
            onSendMsg {
                // Empty input and input longer than 300 characters each show a toast and stop the
                // send. For example, 300 characters is sent and 301 is rejected.
                if (it.isEmpty()) return@onSendMsg ToastUtils.show("请输入文字")
                if (it.length > 300) return@onSendMsg ToastUtils.show("你话太多啦，请压缩到300字内吧！")
                KLog.i("ChatDetailActivity", "点击发送... text=$it")
                // The energy check's result is not used, so sendMessage still runs right after it.
                getEnergy()?.checkAndShowNoEnergyTip()
                getSendMsgShatter()?.sendMessage(it)
            }
            //按钮状态回调
            onInputState {
                getCapsuleShatter()?.findAndClearCapsuleEnd()
            }

            //回复灵感回调
            onInspirationShow {
                getShatterMust<InspirationReplyShatter>()?.onInspirationShow(it)
            }

            // 亲密度设置
            onIntimacyChange {
                getShatterMust<AIChatRoleInfoShatter>()?.setIntimacy(it)
            }
        }
        // 尝试获取草稿
        tryGetDraft()

        viewModel.switchChatModeLd.observe(this) {
            // first marks whether the switch succeeded. On success the UI and the model are both
            // updated for the new mode. On failure, a member gets the mode picker again and a
            // non-member gets the member dialog for the requested mode.
            if (it.first) {
                it.second.apply {
                    refreshUiByChatMode(chatMode)
                    getShatterMust<ChatModelShatter>()?.switchModel(it.second.chatMode)
                }
            } else {
                if (UserManager.getInstance().isMember()) {

                    showModeSelectDialog()
                } else {
                    it.second.apply {
                        getShatterMust<ChatModelShatter>()?.showMemberDialog(chatMode)
                    }
                }
            }
        }
    }

    fun setUpCreateImageText(memoryCount: Int) {
        // Puts the current memory count into the capsule button label, for example "创建记忆胶囊(3)".
        binding.inputView.binding?.tvCreateImage?.text = "创建记忆胶囊($memoryCount)"
    }

    fun setUpCreateImageEnable(memoryCount: Int) {
        // The button is enabled only for a positive count, so 0 disables it.
        binding.inputView.setCreateImageBtnEnable(memoryCount > 0)
    }

    /**
     * This is null until a multi-select event has set the tag to "shareLongImage" or "createJYJL".
     */
    fun createImageBtnTag(): String? =  binding.inputView.binding?.btnCreateImage?.tag as String?

    override fun onShatterEvent(action: String, content: Any?) {
        super.onShatterEvent(action, content)
        // The select state branch casts content, so null select state events are dropped after
        // the base class has seen them.
        if (content == null && "KEY_UPDATE_SELECT_STATE" == action) {
            return
        }
        if ("KEY_UPDATE_SELECT_STATE" == action) {
            val info = content as SelectState
            binding.inputView.apply {
                // Share mode shows the video button and labels the image button for a long image;
                // any other selectFor is treated as capsule creation.
                if (info.isMultiSelect) {
                    if (info.selectFor == "Share") { // 多选分享长图
                        binding?.btnCreateVideo?.isVisible = true
                        binding?.btnCreateImage?.tag = "shareLongImage"
                        binding?.tvCreateImage?.text = "生成长图"
                    } else {
                        binding?.btnCreateVideo?.isVisible = false
                        binding?.btnCreateImage?.tag = "createJYJL"
                        binding?.tvCreateImage?.text = "创建记忆胶囊"
                    }
                    // Reads back the tag that was just set, so the delete button appears only in
                    // share mode.
                    binding?.btnDeleteMsg?.isVisible = createImageBtnTag() != "createJYJL"
                    binding?.bottomBtnLayout?.isVisible = true
                    binding?.editLayout?.isVisible = false
                    hideKeyboard()
                    onCreateImageBtnInvisible(true)
                } else {
                    binding?.editLayout?.isVisible = true
                    binding?.bottomBtnLayout?.isVisible = false
                    onCreateImageBtnInvisible(false)
                }
            }

        }
        // 切换角色
        if ("KEY_UPDATE_ROLE_INFO" == action || "KEY_UPDATE_ROLE_ONLY" == action) {
            // Keeps the input view's role in step with the shared role after either role-update
            // action.
            binding.inputView.role = role
        }
    }

    fun hideKeyboard() {
        binding.inputView.hideKeyboard()
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard when the screen stops so it does not stay open in the background.
        hideKeyboard()
    }

    override fun enableOnBackPressed(): Boolean {
        // The input view decides whether it consumes the back press, for example by closing an
        // open panel.
        return binding.inputView.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<String>?) {
        // Delivered on the main thread, and the event may be null. Only KEY_SHOW_BOTTOM_PANEL
        // opens the more panel.
        if (event?.key == "KEY_SHOW_BOTTOM_PANEL"){
            binding.inputView.showMorePanel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBusUtils.unregister(this)

        // Clearing the keyboard listener drops the callbacks that refer to binding.
        binding.inputView.clearKeyboardListener()
    }

    private fun tryGetDraft() {
        (activity as LifecycleOwner).lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            // A missing role falls back to "", so the lookup still runs.
            val role = getSaveData("role") as String? ?: ""
            val textDraft = msgDao().getMessageNote(role)?.draft ?: ""

            // An empty or missing draft skips parsing. saveDraft writes "" for empty input, so a
            // cleared draft is never restored.
            if (textDraft.isNotEmpty()) {
                val draftBean = GsonUtil.getGson()
                    .fromJson<ChatDraftBean>(textDraft, ChatDraftBean::class.java)
                // Parsing and the database read stay on IO; the draft is applied on Main through
                // the closure that holds this shatter and the parsed bean.
                withContext(
                    Dispatchers.Main,
                    AIChatBottomShatterTryGetDraftClosure1x1(this@AIChatBottomShatter, draftBean)
                )
            }
        }
    }

    fun saveDraft() {
        // The text is read on the calling thread because it touches the view; only the database
        // write moves to the pool.
        val textDraft = binding.inputView.getInputText()
        threadPool {
            val role = getSaveData("role") as String? ?: ""
            val result = if (textDraft.isNotEmpty()) {
                // Non-empty text is stored as JSON in a ChatDraftBean with 0 as its first field.
                // Empty text stores "", which clears the draft.
                GsonUtil.getGson().toJson(ChatDraftBean(0, textDraft))
            } else ""
            msgDao().updateDraft(role, result)
        }
    }

    fun setInputText(text: String) {
        binding.inputView.setInputText(text)
    }

    fun isKeyboardShow() = binding.inputView.isKeyboardShow()

    fun keyboardLayout() = binding.inputView.keyboardLayout()


    fun refreshUiByChatMode(model: Int) {

        binding.inputView.binding?.chatModeSwitch?.binding?.ivMode?.setImageResource(
            if (model == ChatMode.Normal.mode) R.drawable.ic_chat_mode_txt_normal
            else if (model == ChatMode.Exquisite.mode) R.drawable.ic_chat_mode_txt_exquisite
            else if (model == ChatMode.Intimate.mode) R.drawable.ic_chat_mode_txt_intimate
            else if (model == ChatMode.Immersive.mode) R.drawable.ic_chat_mode_txt_immersive
            else if (model == ChatMode.Study.mode) R.drawable.ic_chat_mode_txt_study
            else if (model == ChatMode.Capture.mode) R.drawable.ic_chat_mode_txt_capture
            else R.drawable.ic_chat_mode_txt_normal
        )

        // The energy and top-bar shatters are refreshed with the same mode so their views match
        // the icon.
        getShatterMust<AIEnergyShatterImpl>()?.updateNoEnergyRes(model)
        getShatterMust<AIEnergyShatterImpl>()?.setUpNoEnergyView(model)
        getShatterMust<AIChatTopShatter>()?.setUpIntimacyBar(model)
    }

    fun showModeSelectDialog() {
        // Maps the current global mode to a dialog index, for example Study to 3 and Normal to 5.
        // Unknown modes also map to 5.
        val selectIndex = when (ChatConst.chatMode) {
            ChatMode.Normal.mode -> 5
            ChatMode.Exquisite.mode -> 0
            ChatMode.Intimate.mode -> 1
            ChatMode.Immersive.mode -> 2
            ChatMode.Study.mode -> 3
            ChatMode.Capture.mode -> 4
            else -> 5
        }
        chatModeDialog.show()
        // The position is set after show(), so the dialog is already visible when its selection
        // changes.
        chatModeDialog.position = selectIndex
    }

    fun switchChatModeAndHideDialog(chatModeStr: String?) {
        // The dialog is dismissed even when no mode was chosen.
        chatModeDialog.dismiss()
        if (chatModeStr.isNullOrEmpty()) return
        // The global mode is reset to Normal before the request. The real mode is applied only
        // through the switchChatModeLd observer on success. A null role is sent as "".
        ChatConst.chatMode = ChatMode.Normal.mode
        viewModel.switchChatMode(
            role ?: "",
            chatModeStr.toChatModel(),
            isSwitchForPay = true)
    }
}
