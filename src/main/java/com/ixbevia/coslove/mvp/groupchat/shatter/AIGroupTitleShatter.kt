/*
 * Runs the title bar of the AI group chat. It binds the bar's layout, wires the back, more and
 * cancel-select buttons, and changes how the bar looks when asked. It finds its sibling bottom and
 * detail shatters through the manager that matches its host, which is the fragment's manager when
 * a fragment is set and the activity's otherwise. It uses the bottom shatter to hide the keyboard
 * or hand back the back press, and builds the title from the detail shatter's info. The restart
 * flow shows a loading dialog whose body asks the view model to reset the group and stores a
 * restart notice locally.
 */
package com.ixbevia.coslove.mvp.groupchat.shatter

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterAiGroupTitleBarBinding
import com.ixbevia.coslove.manager.TimeManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.chat.MsgType
import com.ixbevia.coslove.manager.chat.aigroup.AIGroupChatMsgReceive
import com.ixbevia.coslove.manager.db.bean.ChatEnum
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.dialog.ChatLoadingDialog
import com.ixbevia.coslove.mvp.groupchat.AiGroupMsgViewModel
import com.ixbevia.coslove.mvp.groupchat.view.AIGroupMorePopWindow
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.visible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import razerdp.basepopup.BasePopupWindow
import java.util.UUID

/**
 * @Description 标题栏
 */
class AIGroupTitleShatter: Shatter(), IAIGroupTitleShatter {

    /**
     * 创建ViewModel
     */
    private val msgViewModel by lazy {
        // The view model is scoped to the host activity, and it is lazy so the activity is only
        // looked up on first use; the cast fails if the host is not a ComponentActivity.
        val activity = getActivity() as ComponentActivity
        activity.viewModels<AiGroupMsgViewModel>().value
    }

    override fun getLayoutResId() = R.layout.shatter_ai_group_title_bar

    /**
     * 首次访问时通过反射调用 bind 创建并缓存 ViewBinding
     */
    val binding: ShatterAiGroupTitleBarBinding
        get() {
            // Created once by calling the generated static bind on containView, then cached in
            // viewBinding; bind looks up views by id, so the first read must come after
            // containView holds this layout.
            if (viewBinding == null) {
                val method = ShatterAiGroupTitleBarBinding::class.java.getMethod("bind", View::class.java)
                viewBinding = method.invoke(null, containView) as ShatterAiGroupTitleBarBinding
            }
            return viewBinding as ShatterAiGroupTitleBarBinding
        }

    override fun initView(view: View, intent: Intent?) {
        super.initView(view, intent)
        binding.btnBlack.setOnClickListener {
            finish()
        }
        //更多
        binding.btnMore.setOnClickListener {
            // If the bottom shatter is not found, the keyboard is left as it is and the popup
            // still opens.
            val bottomShatter = (if (fragment == null) shatterManager?.findShatter<AIGroupBottomShatter>() else shatterManagerFragment?.findShatter<AIGroupBottomShatter>())
            bottomShatter?.hideKeyboard()
            AIGroupMorePopWindow(getActivity() as Context).apply {
                setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
                onEditGroup(AIGroupTitleShatterInitViewClosure2x1x1(this@AIGroupTitleShatter))
                onRestartGroup(AIGroupTitleShatterInitViewClosure2x1x2(this@AIGroupTitleShatter))
                showPopupWindow(binding.btnMore)
            }
        }

        binding.btnCancelSelect.setOnClickListener {
            val bottomShatter = (if (fragment == null) shatterManager?.findShatter<AIGroupBottomShatter>() else shatterManagerFragment?.findShatter<AIGroupBottomShatter>())
            bottomShatter?.enableOnBackPressed()
        }
    }

    /**
     * 展示重启会话loading框，并重启对话
     */
    internal fun showReStartDialog(){

        /**
         * 模拟群聊开始新的聊天
         */
        ChatLoadingDialog(getActivity() as Context,"重启中…") {

            // A missing saved aiGroupId becomes an empty string, which then goes into the reset
            // request and into every id field of the notice.
            val aiGroupId = getSaveData("aiGroupId") as String? ?: ""

            //发送重启请求
            msgViewModel.resetAiGroup(aiGroupId)

            // From and role carry the group id while to copies belongUserId, so belongUserId must
            // be assigned earlier in this same apply block.
            val msgInfo = ChatMsgInfo.newSendMsg().apply {
                belongUserId = UserManager.getInstance().memberId
                role = aiGroupId
                fromUserId = aiGroupId
                toUserId = belongUserId
                this.aiGroupId = aiGroupId
                chatMsgId = UUID.randomUUID().toString()
                content = "重启群聊成功，开始新的聊天吧"
                chatSessionId = aiGroupId
                chatEnum = ChatEnum.AI_GROUP_CHAT
                chatMsgType = MsgType.CHAT_TYPE_CHAT_RESTART.value
                timestamp = TimeManager.currentTimeMillis()
            }
            // The coroutine runs on the app's IO dispatcher and is not awaited, so insertSelfMsg
            // on the next line runs right away on the calling thread.
            lifecycleScope.launch(Dispatchers.IO_COS_LOVE, block = AIGroupTitleShatterShowReStartDialogProDialogClosure1x1(msgInfo))
            AIGroupChatMsgReceive.insertSelfMsg(msgInfo)
        }.show()
    }

    /**
     * 设置标题的成员数量
     */
    override fun setUpGroupTitle(title: String) {
        val detailShatter = (if (fragment == null) shatterManager?.findShatter<AIGroupDetailShatter>() else shatterManagerFragment?.findShatter<AIGroupDetailShatter>())
        detailShatter?.detailInfo?.let { aiGroupDetailInfo ->
            val roleList = aiGroupDetailInfo.roleList
            // With three roles and the name Chat, the title reads Chat(4); if detailInfo is null,
            // the title keeps its old text.
            val str = "${aiGroupDetailInfo.name}(${roleList?.size.orDef() + 1})"
            binding.groupTitle.text = str
        }
    }

    fun getGroupTitle(): String {
        return binding.groupTitle.text.toString()
    }

    /**
     * 根据内容的偏移量，显示或者隐藏顶部的标题
     */
    fun updateGroupTitleAlpha(alpha: Float) {
        // Only the four normal controls fade; btnCancelSelect keeps its own alpha.
        binding.btnBlack.alpha = alpha
        binding.groupTitle.alpha = alpha
        binding.energyLayout.alpha = alpha
        binding.btnMore.alpha = alpha
    }

    /**
     * 显示取消
     */
    override fun showCancelSelectView(){
        // Select mode swaps every normal control for the cancel button, and hideCancelSelectView
        // undoes exactly this set.
        binding.btnCancelSelect.visibility = View.VISIBLE
        visible(false, binding.btnBlack, binding.groupTitle, binding.energyLayout, binding.btnMore)
    }

    /**
     * 隐藏取消
     */
    override fun hideCancelSelectView(){
        binding.btnCancelSelect.visibility = View.GONE
        visible(true, binding.btnBlack, binding.groupTitle, binding.energyLayout, binding.btnMore)
    }

}
