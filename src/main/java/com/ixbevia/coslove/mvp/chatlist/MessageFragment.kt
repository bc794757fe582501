/*
 * Shows the chat list as a RecyclerView of AbsMsgNoteHolder models and keeps it in step with
 * message, chat-state, sign-in and network events. List content arrives through an
 * IMessageNoteReceive callback registered in onStart, a MessageChangedObserver listener set up in
 * initView, and EventBus subscribers. A row tap marks the note read through the shared
 * MessageViewModel, then routes by liveChat and liveChatType; a long press opens a
 * MessagePopupWindow placed near the touch point. onResume reloads history when the socket is
 * closed, refreshes online status at most every 30 seconds, and may start a voice-call reminder
 * for a recent chat. onDestroyView removes all three registrations, using the same key and
 * listener that were added.
 */
package com.ixbevia.coslove.mvp.chatlist

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.getBindingAdapter
import com.ixbevia.coslove.base.adapter.getModels
import com.ixbevia.coslove.base.adapter.setModels
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.adapter.addModel
import com.ixbevia.coslove.base.adapter.notifyItemChanged
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.databinding.FragmentChatListBinding
import com.ixbevia.coslove.dialogqueue.MainActivityDialogQueueManager
import com.ixbevia.coslove.feature.test.TestConst
import com.ixbevia.coslove.manager.JoinWorldConditionManager
import com.ixbevia.coslove.manager.VoiceCallTriggerRemindManager
import com.ixbevia.coslove.manager.chat.ConnectStateManager
import com.ixbevia.coslove.manager.chat.HMRMessage
import com.ixbevia.coslove.manager.chat.RoleInfoManager
import com.ixbevia.coslove.manager.chat.observer.IMessageNoteReceive
import com.ixbevia.coslove.manager.chat.observer.MessageChangedObserver
import com.ixbevia.coslove.manager.chat.observer.MessageNoteReceive
import com.ixbevia.coslove.manager.chat.observer.OnNetworkChangeInfo
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chatlist.holder.AbsMsgNoteHolder
import com.ixbevia.coslove.mvp.groupchat.AIGroupChatActivity
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsLaunch
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatDetailActivity
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.Router
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.internalStartActivity
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.realHeight
import com.ixbevia.coslove.utils.kt.screenWidth
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.ixbevia.lib_router.ARouterUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import razerdp.basepopup.BasePopupWindow

class MessageFragment : BaseBindingFragmentX<FragmentChatListBinding>() {

    /**
     * Scoped to the host activity through activityViewModels, so this fragment shares one
     * MessageViewModel instance with the activity's other users of that type and keeps it across
     * view recreation.
     */
    internal val msgViewMode by activityViewModels<MessageViewModel>()

    /**
     * Held so onDestroyView can remove the exact instance that initChatState added to
     * MessageChangedObserver.
     */
    private var msgStateListener: MessageChangedObserver.OnMsgStateListener? = null

    /**
     * In this class it is only reset, to 0, when the network reports CONNECTED.
     */
    private var netWorkRetryCount = 0

    private var isHandlerWeakNetWork = false

    //是否是第一次数据请求
    private var isFirstData = true
    /**
     * isFirstReq makes the first onResume skip the socket check; isFirstData likewise skips the
     * first online-status refresh.
     */
    private var isFirstReq = true

    /**
     * Wall-clock milliseconds of the last RoleInfoManager online-status request, used by onResume
     * to throttle it.
     */
    private var lastRefreshRoleExtraInfoTime: Long = 0
    @Volatile
    private var isResumeTriggering = false


