/*
 * Routes taps on the child views of chat message rows to their actions: like, dislike, report,
 * resend, rewrite, image unlock, call reminder and dynamic-post unlock. It also shows a post-call
 * satisfaction dialog. Each time it needs a sibling shatter (recycler view, send-message, energy,
 * bottom bar) it looks it up again through findShatter, and it creates three view models lazily
 * from the hosting ComponentActivity. It registers on the event bus in onCreate and unregisters in
 * onDestroy, so onHandlerEvent only receives unlock and call-connect events between those two
 * calls. Shared state includes resendHistory, the earlier reply texts shown in the history dialog,
 * and ChatConst.currResetMsgId, whose non-empty value refuses further resend taps.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.base.shatter.ShatterCache
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelLazy
import com.ixbevia.coslove.mvp.chat.viewmodel.MsgItemOptViewModel
import com.ixbevia.coslove.mvp.chat.viewmodel.RoleOptViewModel
import com.ixbevia.coslove.mvp.dynamic.DynamicViewModel
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.bean.ChatPopInfo
import com.ixbevia.coslove.bean.ReSpeakerHistory
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.mvp.chat.dialog.AIReSpeakerHistoryDialog
import com.ixbevia.coslove.mvp.chat.dialog.ReportDialog
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.hjq.toast.ToastUtils
import android.os.Bundle
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.dialog.MsgReWriteDialog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.put
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.dialog.CommonBehavior
import com.ixbevia.coslove.base.dialog.onCancel
import com.ixbevia.coslove.base.dialog.onDismiss
import com.ixbevia.coslove.bean.AlbumInfo
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.widget.dialog.AlbumShowImageDialog
import com.gcssloop.widget.RCRelativeLayout
import com.ixbevia.coslove.mvp.videocall.dialog.CallListener
import com.ixbevia.coslove.mvp.videocall.dialog.CallRemindDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reads role, nickname, avatar, activity and msgOptViewModel without declaring them here.
 */
class MsgItemOptShatter : BaseChatShatter() {

    /**
     * Resolved again on every access. It returns null when no shatter cache is reachable or the
     * cached object is not an AIChatSendMsgShatter.
     */
    val sendMsgShatter: AIChatSendMsgShatter?
        get() {
            // Uses the fragment's shatter manager when attached to a fragment, otherwise the activity's one
            val shatterCache: ShatterCache = if (fragment == null) {
                shatterManager?.shatterCache
            } else {
                shatterManagerFragment?.shatterCache
            } ?: return null
            // The fallback search below runs only when AIChatSendMsgShatter is an interface. For a
            // class type, a tag miss goes straight to the safe cast and yields null.
            val isInterface = AIChatSendMsgShatter::class.java.isInterface
            val tag = AIChatSendMsgShatter::class.java.simpleName
            var shatter: Shatter? = shatterCache.getShatter(tag)
            // The fallback stores the entry it finds under the simple-name tag, so later accesses
            // hit getShatter directly.
            if (isInterface && shatter == null) {
                // Falls back to the first cached entry of the type and caches it under the tag
                val entry = shatterCache.cacheMap.entries.firstOrNull {
                    it.value == null || it.value is AIChatSendMsgShatter
                } ?: return null
                shatter = entry.value
                @Suppress("UNCHECKED_CAST")
                (shatterCache.cacheMap as MutableMap<String, Shatter?>)[tag] = shatter
            }
            // The safe cast turns an entry of any other type into null instead of throwing.
            return shatter as? AIChatSendMsgShatter
        }

    /**
     * Holds earlier reply texts for the history dialog. The resend branch adds the tapped row's
     * content only if it is not already present, and stores a null content as an empty string.
     */
    var resendHistory: MutableList<String> = mutableListOf()

    /**
     * Looked up on every access, so it is null whenever the recycler view shatter is not
     * registered.
     */
    internal val parent: AIChatRecycleViewShatter? get() = findShatter<AIChatRecycleViewShatter>()

