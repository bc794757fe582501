/*
 * Drives chat-mode switching on the chat screen and keeps the chat list's upgrade and push items
 * in step with it. Clicks on push or upgrade messages ask ChatBottomViewModel to switch mode; its
 * result LiveData then either clears all upgrade items or ends the upgrade effect on the clicked
 * row. Sibling shatters (the chat list, energy and top bar) are found through lookupShatter, and
 * ChatConst holds the current mode and the positions of the item being upgraded. The shatter is
 * registered on EventBus from initView until onDestroy so that replacement upgrade messages can
 * fade out the old row before the closure applies them.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CalculateScore
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.chat.observer.ChatChangedObserver
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chat.BaseChatViewHolder
import com.ixbevia.coslove.mvp.chat.comm.ChatConst
import com.ixbevia.coslove.mvp.chat.comm.ChatMode
import com.ixbevia.coslove.mvp.chat.comm.toChatModelCNStr
import com.ixbevia.coslove.mvp.chat.comm.toChatModelStr
import com.ixbevia.coslove.mvp.chat.viewmodel.ChatBottomViewModel
import com.ixbevia.coslove.mvp.chat.viewmodel.ChatModelViewModel
import com.ixbevia.coslove.mvp.chatlist.isTypeChatModelUpgrade
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.keyboardmutual.animAlpha
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import java.util.UUID
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatModelShatter : Shatter() {

    companion object {
        const val TAG = "ChatModelShatter"
    }

    //会员弹框
    private var cjDialog: BrowserDialog? = null

    /**
     * Taken lazily from the activity's ViewModelStore, so every component of the same activity
     * asking for ChatModelViewModel shares one instance; the first access fails with a cast error
     * if the activity is not a ComponentActivity.
     */
    internal val viewModel: ChatModelViewModel by lazy {
        (activity as ComponentActivity).viewModels<ChatModelViewModel>().value
    }

    private val bottomViewModel: ChatBottomViewModel by lazy {
        (activity as ComponentActivity).viewModels<ChatBottomViewModel>().value
    }

    /**
     * Null when no "role" was saved; callers pass it on through orEmpty().
     */
    internal fun getRole(): String? {
        return getSaveData("role") as String?
    }

    /**
     * 按类名在碎片缓存中查找；接口类型找不到时遍历缓存寻找实现，并写回缓存
     */
    private inline fun <reified T : Any> lookupShatter(): T? {
        // Uses the activity manager's cache when there is no fragment and the fragment manager's
        // cache otherwise; returns null if that cache is absent.
        val shatterCache = (if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache)
                ?: return null
        val tag = T::class.java.simpleName
        var shatter = shatterCache.getShatter(tag)
        // For an interface type with no entry under its simple name, the first cached shatter
        // implementing it is taken and stored under the interface name, so the next lookup is a
        // direct hit.
        if (T::class.java.isInterface && shatter == null) {
            val entry = shatterCache.cacheMap.entries.firstOrNull { it.value is T } ?: return null
            shatter = entry.value
            shatterCache.cacheMap[tag] = shatter
        }
        // A safe cast, so an entry of the wrong type under this tag gives null rather than an
        // exception.
        return shatter as? T
    }

    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)
        // Needed for onUpdateChatModelMsg to receive events; it is paired with the unregister in
        // onDestroy.
        EventBusUtils.register(this)
    }

    override fun initData(intent: Intent) {
        super.initData(intent)
        //切换升级模式结果处理
        bottomViewModel.switchChatModeLd.observe(this, Observer {
            if (it.first) {
                if (it.second.info != null) {
                    if (it.second.isSwitchForPay) {
                        clearAllUpgradeMsg()
                    }
                }
            } else {
                //切换升级模式失败，这边就把升级效果去掉
                val position = it.second.clickPosition
                // On failure, the position recorded with the request is used to take the
                // in-progress effect off that row.
                setUpgradeIngFinish(position)
            }
        })
    }

    /**
     * 设置终结升级消息效果
     */
    internal fun setUpgradeIngFinish(position: Int) {
        val chattingRecyclerViewShatter = lookupShatter<AIChatRecycleViewShatter>()
        if (chattingRecyclerViewShatter != null) {
            chattingRecyclerViewShatter.adapter?.edit(position) { ChatModelShatterSetUpgradeIngFinishClosure(it) }
        }
    }

    /**
     * 升级消息类型点击后的处理
     */
    fun upgradeChatModelPushTypeAnim(info: ChatMsgInfo, view: View, position: Int) {
        // Messages sent by the current user never start an upgrade.
        if (info.fromUserId.isMe()) {
            return
        }
        // Only pushType 1 is handled; other push types do nothing.
        if (info.pushType == 1) {
            // The residue is read before the tip is shown. A null residue goes through orDef, and
            // only exactly 0 stops the flow.
            val currEnergyResidue = lookupShatter<EnergyShatter>()?.currEnergyResidue.orDef()
            //能量不足时提示
            lookupShatter<EnergyShatter>()?.checkAndShowNoEnergyTip()
            if (currEnergyResidue == 0) {
                //能量耗尽
                return
            }
            val chattingRecyclerViewShatter = lookupShatter<AIChatRecycleViewShatter>()
            if (chattingRecyclerViewShatter != null) {
                chattingRecyclerViewShatter.adapter?.edit(position) { ChatModelShatterUpgradeChatModelPushTypeAnimClosure(it) }
            }
            //发送切换模式请求
            bottomViewModel.switchChatMode(getRole().orEmpty(), info.pushMode, "", info, position)
            val userType = if (UserManager.getInstance().isMember()) "super_member" else "regular_user"
            reportEvent(eventId = "click", stepId = "dynamic_push_entry_click", pageName = "chat", params = *arrayOf("user_type", userType))
        }
    }

    /**
     * push文字消息类型
     */
    fun upgradeChatModelPushTypeText(data: ChatMsgInfo) {
        // Unlike the animated path, there is no sender check, no row edit and no position, so a
        // failure has no row to restore.
        val currEnergyResidue = lookupShatter<EnergyShatter>()?.currEnergyResidue.orDef()
        lookupShatter<EnergyShatter>()?.checkAndShowNoEnergyTip()
        if (currEnergyResidue == 0) {
            //能量耗尽
            return
        }
        //发送切换模式请求
        bottomViewModel.switchChatMode(getRole().orEmpty(), data.pushMode, "", data)
        val userType = if (UserManager.getInstance().isMember()) "super_member" else "regular_user"
        reportEvent(eventId = "click", stepId = "word_push_entry_click", pageName = "chat", params = *arrayOf("user_type", userType))
    }

    /**
     * 切换模式
     */
    fun switchModel(model: Int) {
        // The notice and the clearing happen only on a real change to Capture mode, or to any mode
        // for members. A non-member picking another mode still has ChatConst.chatMode set below.
        if (ChatConst.chatMode != model) {
            if (model == ChatMode.Capture.mode ||
                    UserManager.getInstance().isMember()
            ) {
                //插入进入新模式的提示消息
                val chatNote = ChatMsgInfo()
                // A random id and the current time make the local notice a new message, which is
                // passed to ChatChangedObserver for this role.
                chatNote.chatMsgId = UUID.randomUUID().toString()
                chatNote.timestamp = TimeManager.currentTimeMillis()
                chatNote.chatMsgType = MsgType.CHAT_TYPE_CHAT_FIRST_NOTICE.value
                chatNote.content = "你已进入${model.toChatModelCNStr()}"
                ChatChangedObserver.onChatChanged(getRole().orEmpty(), chatNote)

                clearAllUpgradeMsg()
            }
        }
        // Set after the notice so the energy and intimacy updates below see the new mode.
        ChatConst.chatMode = model
        lookupShatter<AIEnergyShatterImpl>()?.updateNoEnergyRes(model)
        //修改亲密度显示
        lookupShatter<AIChatTopShatter>()?.setUpIntimacyBar(model)
    }

    /**
     * 清除所有升级消息块
     */
    private fun clearAllUpgradeMsg() {
        // Updates the stored messages for the role first, then edits the rows currently held by
        // the adapter.
        viewModel.updateAndDeletePushType(getRole().orEmpty())

        val chattingRecyclerViewShatter = lookupShatter<AIChatRecycleViewShatter>()
        if (chattingRecyclerViewShatter != null) {
            val adapter = chattingRecyclerViewShatter.adapter
            adapter?.items?.forEachIndexed { index, data ->
                if (data.pushType != 0) {
                    //清除升级消息块
                    adapter.edit(index) { ChatModelShatterClearAllUpgradeMsgClosure1x1x1(it) }
                }
                // A row that has a nonzero pushType and is also an upgrade type gets both edits.
                if (data.chatMsgType.isTypeChatModelUpgrade()) {
                    //清除升级消息块
                    adapter.edit(index) { ChatModelShatterClearAllUpgradeMsgClosure1x1x2(it) }
                }
            }
        }
    }

    /**
     * 显示会员购买弹框
     */
    fun showMemberDialog(jumpMode: Int? = null) {
        // Stops a second purchase dialog from stacking on one already showing.
        if (cjDialog?.isShowing == true) {
            return
        }
        val url = WebUrl.GENERAL_PURCHASE.webParams("type", "member")
                .webParams(("scences"), "chat_mode_switch")
                .webParams(("chatMode"), jumpMode?.toChatModelStr())
                .webParams(("modeParam"), "")
        cjDialog = BrowserDialog(activity, url)
        cjDialog?.show()
    }

    /**
     * 收到升级消息更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateChatModelMsg(event: EventBusBean<ChatMsgInfo>) {
        //修改ui上的升级消息为候选消息数据
        if (event.key == "KEY_UPDATE_CHAT_MODE_UPGRADE_MSG") {
            KLog.i("ChatModelViewModel", "bus消息 = ${event.data}")
            // Events with this key but no data are ignored.
            val msg = event.data ?: return
            val chattingRecyclerViewShatter = lookupShatter<AIChatRecycleViewShatter>()
            val adapter = chattingRecyclerViewShatter?.adapter
            if (adapter != null) {
                // The callback reads ChatConst when it runs, after the replacement, not when the
                // event arrived.
                viewModel.replaceChatModeUpdagreMsg(msg) {
                    val position = ChatConst.currChatModePosition
                    val pushMode = ChatConst.chatMode
                    val clickPosition = ChatConst.currChatModeClickPosition
                    val holder = lookupShatter<AIChatRecycleViewShatter>()?.findViewHolderForAdapterPosition(position)
                    // No holder means the row is not laid out, so the effect is ended without
                    // animating.
                    if (holder == null) {
                        setUpgradeIngFinish(position)
                        return@replaceChatModeUpdagreMsg
                    }
                    // Image messages skip the fade and only end the upgrade effect.
                    if (msg.chatMsgType.isTypeImage()) {
                        //图片消息
                        setUpgradeIngFinish(position)
                        return@replaceChatModeUpdagreMsg
                    }
                    //直接调用控件修改subView不可见
                    if (holder is BaseChatViewHolder) {
                        val flContainerLayout = holder.flContainerLayout
                        val chatModelUpgradeBg = holder.chatModelUpgradeBg
                        val list = ArrayList<View>()
                        list.add(flContainerLayout)
                        list.add(chatModelUpgradeBg)
                        // Fades the container and upgrade background from 1 to 0 over 500 ms, then
                        // runs the closure with the values captured above.
                        list.animAlpha(1f, 0f, 500L) {
                            ChatModelShatterOnUpdateChatModelMsgClosure1x1(this@ChatModelShatter, position, adapter, list, msg, pushMode, clickPosition).invoke()
                        }
                        //恢复
                        ChatConst.currChatModePosition = -1
                        ChatConst.currChatModeClickPosition = -1
                    } else {
                        // Holders of other types cannot be faded here, so the effect is just
                        // ended.
                        setUpgradeIngFinish(position)
                    }
                }
            }
        }
    }

    fun calculateScore(role: String?, msgId: String?, list: List<CalculateScore>, callback: (Int?) -> Unit) {
        // Delegates to the view model, which hands its Int? result to callback.
        viewModel.calculateScore(role, msgId, list, callback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this the bus would keep a reference to this shatter and deliver events after
        // destruction.
        EventBusUtils.unregister(this)
    }
}