    /**
     * In test-debug builds the title text changes, and the title click opens the test activity
     * instead of scrolling.
     */
    private fun initLabEntrance() {
        if (TestConst.isTestDebug) {
            binding?.barTitle?.text = "实验室"
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registering here also delivers the last sticky network event right away, so the banner
        // matches the current state before the list is built.
        EventBusUtils.register(this)
        initLabEntrance()
        binding?.btnCreateRole?.setOnClickListener {
            reportEvent("click", "create_character", "chat_list")
            WebUrl.CREATE_ROLE_URL.navToWebPager()
        }
        binding?.barTitle?.setOnClickListener {
            if (TestConst.isTestDebug) {
                ARouterUtils.go("/main/FunTestActivity")
            } else {
                // Scrolls to the top only when the list holds models; orDef turns a null size into
                // its default so the check still compiles and runs.
                if (binding?.recycleView?.getModels()?.size.orDef() > 0) {
                    binding?.recycleView?.smoothScrollToPosition(0)
                }
            }
        }

        binding?.tvRetryNetwork?.setOnClickListener {
            val currentText = binding?.tvRetryNetwork?.text
            // The button's text chooses its action: "打开设置" opens system settings, while any other
            // text retries the socket and hides the button. Every network branch that sets this
            // text sets "打开设置".
            if (currentText == "打开设置") {
                // 打开手机设置页面
                val intent = android.content.Intent(android.provider.Settings.ACTION_SETTINGS)
                startActivity(intent)
            } else {
                // 重试连接
                ConnectStateManager.tryConnect()
                binding?.tvRetryNetwork?.visibility = View.GONE
            }
        }

        binding?.btnSignIn?.clickWithTrigger {
            activity?.let { MainActivityDialogQueueManager.showSignDialog(it) }
        }

        // The initial icon and red dot come from the stored todaySigned flag; later changes arrive
        // through the KEY_SIGN_SUCCESS event.
        if (KvModel.todaySigned) {
            binding?.redDot?.visibility = View.GONE
            binding?.btnSignIn?.setImageResource(R.drawable.ic_sign_in2)
        } else {
            binding?.redDot?.visibility = View.VISIBLE
            binding?.btnSignIn?.setImageResource(R.drawable.ic_sign_in)
        }

        initRecycleView()
        initChatState()
    }

    override fun onStart() {
        super.onStart()
        // Registered under the key "MessageFragment", and onDestroyView removes that same key.
        // Each callback goes through the nullable binding, so a callback after the view is gone
        // does nothing.
        MessageNoteReceive.addMessageNoteReceive("MessageFragment", object : IMessageNoteReceive {
            override fun refreshAllMsg(requestHttp: Boolean) {
                msgViewMode.requestMsgHistory(requestHttp)
            }

            override fun initMsgList(list: List<MessageNote>) {
                val mList = list.toAdapterModels()
                // Replaces the whole adapter list rather than merging it with the rows already
                // shown.
                binding?.recycleView?.setModels(mList)
            }

            override fun insertMsgItem(msg: MessageNote) {
                val filterData = binding?.recycleView?.getBindingAdapter()?.mutable
                    ?.filterIsInstance<AbsMsgNoteHolder>()
                // A role already in the list is updated in place; otherwise the note is inserted
                // at index 0. For example, a first message from a new role appears as the top row.
                // Both paths then refresh the unread total.
                if (filterData?.firstOrNull { it.info.role == msg.role } != null) {
                    updateMsgItem(msg)
                } else {
                    binding?.recycleView?.addModel(0, msg.toAdapterModel())
                }
                msgViewMode.requestUnReadMsgNum()
            }

            override fun updateMsgItem(msg: MessageNote) {
                // The update itself runs in the closure on the IO_COS_LOVE dispatcher, tied to
                // this fragment's lifecycle scope.
                lifecycleScope.launch(
                    Dispatchers.IO_COS_LOVE,
                    block = MessageFragmentOnStartUpdateMsgItemClosure1x1(this@MessageFragment, msg)
                )
            }

            override fun clearUnReadNum(role: String?) {
                val filterData = binding?.recycleView?.getBindingAdapter()?.mutable
                    ?.filterIsInstance<AbsMsgNoteHolder>()

                // The index is taken within the AbsMsgNoteHolder subset and then passed to the
                // adapter. It lines up with adapter positions as long as every model before it is
                // such a holder. A result of -1 means the role is not shown, and then nothing is
                // edited.
                val position = filterData?.indexOfFirst { it.info.role == role }
                if (position != null && position != -1) {
                    binding?.recycleView?.getBindingAdapter()
                        ?.edit(position, block = MessageFragmentOnStartClearUnReadNumClosure1x2x1)
                }
            }

            override fun deleteMsgItem(session: String?) {
                // A null or empty session returns at once. If removal throws, the list is rebuilt
                // with refreshAllMsg(false), which asks the view model for history without the
                // network request.
                if (session.isNullOrEmpty()) {
                    return
                }
                val adapter = binding?.recycleView?.getBindingAdapter() ?: return
                val filterData = adapter.mutable
                    .filterIsInstance<AbsMsgNoteHolder>()
                val position = filterData.indexOfFirst { it.info.role == session }
                if (position != -1) {
                    try {
                        adapter.removeModel(position)
                        //更新未读消息数量
                        msgViewMode.requestUnReadMsgNum()
                    } catch (e: Throwable) {
                        refreshAllMsg(false)
                    }
                }
            }
        })
    }

    private fun initRecycleView() {
        // Starts with an empty list so later addModel and setModels calls have a list to act on.
        binding?.recycleView
            ?.linear()
            ?.setup(MessageFragmentInitRecycleViewClosure)
            ?.setModels(arrayListOf<Any>())

        binding?.recycleView?.getBindingAdapter()?.onClick(R.id.rootLayout) {

            // The row is marked read in the adapter first; then the view model is told to clear
            // the unread and red-packet counts for the role, passing the result to the fragment
            // closure.
            val model = getModel<AbsMsgNoteHolder>()
            val note = model.info
            val position = modelPosition
            //修改消息状态为已读
            adapter.edit(position, block = MessageFragmentInitRecycleViewClosure2x1(note))

            msgViewMode.updateMsgNumAndResetRedPacketTip(
                note.role ?: "",
                0,
                0,
                MessageFragmentInitRecycleViewClosure2x2(this@MessageFragment)
            )
            // liveChat 0 is an ordinary chat. Notify-type notes open the message center, and
            // others open chat detail with role, nickname and avatar. Any other liveChat value
            // routes by liveChatType 0 to 6, and an unlisted type does nothing.
            if (note.liveChat == 0) {
                if (note.chatMsgType.isTypeNotify()) {
                    ARouterUtils.go("/main/MSGCenter")
                } else {
                    val bundle = Bundle()
                    bundle.put("role", note.role)
                    bundle.put("nickname", note.nickname)
                    bundle.put("avatar", note.avatarUrl)
                    KLog.i(
                        TAG,
                        "MessageFragment router to chat detail role=${note.role}"
                    )
                    ARouterUtils.go("/main/ChatDetailActivity", bundle)
                }
            } else {
                when (note.liveChatType) {
                    0 -> {
                        // The note's avatar and nickname are used, with the character record
                        // looked up by chatMemberId passed as the fallback.
                        val model = CharacterManager.characterInfo(note.chatMemberId.orEmpty())
                        //直播角色
                        val avatarUrl = note.avatarUrl.orEmpty(model?.avatar)
                        val nickname = note.nickname.orEmpty(model?.nickname)
                        val bundle = Bundle()
                        bundle.put("chatId", note.role)
                        bundle.put("memberId", note.chatMemberId)
                        bundle.put("nickName", nickname)
                        bundle.put("avatar", avatarUrl)
                        ARouterUtils.go("/main/PrivateChatView", bundle)
                    }
                    1 -> {
                        val model = CharacterManager.characterInfo(note.chatMemberId.orEmpty())
                        //直播角色
                        val roleImageUrl = note.avatarUrl.orEmpty(model?.avatar)
                        val roleName = note.nickname.orEmpty(model?.nickname)
                        //人物全局直播
                        JoinWorldConditionManager.instance.joinAfterCheck(
                            note.role,
                            MessageFragmentInitRecycleViewClosure2x4(this@MessageFragment, note, roleName, roleImageUrl)
                        )
                    }
                    2 -> {
                        val bundle = Bundle()
                        // Opens the note's url in BrowserActivity, with wholeNewPage set to true.
                        bundle.putBoolean("wholeNewPage", true)
                        bundle.putString("browser_url", note.url)
                        Router.go("/web/BrowserActivity", bundle)
                    }
                    3 -> {
                        // Types 3 and 4 both pass the note's role under the key "aiGroupId" but
                        // open different activities.
                        this@MessageFragment.context?.internalStartActivity(
                            AIGroupChatActivity::class.java,
                            *arrayOf("aiGroupId" to note.role)
                        )

                    }
                    4 -> {
                        this@MessageFragment.context?.internalStartActivity(
                            StoryChatDetailActivity::class.java,
                            *arrayOf("aiGroupId" to note.role)
                        )
                    }
                    5 -> {
                        ARouterUtils.go(
                            "/main/AITheaterDetailPage",
                            Bundle().also {
                                it.putString("id", note.role)
                            })

                    }
                    6 -> {
                        HeartMomentsLaunch.launch(note.role.orEmpty())
                    }
                }
            }
        }
        binding?.recycleView?.getBindingAdapter()
            ?.onCustomizeClick("LiveEntranceNoteHolderClick", block = MessageFragmentInitRecycleViewClosure3)
        binding?.recycleView?.getBindingAdapter()
            ?.onLongClick(R.id.rootLayout) { viewId ->
                val holder = this
                val model = holder.getModel<AbsMsgNoteHolder>()
                val note = model.info
                val modelPosition = holder.modelPosition
                val view = holder.itemView.findViewById<View>(viewId)
                val screenHeight = holder.realHeight()
                val screenWidth = holder.screenWidth()
                val location = IntArray(2)
                // getLocationOnScreen gives the anchor's top-left corner in screen pixels; index 1
                // is its y.
                view.getLocationOnScreen(location)
                val popup = MessagePopupWindow(holder.context, note)
                //靠近屏幕底部时弹窗显示在上方
                val gravity = if (location[1] > screenHeight - 200.dp2px) {
                    Gravity.TOP or Gravity.CENTER_HORIZONTAL
                } else {
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                }
                popup.setPopupGravity(
                    BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
                    gravity
                )
                popup.onPinToTop(MessageFragmentInitRecycleViewClosure4x1x1(holder, modelPosition, note, this@MessageFragment))
                popup.onDelete(MessageFragmentInitRecycleViewClosure4x1x2(popup, note, this@MessageFragment))

                //根据触摸位置计算弹窗横坐标
                val centerX = (view.tag as Float).let { dx ->
                    //左右各加大距离偏移
                    if (dx > screenWidth - 175) {
                        screenWidth - 185f
                    } else dx
                }.let { if (it < 175) 185f else it }
                // The popup is shown 30dp below the anchor's top edge.
                popup.showPopupWindow(centerX.toInt(), location[1] + 30.dp2px)
                //气泡显示监听，将item背景色来个淡灰色
                popup.setOnPopupWindowShowListener {
                    // Greys the row while the popup is showing; the dismiss closure receives the
                    // fragment.
                    view.setBackgroundColor("#F6F6F6".parseColor())
                }
                popup.setOnDismissListener(MessageFragmentInitRecycleViewClosure4x1x4(this@MessageFragment))
            }
    }

    /**
     * 获取对方正在聊天状态变化结果
     */
    private fun initChatState() {
        msgStateListener = object : MessageChangedObserver.OnMsgStateListener() {
            override fun run() {
                super.run()
                // A missing note or adapter model ends the callback. Otherwise the row is found by
                // equality against the holder just built from the note, and only that row is
                // redrawn.
                val note = messageNote ?: return
                val holder = note.toAdapterModel() ?: return
                binding?.recycleView?.run {
                    val list = getBindingAdapter()?.mutable
                        ?.filterIsInstance<AbsMsgNoteHolder>()
                    val indexOf = list?.indexOf(holder) ?: return@run
                    notifyItemChanged(indexOf, holder, true)
                }
            }
        }

        // The listener is kept in msgStateListener so onDestroyView can remove the same instance.
        MessageChangedObserver.addMsgStateObserver(msgStateListener)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent1(messageEvent: EventBusBean<String>?) {
        // Only the KEY_SIGN_SUCCESS key is handled here; the button switches to its signed icon
        // and the red dot is hidden.
        if (messageEvent?.key == "KEY_SIGN_SUCCESS") {
            binding?.redDot?.visibility = View.GONE
            binding?.btnSignIn?.setImageResource(R.drawable.ic_sign_in2)
        }
    }

    /**
     * 网络状态监听
     *
     * @param messageEvent 接收到的消息 ${KEY_NETWORK_CHANGE}
     */

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(messageEvent: EventBusBean<OnNetworkChangeInfo>?) {
        // Because this subscriber is sticky, it also receives the last network event posted before
        // registration. CONNECTED hides the banner and reloads history from the network.
        // CONNECTING and WEAK_NETWORK show the banner without the button, and DISCONNECTED shows
        // both. CONNECT_FAIL changes only the text and the button, leaving banner visibility as it
        // was.
        when (messageEvent?.key) {
            "KEY_NETWORK_CHANGE" -> {
                when (messageEvent?.data?.netState) {
                    OnNetworkChangeInfo.CONNECTED -> {
                        isHandlerWeakNetWork = false
                        netWorkRetryCount = 0
                        binding?.networkLayout?.visibility = View.GONE
                        binding?.tvRetryNetwork?.text = "打开设置"

                        // Passing true asks for history with the network request, so the list
                        // catches up with what arrived while offline.
                        msgViewMode.requestMsgHistory(true)
                    }

                    OnNetworkChangeInfo.CONNECTING -> {
                        binding?.networkLayout?.visibility = View.VISIBLE
                        binding?.tvNetworkStatus?.text = "网络正在链接..."
                        binding?.tvRetryNetwork?.visibility = View.GONE
                        binding?.tvRetryNetwork?.text = "打开设置"
                    }

                    OnNetworkChangeInfo.DISCONNECTED -> {
                        binding?.networkLayout?.visibility = View.VISIBLE
                        binding?.tvNetworkStatus?.text = "请检查你的网络设置"
                        binding?.tvRetryNetwork?.visibility = View.VISIBLE
                        binding?.tvRetryNetwork?.text = "打开设置"

                    }
                    OnNetworkChangeInfo.WEAK_NETWORK -> {
                        binding?.networkLayout?.visibility = View.VISIBLE
                        binding?.tvNetworkStatus?.text = "网络正在链接..."
                        binding?.tvRetryNetwork?.visibility = View.GONE
                    }
                    OnNetworkChangeInfo.CONNECT_FAIL -> {
                        binding?.tvNetworkStatus?.text = "网络正在链接..."
                        binding?.tvRetryNetwork?.visibility = View.GONE

                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // From the second resume on, history is requested from the network only while HMRMessage
        // reports the connection as not open.
        if (!isFirstReq) {
            if (!HMRMessage.isConnectOpen) {
                msgViewMode.requestMsgHistory(true)
            }
        }
        isFirstReq = false

        val curTime = System.currentTimeMillis()
        // Throttle: if the last refresh was at 100000 ms, a resume at 125000 ms (25 s later) skips
        // the refresh, and one at 131000 ms runs it and stores 131000.
        if (!isFirstData && (curTime - lastRefreshRoleExtraInfoTime > 30 * 1000)) {
            RoleInfoManager.getOnlineStatusList(lifecycleScope)
            lastRefreshRoleExtraInfoTime = curTime
        }
        isFirstData = false

        // 上报 uv
        reportEvent("page_view", "chat_uv", "chat")

        // The ignore flag is used once: a resume that is ignored resets it, so the next resume
        // runs the trigger flow.
        if (!VoiceCallTriggerRemindManager.isIgnoreResume()) {
            LogUtils.i("本次曝光，未忽略，正常触发流程")
            doForResumeTriggerRemind()
        } else {
            LogUtils.i("本次曝光已忽略，重置为不忽略")
            VoiceCallTriggerRemindManager.setIgnoreResume(false)
        }
    }

    /**
     * 在切回到前台时，触发语音，文字通话触达
     * 1.随机选择一个 非全局直播 角色触达
     * 2.若无角色则消息列表为空，直接跳过
     */
    private fun doForResumeTriggerRemind() {
        // Runs on Dispatchers.IO within the lifecycle scope. The flag is set before the work and
        // cleared after it, so a second resume during that time returns early.
        lifecycleScope.launch(Dispatchers.IO) {
            if (isResumeTriggering) {
                LogUtils.i("正在促发中，无需重复触发")
                return@launch
            }
            isResumeTriggering = true

            binding?.recycleView?.run {
                val list = getBindingAdapter()?.mutable
                    ?.filterIsInstance<AbsMsgNoteHolder>()
                list?.let {
                    //过滤为非全局直播的消息列表
                    val filterList = it.filter { item ->
                        item.info.liveChat == 0 && item.info.role != "notify"
                    }
                    var targetList = filterList

                    //从前5个消息内进行随机
                    if (filterList.size > 5) {
                        // Only the first five eligible rows are kept. With eight eligible chats,
                        // the pick is made at random from indices 0 to 4.
                        targetList = filterList.subList(0, 5)
                    }

                    if (targetList.isNotEmpty()) {
                        //为了保证触发，直接取第一个
                        var model: AbsMsgNoteHolder = targetList[0]
                        try {
                            val randomIndex = targetList.indices.random()
                            model = targetList[randomIndex]
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        VoiceCallTriggerRemindManager.triggerMsgListResume(model.info.role)
                    }
                }
            }

            isResumeTriggering = false
        }
    }


    override fun onDestroyView() {
        // Removes the receiver key, the state listener and the EventBus registration, mirroring
        // the setup in onStart and initView.
        super.onDestroyView()
        MessageNoteReceive.removeMessageNoteReceive("MessageFragment")
        msgStateListener?.let { MessageChangedObserver.removeMsgStateObserver(it) }
        EventBusUtils.unregister(this)
    }

    companion object {
        const val TAG = "MessageFragment"
    }
}