    /**
     * Built on first access. The cast throws if the host activity is not a ComponentActivity. The
     * store, factory and extras objects passed to ViewModelLazy are each built from that activity.
     */
    internal val viewModel: MsgItemOptViewModel by lazy {
        val componentActivity = activity as ComponentActivity
        ViewModelLazy(
            MsgItemOptViewModel::class,
            MsgItemOptShatterViewModelStore(componentActivity),
            MsgItemOptShatterViewModelFactory(componentActivity),
            MsgItemOptShatterViewModelExtras(null, componentActivity)
        ).value
    }

    /**
     * Created lazily in the same way as viewModel, from its own store, factory and extras objects.
     */
    internal val roleOptViewModel: RoleOptViewModel by lazy {
        val componentActivity = activity as ComponentActivity
        ViewModelLazy(
            RoleOptViewModel::class,
            MsgItemOptShatterRoleOptViewModelStore(componentActivity),
            MsgItemOptShatterRoleOptViewModelFactory(componentActivity),
            MsgItemOptShatterRoleOptViewModelExtras(null, componentActivity)
        ).value
    }

    /**
     * Used only by the dynamic-post branch, so it is created on the first tap of a dynamic
     * message.
     */
    internal val dynamicViewModel: DynamicViewModel by lazy {
        val componentActivity = activity as ComponentActivity
        ViewModelLazy(
            DynamicViewModel::class,
            MsgItemOptShatterDynamicViewModelInvokeInlinedViewModelsDefaultClosure2x2(componentActivity),
            MsgItemOptShatterDynamicViewModelInvokeInlinedViewModelsDefaultClosure2x1(componentActivity),
            MsgItemOptShatterDynamicViewModelInvokeInlinedViewModelsDefaultClosure2x3(null, componentActivity)
        ).value
    }

