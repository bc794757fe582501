/*
 * Runs the bottom input area of an AI group chat: the role chip row, the switch-mode toggle, the
 * quote bar, the keyboard and emoji panel, and the multi-select action bar. loadRoleList sets
 * isShowRoleRecycleView and isShowSwitchMode, and every path that leaves quote or multi-select
 * mode restores the rows from those two flags. The message being quoted is kept in quoteText.tag,
 * which changeNormalSelectUI and onSendMsgImpl both read. Sending needs updateEnableSendMsg(true)
 * and a saved "aiGroupId"; the text, quote, @ list and energy are then handed to
 * AIGroupChatManager.sendMsg. Sibling shatters are reached through findShatter or the activity or
 * fragment shatter manager.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.viewbinding.ViewBinding
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.GroupRole
import com.ixbevia.coslove.databinding.ShatterAiGroupChatBottomBinding
import com.ixbevia.coslove.mvp.groupchat.AIGroupBottomViewModel
import com.ixbevia.coslove.mvp.groupchat.AiGroupMsgViewModel
import com.ixbevia.coslove.mvp.live.chatworld.shatter.common.ILiveBottomShatter
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import java.lang.reflect.Method
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setModels
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.mvp.storychat.chat.shatter.InspirationReplyShatter
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.setMarginTop
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.base.dialog.DefaultBehavior
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.utils.keyboardmutual.animAlpha
import com.ixbevia.coslove.utils.keyboardmutual.animTranslationY
import com.ixbevia.coslove.utils.kt.orDef
import com.hjq.toast.ToastUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.manager.chat.aigroup.AIGroupChatManager
import com.ixbevia.coslove.manager.db.bean.QuoteInfo
import com.ixbevia.coslove.mvp.chat.shatter.EnergyShatter
import com.ixbevia.coslove.mvp.groupchat.AIGroupConst
import com.ixbevia.coslove.mvp.groupchat.isSave
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.threadpool.runOnUiThread

/**
 * Implements ILiveBottomShatter through the overrides of hideKeyboard, insertAitMember and
 * showEditQuote.
 */
class AIGroupBottomShatter : Shatter(), ILiveBottomShatter {
    override fun getLayoutResId(): Int = R.layout.shatter_ai_group_chat_bottom

    // Binds the view on first access through the generated bind(View) method and caches it in the shatter.
    @get:JvmName("getBinding_2")
    val binding: ShatterAiGroupChatBottomBinding
        get() {
            val shatter: Shatter = this
            val viewBinding: ViewBinding
            if (shatter.viewBinding == null) {
                val method: Method = ShatterAiGroupChatBottomBinding::class.java.getMethod("bind", View::class.java)
                // The receiver is null because the generated bind method is static; the result is
                // cast back to the concrete binding type.
                val result = method.invoke(null, shatter.containView)
                viewBinding = result as ShatterAiGroupChatBottomBinding
                shatter.viewBinding = viewBinding
            } else {
                viewBinding = shatter.viewBinding as ShatterAiGroupChatBottomBinding
            }
            return viewBinding as ShatterAiGroupChatBottomBinding
        }

    /**
     * The model is fetched from the hosting activity's store, so it is shared with anything else
     * on that activity asking for the same type; a host that is not a ComponentActivity fails the
     * cast.
     */
    private val viewModel: AIGroupBottomViewModel by lazy {
        val componentActivity = activity as ComponentActivity
        val lazyViewModel: Lazy<AIGroupBottomViewModel> = componentActivity.viewModels()
        lazyViewModel.value
    }

    private val msgViewModel: AiGroupMsgViewModel by lazy {
        val componentActivity = activity as ComponentActivity
        val lazyViewModel: Lazy<AiGroupMsgViewModel> = componentActivity.viewModels()
        lazyViewModel.value
    }

    /**
     * Being lazy, the first access also triggers the binding getter above.
     */
    val keyboardMutual: KeyboardMutual by lazy { binding.keyboardLayout.keyboardMutual }

    /**
     * Starts false, so onSendMsgImpl drops every message until updateEnableSendMsg(true) is
     * called.
     */
    var enableSendMsg: Boolean = false

    /**
     * Remembered switch-mode visibility, reapplied after the quote bar or multi-select UI is
     * closed.
     */
    private var isShowSwitchMode: Boolean = false

