/*
 * Full-screen overlay that lets the user choose a point in an AI group chat and roll the
 * conversation back to it. It reads the group id, background URL and title from its arguments,
 * loads the message list through AiGroupMsgViewModel, and scrolls to the bottom whenever that list
 * changes. The confirm button maps the on-screen selection line to the first visible item that
 * touches or lies below it. It then collects the messages from that position on and asks for
 * confirmation before handing them to a closure. deleteMultiMsgChatNote forwards the collected ids
 * to the view model, and removeFragment tears the overlay down.
 */
package com.ixbevia.coslove.mvp.groupchat

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.getBindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setModels
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.databinding.FragmentAiGroupTracebackBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatMessageView
import com.ixbevia.coslove.mvp.chat.dialog.ChatLoadingDialog
import com.ixbevia.coslove.utils.kt.addOnBackPressed
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils

class AIGroupTracebackFragment : BaseBindingFragmentX<FragmentAiGroupTracebackBinding>() {

    private var aiGroupId: String? = null
    private var backgroundUrl: String? = null
    private var title: String? = null
    var loadingDialog: ChatLoadingDialog? = null
    private var tipLayoutAnim: ObjectAnimator? = null

    override fun initView(savedInstanceState: Bundle?) {
        aiGroupId = arguments?.getString("aiGroupId")
        backgroundUrl = arguments?.getString("backgroundUrl")
        title = arguments?.getString("title")
        binding?.roleName?.setText(title)
        binding?.recycleView?.linear()?.setup(AIGroupTracebackFragmentInitViewClosure)?.setModels(mutableListOf())
        // An empty listener makes the root clickable, so touches stop here instead of reaching
        // views behind the overlay.
        binding?.rootLayout?.setOnClickListener {}
        binding?.btnCancel?.setOnClickListener {
            removeFragment()
        }
        // Returning true consumes the back press, so it only closes this overlay.
        activity?.addOnBackPressed(this) {
            removeFragment()
            true
        }
        binding?.btnEnter?.setOnClickListener {
            deleteMultiMsgImpl()
        }
        runOnUiThread(300) {
            binding?.imgChatBg.loadImage(backgroundUrl)
        }
        msgViewModel.msgListData.observe(this) { payload ->
            binding?.recycleView?.setModels(payload.second)
            // Scrolling by Int.MAX_VALUE after a delay, once the new models are laid out, lands on
            // the last message.
            binding?.recycleView?.postDelayed({
                binding?.recycleView?.scrollBy(0, Int.MAX_VALUE)
            }, 200)
        }
        // Triggers the observer above with the group's messages.
        msgViewModel.refreshMsgList(aiGroupId)
        startTipLayoutAnim()
    }

    private fun findFirstVisibleItemPosition(): Int? {
        return (binding?.recycleView?.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition()
    }

    private fun findViewHolderForAdapterPosition(position: Int): RecyclerView.ViewHolder? {
        return binding?.recycleView?.findViewHolderForAdapterPosition(position)
    }

    private fun deleteMultiMsgImpl() {
        val btnLocation = IntArray(2)
        binding?.selectMultiLine?.getLocationOnScreen(btnLocation)
        val btnY = btnLocation[1]
        // The selection line spans btnY to btnMaxY; for example, a line at 800 with height 40
        // gives the band 800..840.
        val btnMaxY = btnY + binding?.selectMultiLine?.measuredHeight.orDef()
        var findTargetPosition = -1
        val firstPosition = findFirstVisibleItemPosition() ?: return
        // Look for the first item at or below the selection line among the visible ones
        for (i in firstPosition..(firstPosition + 10)) {
            val location = IntArray(2)
            val viewHolder = findViewHolderForAdapterPosition(i)
            val sectionLayout: ViewGroup? = when (viewHolder) {
                is BindingAdapter.BindingViewHolder? -> viewHolder?.itemView?.findViewById<ChatMessageView>(R.id.flContainer)
                else -> null
            }
            if (sectionLayout != null) {
                sectionLayout.getLocationOnScreen(location)
                val vY = location[1]
                val vMaxY = vY + sectionLayout.measuredHeight
                if (btnY <= vMaxY && vMaxY <= btnMaxY
                            || vMaxY > btnMaxY || vY > btnY
                ) {
                    findTargetPosition = i
                    break
                }
            }
        }
        if (findTargetPosition == -1) {
            ToastUtils.show("当前没有消息被选中")
            return
        }
        val chatList = mutableListOf<ChatMsgInfo>()
        val adapter = binding?.recycleView?.getBindingAdapter() ?: return
        // The index counts only ChatMsgInfo entries and is compared with the adapter position
        // found above.
        adapter.mutable.filterIsInstance<ChatMsgInfo>().forEachIndexed { index, chatNote ->
            if (index >= findTargetPosition) {
                chatList.add(chatNote)
            }
        }
        if (chatList.isEmpty()) {
            return
        }
        // With 70 messages and a target of 10, 60 would be collected, so the rollback is refused.
        if (chatList.size > 50) {
            ToastUtils.show("无法回溯 50 条之前的对话")
            return
        }
        context?.createDialog()?.apply {
            title("确定要回溯到当前位置吗？")
            message("回溯后，该位置以下的聊天记录\n将被删除，且无法恢复。")
            leftButton("取消")
            rightButton(
                "确定",
                click = AIGroupTracebackFragmentDeleteMultiMsgImplClosure2x1(this, this@AIGroupTracebackFragment, adapter, chatList)
            )
            show()
        }
    }

    fun deleteMultiMsgChatNote(
        adapter: BindingAdapter,
        selectChatList: List<ChatMsgInfo>,
        callback: (List<Int>) -> Unit,
    ) {
        // Messages without a chatMsgId are dropped; if none remain, the callback is never invoked.
        val idList = mutableListOf<String>()
        selectChatList.forEach {
            it.chatMsgId?.let { chatMsgId -> idList.add(chatMsgId) }
        }
        if (idList.size == 0) {
            return
        }
        msgViewModel.deleteAiGroupMsg(aiGroupId, idList, 1, adapter, true, callback)
    }


    /**
     * Scoped to this fragment, so the list and deletion state live as long as this overlay.
     */
    private val msgViewModel: AiGroupMsgViewModel by viewModels()

    private fun startTipLayoutAnim() {
        // Each cycle fades alpha from 0.2 to 1 and back over 1800 ms; onDestroyView cancels the
        // near-endless repeat.
        tipLayoutAnim = ObjectAnimator.ofFloat(binding?.tipLayout, "alpha", 0.2f, 1f, 0.2f)
        tipLayoutAnim?.repeatCount = 99999
        tipLayoutAnim?.setDuration(1800)?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tipLayoutAnim?.cancel()
    }

    fun removeFragment() {
        // runCatching swallows failures of the transaction, and commitAllowingStateLoss lets
        // removal proceed even after state was saved.
        runCatching {
            activity?.supportFragmentManager?.beginTransaction()?.apply {
                remove(this@AIGroupTracebackFragment)
                commitAllowingStateLoss()
            }
        }
    }
}