    /**
     * Looked up on each call. The energy checks call it twice: once to show the tip and once to
     * read the remaining energy.
     */
    private fun getEnergy(): EnergyShatter? = findShatter<EnergyShatter>()

    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)
        // Registration lets onHandlerEvent receive bus events. It is undone in onDestroy.
        EventBusUtils.register(this)
    }

    /**
     * Created on the first report tap and then reused. Its listener is replaced on every tap, so
     * it always reports the message of the row tapped last.
     */
    private var reportDialog: ReportDialog? = null

    /**
     * 注册聊天列表条目子控件的点击事件
     */
    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)

        // If the recycler view shatter or its adapter is missing when initView runs, no child
        // click handling is installed at all.
        findShatter<AIChatRecycleViewShatter>()?.adapter?.run {
            // One listener serves every id listed below. viewId picks the branch, data is the
            // tapped row and position is its adapter index.
            addOnItemChildClickListener(
                R.id.tvMsgImage,//图片消息
                R.id.btnZan, //点赞
                R.id.btnCai,//踩
                R.id.btnMore,//举报
                R.id.ivFail,//消息发送失败的图片
                R.id.checkbox,//多选
                R.id.btnResend,//重新发送
                R.id.layoutVideo,//模拟通话
                R.id.layoutVoice, //音频 (点击播放)
                R.id.tvVoiceToText,//语音转文字
                R.id.flContainer,//容器
                R.id.btnUpgrade,//立即升级
                R.id.chatModelUpgradeTip, //立即升级
                R.id.dynamicRootLayout, //动态
                R.id.btnShare,//分享
                R.id.btnReWrite,//改写
                R.id.btnArrow,//向下箭头 ---展开历史记录
                R.id.btnArrowForVoice, //向下箭头 ---展开历史记录----语音
                R.id.btnResendForVoice, //重新发送语音
                R.id.btnXinyu, //心语
                R.id.captureModeHeartNum,//抓捕模式心数
            ) { viewId, v, data, position ->
                when(viewId){
                    R.id.dynamicRootLayout -> {
                        // A null dynamicId is passed on as an empty string.
                        KLog.i("dynamicRootLayout","点击动态消息 dynamicId = ${data.dynamicId}")
                        // The row takes the unlock result (image and status, or status 4 on
                        // failure); the role info page opens either way.
                        dynamicViewModel.queryDynamicDrawStatus(data.dynamicId?:"", MsgItemOptShatterInitViewClosure1x6(this@MsgItemOptShatter, position, data))
                        reportEvent(
                            "click",
                            "moment_message_click",
                            "chat",
                        )
                        // The role info page opens right after the status query starts, without
                        // waiting for its result. A null role is sent as an empty parameter.
                        WebUrl.ROLE_INFO_PAGE
                            .webParams("tabId","dynamic")
                            .webParams("role",role ?:"")
                            .navToWebPager()
                    }
                    // Opens the image viewer. Locked images offer an unlock path, see
                    // doForClickPicture.
                    R.id.tvMsgImage->{
                        doForClickPicture(data)
                    }

                    // Share and rewrite both go through AIChatItemPopViewOpt.onItemClick with a
                    // ChatPopInfo label, so these buttons take the same path as a pop menu item
                    // with that label.
                    R.id.btnShare ->{
                        val shatter = findShatter<AIChatItemPopViewOpt>()
                        shatter?.onItemClick(ChatPopInfo("分享"),
                            adapter = parent?.adapter!!,
                            data = data,
                            position = position)
                    }

                    R.id.btnReWrite->{
                        val shatter = findShatter<AIChatItemPopViewOpt>()
                        shatter?.onItemClick(ChatPopInfo("改写"),
                            adapter = parent?.adapter!!,
                            data = data,
                            position = position)
                    }
                    R.id.checkbox -> {
                        // Toggling is left to MultiSelectMsgShatter. The row data is not passed
                        // on.
                        findShatter<MultiSelectMsgShatter>()?.onClickAdapterCheckbox()
                    }
                    R.id.btnZan -> {///点赞
                        // Like and dislike both call reportMsg, with type 1 for like and 2 for
                        // dislike. The satisfaction dialog sends the same two codes for its two
                        // options.
                        viewModel.reportMsg(1,"",data.chatMsgId?:"")
                    }

                    R.id.tvVoiceToText ->{//语音转文字
                        // Converting a voice message to text and playing it both mark the row as
                        // click-to-read.
                        msgOptViewModel.updateMsgIsClickToRead(data)
                    }
                    R.id.layoutVoice ->{
                        msgOptViewModel.updateMsgIsClickToRead(data)
                    }

                    R.id.layoutVideo ->{ //通话
                        try {
                            // A null relatedId ends the tap silently. Any Throwable from the
                            // conversion or from opening the dialog is caught and only printed.
                            showCallRemindDialog(data.relatedId?.toLong() ?: return@addOnItemChildClickListener,data.chatMsgId?:"")
                        }catch (t:Throwable){
                            t.printStackTrace()
                        }
                    }
                    R.id.btnCai ->{ //踩
                        viewModel.reportMsg(2,"",data.chatMsgId?:"")
                    }
                    R.id.ivFail -> {//重发发送失败的消息
                        // Only rows whose state is 2 react to this button.
                        if (data.state != 2) return@addOnItemChildClickListener
                        if (!UserManager.getInstance().isLogin()) return@addOnItemChildClickListener
                        // The no-energy tip is shown before the zero check, so with zero energy
                        // the user sees the tip and nothing is resent. If there is no energy
                        // shatter, both checks are skipped, because null == 0 is false.
                        getEnergy()?.checkAndShowNoEnergyTip()
                        if (getEnergy()?.currEnergyResidue == 0) return@addOnItemChildClickListener
                        // A pending input item blocks the resend and shows a too-fast toast.
                        if (hasInputItemMsg()){
                            ToastUtils.show("点击太快了")
                            return@addOnItemChildClickListener
                        }
                        KLog.i("ChatDetailActivity","点击发送失败按钮... text=${data.content ?: ""}")
                        // The failed message and its row index go to the send shatter, which
                        // performs the resend.
                        findShatter<AIChatSendMsgShatter>()?.resendFailMessage(data, position)
                    }
                    R.id.chatModelUpgradeTip, R.id.flContainer ->{///升级+动态的入口
                        // A pushType of -1 opens the mode selection dialog and reports the user
                        // type instead of running the upgrade animation. For example, a member is
                        // reported as super_member.
                        if (    data.pushType == -1 ){
                            findShatter<AIChatBottomShatter>()?.showModeSelectDialog()
                            val userType = if (UserManager.getInstance().isMember()) "super_member" else "regular_user"
                            reportEvent("click", "dynamic_push_entry_click",
                                "chat", "user_type",userType)
                            return@addOnItemChildClickListener
                        }
                        // Any other pushType runs the animated upgrade, using the tapped view v as
                        // the animation anchor.
                        findShatter<ChatModelShatter>()?.upgradeChatModelPushTypeAnim(data,v,position)
                    }
                    R.id.btnUpgrade ->{
                        // Same -1 rule as above, but without the report event, and the upgrade is
                        // text-only.
                        if (data.pushType == -1 ){
                            findShatter<AIChatBottomShatter>()?.showModeSelectDialog()
                            return@addOnItemChildClickListener
                        }
                        findShatter<ChatModelShatter>()?.upgradeChatModelPushTypeText(data)
                    }

                    R.id.btnXinyu -> {
                        // Acts on the row just above the button. At position 0, getOrNull(-1)
                        // returns null and the tap is ignored.
                        val info = items.getOrNull(position - 1)?:return@addOnItemChildClickListener
                        findShatter<AIChatItemPopViewOpt>()?.showXinyuDialog(info, position - 1)
                    }

                    R.id.captureModeHeartNum ->{
                        // Back handling is enabled first. The mode dialog opens 200 ms later, and
                        // its shatter is looked up again at that moment.
                        findShatter<AIChatBottomShatter>()?.enableOnBackPressed()
                        runOnUiThread(200L){
                            findShatter<AIChatBottomShatter>()?.showModeSelectDialog()
                        }
                    }

                    R.id.btnMore -> {// 举报

                        if (reportDialog == null) {
                            reportDialog = ReportDialog(activity)
                        }
                        // Every report is sent through reportMsg with the chosen type and text.
                        // Type 5 also opens a confirmation dialog for resetting the figure.
                        reportDialog?.listener = ReportDialog.OnReportListener { reportType, reportMsg ->
                            viewModel.reportMsg(reportType, reportMsg ?: "", data.chatMsgId ?: "")
                            if (reportType == 5) {
                                createDialog(activity).apply {
                                    customView(R.layout.dialog_reset_figure_from_report)
                                    onClick(R.id.btnCancel) {
                                        dismiss()
                                    }
                                    onClick(R.id.btnEnter) { listener, view ->
                                        if (hasInputItemMsg()){
                                            dismiss()
                                            ToastUtils.show("点击太快了")
                                            return@onClick
                                        }
                                        //这个是重置形象
                                        MsgItemOptShatterInitViewClosure1x1x1x2(this@MsgItemOptShatter, this, this@run).invoke(listener, view)
                                    }
                                }.show()

                            }
                        }
                        // A dialog still open from an earlier tap is dismissed before show is
                        // called again.
                        if (reportDialog?.isShowing == true) {
                            reportDialog?.dismiss()
                        }
                        reportDialog?.show()
                    }
                    R.id.btnArrow, R.id.btnArrowForVoice -> {//展开重发历史
                        // Rows are built in this order: a 当前回复 label with 0, the current content
                        // with 1 and true, a 历史回复 label with 0, then one row with 1 and false for
                        // each resendHistory text. For example, two past texts give five rows.
                        val results = mutableListOf<ReSpeakerHistory>()
                        results.add(ReSpeakerHistory(0, "当前回复", false))
                        results.add(ReSpeakerHistory(1, data.content ?: "", true))
                        results.add(ReSpeakerHistory(0, "历史回复", false))
                        resendHistory.onEach {
                            results.add(ReSpeakerHistory(1, it, false))
                        }
                        AIReSpeakerHistoryDialog(activity, results, MsgItemOptShatterInitViewClosure1x8(this@MsgItemOptShatter, data, position)).show()
                    }
                    R.id.btnResend,R.id.btnResendForVoice -> { //重发消息
                        // Finds the newest item in the adapter that the current user sent to this
                        // role.
                        val lastMyMsg = items.lastOrNull {
                            it.fromUserId.isMe() && it.role == role
                        }
                        // Same energy gate as the failed-message branch. The tip appears, and the
                        // resend stops only when the energy shatter reports exactly 0.
                        getEnergy()?.checkAndShowNoEnergyTip()
                        if (getEnergy()?.currEnergyResidue == 0) return@addOnItemChildClickListener
                        // A non-empty currResetMsgId means an earlier resend is still marked as in
                        // flight, so this tap is refused.
                        if (ChatConst.currResetMsgId.isNotEmpty()){
                            ToastUtils.show("点击太快了")
                            return@addOnItemChildClickListener
                        }
                        // The user's text is sent only when the tapped row's chatMsgId equals that
                        // of the user's last message. Otherwise an empty string is sent.
                        val msg = if (data.chatMsgId == lastMyMsg?.chatMsgId) lastMyMsg?.content?:"" else ""
                        KLog.i("ChatDetailActivity","点击重发... data.chatMsgId=${data.chatMsgId} lastMyMsg?.chatMsgId=${lastMyMsg?.chatMsgId} content = $msg")
                        val list = resendHistory
                        // The reply being replaced is kept, without duplicates, so the history
                        // dialog can list it later.
                        if (!list.contains( data.content.orEmpty()) ){
                            resendHistory.add(data.content.orEmpty())
                        }

                        reportEvent("click",
                            "reply_again_click",
                            "chat")
                        // A null energy value is replaced by orDef's default before it is passed
                        // to resetMsg.
                        sendMsgShatter?.resetMsg(data.chatMsgId, msg,getEnergy()?.currEnergyResidue.orDef())
                        // The row at position is swapped for an input item, and the whole list is
                        // refreshed in the callback.
                        replaceInputItem(position,data){
                            notifyDataSetChanged()
                        }
                        // The in-flight marker is written here on the main thread, before the
                        // tap returns, so the guard above refuses the next tap.
                        ChatConst.currResetMsgId = data.chatMsgId ?: ""
                    }
                }
            }
        }

    }

    // 标记语音通话记录选择弹窗是否已经展示过
    private var isShowVoiceCallRecordOptDialog = false

    /**
     * Opens the rewrite dialog for an AI message. A null data logs and returns. userWords follows
     * the same rule as the resend branch: it is the user's text only when data's chatMsgId matches
     * lastMyMsg's, and empty otherwise.
     */
    fun doForRewrite(data: ChatMsgInfo?, position: Int, lastMyMsg: ChatMsgInfo?) {
        if (data == null) {
            LogUtils.i("数据为空，无需重写")
            return
        }
        val userWords = if (data.chatMsgId == lastMyMsg?.chatMsgId) {
            lastMyMsg?.content ?: ""
        } else {
            ""
        }
        // The dialog receives the role, message id, AI text and user text as arguments.
        val rewriteDialog = MsgReWriteDialog().apply {
            arguments = Bundle().apply {
                put("role", data.role)
                put("msgId", data.chatMsgId)
                put("aiWords", data.content)
                put("userWords", userWords)
            }
            setCallBack(object : MsgReWriteDialog.CallBack {
                /**
                 * 确认重写
                 */
                override fun onSubmit(text: String) {
                    // Energy is refreshed as soon as the rewrite is confirmed.
                    getEnergy()?.getEnergy()
                    // The row is changed in place before sending: its content becomes the new
                    // text, its state becomes 3 and its type becomes plain text. The same object
                    // is then passed to rewriteMsg.
                    data.run {
                        content = text
                        state = 3
                        chatMsgType = MsgType.CHAT_TYPE_TEXT.value
                    }
                    sendMsgShatter?.rewriteMsg(
                        data,
                        MsgItemOptShatterDoForRewriteOnSubmitClosure1x2x1(this@MsgItemOptShatter, position)
                    )
                }

                // 更新能量
                override fun onUpdateEnergy() {
                    getEnergy()?.getEnergy()
                }

                /**
                 * 点击编辑
                 */
                override fun onClickEdit(text: String) {
                    // Edit puts the text into the bottom input and brings up the keyboard, leaving
                    // the message itself unchanged.
                    this@MsgItemOptShatter.findShatter<AIChatBottomShatter>()?.setInputText(text)
                    this@MsgItemOptShatter.findShatter<AIChatBottomShatter>()?.binding?.inputView?.showKeyboard()
                }
            })
        }
        // The dialog is shown on the activity's fragment manager with an empty tag.
        activity.supportFragmentManager.let {
            rewriteDialog.show(it, "")
        }
    }

    override fun onResume() {
        super.onResume()
        // 展示语音通话记录选择弹窗
        if (!isShowVoiceCallRecordOptDialog) {
            runOnUiThread(1000) {
                showVoiceCallRecordOptDialog()
            }
        }
    }

    private fun showVoiceCallRecordOptDialog() {
        // Nothing is pending when the key is null or empty.
        if (ChatConst.showVoiceCallRecordOptKey.isNullOrEmpty()) {
            return
        }
        // Key format: "<role>_<msgId>"
        val keyArray = (ChatConst.showVoiceCallRecordOptKey ?: "").split("_")
        // split breaks on every underscore and only the first two parts are used. For example,
        // a_b_c gives role a and message id b.
        val targetRole = keyArray.getOrNull(0) ?: ""
        val targetMsgId = (keyArray.getOrNull(1) ?: "")
        // A key for another role is left in place, so that role's chat can show it later.
        if (targetRole != role) {
            return
        }
        // Set before the dialog appears so that later resumes do not queue a second one.
        isShowVoiceCallRecordOptDialog = true

        // Dismissing and cancelling both clear the key and the flag, so the prompt appears only
        // once for that key.
        val dialog = activity.createDialog(CommonBehavior())
            .onDismiss {
                ChatConst.showVoiceCallRecordOptKey = null
                isShowVoiceCallRecordOptDialog = false
            }
            .onCancel {
                ChatConst.showVoiceCallRecordOptKey = null
                isShowVoiceCallRecordOptDialog = false
            }
        dialog.customView(R.layout.dialog_voice_call_record_opt)
        val bgView = dialog.findViewId<View>(R.id.bgView)
        val contentView = dialog.findViewId<RCRelativeLayout>(R.id.contentView)
        val btnClose = dialog.findViewId<ImageView>(R.id.btnClose)
        val dialogTitle = dialog.findViewId<TextView>(R.id.dialogTitle)

        val bmyLayout = dialog.findViewId<LinearLayout>(R.id.bmyLayout)
        val imgBmy = dialog.findViewId<ImageView>(R.id.imgBmy)
        val tvBmy = dialog.findViewId<TextView>(R.id.tvBmy)

        val myLayout = dialog.findViewId<LinearLayout>(R.id.myLayout)
        val imgMy = dialog.findViewId<ImageView>(R.id.imgMy)
        val tvMy = dialog.findViewId<TextView>(R.id.tvMy)

        // The title includes the chat partner's nickname.
        dialogTitle?.text = "您对${nickname}的通话还满意吗？"

        // Consume clicks on the content so they don't reach the background.
        contentView?.setOnClickListener {
        }
        bgView?.setOnClickListener {
            dialog.dismiss()
        }
        btnClose?.setOnClickListener {
            dialog.dismiss()
        }
        // Highlights this option, greys out the other, reports code 2 for the target message,
        // disables both options to stop a second vote, and closes the dialog after 1000 ms.
        bmyLayout?.setOnClickListener {
            imgBmy?.setImageResource(R.drawable.ic_bmy_select)
            tvBmy?.setTextColor("#000000".parseColor())
            tvBmy?.textSize = 14f
            imgMy?.setImageResource(R.drawable.ic_my_unselect)
            tvMy?.setTextColor("#80606266".parseColor())
            tvMy?.textSize = 12f
            viewModel.reportMsg(2, "", targetMsgId)
            bmyLayout.isEnabled = false
            myLayout?.isEnabled = false
            bmyLayout.postDelayed({
                dialog.dismiss()
            }, 1000)
        }
        // Mirror of the other option: it highlights itself, reports code 1, disables both options
        // and closes after 1000 ms.
        myLayout?.setOnClickListener {
            imgBmy?.setImageResource(R.drawable.ic_bmy_unselect)
            tvBmy?.setTextColor("#80606266".parseColor())
            tvBmy?.textSize = 12f
            imgMy?.setImageResource(R.drawable.ic_my_select)
            tvMy?.setTextColor("#000000".parseColor())
            tvMy?.textSize = 14f
            viewModel.reportMsg(1, "", targetMsgId)
            bmyLayout?.isEnabled = false
            myLayout.isEnabled = false
            myLayout.postDelayed({
                dialog.dismiss()
            }, 1000)
        }
        dialog.show()
    }


    override fun initData(intent: Intent?) {
        super.initData(intent)
        // Each index emitted by the view model refreshes that row through the recycler view
        // shatter. The observation is bound to this shatter's lifecycle.
        viewModel.notifyAdapterLd.observe(this) {
            parent?.notifyAdapterItem(it)
        }
    }

    /**
     * Builds the AlbumInfo for the viewer from the message's image, mask, unlock price and unlock
     * status, plus this chat's role and nickname.
     */
    private fun doForClickPicture(chatNote: ChatMsgInfo) {
        val albumInfo = AlbumInfo()
        albumInfo.albumId = chatNote.relatedId
        albumInfo.imgUrl = chatNote.imgUrl
        albumInfo.maskImgUrl = chatNote.maskImgUrl
        albumInfo.role = role
        albumInfo.nickname = nickname
        albumInfo.needStoneNum = chatNote.unlockStone
        albumInfo.status = chatNote.unlockStatus

        // Locked images open the viewer with mode 0 and an unlock callback. Unlocked images open
        // it without either.
        if (chatNote.isLock()) {
            val dialog = AlbumShowImageDialog(activity, albumInfo, 0) {
                triggerUnlockPicture(chatNote)
            }
            dialog.show()
        } else {
            val dialog = AlbumShowImageDialog(activity, albumInfo)
            dialog.show()
        }
    }

    private fun triggerUnlockPicture(chatNote: ChatMsgInfo) {
        // A member unlock posts KEY_UNLOCK_ALL_MEMBER_ALBUM, which this same shatter receives in
        // onHandlerEvent to unlock every member-locked row. Any other unlock sets unlockStatus to
        // 2 on this one row and passes it to the view model.
        if (chatNote.needMember()) {
            LogUtils.i("如果是开通会员解锁,需要刷新全量")
            EventBusUtils.post(EventBusBean("KEY_UNLOCK_ALL_MEMBER_ALBUM", null))
        } else {
            LogUtils.i("如果不是开通会员解锁,需要单个")
            chatNote.unlockStatus = 2
            this.viewModel.updateUnLockStatus(chatNote)
        }
    }

    private var callRemindDialog: CallRemindDialog? = null

    /**
     * 呼叫提醒
     */
    private fun showCallRemindDialog(cardId: Long, callRecordId: String) {
        // A new dialog is built only if none exists or the previous one is no longer showing. A
        // tap while it is open does nothing.
        if (callRemindDialog == null || callRemindDialog?.isShowing == false) {
            callRemindDialog = CallRemindDialog(activity,
                cardId,
                nickname ?: "",
                avatar ?: "",
                "chat",
                callRecordId,
                object : CallListener {
                    override fun onConnect() {
                        //更新已读状态
                        val memberId = UserManager.getInstance().getMemberId()
                        // Inside apply, the bare role resolves to the new ChatMsgInfo's own role,
                        // which the line above has just set to this shatter's role. Both fields
                        // therefore get the same value, and this depends on that line's order.
                        msgOptViewModel.updateMsgIsClickToRead(ChatMsgInfo().apply {
                            this.belongUserId = memberId
                            this.role = this@MsgItemOptShatter.role
                            this.fromUserId = role
                            this.toUserId = memberId
                            this.chatMsgId = callRecordId
                        })
                        //更新UI
                        parent?.adapter?.run {
                            // Marks the first row whose owner, sender, receiver and id all match.
                            // set replaces it so the adapter redraws it.
                            items.withIndex().firstOrNull { (_, item) -> item.belongUserId == memberId && item.fromUserId == role && item.toUserId == memberId && item.chatMsgId == callRecordId }?.let { (index, item) ->
                                item.msgIsClickToRead = 1
                                set(index, item)
                            }
                        }
                    }

                    override fun onHangUp(
                        role: String?,
                        cardId: Long?,
                        background: String?,
                    ) {

                    }
                })
            callRemindDialog?.show()
        }
    }

    /**
     * 解锁及呼叫提示通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<String>?) {
        // Runs on the main thread, and only while registered, that is between onCreate and
        // onDestroy.
        when (event?.key) {
            //解锁成员下的所有相册
            "KEY_UNLOCK_ALL_MEMBER_ALBUM" -> {
                // Collects the member-locked rows from the recycler view shatter and unlocks them
                // together.
                parent?.findAllUnlockByMember()?.let {
                    viewModel.unlockAllByMember(it.toMutableList())
                }
            }
            //解锁某个相册
            "KEY_UNLOCK_ALBUM" -> {
                // The event data is used as the related id. A null role or null data becomes an
                // empty string.
                viewModel.unlockByRelatedId(role ?: "",event.data ?: "")
            }

            //点击呼叫提示通知，更新对应消息的已读状态
            "KEY_ON_CONNECT_CALL" -> {
                // An event without data is ignored.
                val callRecordId = event.data ?: return
                val memberId = UserManager.getInstance().getMemberId()
                // The call-notification path sets isRead through updateChatNoteIsRead, while
                // onConnect sets msgIsClickToRead through updateMsgIsClickToRead.
                msgOptViewModel.updateChatNoteIsRead(ChatMsgInfo().apply {
                    this.belongUserId = memberId
                    this.role = this@MsgItemOptShatter.role
                    this.fromUserId = role
                    this.toUserId = memberId
                    this.chatMsgId = callRecordId
                })
                //更新UI
                parent?.adapter?.run {
                    items.withIndex().firstOrNull { (_, item) -> item.belongUserId == memberId && item.fromUserId == role && item.toUserId == memberId && item.chatMsgId == callRecordId }?.let { (index, item) ->
                        item.isRead = true
                        set(index, item)
                    }
                }
            }

            else -> {}
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Unregisters last so that no further bus events reach this shatter after it is destroyed.
        EventBusUtils.unregister(this)
    }
}
