/*
 * Runs the "more" panel under the AI chat input: it builds a two-column grid of panel items for
 * the current role type and reacts to view-model LiveData for the identity list, the video-call
 * red dot and the voice-call start status. Role info arrives through onShatterEvent, which
 * rebuilds the grid only when the role type changes. A voice-call start opens the call page, a
 * recharge page or a membership page. The grid's binding is borrowed from AIChatBottomShatter, so
 * panel updates do nothing when that shatter is absent. EventBus registration in onCreate is
 * paired with unregistration in onDestroy.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.base.adapter.grid
import com.ixbevia.coslove.base.adapter.notifyItemChanged
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.ChatBottomItem
import com.ixbevia.coslove.bean.RefreshBottomBarEvent
import com.ixbevia.coslove.bean.StoneInfo
import com.ixbevia.coslove.databinding.ShatterChatBottomBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.manager.db.bean.RoleInfo
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.chat.dialog.AIChatSendImageDialog
import com.ixbevia.coslove.mvp.chat.dialog.ChatLoadingDialog
import com.ixbevia.coslove.mvp.chat.dialog.GiftPanelDialog
import com.ixbevia.coslove.mvp.chat.dialog.IdentityEditDialog
import com.ixbevia.coslove.mvp.chat.dialog.IdentitySelectDialog
import com.ixbevia.coslove.mvp.chat.viewmodel.AIChatBottomPanelViewModel
import com.ixbevia.coslove.mvp.chat.viewmodel.ChatBottomViewModel
import com.ixbevia.coslove.mvp.chat.viewmodel.RoleOptViewModel
import com.ixbevia.coslove.mvp.voicecall.VoiceCallActivity
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.navigationTo
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.coslove.web.BrowserDialog
import com.teltevia.glidedslib.activityIsAlive
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AIChatBottomPanelShatter : BaseChatShatter() {

    /**
     * These view models are taken from the activity, so other shatters of the same activity get
     * the same instances. They are lazy so the activity is looked up only on first use.
     */
    private val roleOptViewModel by lazy { getActivity().viewModels<RoleOptViewModel>().value }
    private val viewModel by lazy { getActivity().viewModels<ChatBottomViewModel>().value }
    internal val panelViewModel by lazy { getActivity().viewModels<AIChatBottomPanelViewModel>().value }      // 面板的业务请求

    /**
     * -1 stands for "no role info yet", so the first role event with a real type rebuilds the
     * grid.
     */
    internal var roleType = -1 // 人物角色类型
    private var exclusive = 0 // 专属属性
    private var chatBackground: String? = null // 聊天窗口背景
    /**
     * This is cleared after each recharge check, either by the dismiss handler of the recharge
     * page or by updateStone, so it runs at most once per recharge.
     */
    internal var rechargeCallback: (() -> Unit)? = null    // 充值的回调，用于继续保持充值前的操作
    // 身份的选择和编辑弹窗
    private var identitySelectDialog: IdentitySelectDialog? = null
    private var identityEditDialog: IdentityEditDialog? = null

    // 底部面板的视图绑定，取自 AIChatBottomShatter
    private val bottomBinding: ShatterChatBottomBinding?
        get() = findShatter<AIChatBottomShatter>()?.run {
            (viewBinding ?: ShatterChatBottomBinding.bind(containView).also { viewBinding = it }) as ShatterChatBottomBinding
        }

    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)
        // Registration is needed for the @Subscribe handlers below.
        EventBusUtils.register(this)
    }

    override fun onShatterEvent(key: String, data: Any?) {
        super.onShatterEvent(key, data)
        when(key) {
            "KEY_UPDATE_ROLE_INFO" -> {
                // Null data leaves all role state unchanged.
                if (data == null) return
                val info = data as RoleInfo
                exclusive = info.exclusive.orDef()
                chatBackground = info.background ?: ""
                // If roleType is already 1 and the info's type is 1, only exclusive and
                // chatBackground are updated. A type of 2 also rebuilds the grid and asks again
                // whether the role supports video calls.
                if (roleType != info.type) {
                    roleType = info.type.orDef(-1)
                    initPanelRecycleView()
                    panelViewModel.checkRoleVideoCall(role)
                }
            }
        }
    }

    fun initPanelRecycleView() {
        val panelItems = panelViewModel.getPanelItems(roleType)
        // The input view is told how many panel items there are.
        bottomBinding?.inputView?.itemCount = panelItems.size

        // Two columns; each item shows its icon, title and red dot, and a tap runs its entry.
        val adapter = bottomBinding?.moreRecycleView?.grid(2, 0)?.setup {
            addType<ChatBottomItem>(R.layout.item_chat_bottom2)
            onBind(AIChatBottomPanelShatterInitPanelRecycleViewClosure1x1(this@AIChatBottomPanelShatter, this))
        }
        adapter?.models = panelItems

        // The observer looks up the item titled "视频通话" and updates only its red-dot flag with a
        // single-item notify. If no such item exists, nothing changes. The index comes from the
        // list filtered to ChatBottomItem and is used as the adapter position.
        panelViewModel.videoCallRedDotLd.observe(this) { showRedDot ->
            val thisAdapter = bottomBinding?.moreRecycleView?.bindingAdapter ?: return@observe
            thisAdapter.mutable.filterIsInstance<ChatBottomItem>().toMutableList().run {
                val indexValue = withIndex().find { it.value.title == "视频通话" } ?: return@run
                val model = indexValue.value.apply { this.isShowRedDot = showRedDot }
                bottomBinding?.moreRecycleView?.notifyItemChanged(indexValue.index, model)
            }
        }
    }

    fun onShowSendImageDialog(path: String) {
        // The dialog's result is passed to sendImageMsg together with the image path and the
        // current role.
        AIChatSendImageDialog(getActivity(), path) {
            msgOptViewModel.sendImageMsg(path, it, role, callBack = AIChatBottomPanelShatterOnShowSendImageDialogClosure1x1(this),
                failCallback = AIChatBottomPanelShatterOnShowSendImageDialogClosure1x2(this))
        }.show()
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        // 角色的专属身份
        panelViewModel.identityLd.observe(this) {
            // Each emission pairs a refresh flag with the identity list.
            val (isRefresh, data) = it
            when {
                // 删除后返回列表为0，则需要直接显示编辑界面来新增
                data.isNullOrEmpty() -> {
                    identitySelectDialog?.run {
                        if (isShowing) this.dismiss()
                    }
                    identityEditDialog?.run {
                        if (isShowing) return@observe
                    }
                    identityEditDialog = IdentityEditDialog(getActivity(), true, true, false, role = role) {
                        panelViewModel.requestIdentityList(true)
                    }.apply { show() }
                }
                else -> {
                    // 关闭掉编辑界面，开启列表界面
                    identityEditDialog?.run {
                        if (isShowing) dismiss()
                    }
                    // An open select dialog is reused and reloaded only when the refresh flag is
                    // set, so no second dialog is created.
                    identitySelectDialog?.run {
                        if (isShowing) {
                            if (isRefresh) refreshList(data)
                            return@observe
                        }
                    }
                    val myIdentityId = findShatter<RoleInfoShatter>()?.myIdentityId.orDef()
                    // The chosen identity becomes this role's; an identity added or edited from the list
                    // reloads it into the open dialog.
                    identitySelectDialog = IdentitySelectDialog(getActivity(), data, myIdentityId, false, role,
                        SetRoleInfoIdentityByLong(this), RequestIdentityList(this)).apply {
                        show()
                    }
                }
            }
        }
        panelViewModel.voiceCallStartInfoLd.observe(this) {
            // Status 1 leads to the call page, 2 to the recharge page and 3 to the membership
            // page. Any other status is ignored.
            when(it.status) {
                1 -> {
                    // For a member who has never used voice calls, stone info is fetched first and
                    // the page opens in its callback. Members who have used them go straight to
                    // the page.
                    val isEver = KvModel.everUseVoiceCall[memberId()]
                    if (!isEver) {
                        // 是支持通话后去申请石头信息，然后才去打开
                        StoneInfoManager.requestStoneInfo {
                            realGoVoiceCallPage()
                        }
                    } else {
                        realGoVoiceCallPage()
                    }
                }
                2 -> {
                    showRechargeDialog()
                }
                3 -> {
                    // 开通会员，和普通背景图差不多
                    doForOpenMember()
                }
            }
        }
    }

    fun voiceCallStartInfo(isHandlerPanel: Boolean = true) {
        panelViewModel.voiceCallStartInfo()
    }

    private fun doForOpenMember() {
        // Each webParams call appends one parameter to the purchase URL. A null role becomes an
        // empty value.
        var url = WebUrl.GENERAL_PURCHASE.webParams("type", "member")
        url = url.webParams("scences", "voice_call")
        url = url.webParams("role", role.orDef(""))
        getActivity()?.let { BrowserDialog(it, url).show() }
    }

    /**
     * 实际执行页面跳转逻辑
     */
    fun realGoVoiceCallPage() {
        // The red dot is hidden before navigating, as a visual-only change.
        notifyVoiceCallHideRedPoint()
        // The role is read from the shatter's saved data under the key "role".
        val currRole = getSaveData<Any>("role") as String
        getActivity().navigationTo<VoiceCallActivity>("role" to currRole)
    }

    /**
     * 语音通话支持拨打了如果消失红点的过程( 只是视觉上的消失部分 )
     */
    private fun notifyVoiceCallHideRedPoint() {
        // The method returns without notifying when the adapter or an item titled "语音通话" is
        // missing.
        val thisAdapter = bottomBinding?.moreRecycleView?.bindingAdapter ?: return
        val pair = thisAdapter.mutable.filterIsInstance<ChatBottomItem>().toMutableList().run {
            val indexValue = withIndex().find { it.value.title == "语音通话" } ?: return
            Pair(indexValue.index, indexValue.value.apply { this.isShowRedDot = false })
        }
        bottomBinding?.moreRecycleView?.notifyItemChanged(pair.first, pair.second)
    }

    private fun showRechargeDialog() {
        var webUrl = WebUrl.GENERAL_PURCHASE.webParams("type", "stoneShortage")
        webUrl = webUrl.webParams("scences", "voice_call")
        BrowserDialog(getActivity(), webUrl).apply {
            setOnDismissListener {
                // The callback is captured when the page is dismissed. After a one-second delay it
                // is used only if rechargeCallback still holds that same instance. For example, a
                // stone total of 15 skips it, while 25 runs it. rechargeCallback is cleared right
                // after the stone request is made, but the captured reference still runs in the
                // response.
                val currCallback = rechargeCallback
                runOnUiThread(1000L) {
                    if (currCallback != null && rechargeCallback === currCallback) { // 不空的时候才去查询充值接口
                        StoneInfoManager.requestStoneInfo { it2 ->
                            if ((it2?.total ?: 0) >= 20) {
                                // 充值成功，需要进行下一步
                                currCallback.invoke()
                            }
                        }
                    }
                    rechargeCallback = null
                }
            }
        }.show()
    }

    fun showGiftPanel() {
        val fd = GiftPanelDialog()
        // The role reaches the gift panel through its fragment arguments. The dialog is shown only
        // when a fragment manager is available.
        fd.arguments = Bundle().apply {
            put("role", role)
        }
        getActivity().supportFragmentManager?.let { fd.show(it, "") }
    }

    /**
     * On the main thread, a refresh event for the video red dot asks again whether the role
     * supports video calls, and the observer set up in initPanelRecycleView then updates the dot.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerEvent(event: EventBusBean<String>) {
        when(event.key) {
            "KEY_REFRESH_VIDEO_RAD_DOT" -> {
                // 请求角色是否支持视频通话
                panelViewModel.checkRoleVideoCall(role)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: RefreshBottomBarEvent) {
        LogUtils.i("收到刷新聊天底部导航栏事件$event")
        // The grid is redrawn only while the activity is alive. Any exception from the notify is
        // swallowed by runCatching.
        if (getActivity().activityIsAlive()) {
            runCatching {
                val recyclerView = bottomBinding?.moreRecycleView
                recyclerView?.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 用于处理重启逻辑
     */
    fun doForRealResetAI() {
        // The block given to the loading dialog resets the role, appends a reset message through
        // AIChatSendMsgShatter when that shatter is present, and reports the click.
        ChatLoadingDialog(getActivity(), "重启中…") {
            roleOptViewModel.resetRole(role)
            findShatter<AIChatSendMsgShatter>()?.addResetRoleMsg()
            ReportManager.reportEvent("click", "obj_id" to "restart_character", "obj_type" to "chat")
        }.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in onCreate.
        EventBusUtils.unregister(this)
    }

    /**
     * 接受石头数据，若是达到20则执行充值回调，若是没有则不执行
     */
    fun updateStone(stoneInfo: StoneInfo) {
        // This uses the same threshold of 20 as the recharge-page check. The callback is cleared
        // in both cases, so a later stone update cannot run it again.
        if (stoneInfo.total >= 20) rechargeCallback?.invoke()
        rechargeCallback = null
    }
}
