/*
 * Shows the progress and result of speech recognition for one recorded voice file and lets the
 * user confirm or cancel the recognized text. Arguments supply the file path, its length and a
 * conversation id. The activity-scoped view model runs recognition, and its LiveData streams drive
 * the panels (recognizing, success, failure), a typed-out result text and a loading overlay. The
 * owner learns the user's choice through CallBack.match, which it should set before the dialog is
 * shown.
 */
package com.ixbevia.coslove.mvp.aitheater.play.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.MatchOptionBean
import com.ixbevia.coslove.databinding.DialogVoiceRecognizedBinding
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.widget.dialog.BaseDialogFragment
import com.ixbevia.coslove.widget.dialog.LoadingDialog
import kotlinx.coroutines.launch

/**
 * description: 语音识别中-状态
 */

class AIVoiceRecognizedDialog: BaseDialogFragment<DialogVoiceRecognizedBinding>() {

    private var loadingDialog: LoadingDialog? = null
    private var voiceVM: AIVoiceRecognizedVM? = null
    private var conversationId: String? = null
    /**
     * Stays empty when the argument is missing, so recognition and the confirm result then get an
     * empty path or length.
     */
    private var voicePath = ""
    private var voiceLength = ""

    private var callBack: CallBack? = null

    fun setCallBack(cb: CallBack){
        callBack = cb
    }

    override fun getBundleData() {
        super.getBundleData()
        arguments?.also {
            conversationId = it.getString("conversationId")
            voicePath = it.getString("voicePath", "")
            voiceLength = it.getString("voiceLength", "")
        }
    }

    /**
     * Observers are registered before initData starts recognition, so the first emissions reach
     * the UI.
     */
    override fun initView(savedInstanceState: Bundle?) {
        dialog?.window?.setDimAmount(0.7f)
        loadingDialog = LoadingDialog(requireContext(), false)
        // The view model is scoped to the activity, so its LiveData can still hold the previous
        // recognition; clearAllData in dismiss and on cancel resets it for the next dialog.
        voiceVM = ViewModelProvider(requireActivity()).get(AIVoiceRecognizedVM::class.java)
        observerToRefreshUI()
        initView()
        initData()
    }

    private fun initView() {
        binding?.also {
            it.ivCancel.setOnClickListener {
                // Cancelling reports type 0 with no bean, and dismiss() then clears the view
                // model's data.
                callBack?.match(0, null)
                dismiss()
            }
            // Confirming does not close the dialog; the owner decides what happens next. The bean
            // carries the recognized text, which is null if no result has arrived yet.
            it.ivConfirm.setOnClickListener {
                callBack?.let{
                    val matchConversationId = conversationId
                    val matchTmpId = voiceVM?.arsBeanData?.value?.content
                    val matchTmpTime = voiceLength
                    it.match(1, MatchOptionBean(matchConversationId, matchTmpId, matchTmpTime))
                }
            }
        }
        switchStatusUI(0)
    }

    private fun initData() {
        // Results come back only through the LiveData observed in observerToRefreshUI.
        voiceVM?.recognizedVoice(voicePath)
    }

    private fun observerToRefreshUI() {
        // Only a true value returns to the recognizing panel; false or null is ignored.
        voiceVM?.startLd?.observe(this) { isStart ->
            if (isStart != null && isStart){
                switchStatusUI(0)
            }
        }
        // Null or empty text is ignored. Scrolling is turned off before the text is typed out,
        // with 30 as the pacing argument.
        voiceVM?.arsBeanData?.observe(this) { arsBean ->
            if (arsBean != null &&
                !arsBean.content.isNullOrEmpty()) {
                lifecycleScope.launch {

                    binding?.tvResult?.setCanScroll(false)
                    //打印文本
                    binding?.tvResult?.printText(arsBean.content!!, 30L) {
                        LogUtils.i("打印结束")
                    }
                }
            }
        }
        // Only events of type 0 switch the panel here; other types are ignored by this dialog.
        voiceVM?.successData?.observe(this) { statusSuccessData ->
            if (null != statusSuccessData && statusSuccessData.type == 0) {
                switchStatusUI(1)
            }
        }
        voiceVM?.errorData?.observe(this) { statusErrorData ->
            if (null != statusErrorData && statusErrorData.type == 0) {
                switchStatusUI(2)
            }
        }
        voiceVM?.showLoadingData?.observe(this) { isShow ->
            if (null != isShow) {
                if (isShow) {
                    loadingDialog?.show("匹配选项中..")
                } else {
                    loadingDialog?.dismiss()
                }
            }
        }
    }

    /**
     * Status 1 is success, and any value other than 0 or 1 falls to the failure layout. Only
     * success shows the confirm button, and only failure shows ivDisable and the error background.
     */
    private fun switchStatusUI(status: Int) {
        binding?.also {
            when(status) {
                //普通状态
                0 -> {
                    it.llStatusRecognizing.visibility = View.VISIBLE
                    it.llStatusRecognizedFail.visibility = View.GONE
                    it.llStatusRecognizedSuccess.visibility = View.GONE
                    it.llPanelBg.setBackgroundResource(R.drawable.img_bg_recognized_words)
                    it.rlLoading.visibility = View.VISIBLE
                    it.ivDisable.visibility = View.GONE
                    it.ivConfirm.visibility = View.GONE
                }
                //识别成功状态
                1 -> {
                    it.llStatusRecognizing.visibility = View.GONE
                    it.llStatusRecognizedFail.visibility = View.GONE
                    it.llStatusRecognizedSuccess.visibility = View.VISIBLE
                    it.llPanelBg.setBackgroundResource(R.drawable.img_bg_recognized_words)
                    it.rlLoading.visibility = View.GONE
                    it.ivDisable.visibility = View.GONE
                    it.ivConfirm.visibility = View.VISIBLE
                }
                //识别失败状态
                else -> {
                    it.llStatusRecognizing.visibility = View.GONE
                    it.llStatusRecognizedFail.visibility = View.VISIBLE
                    it.llStatusRecognizedSuccess.visibility = View.GONE
                    it.llPanelBg.setBackgroundResource(R.drawable.img_bg_recognized_error)
                    it.rlLoading.visibility = View.GONE
                    it.ivDisable.visibility = View.VISIBLE
                    it.ivConfirm.visibility = View.GONE
                }
            }
        }
    }
    /**
     * 页面销毁
     */
    override fun dismiss() {
        // Data is cleared before super.dismiss(), so the shared view model is reset even though it
        // outlives this dialog.
        voiceVM?.clearAllData()
        super.dismiss()
    }

    /**
     * Back-press or outside-touch cancels do not go through dismiss(), so clearing is repeated
     * here; no callback fires on this path.
     */
    override fun onCancel(dialog: DialogInterface) {
        voiceVM?.clearAllData()
        super.onCancel(dialog)
    }

    /**
     * type is 0 for cancel with a null bean and 1 for confirm with a bean.
     */
    interface CallBack{
        fun match(type: Int, matchOptionBean: MatchOptionBean?)
    }
}
