/*
 * Shows a role's chat history over a background image with a pulsing selection line, and lets the
 * user pick a point to roll the conversation back to. initView reads the role, nickname, avatar
 * and background from the arguments, builds the adapter and a bottom-anchored list, and wires the
 * cancel, confirm and back actions; it then calls initData, which observes the view model's
 * records and requests them. On confirm, the fragment finds the visible message at the selection
 * line and collects it and every message below it. After a dialog confirmation it hands them to a
 * closure object; cancel and back only remove the fragment.
 */
package com.ixbevia.coslove.mvp.chat

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.databinding.FragmentChatTracebackBinding
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.dialog.ChatLoadingDialog
import com.ixbevia.coslove.mvp.chat.provider.AudioTapeHolder
import com.ixbevia.coslove.mvp.chat.provider.CapsuleEndHolder
import com.ixbevia.coslove.mvp.chat.provider.CapsuleStartHolder
import com.ixbevia.coslove.mvp.chat.provider.VideoViewHolder
import com.ixbevia.coslove.mvp.chat.viewmodel.MsgOptViewModel
import com.ixbevia.coslove.utils.kt.addOnBackPressed
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils
import java.util.concurrent.atomic.AtomicReference

class ChatTracebackFragment : BaseBindingFragmentX<FragmentChatTracebackBinding>() {

    /**
     * Source of chatRecordsLd; each update refills the list, and initData requests the records
     * once.
     */
    internal val viewModel: MsgOptViewModel by viewModels()
    internal var role : String?= null
    private var chatBackground: String?=null
    private var nickname:String?=null
    private var chatDetailAdapter: ChatDetailAdapter? = null
    private var layoutManager: FixLinearLayoutManager? = null
    /**
     * Internal so the closure objects can drive it from outside this class.
     */
    internal var loadingDialog: ChatLoadingDialog? = null
    private var tipLayoutAnim: ObjectAnimator? = null
    private var avatar: String?=null

