/*
 * Lets the user select up to fifty text or voice messages in a group chat with one tap. A tap
 * pulses the label and measures the button's on-screen span. It then scans up to eleven rows from
 * the list panel's first visible position for the first message container that reaches the button.
 * Each eligible message is passed to the adapter's edit with a closure holding that start row and
 * a shared counter. The resulting count goes into this panel's label and the bottom panel's
 * button. Sibling panels come from shatterManager's cache when fragment is null, otherwise from
 * shatterManagerFragment's, looked up by class simple name.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterChatMultiMsgBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatMessageView
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.mvp.groupchat.AIGroupConst
import com.ixbevia.coslove.mvp.groupchat.isSave
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.orDef
import com.hjq.toast.ToastUtils
import java.util.concurrent.atomic.AtomicReference

class AIGroupMultiSelectMsgShatter : Shatter() {
    override fun getLayoutResId(): Int {
        return R.layout.shatter_chat_multi_msg
    }

    /**
     * Builds the binding once by reflectively calling the generated static bind(View) on
     * containView, then caches it in viewBinding, so containView must already exist on first use.
     */
    private fun binding(): ShatterChatMultiMsgBinding {
        if (viewBinding == null) {
            viewBinding =
                (ShatterChatMultiMsgBinding::class.java).getMethod(
                    "bind",
                    View::class.java
                ).invoke(
                    null,
                    containView
                ) as ShatterChatMultiMsgBinding
        }
        return viewBinding as ShatterChatMultiMsgBinding
    }

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        binding().btnSelectMultiMsg.clickWithTrigger { v: RelativeLayout ->
            startAnim()
            // The button's vertical screen span, e.g. top 1200 and measured height 80 give
            // 1200..1280.
            val loc = IntArray(2)
            binding().btnSelectMultiMsg.getLocationOnScreen(loc)
            val targetYStart = loc[1]
            val targetYEnd: Int = targetYStart + binding().btnSelectMultiMsg.measuredHeight
            val recycleViewShatter = (if(fragment ==null)shatterManager?.shatterCache else shatterManagerFragment?.shatterCache)
                ?.getShatter(AIGroupChatRecycleViewShatter::class.java.simpleName) as? AIGroupChatRecycleViewShatter
            val firstVisibleItemPosition = recycleViewShatter?.findFirstVisibleItemPosition().orDef()
            // -1 means no row was found. The closures get this reference, so the later switch to
            // Int.MAX_VALUE reaches them.
            val targetPosition = AtomicReference<Int?>(-1)
            var i = firstVisibleItemPosition
            // find the first message item that reaches the select button
            while (i <= firstVisibleItemPosition + 10) {
                val targetLoc = IntArray(2)
                val itemViewHolder = recycleViewShatter?.findViewHolderForAdapterPosition(
                    i
                )
                // Only BindingViewHolder rows with an flContainer view are measured; other rows
                // are skipped.
                val itemView: ViewGroup? = if (itemViewHolder is BindingAdapter.BindingViewHolder) {
                    itemViewHolder.itemView.findViewById<ChatMessageView?>(R.id.flContainer)
                } else {
                    null
                }
                if (itemView != null) {
                    itemView.getLocationOnScreen(targetLoc)
                    val itemYStart = targetLoc[1]
                    val itemYEnd: Int = targetLoc[1] + itemView.measuredHeight

                    // Taken together, the three tests reduce to itemYEnd >= targetYStart. With the
                    // button at 1200..1280, a row at 1100..1250 is chosen, while a row at
                    // 900..1150 is passed over.
                    if ((targetYStart <= itemYEnd && itemYEnd <= targetYEnd)
                        || itemYEnd > targetYEnd || itemYStart > targetYStart
                    ) {
                        targetPosition.set(i)
                        break
                    }
                }
                ++i
            }
            // When no row in the scan window qualifies, selection, counter and labels are left
            // unchanged.
            if (targetPosition.get() == -1) return@clickWithTrigger
            val curSelectNum = AtomicReference<Int?>(0)
            // The shared counter is reset before the adapter edits run.
            AIGroupConst.selectCount=0
            run selecting@{
                // Eligible messages are those whose state is not 4, are not still being input, and
                // are text or voice. Index counts position within the ChatMsgInfo-only copy.
                recycleViewShatter?.adapter?.mutable?.filterIsInstance<ChatMsgInfo>()?.toMutableList()?.forEachIndexed { index, it ->
                    if(it.state!= 4 && !it.isInputIng && (it.chatMsgType.isTypeText() || it.chatMsgType.isTypeVoice())) {
                        // The limit is checked before each eligible message is edited. Once fifty
                        // are counted, the toast is shown and the target moves past the list, so
                        // every later message is edited as not selected, clearing what an earlier
                        // tap chose further down.
                        if ((curSelectNum.get() ?: 0) >= 50 && targetPosition.get() != Int.MAX_VALUE) {
                            ToastUtils.show("最多只能选择50条消息")
                            targetPosition.set(Int.MAX_VALUE)
                        }
                        recycleViewShatter.adapter?.edit(
                            index,
                            block = AIGroupMultiSelectMsgShatterInitViewClosure1x1x1x1(index, targetPosition, curSelectNum)
                        )
                    }

                }
            }
            // Shows whatever count the closures recorded in curSelectNum during the loop above.
            binding().multiMsgTest.text = "选中以下50条对话(${curSelectNum.get()}/50)"
            ((if(fragment==null)shatterManager?.shatterCache else shatterManagerFragment?.shatterCache)
                ?.getShatter(AIGroupBottomShatter::class.java.simpleName) as? AIGroupBottomShatter)
                ?.updateMultiOptBtnText("创建记忆胶囊（${curSelectNum.get()}）")

        }
    }

    private var animMultiMsg:ObjectAnimator?=null
    private fun startAnim(){
        // Taps during a running pulse do not restart it.
        if(animMultiMsg?.isRunning==true)return
        // Fades the label from full opacity to 0.6 and back over 250 ms.
        animMultiMsg = ObjectAnimator.ofFloat(binding().multiMsgTest,View.ALPHA,1f,0.6f,1f)
        animMultiMsg?.setDuration(250)?.start()
    }
    /**
     * Showing and hiding both restore the label to 0/50 and reset the shared count.
     */
    fun showMultiSelectLayout(){
        binding().selectMultiMsgLayout.visibility=View.VISIBLE
        binding().multiMsgTest.text="选中以下50条对话(0/50)"
        AIGroupConst.selectCount = 0
    }
    fun hideMultiSelectLayout(){
        binding().selectMultiMsgLayout.visibility=View.GONE
        binding().multiMsgTest.text="选中以下50条对话(0/50)"
        AIGroupConst.selectCount = 0
    }
    /**
     * Refreshes both labels from the shared count, but only when the multi-select type is a save.
     */
    fun updateMultiSelectText(){
        if(AIGroupConst.multiSelectType.isSave()) {
            binding().multiMsgTest.text = "选中以下50条对话(${AIGroupConst.selectCount}/50)"
            ((if (fragment == null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache)
                ?.getShatter(AIGroupBottomShatter::class.java.simpleName) as? AIGroupBottomShatter)
                ?.updateMultiOptBtnText("创建记忆胶囊（${AIGroupConst.selectCount}）")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pulse still running when the panel is destroyed.
        animMultiMsg?.cancel()
    }
}
