package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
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
import com.ixbevia.coslove.utils.threadpool.threadPool
import com.hjq.toast.ToastUtils

class MsgItemOptShatter : BaseChatShatter() {

    private var resendHistory: MutableList<String>? = null
    private var reportDialog: ReportDialog? = null

    /**
     * 注册聊天列表条目子控件的点击事件
     */
    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)

        findShatter<AIChatRecycleViewShatter>()?.adapter?.run {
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
                        KLog.i("dynamicRootLayout","点击动态消息 dynamicId = ${data.dynamicId}")
                        // The message is only replaced with the fetched dynamic info when the draw
                        // status is 1; the role info page opens either way.
                        getDynamicViewModel().queryDynamicDrawStatus(data.dynamicId?:""){
                            if (it.isDynamicDraw == 1){
                                findShatter<AIChatRecycleViewShatter>()?.adapter?.let { shatter->
                                    shatter.replaceWith(position,data.copy(isClick = 1,dynamicInfo = it))
                                }
                            }
                        }
                        reportEvent(
                            "click",
                            "moment_message_click",
                            "chat",
                        )
                        WebUrl.ROLE_INFO_PAGE
                            .webParams("tabId","dynamic")
                            .webParams("role",role ?:"")
                            .navToWebPager()
                    }
                    R.id.tvMsgImage->{
                        doForClickPicture(data)
                    }

                    R.id.btnShare ->{
                        val shatter = findShatter<AIChatItemPopViewOpt>()
                        shatter?.onItemClick(ChatPopInfo("分享"),
                            adapter = parent?.adapter!!,
                            data = data,
                            pos = position)
                    }

                    R.id.btnReWrite->{
                        val shatter = findShatter<AIChatItemPopViewOpt>()
                        shatter?.onItemClick(ChatPopInfo("改写"),
                            adapter = parent?.adapter!!,
                            data = data,
                            pos = position)
                    }
                    R.id.checkbox -> {
                        findShatter<MultiSelectMsgShatter>()?.onClickAdapterCheckbox()
                    }
                    // Report type 1 is a like and type 2 below is a dislike, both sent with an
                    // empty message.
                    R.id.btnZan -> {///点赞
                        getViewModel().reportMsg(1,"",data.chatMsgId?:"")
                    }

                    R.id.tvVoiceToText ->{//语音转文字
                        // Tapping the voice bubble or its to-text button marks the message as read
                        // in the same way.
                        msgOptViewModel.updateMsgIsClickToRead(data)
                    }
                    R.id.layoutVoice ->{
                        msgOptViewModel.updateMsgIsClickToRead(data)
                    }

                    R.id.layoutVideo ->{ //通话
                        try {
                            // A missing relatedId ends the handler; a relatedId that is not a
                            // number throws during toLong and is caught below, so no call dialog
                            // opens.
                            showCallRemindDialog(data.relatedId?.toLong() ?: return@addOnItemChildClickListener,data.chatMsgId?:"")
                        }catch (t:Throwable){
                            t.printStackTrace()
                        }
                    }
                    R.id.btnCai ->{ //踩
                        getViewModel().reportMsg(2,"",data.chatMsgId?:"")
                    }
                    R.id.ivFail -> {//重发发送失败的消息
                        // Only a message in state 2 can be resent from the fail icon; taps on any
                        // other state are ignored.
                        if (data.state != 2) return@addOnItemChildClickListener
                        if (!UserManager.getInstance().isLogin()) return@addOnItemChildClickListener
                        getEnergy()?.checkAndShowNoEnergyTip()
                        // The no-energy tip is shown first, then the resend stops when the
                        // remaining energy is exactly 0; a null energy holder does not block it.
                        if (getEnergy()?.currEnergyResidue == 0) return@addOnItemChildClickListener
                        // A pending input item means a send is already under way, so this tap is
                        // rejected to avoid a double send.
                        if (hasInputItemMsg()){
                            ToastUtils.show("点击太快了")
                            return@addOnItemChildClickListener
                        }
                        KLog.i("ChatDetailActivity","点击发送失败按钮... text=${data.content ?: ""}")
                        findShatter<AIChatSendMsgShatter>()?.resendFailMessage(data, position)
                    }
                    R.id.chatModelUpgradeTip, R.id.flContainer ->{///升级+动态的入口
                        // A pushType of -1 opens the mode picker instead of the upgrade animation
                        // and returns before it.
                        if (    data.pushType == -1 ){
                            findShatter<AIChatBottomShatter>()?.showModeSelectDialog()
                            val userType = if (UserManager.getInstance().isMember()) "super_member" else "regular_user"
                            reportEvent("click", "dynamic_push_entry_click",
                                "chat", "user_type",userType)
                            return@addOnItemChildClickListener
                        }
                        findShatter<ChatModelShatter>()?.upgradeChatModelPushTypeAnim(data,v,position)
                    }
                    R.id.btnUpgrade ->{
                        if (data.pushType == -1 ){
                            findShatter<AIChatBottomShatter>()?.showModeSelectDialog()
                            return@addOnItemChildClickListener
                        }
                        findShatter<ChatModelShatter>()?.upgradeChatModelPushTypeText(data)
                    }

                    R.id.btnXinyu -> {
                        // The heart-words button sits on the row after the message it belongs to,
                        // so the message at position - 1 is used; at position 0 or an out-of-range
                        // index nothing happens.
                        val info = items.getOrNull(position - 1)?:return@addOnItemChildClickListener
                        findShatter<AIChatItemPopViewOpt>()?.showXinyuDialog(info, position - 1)
                    }

                    R.id.captureModeHeartNum ->{
                        findShatter<AIChatBottomShatter>()?.enableOnBackPressed()
                        // Back handling is re-enabled first and the mode picker opens 200 ms later
                        // on the UI thread.
                        runOnUiThread(200L){
                            findShatter<AIChatBottomShatter>()?.showModeSelectDialog()
                        }
                    }

                    R.id.btnMore -> {// 举报

                        // One ReportDialog is kept for the whole screen; its listener is replaced
                        // on each tap so the report goes to the message tapped last.
                        if (reportDialog == null) {
                            reportDialog = ReportDialog(activity)
                        }
                        reportDialog?.listener = { reportType, reportMsg ->
                            getViewModel().reportMsg(reportType, reportMsg, data.chatMsgId ?: "")
                            if (reportType == 5) {
                                createDialog(activity).apply {
                                    customView(R.layout.dialog_reset_figure_from_report)
                                    onClick(R.id.btnCancel) {
                                        dismiss()
                                    }
                                    onClick(R.id.btnEnter) {
                                        dismiss()
                                        if (hasInputItemMsg()){
                                            ToastUtils.show("点击太快了")
                                            return@onClick
                                        }
                                        //这个是重置形象
                                        findShatter<AIChatSendMsgShatter>()?.sendMessage(barrageEnable = 1)
                                    }
                                }.show()

                            }
                        }
                        // A dialog that is still showing is dismissed before show is called again,
                        // so it reopens with the new listener.
                        if (reportDialog?.isShowing == true) {
                            reportDialog?.dismiss()
                        }
                        reportDialog?.show()
                    }
                    R.id.btnArrow, R.id.btnArrowForVoice -> {//展开重发历史
                        // The list is built as a header, the current reply marked as selected, a
                        // second header, then every earlier reply; picking an entry puts its text
                        // into this row.
                        val results = mutableListOf<ReSpeakerHistory>()
                        results.add(ReSpeakerHistory(0, "当前回复", false))
                        results.add(ReSpeakerHistory(1, data.content ?: "", true))
                        results.add(ReSpeakerHistory(0, "历史回复", false))
                        getResendHistory().onEach {
                            results.add(ReSpeakerHistory(1, it, false))
                        }
                        AIReSpeakerHistoryDialog(activity, results) { content ->
                            parent?.adapter?.replaceWith(position, data.copy(content = content))
                        }.show()
                    }
                    R.id.btnResend,R.id.btnResendForVoice -> { //重发消息
                        val lastMyMsg = items.lastOrNull {
                            it.fromUserId.isMe() && it.role == role
                        }
                        getEnergy()?.checkAndShowNoEnergyTip()
                        if (getEnergy()?.currEnergyResidue == 0) return@addOnItemChildClickListener
                        // A non-empty ChatConst.currResetMsgId marks a regenerate still in flight,
                        // so a second tap is refused with a toast instead of starting another
                        // reset.
                        if (ChatConst.currResetMsgId.isNotEmpty()){
                            ToastUtils.show("点击太快了")
                            return@addOnItemChildClickListener
                        }
                        // Original text is passed only when the tapped reply is the same message
                        // as the user's latest message for this role; otherwise an empty string
                        // goes to resetMsg.
                        val msg = if (data.chatMsgId == lastMyMsg?.chatMsgId) lastMyMsg?.content?:"" else ""
                        KLog.i("ChatDetailActivity","点击重发... data.chatMsgId=${data.chatMsgId} lastMyMsg?.chatMsgId=${lastMyMsg?.chatMsgId} content = $msg")
                        val list = getResendHistory()
                        // The current content joins the history only once, so repeated regenerates
                        // of identical text do not add duplicates; an empty content is stored as
                        // an empty string.
                        if (!list.contains( data.content.orEmpty()) ){
                            getResendHistory().add(data.content.orEmpty())
                        }

                        reportEvent("click",
                            "reply_again_click",
                            "chat")
                        getSendMsgShatter()?.resetMsg(data.chatMsgId, msg,getEnergy()?.currEnergyResidue.orDef())
                        replaceInputItem(position,data){
                            notifyDataSetChanged()
                        }
                        // The in-flight marker is written on the thread pool only after resetMsg
                        // and the list update are issued, so the guard above sees it a moment
                        // later; taps in between are not blocked by it.
                        threadPool {
                            ChatConst.currResetMsgId = data.chatMsgId ?: ""
                        }
                    }
                }
            }
        }

    }
}