    override fun initView(savedInstanceState: Bundle?) {
        role = arguments?.getString("role")
        nickname = arguments?.getString("nickname")
        avatar = arguments?.getString("avatar")
        chatBackground = arguments?.getString("chatBackground")
        binding?.roleName?.text = nickname
        binding?.imgChatBg?.loadImage(chatBackground)


        // The adapter and layout manager exist only if the fragment has a context; without one,
        // every later ?. call on them does nothing.
        chatDetailAdapter = context?.let { ChatDetailAdapter(it, arrayListOf()) }
        chatDetailAdapter?.nickname = nickname
        chatDetailAdapter?.role = role//角色
        chatDetailAdapter?.avatar = avatar//角色头像
        layoutManager = context?.let { FixLinearLayoutManager(it) }
        layoutManager?.stackFromEnd = true//列表开始位置 true从最下面 false从最顶部开始显示
        binding?.recycleView?.isFocusableInTouchMode = false
        binding?.recycleView?.layoutManager = layoutManager
        (binding?.recycleView?.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
        binding?.recycleView?.addItemDecoration(ChatTracebackFragmentInitViewClosure3())
        binding?.recycleView?.adapter = chatDetailAdapter
        // The root click listener only reports the click to tracking.
        binding?.rootLayout?.setOnClickListener {
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
        binding?.btnCancel?.setOnClickListener {
            removeFragment()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }

        binding?.btnEnter?.setOnClickListener {
            deleteMultiMsgImpl()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
        // The pulse starts here and is cancelled in onDestroyView.
        startTipLayoutAnim()
        activity?.addOnBackPressed(this) {
            removeFragment()
            true
        }
        // Runs last so the adapter is already attached when the first submitList arrives.
        initData()
    }

    private fun deleteMultiMsgImpl() {
        // 取得当前底部按钮的位置
        val location = IntArray(2)
        binding?.selectMultiLine?.getLocationOnScreen(location)

        val btnStartY = location[1]
        val btnEndY = location[1] + binding?.selectMultiLine?.measuredHeight.orDef()

        // 遍历一下当前屏幕的item
        var selectedPos = -1
        // Only the first visible position and the ten after it are checked; positions with no
        // bound holder give a null view and are skipped.
        for (i in (binding?.recycleView?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()..(binding?.recycleView?.layoutManager as LinearLayoutManager)
            .findFirstVisibleItemPosition() + 10) {
            val location = IntArray(2)

            val holder = binding?.recycleView?.findViewHolderForAdapterPosition(i)
            var view: View? = null
            // Each check below overwrites view, so a null holder ends with a null view, and for a
            // holder the last matching type decides which child is measured.
            if (holder == null || holder is BaseChatViewHolder) {
                view = (holder as? BaseChatViewHolder)?.flContainer
            }
            if (holder == null || holder is VideoViewHolder) {
                view = (holder as? VideoViewHolder)?.layoutVideo
            }
            if (holder == null || holder is CapsuleStartHolder) {
                view = (holder as? CapsuleStartHolder)?.capsuleTitle
            }
            if (holder == null || holder is CapsuleEndHolder) {
                view = (holder as? CapsuleEndHolder)?.capsuleTitle
            }
            if (holder == null || holder is AudioTapeHolder) {
                view = (holder as? AudioTapeHolder)?.itemLayout
            }
            if (view != null) {
                view.getLocationOnScreen(location)
                val startY = location[1]
                val endY = location[1] + view.measuredHeight
                // An item whose bottom falls inside the band is taken, e.g. 900 to 1002 against a
                // band of 1000 to 1004.
                if (btnStartY <= endY && endY <= btnEndY) {
                    selectedPos = i
                    break
                }
                // Otherwise the first item reaching past the band is taken, e.g. 980 to 1100,
                // whose bottom 1100 is below 1004.
                if (endY > btnEndY || startY > btnStartY) {
                    selectedPos = i
                    break
                }
            }
        }
        if (selectedPos == -1) {
            ToastUtils.show("当前没有消息被选中")
            return
        }

        //当前消息数据 以及选中的位置消息
        var ret = arrayListOf<ChatMsgInfo>()
        val selectedMsg = AtomicReference<ChatMsgInfo?>()
        chatDetailAdapter?.let { adapter ->
            adapter.items.forEachIndexed { index, chatMsgInfo ->
                if (index >= selectedPos) {
                    ret.add(chatMsgInfo)
                }
            }
            // The item just above the selection, or null when selectedPos is 0.
            selectedMsg.set(adapter.items.getOrNull(selectedPos - 1))
        }
        if (ret.isEmpty()) return
        // With 60 items and selectedPos 5, ret holds 55 items and the rollback is refused.
        if (ret.size > 50) {
            ToastUtils.show("无法回溯 50 条之前的对话")
            return
        }
        context?.createDialog()
            ?.apply {
                title("确定要回溯到当前位置吗？")
                message("回溯后，该位置以下的聊天记录\n将被删除，且无法恢复。")
                leftButton("取消")
                rightButton("确定") {
                    // The confirm action passes the dialog, this fragment, the messages from the
                    // selection down and the message above it to this closure object.
                    ChatTracebackFragmentDeleteMultiMsgImplClosure2x1(this, this@ChatTracebackFragment, ret, selectedMsg).invoke(this)
                }
                show()
            }
    }

    private fun startTipLayoutAnim() {
        // Alpha pulses from 0.2 to 1 and back over 1800 ms, repeating 99999 times unless
        // cancelled.
        tipLayoutAnim = ObjectAnimator.ofFloat(binding?.tipLayout, "alpha", 0.2f, 1f, 0.2f).apply {
            repeatCount = 99999
            duration = 1800
            start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the repeating pulse once the view it animates is gone.
        tipLayoutAnim?.cancel()
    }

    private fun initData() {
        val dataObserve = viewModel.chatRecordsLd
        dataObserve.observe(this@ChatTracebackFragment, Observer {
            // Eight CHAT_TYPE_UNKNOWN rows go ahead of the records, which shifts every adapter
            // position by eight.
            var newDataList = arrayListOf<ChatMsgInfo>()
            for(i in 0..7){
                newDataList.add(ChatMsgInfo().apply {
                    this.chatMsgType = MsgType.CHAT_TYPE_UNKNOWN.value
                })
            }
            newDataList.addAll(it)
            chatDetailAdapter?.submitList(newDataList)
        })
        viewModel.requestChatRecords(role, true)
    }

    internal fun removeFragment() {
        // runCatching swallows any failure from the transaction, and commitAllowingStateLoss lets
        // the removal commit even after state was saved.
        kotlin.runCatching {
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                remove(this@ChatTracebackFragment)
                commitAllowingStateLoss()
            }
        }
    }
}
