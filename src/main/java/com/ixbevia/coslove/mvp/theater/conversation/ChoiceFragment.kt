/*
 * Shows the options of a type 5 conversation node as a list and lets the user pick one by tapping
 * it, typing text or recording voice. ChoiceFragment takes activity-scoped view models:
 * ChoiceFragmentVM for text matching, loading state and unlock results, VoiceRecognizedVM for the
 * voice dialog, and the base class viewModel for the current novel and conversation.
 * feedConversationData fills the list, the question and the input bar. Tapped unlocked options,
 * text matches from matchOptionLd, voice matches from VoiceRecognizedDialog and unlocked options
 * from unlockOptionLd all end in doForChoose, which reports a click event and calls doForJump with
 * a WithUserChoiceBean. Locked options instead open a BrowserDialog page built from WebStoneLock
 * data. initView gets the view models first, then registers observers, then builds the views.
 */
package com.ixbevia.coslove.mvp.theater.conversation

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.models
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.MatchOptionBean
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.bean.WithUserChoiceBean
import com.ixbevia.coslove.databinding.FragmentChoiceBinding
import com.ixbevia.coslove.databinding.ItemTheaterChoiceBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.theater.TheaterViewModel
import com.ixbevia.coslove.mvp.theater.dialog.VoiceRecognizedDialog
import com.ixbevia.coslove.mvp.theater.dialog.VoiceRecognizedVM
import com.ixbevia.coslove.mvp.theater.scene.ConversationSceneFragment
import com.ixbevia.coslove.net.ApiConstant
import com.ixbevia.coslove.permissions.PermissionListener
import com.ixbevia.coslove.permissions.requestPermission
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.KeyboardUtils
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.coslove.web.WebDialogConfig
import com.ixbevia.coslove.web.WebStoneLock
import com.ixbevia.coslove.widget.dialog.LoadingDialog

/**
 * 选项模式
 */