    /**
     * Filled by loadRoleList only when exactly one role is loaded; otherwise it changes only
     * through setSingRoleInfo.
     */
    private var singRoleInfo: GroupRole? = null

    /**
     * Remembered role-row visibility; starts true until loadRoleList decides.
     */
    private var isShowRoleRecycleView: Boolean = true

    override fun onStop() {
        super.onStop()
        // Closes the keyboard and emoji panel so they are not left open while the screen is
        // stopped.
        hideKeyboard()
    }

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        initRecycleView()
        binding.btnSend.clickWithTrigger { onSendMsg() }
    }

    /**
     * When the keyboard opens, the list goes to its newest message and the capsule end notice is
     * cleared.
     */
    override fun initData(intent: Intent?) {
        super.initData(intent)
        // Only the show transition acts; the work is posted to the UI thread with a 100 ms delay.
        val function: (Boolean) -> Unit = { isShow ->
            if (isShow) runOnUiThread(100L, AIGroupBottomShatterInitDataClosure1x2(this))
        }
        // The lambda is cast to an untyped observer and registered with this shatter as lifecycle
        // owner, so it stops with the shatter.
        keyboardMutual.visibleLiveData().observe(this, AIGroupBottomShatterSamAndroidxLifecycleObserverClosure0(function as (Any?) -> Unit))
    }

    /**
     * Back first leaves multi-select (the same as the title bar's cancel), then goes on as usual.
     */
    override fun enableOnBackPressed(): Boolean {
        // bottomOptLayout is only shown by changeMultiSelectUI, so its visibility marks
        // multi-select mode; that branch returns false without calling super.
        if (binding.bottomOptLayout.isVisible) {
            changeNormalSelectUI()
            findShatter<AIGroupChatRecycleViewShatter>()?.changeNormalSelectUI()
            findShatter<AIGroupMultiSelectMsgShatter>()?.hideMultiSelectLayout()
            findShatter<IAIGroupTitleShatter>()?.hideCancelSelectView()
            return false
        }
        return super.enableOnBackPressed()
    }

    private fun initRecycleView() {
        // A horizontal list holding only GroupRole items; per-item binding is done by the closure.
        binding.recycleView.linear(RecyclerView.HORIZONTAL).setup {
            addType<GroupRole>(R.layout.item_ai_group_chat_role)
            onBind(AIGroupBottomShatterInitRecycleViewClosure1x1(this@AIGroupBottomShatter))
        }
    }

    fun showMoreBtn() {
        binding.btnMore.visibility = View.VISIBLE
    }

    fun getSingRoleInfo(): GroupRole? {
        return singRoleInfo
    }

    fun setSingRoleInfo(singRoleInfo: GroupRole?) {
        this.singRoleInfo = singRoleInfo
    }

    /**
     * Three cases: null or empty hides both rows (input margin 12 dp); one role stores it in
     * singRoleInfo, hides the chips, shows switch mode only if the group allows it, and shows the
     * inspiration reply view; two or more roles show the chip row (margin 54 dp).
     */
    fun loadRoleList(roleList: MutableList<GroupRole>?) {
        if (roleList.isNullOrEmpty()) {
            isShowRoleRecycleView = false
            isShowSwitchMode = false
        } else if (roleList.size == 1) {
            // A single role: no role list, switch mode only when the group allows it
            singRoleInfo = roleList[0]
            isShowRoleRecycleView = false
            // The detail shatter comes from the fragment's shatter manager when hosted in a
            // fragment, otherwise from the activity's.
            val groupDetailShatter = if (fragment == null) {
                shatterManager?.obtainShatter<AIGroupDetailShatter>()
            } else {
                shatterManagerFragment?.obtainShatter<AIGroupDetailShatter>()
            }
            // A missing detail shatter, detail info or flag all count as false.
            isShowSwitchMode = groupDetailShatter?.detailInfo?.canSwitchChat == true
            val inspirationReplyShatter = if (fragment == null) {
                shatterManager?.obtainShatter<InspirationReplyShatter>()
            } else {
                shatterManagerFragment?.obtainShatter<InspirationReplyShatter>()
            }
            inspirationReplyShatter?.showInspirationReplyView(true)
        } else {
            isShowRoleRecycleView = true
            isShowSwitchMode = false
        }
        binding.switchMode.isVisible = isShowSwitchMode
        binding.recycleView.isVisible = isShowRoleRecycleView
        // Models are set only when the row is visible, so the empty or single-role list is not
        // bound.
        if (isShowRoleRecycleView) {
            binding.recycleView.setModels(roleList)
        }
        if (!isShowRoleRecycleView && !isShowSwitchMode) {
            // 12 dp when neither row above the input is shown; 54 dp otherwise, leaving room for
            // the chips or the switch toggle.
            binding.inputLayout.setMarginTop(12.dp2px)
        } else {
            binding.inputLayout.setMarginTop(54.dp2px)
        }
        // The view model gets the list as passed, including null or empty.
        viewModel.setUpRoleList(roleList)
    }

    fun showKeyboard() {
        // Skips focus and show when the keyboard is already up, so repeated calls are harmless.
        if (!keyboardMutual.isKeyboardShow) {
            binding.inputEditView.requestFocus()
            keyboardMutual.showKeyboard(binding.inputEditView)
        }
    }

    override fun hideKeyboard() {
        if (keyboardMutual.isKeyboardShow) {
            keyboardMutual.hideKeyboard(binding.inputEditView)
        }
        // The panel layout, emoji button state and emoji area are reset even when the soft
        // keyboard was already hidden.
        binding.keyboardLayout.close()
        binding.btnEmoji.isSelected = false
        binding.emojiLayout.visibility = View.GONE
    }


    private fun showRoleSelectDialog() {
        // A transparent dim colour; the background fades in and the panel slides up from 400 dp
        // below.
        val dialog = activity.createDialog(behavior = DefaultBehavior(dimColor = "#00000000")).apply {
            customView(R.layout.dialog_ai_group_chat_role_select)
            val bgView = findViewId<View>(R.id.bgView)
            val btnClose = findViewId<ImageView>(R.id.btnClose)
            val dialogLayout = findViewId<RelativeLayout>(R.id.dialogLayout)
            bgView?.animAlpha(0f, 1f)
            dialogLayout?.animTranslationY(400f.dp2px, 0f)
            val roleSelectRecycle = findViewId<RecyclerView>(R.id.roleSelectRecycle)
            // Fades out and slides the panel down, dismissing once the slide ends
            val dismissClick = View.OnClickListener { view ->
                bgView?.animAlpha(1f, 0f)
                dialogLayout?.animTranslationY(
                    0f,
                    400f.dp2px,
                    endCallback = AIGroupBottomShatterShowRoleSelectDialogClosure1x1x1(this)
                )
                GravityEngineAutoTrackHelper.trackViewOnClick(view)
            }
            bgView?.setOnClickListener(dismissClick)
            btnClose?.setOnClickListener(dismissClick)
            // The setup closure gets both the dialog and this shatter, and the rows come from the
            // view model's select-dialog role list.
            roleSelectRecycle?.linear()?.setup(AIGroupBottomShatterShowRoleSelectDialogClosure1x3(
                this,
                this@AIGroupBottomShatter
            ))?.models = viewModel.getRoleListForSelectDialog()
        }
        dialog.show()
    }

    override fun insertAitMember(info: ChatMsgInfo?) {
        // Adds the @ mention to the edit view, then opens the keyboard so the user can keep
        // typing.
        binding.inputEditView.insertAitMember(info)
        showKeyboard();
    }

    override fun showEditQuote(info: ChatMsgInfo) {
        // Quoting hides the role and switch rows; the message is stored in quoteText.tag, which
        // later marks that a quote is pending.
        binding.recycleView.isVisible = false
        binding.switchMode.isVisible = false
        binding.quoteLayout.isVisible = true
        showKeyboard()
        binding.quoteText.tag = info
        // The label depends on type: images show a picture tag, voice shows its seconds with a ″
        // mark, anything else shows the content or nothing.
        if (info.chatMsgType.isTypeImage()) {
            binding.quoteText.text = "回复 ${info.nickname}: [图片] "
        } else if (info.chatMsgType.isTypeVoice()) {
            binding.quoteText.text = "回复 ${info.nickname}: [语音] ${info.seconds}″"
        } else {
            binding.quoteText.text = "回复 ${info.nickname}: ${info.content ?: ""}"
        }
        binding.quoteClose.setOnClickListener { view ->
            binding.quoteLayout.isVisible = false
            binding.quoteText.tag = null
            binding.recycleView.isVisible = isShowRoleRecycleView
            binding.switchMode.isVisible = isShowSwitchMode
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
    }

    internal fun deleteMsgImpl(){
        // The chat list shatter is looked up by its simple class name in the matching shatter
        // cache; without it nothing is deleted.
        val aiGroupChatRecycleViewShatter =
            (if (fragment == null) shatterManager?.shatterCache?.getShatter(
                AIGroupChatRecycleViewShatter::class.java.simpleName
            ) else shatterManagerFragment?.shatterCache?.getShatter(
                AIGroupChatRecycleViewShatter::class.java.simpleName
            )) as? AIGroupChatRecycleViewShatter
                ?: return
        //获取选中需要删除的id
        val selectItems = aiGroupChatRecycleViewShatter.adapter?.mutable?.filterIsInstance<ChatMsgInfo>()
        if (selectItems.isNullOrEmpty()) {
            return
        }
        // 获取 group_id
        val groupId = getSaveData("aiGroupId") as String?

        // 获取所有需要删除的聊天消息id
        val chatMsgIds = arrayListOf<String>()
        // Only items flagged isSelect are collected; a null chatMsgId is added as an empty string.
        selectItems.forEach {
            if (it.isSelect) {
                chatMsgIds.add(it.chatMsgId ?: "")
            }
        }
        // Items exist but none is selected, so the user gets a toast instead of a request.
        if (chatMsgIds.size == 0) {
            ToastUtils.show("请选择删除的消息")
            return
        }

        // groupId may be null here, as the saved value is not checked before the call.
        msgViewModel.deleteAiGroupMsg(groupId,chatMsgIds,0,aiGroupChatRecycleViewShatter.adapter,false,AIGroupBottomShatterDeleteMsgImplClosure2(aiGroupChatRecycleViewShatter,this))
        // Called for its side effect: with the action bar still visible it leaves multi-select in
        // this and the sibling shatters; the result is ignored.
        enableOnBackPressed()
    }


    private fun changeNormalSelectUI() {
        // A non-null tag means a quote is still pending, so the quote bar comes back instead of
        // the role and switch rows.
        if (binding.quoteText.tag != null) {
            // 正在处理引用消息
            binding.recycleView.isVisible = false
            binding.switchMode.isVisible = false
            binding.quoteLayout.isVisible = true
        } else {
            binding.recycleView.isVisible = isShowRoleRecycleView
            binding.switchMode.isVisible = isShowSwitchMode
            binding.quoteLayout.isVisible = false
        }
        binding.inputLayout.isVisible = true
        binding.bottomOptLayout.isVisible = false
    }

    fun changeMultiSelectUI() {
        // Multi-select hides the keyboard and every input row, showing only the action bar.
        hideKeyboard()
        binding.recycleView.isVisible = false
        binding.switchMode.isVisible = false
        binding.quoteLayout.isVisible = false
        binding.inputLayout.isVisible = false
        binding.bottomOptLayout.isVisible = true
        // The label is built once from the current count, e.g. a count of 3 gives the capsule text
        // with (3); later changes need updateMultiOptBtnText.
        if (AIGroupConst.multiSelectType.isSave()) {
            updateMultiOptBtnText("创建记忆胶囊（${AIGroupConst.selectCount}）")
        } else {
            updateMultiOptBtnText("分享")
        }
        binding.multiOptBtn.setOnClickListener { view ->
            if (AIGroupConst.multiSelectType.isSave()) {
                findShatter<AIGroupCapsuleShatter>()?.startCreateCapsule()
            } else {
                findShatter<AIGroupMsgShareShatter>()?.startShareMsg()
            }
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
        binding.btnDeleteMsg.setOnClickListener { view ->
            createDialog(activity).apply {
                customView(R.layout.dialog_delete_message)
                setText(R.id.title, "确定要删除选中的消息吗？")
                setText(R.id.content, "555～删了，我将遗忘\n这段聊天内容")
                onClick(R.id.btnEnter, AIGroupBottomShatterChangeMultiSelectUIClosure2x1x1(this@AIGroupBottomShatter, this))
                onClick(R.id.btnCancel, AIGroupBottomShatterChangeMultiSelectUIClosure2x1x2(this))
            }.show()
            GravityEngineAutoTrackHelper.trackViewOnClick(view)
        }
    }

    fun onSendMsg() {
        onSendMsgImpl(binding.inputEditView.text.toString())
    }

    fun onSendMsgImpl(msg: String) {
        // Checks run in order: blank text shows a toast, while a disabled send or a missing saved
        // group id returns with no feedback.
        if (msg.isBlank()) {
            ToastUtils.show("不能发送空白消息")
            return
        }
        if (!enableSendMsg) {
            return
        }
        val aiGroupId = getSaveData("aiGroupId") as String? ?: return
        val exitMap = hashMapOf<String, Any>()
        val info = binding.quoteText.tag as? ChatMsgInfo
        // A quote is attached only when the quote bar is visible and the tag holds a ChatMsgInfo.
        if (binding.quoteLayout.isVisible && info != null) {
            val quoteInfo = QuoteInfo(info.chatMsgId, info.nickname, info.chatMsgType)
            // The default quote text uses the content; image and voice quotes replace it and add
            // their file URL and path, voice also its seconds.
            quoteInfo.quoteContent = "回复 ${info.nickname}: " + (info.content ?: "")
            if (info.chatMsgType.isTypeImage()) {
                quoteInfo.quoteFileUrl = info.imgUrl
                quoteInfo.quoteFilePath = info.imageFilePath
                quoteInfo.quoteContent = "回复 ${info.nickname}: [图片] "
            }
            if (info.chatMsgType.isTypeVoice()) {
                quoteInfo.quoteFileUrl = info.voiceUrl
                quoteInfo.quoteFilePath = info.voiceFilePath
                quoteInfo.quoteSeconds = info.seconds
                quoteInfo.quoteContent = "回复 ${info.nickname}: [语音] ${info.seconds}″"
            }
            exitMap["quoteInfo"] = quoteInfo
        }
        val aitInfoArray = JSONArray()
        // Each mentioned user becomes a JSON object whose "role" field is its fromUserId; the key
        // is added only when at least one mention exists.
        binding.inputEditView.getAitUserList().forEach {
            val aitInfo = JSONObject()
            aitInfo["nickname"] = it.nickname ?: ""
            aitInfo["role"] = it.fromUserId ?: ""
            aitInfoArray.add(aitInfo)
        }
        if (aitInfoArray.size > 0) {
            exitMap["atRolesArray"] = aitInfoArray
        }
        // The remaining energy is sent only when an EnergyShatter is present.
        findShatter<EnergyShatter>()?.let {
            exitMap["currEnergyResidue"] = it.currEnergyResidue
        }
        AIGroupChatManager.sendMsg(aiGroupId, msg, exitMap)
        // The input and quote state are cleared right after handing off, with no check on whether
        // the send succeeded.
        binding.inputEditView.setText("")
        binding.inputEditView.reset()
        binding.quoteLayout.isVisible = false
        binding.quoteText.tag = null
        binding.recycleView.isVisible = isShowRoleRecycleView
        binding.switchMode.isVisible = isShowSwitchMode
    }

    fun updateEnableSendMsg(enable: Boolean) {
        enableSendMsg = enable
    }

    fun setInputEditText(text: String?) {
        // Replaces the whole input text; a null text is passed through to the edit view.
        binding.inputEditView.setText(text)
    }

    fun updateMultiOptBtnText(text: String) {
        binding.multiOptBtn.text = text
    }

    fun addInputBrackets() {

        // Length of the text before the brackets are added.
        val lastLen = binding.inputEditView.text?.length.orDef()

        // Appends an opening bracket, two spaces and a closing bracket to the existing text.
        binding.inputEditView.setText("${binding.inputEditView.text}(  )")
        // The cursor goes between the two spaces: "hi" becomes "hi(  )", length 6, and the cursor
        // is set to 4; the check keeps the index within the new length.
        if (lastLen + 2 <= binding.inputEditView.text?.length.orDef(0)) {
            binding.inputEditView.setSelection(lastLen + 2)
        }
    }
}
