/*
 * Adds a "create video" action to the chat bottom bar. A click gathers the messages selected in
 * the message-list shatter, asks ChatBottomViewModel to build a video, and prepares a
 * non-cancelable loading dialog. Updates from createVideoLd show and refresh that dialog, then
 * close it and open VideoShareDialog. EventBus results of type "video", "generate" and
 * "generateFail" start the download, update the tip text or end with a failure. The role
 * background, received as a shatter event, is passed to both creation and sharing; EventBus
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.dialog.MaterialDialog
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.dialog.getCustomView
import com.ixbevia.coslove.bean.CreateVideo
import com.ixbevia.coslove.bean.ShareVideoResult
import com.ixbevia.coslove.databinding.ShatterChatBottomBinding
import com.ixbevia.coslove.manager.db.bean.RoleInfo
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.chat.dialog.VideoShareDialog
import com.ixbevia.coslove.mvp.chat.viewmodel.ChatBottomViewModel
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.hjq.toast.ToastUtils
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CreateShareVideoShatter : BaseChatShatter() {
    /**
     * Obtained from the host activity's ViewModel store, so every shatter of the same activity
     * that asks for ChatBottomViewModel gets this same instance.
     */
    private val viewModel: ChatBottomViewModel by lazy {
        getActivity().viewModels<ChatBottomViewModel>().value
    }

    /**
     * Built on click but shown only when the ViewModel reports onStart; the observer and the
     * EventBus handler reach it through null-safe calls, so before the first click they leave the
     * dialog alone.
     */
    private var createVideoDialog: MaterialDialog? = null
    /**
     * Set only by KEY_UPDATE_ROLE_INFO; while still null, video creation receives an empty string
     * and the share dialog receives null.
     */
    private var chatBackground:String?=null

    // Binding of the bottom bar owned by AIChatBottomShatter; bound on first use and cached on that shatter
    private val binding: ShatterChatBottomBinding?
        get() {
            val shatter: AIChatBottomShatter? = if (fragment == null) {
                shatterManager?.findShatter()
            } else {
                shatterManagerFragment?.findShatter()
            }
            if (shatter == null) {
                return null
            }
            val viewBinding = shatter.viewBinding
            if (viewBinding == null) {
                // Calls the binding class's static bind(View) through reflection, which is why
                // invoke gets null as its target; a failed cast or lookup throws here rather than
                // returning null.
                val bound = ShatterChatBottomBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, shatter.containView) as ShatterChatBottomBinding
                shatter.viewBinding = bound
                return bound
            }
            return viewBinding as ShatterChatBottomBinding
        }

    /**
     * Finds the message-list shatter the same way as the binding, using the fragment's shatter
     * manager when the shatter is hosted in a fragment.
     */
    private fun getMsgShatter(): AIChatRecycleViewShatter? {
        return if (fragment == null) {
            shatterManager?.findShatter()
        } else {
            shatterManagerFragment?.findShatter()
        }
    }
    override fun onCreate(intent: Intent?) {
        super.onCreate(intent)
        EventBusUtils.register(this)
    }
    override fun initView(view: View, intent: Intent?) {
        super.initView(view, intent)
        binding?.inputView?.binding?.btnCreateVideo?.clickWithTrigger {
            val shatter = getMsgShatter()
            // A missing shatter or adapter gives an empty list, so the click returns early with no
            // dialog and no request.
            val data = shatter?.adapter?.items ?: arrayListOf()
            val list = data.filter {
                it.isSelect == true
            }
            if (list.isEmpty()){
                return@clickWithTrigger
            }
            // The dialog is only built here, not shown; its Cancel button stops creation in the
            // ViewModel first and then dismisses.
            val createDialog = getActivity().createDialog().create {
                cancelable(false)
                cancelOnTouchOutside(false)
                customView(R.layout.dialog_create_video_loading)
                findViewById<TextView>(R.id.btnCancel).setOnClickListener {
                    viewModel.createVideoCancel()
                    dismiss()
                }
            }
            // Stored before the request starts so the observer's onStart branch can find and show
            // it.
            this@CreateShareVideoShatter.createVideoDialog = createDialog
            viewModel.createChatMsgVideo(role,chatBackground?:"",list)
            ReportManager.reportEvent(
                "click",
                "obj_id" to "video_share",
                "obj_type" to "chat",
            )
        }
    }
    override fun initData(intent: Intent?) {
        super.initData(intent)
        viewModel.createVideoLd.observe(this@CreateShareVideoShatter){
            val view = createVideoDialog?.getCustomView()
            // Only CreateResult is handled. The inner when runs just the first true flag, checked
            // in the order onStart, onPro, onError, onCompleted.
            when (it){
                is CreateVideo.CreateResult -> {
                    when{
                        it.onStart -> {
                            createVideoDialog?.show()
                            view?.findViewById<TextView>(R.id.tipsTitle)?.text = it.tipsTitle
                            view?.findViewById<TextView>(R.id.proTips)?.text = it.proTips
                            // Tells the other shatters that creation has started, through
                            // KEY_UPDATE_SELECT_STATE.
                            sendShatterEvent("KEY_UPDATE_SELECT_STATE", SelectState(false,true, ""))
                        }
                        it.onPro -> {
                            // For example, pro = 42 sets the ring to 42f and the label to "42%".
                            view?.findViewById<CircularProgressBar>(R.id.proView)?.progress = it.pro.toFloat()
                            view?.findViewById<TextView>(R.id.proText)?.text = "${it.pro}%"
                        }
                        it.onError -> {
                            createVideoDialog?.dismiss()
                            ToastUtils.show("生成视频失败，请稍后再试")
                        }
                        it.onCompleted -> {
                            createVideoDialog?.dismiss()
                            showShareVideoDialog(it.videoFile, it.videoUrl, it.shareContent, it.shareTips)
                        }
                    }
                }
                else -> {}
            }
        }
    }
    private fun showShareVideoDialog(videoFile: File?, videoUrl: String?, shareContent: String?, shareTips: String?) {
        // Sharing needs both a file that exists on disk and a non-empty URL; otherwise the same
        // failure toast as onError is shown.
        if (videoFile?.exists() == true && !videoUrl.isNullOrEmpty()) {
            val dialog = VideoShareDialog(
                getActivity(),
                avatar?:"",
                nickname?:"",
                chatBackground,
                videoFile,
                videoUrl,
                shareContent,
                shareTips
            )
            dialog.show()
        } else {
            ToastUtils.show("生成视频失败，请稍后再试")
        }
    }
    override fun onShatterEvent(key: String, data: Any?) {
        super.onShatterEvent(key, data)
        if (key == "KEY_UPDATE_ROLE_INFO" && data != null) {
            // Unchecked cast: any non-null payload that is not a RoleInfo throws here.
            val roleInfo = data as RoleInfo
            chatBackground = roleInfo.background
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareVideoResult(bean: EventBusBean<ShareVideoResult>) {
        val data = bean.data
        if (bean.key == "KEY_SHARE_VIDEO_RESULT" && data != null) {
            if (data.type == "video") {
                ReportManager.reportEvent(
                    "show",
                    "obj_id" to "video_share_ready",
                    "obj_type" to "chat",
                )
                viewModel.startDownloadVideo(data)
            }else if (data.type == "generate"){
                val view = createVideoDialog?.getCustomView()
                val titleTv = view?.findViewById<TextView>(R.id.tipsTitle)
                val proTips = view?.findViewById<TextView>(R.id.proTips)
                // The title changes only when a new one is given, while the tips text is always
                // replaced.
                data.tipsTitle?.let {
                    titleTv?.text = it
                }
                proTips?.text = data.tips
            }else if (data.type == "generateFail"){
                // The ViewModel's video source is cleared before the dialog closes, so a failed
                // generation leaves nothing to download.
                viewModel.clearVideoSource()
                createVideoDialog?.dismiss()
                ToastUtils.show(data.tips)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the bus holds no reference after destruction.
        EventBusUtils.unregister(this)
    }
}