class ChoiceFragment : BaseConversationFragment<FragmentChoiceBinding>() {
    var TAG = "ChoiceFragment"
    private var loadingDialog: LoadingDialog? = null;
    private var mConversationBean: ConversationBean? = null
    /**
     * Changed only by switchInputMode; when doForChoose gets no operateType, it reports "keyboard"
     * for 0 and "voice" for 1.
     */
    private var inputMode: Int = 0 //0 文字输入模式，1 语音输入模式
    private var choiceVM: ChoiceFragmentVM? = null
    private var theaterViewModel: TheaterViewModel? = null
    private var voiceVM: VoiceRecognizedVM? = null
    /**
     * Kept so that a second tap on a locked option opens no new dialog while this one is still
     * showing.
     */
    private var stoneDialog: BrowserDialog? = null

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // Any exception is swallowed here; a field left unset stays null, and the ?.-guarded
        // observers and calls below then do nothing.
        runCatching {
            choiceVM = ViewModelProvider(requireActivity()).get(ChoiceFragmentVM::class.java)
            theaterViewModel =
                ViewModelProvider(requireActivity()).get(TheaterViewModel::class.java)
            voiceVM = ViewModelProvider(requireActivity()).get(VoiceRecognizedVM::class.java)
        }
        localObserverToRefreshUI()
        initView()
        initListener()
    }

    private fun initView() {
        loadingDialog = LoadingDialog(requireContext())
        initRecyclerView()
    }

    override fun onKeyboardShow(height: Int) {
        super.onKeyboardShow(height)
        (parentFragment as ConversationSceneFragment?)?.doRoleAlphaAnim(false)
        // Lifts the root by the keyboard height less 31dp; for example, an 800px keyboard at
        // density 3 gives -800 + 93 = -707px.
        binding?.clRoot?.translationY = -height.toFloat() + 31.dp2px
    }

    override fun onKeyboardHide() {
        super.onKeyboardHide()
        (parentFragment as ConversationSceneFragment?)?.doRoleAlphaAnim(true)
        binding?.clRoot?.translationY = 0f
    }

    private fun localObserverToRefreshUI() {
        viewModel?.apply {
            conversationLd.observe(this@ChoiceFragment) {
                // Type 5 is the only node type feedConversationData handles, so the show event is
                // reported only for choice nodes.
                if (it?.type == 5) {
                    ReportManager.reportEvent(
                        "show",
                        "obj_id" to "select_show",
                        "obj_type" to "theater_play",
                        "theater_id" to viewModel?.curNovelId,
                        "theater_content_id" to it.conversationId
                    )
                }
            }
        }
        choiceVM?.apply {
            showLoadingLd.observe(this@ChoiceFragment) {
                when (it) {
                    // A null value matches neither branch and leaves the dialog as it is.
                    true -> loadingDialog?.show("识别中")
                    false -> loadingDialog?.dismiss()
                    else -> {}
                }
            }

            matchOptionLd.observe(this@ChoiceFragment) {
                it?.let {
                    // operateType is null, so the reported operate_type follows inputMode.
                    doForChoose(it.matchOptionId, null, it.content, null)
                }
            }

            unlockOptionLd.observe(this@ChoiceFragment) {
                it?.let {
                    // it.pos is used both as the index into the list models and as the adapter
                    // position to refresh; the row is unlocked, stone info is refreshed, then the
                    // option is chosen.
                    binding?.rvChoice?.models?.get(it.pos)?.let { obj ->
                        if (obj is OptionBean) {
                            obj.isLock = false
                        }
                    }
                    binding?.rvChoice?.adapter?.notifyItemChanged(it.pos)
                    StoneInfoManager.requestStoneInfo()
                    doForChoose(it.optionId, null, it.content, null)
                }
            }

        }
    }

    private fun initRecyclerView() {
        binding?.run {
            // This anonymous decoration overrides nothing, so it adds no offsets or drawing.
            rvChoice.addItemDecoration(object : RecyclerView.ItemDecoration() {})
            rvChoice.linear().setup {
                addType<OptionBean>(R.layout.item_theater_choice)
                onBind {
                    val itemBinding =
                        getBinding<ItemTheaterChoiceBinding>()
                    itemBinding.apply {
                        // Locked rows show the lock overlay with white text; unlocked rows hide it
                        // and use cyan text.
                        if (getModel<OptionBean>().isLock) {
                            llLockShow.visibility = View.VISIBLE
                            tvContent.setTextColor(Color.parseColor("#ffffff"))
                            llLockShow.setOnClickListener {
                                KLog.i(TAG, "Item被点击了")
                                // getModel is read when the click happens, so it uses the model
                                // bound to the holder at that moment.
                                doForClickItem(getModel<OptionBean>(), modelPosition)
                            }
                        } else {
                            llLockShow.visibility = View.GONE
                            // Replaces any listener set while this row was bound to a locked
                            // option; the lambda does nothing.
                            llLockShow.setOnClickListener { null }
                            tvContent.setTextColor(Color.parseColor("#4FE3FF"))
                        }
                        tvContent.text = getModel<OptionBean>().content
                        // The whole row is clickable for locked and unlocked options alike;
                        // doForClickItem decides what happens.
                        root.setOnClickListener {
                            doForClickItem(getModel<OptionBean>(), modelPosition)
                        }
                    }
                }
            }.models = mutableListOf()
        }
    }

    private fun doForClickItem(item: OptionBean, modelPosition: Int) {
        if (item.isLock) {
            KLog.i(TAG, "该选项需要解锁")
            // Nothing opens when the stone info request returns null or the fragment is no longer
            // attached.
            StoneInfoManager.requestStoneInfo { data ->
                if (data != null && isAdded) {
                    // 转换为base64
                    val base64Image = if (data.gotImgSplit.isNullOrEmpty()) {
                        // The bundled lock image is encoded when the response has no gotImgSplit
                        // or an empty one.
                        WebStoneLock.encodeRes(R.drawable.img_stone_lock_item)
                    } else {
                        data.gotImgSplit
                    }
                    val webData = WebStoneLock(
                        id = item.optionId,
                        content = item.content ?: "",
                        gold = item.unlockGoldCount.toString(),
                        img = base64Image,
                        imgSplit = data.imgSplit,
                        conversationId = viewModel?.curConversationId,
                        position = modelPosition
                    )
                    // A new dialog is created only when none exists or its dialog is not showing.
                    if (stoneDialog?.dialog == null || stoneDialog?.dialog?.isShowing != true) {
                        stoneDialog = BrowserDialog()
                        val url =
                            "${ApiConstant.HTML_HOST}${ApiConstant.HTML_STONE_LOCK}?data=${webData.serialize()}"
                        stoneDialog?.doLoadUrl(url,
                            WebDialogConfig.newBuilder()
                                .setWidthMPerHeightM(0, 0).setCustomContainer(null)
                                .setCanceledOnTouchOutside(false)
                                .setDimAmount(0.7f).build())
                        stoneDialog?.show(requireActivity().supportFragmentManager,
                            "")
                    }
                }
            }
        } else {
            LogUtils.i("不需要解锁，按条件进入非线性跳转")
            // Passing "choice" makes a tap report that operate_type whatever the input mode is.
            doForChoose(item.optionId, null, item.content, "choice")
        }
    }

    private fun doForChoose(
        optionId: String?,
        voiceLength: String? = null,
        voiceText: String? = null,
        operateType: String? = null,
    ) {
        // A tap gives "choice"; a text match in mode 0 gives "keyboard"; a voice match in mode 1
        // gives "voice".
        val type = operateType ?: if (inputMode == 0) {
            "keyboard"
        } else {
            "voice"
        }
        ReportManager.reportEvent("click",
            "obj_id" to "input_select",
            "obj_type" to "theater_play",
            "theater_id" to viewModel?.curNovelId,
            "theater_content_id" to viewModel?.curConversationId,
            "content" to "",
            "operate_type" to type)
        // Marks text printing as finished before doForJump runs with the user's choice.
        viewModel?.isFinishPrintText = true
        doForJump(false,
            from = "doForChoose",
            fromUserChoiceBean = WithUserChoiceBean(optionId, voiceLength, voiceText))
    }

    override fun feedConversationData(data: ConversationBean) {
        super.feedConversationData(data)
        mConversationBean = data
        when (data.type) {
            5 -> {
                binding?.apply {
                    data.contentObj?.also {
                        // openInput 0 hides the bar but keeps its layout space; any other value
                        // shows it, and a null contentObj leaves it as it was.
                        if (it.openInput == 0) {
                            llInputBar.visibility = View.INVISIBLE
                        } else {
                            llInputBar.visibility = View.VISIBLE
                        }
                    }
                    // A null optionList keeps the previous options in the list.
                    data.optionList?.also { rvChoice.models = it }
                    tvQuestion.text = ""
                    // The question is hidden when there is no contentObj or its content is null or
                    // empty, and its text falls back to an empty string.
                    if (data.contentObj == null || data.contentObj?.content.isNullOrEmpty()) {
                        tvQuestion.visibility = View.GONE
                    } else {
                        tvQuestion.visibility = View.VISIBLE
                    }
                    tvQuestion.text = data.contentObj?.content ?: ""
                }
            }

            else -> {}
        }

    }

    private fun initListener() {
        binding?.run {
            ivSwitchInputMode.setOnClickListener {
                if (inputMode == 0) {//切换成语音输入模式
                    // 申请录音及媒体读取权限
                    activity?.requestPermission("剧场录音",
                        arrayOf(Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO),
                        object :
                            PermissionListener {
                            override fun permissionGranted() {
                                switchInputMode()
                            }

                            override fun permissionDenied() {
                            }
                        })
                } else {//切换成文字输入模式
                    // Going back to text mode needs no permission.
                    switchInputMode()
                }
            }

            etTextInput.setOnEditorActionListener { textView, actionId, keyEvent ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {//键盘上的发送按键
                    KeyboardUtils.hideSoftInput(requireActivity(), etTextInput)
                    //发送需要做的事
                    doForSend(etTextInput.text.toString())
                    // The field is cleared after sending; an empty field is ignored by doForSend.
                    etTextInput.setText("")
                    true
                } else {
                    false
                }
            }

            // A null duration is shown as "0''" in the dialog.
            llVoiceInput.setCallBack { path, duration ->
                LogUtils.i("录制的音频文件路径$path")
                showRecognizedDialog(mConversationBean?.conversationId,
                    path,
                    duration ?: "0''")
            }
        }
    }

    private fun doForSend(str: String?) {
        // Null or empty text is not sent for matching.
        if (str.isNullOrEmpty()) return
        // The result arrives later through matchOptionLd.
        choiceVM?.matchOption(mConversationBean?.conversationId, str)
    }

    private fun showRecognizedDialog(
        conversationId: String?,
        voicePath: String?,
        duration: String?,
    ) {
        // No dialog opens without both a conversation id and a recording path.
        if (conversationId.isNullOrEmpty() || voicePath.isNullOrEmpty()) return
        // The voice view model is activity-scoped and outlives earlier dialogs, so its data is
        // cleared before a new one starts.
        voiceVM?.clearAllData()
        VoiceRecognizedDialog().apply {
            arguments = Bundle().apply {
                putString("conversationId", conversationId)
                putString("voicePath", voicePath)
                putString("voiceLength", duration)
            }
            setCallBack(object : VoiceRecognizedDialog.CallBack {
                override fun match(type: Int, matchOptionBean: MatchOptionBean?) {
                    // Only type 1 counts as a match and leads to a choice; any other type only
                    // logs.
                    when (type) {
                        1 -> {
                            LogUtils.i("匹配选项成功")
                            doForChoose(matchOptionBean?.matchOptionId,
                                matchOptionBean?.voiceLength,
                                matchOptionBean?.content,
                                null)
                        }

                        else -> {
                            LogUtils.i("匹配选项取消,啥都不干")
                        }
                    }
                    LogUtils.i("一次识别结束后才允许下一次录制")
                }
            })
            // Shown in the child fragment manager, so the dialog belongs to this fragment.
            show(this@ChoiceFragment.childFragmentManager, "")
        }
    }

    /**
     * 切换输入模式
     */
    private fun switchInputMode() {
        binding?.also {
            // Flips between 0 and 1 before the views are updated to match the new mode.
            inputMode = if (inputMode == 0) {
                1
            } else {
                0
            }
            if (inputMode == 0) {
                it.clTextInput.visibility = View.VISIBLE
                it.llVoiceInput.visibility = View.GONE
                it.ivSwitchInputMode.setImageResource(R.drawable.ic_input_switch_voice)
            } else {
                it.ivSwitchInputMode.setImageResource(R.drawable.ic_input_switch_keyboard)
                it.clTextInput.visibility = View.GONE
                it.llVoiceInput.visibility = View.VISIBLE
                // Entering voice mode also hides the soft keyboard left open from text input.
                KeyboardUtils.hideSoftInput(requireActivity(), it.etTextInput)
            }
        }
    }

    override fun playExitAnimation(endListener: () -> Unit) {
        // Clears the ChoiceFragmentVM LiveData state, then calls endListener at once without
        // playing any animation.
        choiceVM?.clearAllLdState()
        endListener()
    }
}
