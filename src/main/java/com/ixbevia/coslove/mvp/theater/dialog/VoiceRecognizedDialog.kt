/*
 * Shows a speech-recognition dialog for a voice clip: it reads the clip path, length and
 * conversation id from its arguments, asks a shared VoiceRecognizedVM to recognize the clip, and
 * switches its panels between recognizing, success and failure as the view model's LiveData values
 * arrive. Confirming sends the recognized text to matchOption. A matched option is filled in with
 * the clip length and text and passed to the CallBack with type 1. Cancelling sends type 0 with no
 * bean. Both ways of closing clear the view model's data.
 */
package com.ixbevia.coslove.mvp.theater.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.MatchOptionBean
import com.ixbevia.coslove.databinding.DialogVoiceRecognizedBinding
import com.ixbevia.coslove.mvp.theater.TheaterViewModel
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.widget.dialog.BaseDialogFragment
import com.ixbevia.coslove.widget.dialog.LoadingDialog
import kotlinx.coroutines.launch

class VoiceRecognizedDialog : BaseDialogFragment<DialogVoiceRecognizedBinding>() {


    /**
     * Taken from the activity's ViewModelProvider, so this instance is shared with the activity
     * and outlives the dialog.
     */
    private var voiceVM :VoiceRecognizedVM? = null

    private var loadingDialog: LoadingDialog? = null

    /**
     * Empty until getBundleData reads the arguments, and it stays empty when the argument is
     * absent.
     */
    private var voicePath :String = ""

    private var voiceLength :String = ""

    private var theaterVM: TheaterViewModel? = null


    private var conversationId :String? = null //剧场式ID

    //回调接口
    private var callBack :CallBack? = null




    /**
     * The callback is held in a plain field, not in the arguments, so a dialog recreated by the
     * system starts without one until this is called again.
     */
    fun setCallBack(call :CallBack?){
        this.callBack = call
    }


    override fun getBundleData() {
        super.getBundleData()
        // With no arguments all three fields keep their defaults, and conversationId stays null.
        arguments?.let {
            conversationId = it.getString("conversationId")
            voicePath = it.getString("voicePath","")
            voiceLength = it.getString("voiceLength","")
        }
    }


    override fun initView(savedInstanceState: Bundle?) {

        dialog?.window?.setDimAmount(0.7f)

        loadingDialog = LoadingDialog(requireContext(),false)

        voiceVM = ViewModelProvider(requireActivity())[VoiceRecognizedVM::class.java]
        theaterVM = ViewModelProvider(requireActivity())[TheaterViewModel::class.java]

        // Observers are registered before initData starts recognition, so every state change comes
        // through them.
        observerToRefreshUI()

        initView()
        initData()

    }


    private fun initView() {

        binding?.let {

            it.ivCancel.setOnClickListener {
                // A cancel reports type 0 with a null bean before the dialog closes.
                callBack?.match(0,null)
                dismiss()
            }


            it.ivConfirm.setOnClickListener {

                // Sends the latest recognized text, which is null if no result has arrived yet.
                // The dialog stays open, and the outcome arrives through matchOptionData.
                voiceVM?.matchOption(conversationId,voiceVM?.arsBeanData?.value?.content)

            }

        }

        // The dialog always opens in the recognizing state, whatever values the view model still
        // holds.
        switchStatusUI(0)

    }




    private fun initData(){

        voiceVM?.recognizedVoice(voicePath)

    }


    private fun observerToRefreshUI(){

        voiceVM?.startLd?.observe(this) {
            if (it != null && it == true) {
                switchStatusUI(0)
            }
        }

        // 成功 匹配选项
        voiceVM?.matchOptionData?.observe(this) {
            if (it != null) {
                KLog.i("剧场式", "成功匹配选项id:${it.matchOptionId}")
                // The bean is filled in with the clip length from the arguments and the text
                // currently recognized, then passed on as a successful match.
                it.voiceLength = voiceLength
                it.content = voiceVM?.arsBeanData?.value?.content
                callBack?.match(1,it)
            }
        }

        //语音识别结果
        voiceVM?.arsBeanData?.observe(this){

            if(it != null ){
                if(!it.content.isNullOrEmpty()){

                    // printText runs in the lifecycle scope, which is cancelled when the dialog is
                    // destroyed. An empty or null content prints nothing.
                    lifecycleScope.launch {
                        binding?.tvResult?.setCanScroll( false)
                        binding?.tvResult?.printText(it.content!!,30){
                            LogUtils.i("打印结束")
                        }
                    }

                }
            }

        }

        //语音识别成功
        voiceVM?.successData?.observe(this){
            // Only events with type 0 switch the UI, so success or error events with other types
            // are ignored here.
            if(it != null && it.type == 0){
                //识别成功
                switchStatusUI(1)
            }
        }

        // 识别失败
        voiceVM?.errorData?.observe(this) {
            if (it != null && it.type == 0) {
                switchStatusUI(2)
            }
        }

        // 匹配选项 弹框
        voiceVM?.showLoadingData?.observe(this) {
            // A null value leaves the loading dialog as it is. Only true or false shows or hides
            // it.
            if (it != null) {
                if (it == true) {
                    loadingDialog?.show("匹配选项中..")
                } else {
                    loadingDialog?.dismiss()
                }
            }
        }



    }



    /** 识别中 UI刷新 = 0   识别成功 UI刷新 = 1
     * 识别失败  UI刷新 = 其他 */
    private fun switchStatusUI(UI: Int) {
        // Each state shows exactly one of the three status layouts. For example, a failure (2)
        // shows the failure layout and the disabled icon, hides the confirm button, and sets the
        // error background.
        binding?.let {
            when (UI) {
                0 -> {
                    it.llStatusRecognizing.visibility = View.VISIBLE
                    it.llStatusRecognizedFail.visibility = View.GONE
                    it.llStatusRecognizedSuccess.visibility = View.GONE

                    it.llPanelBg.setBackgroundResource(R.drawable.img_bg_recognized_words)
                    it.rlLoading.visibility = View.VISIBLE
                    it.ivDisable.visibility = View.GONE
                    it.ivConfirm.visibility = View.GONE
                }
                1 -> {
                    it.llStatusRecognizing.visibility = View.GONE
                    it.llStatusRecognizedFail.visibility = View.GONE
                    it.llStatusRecognizedSuccess.visibility = View.VISIBLE

                    it.llPanelBg.setBackgroundResource(R.drawable.img_bg_recognized_words)
                    it.rlLoading.visibility = View.GONE
                    it.ivDisable.visibility = View.GONE
                    it.ivConfirm.visibility = View.VISIBLE
                }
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


    override fun dismiss() {
        // The view model belongs to the activity, and LiveData replays its latest value to a newly
        // registered observer. Data is therefore cleared on this path as well as in onCancel, so a
        // later dialog does not start from old results.
        voiceVM?.clearAllData()
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        voiceVM?.clearAllData()
        super.onCancel(dialog)
    }


    /**
     * 回调类
     */
    interface CallBack {

        /**
         * 匹配选项 类型：0：取消  ，  1：匹配成功
         */
        fun match(type :Int, matchOptionBean: MatchOptionBean?)

    }



}
