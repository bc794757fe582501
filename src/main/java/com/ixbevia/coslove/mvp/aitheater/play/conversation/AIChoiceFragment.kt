/*
 * Drives the choice panel for a conversation step: a list of options, a text input bar and a voice
 * input bar. Every kind of user answer ends in doForChoose, whose isChoosing flag blocks repeat
 * submissions. doForChoose reports the click, runs the energy check (which may deduct energy and
 * play an animation) and then calls doForJump, whose callback clears the flag. The view models are
 * scoped to the activity, so their state is shared with other screens. The fragment also watches
 * GenPlotManager loading, keyboard height and energy LiveData, and listens on EventBus for
 * HideConditionEvent between onCreate and onDestroy.
 */
package com.ixbevia.coslove.mvp.aitheater.play.conversation

import android.Manifest
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.models
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.ContentObjBean
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.bean.HideConditionEvent
import com.ixbevia.coslove.bean.MatchOptionBean
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.bean.WithUserChoiceBean
import com.ixbevia.coslove.databinding.FragmentAiTheaterChocieBinding
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.aitheater.play.AITheaterPlayModel
import com.ixbevia.coslove.mvp.aitheater.play.dialog.AIVoiceRecognizedDialog
import com.ixbevia.coslove.mvp.aitheater.play.dialog.AIVoiceRecognizedVM
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager
import com.ixbevia.coslove.mvp.aitheater.play.manager.PlayControlManager
import com.ixbevia.coslove.permissions.requestPermission
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.KeyboardUtils
import com.ixbevia.coslove.utils.keyboardmutual.KeyboardMutual
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.widget.dialog.LoadingDialog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AIChoiceFragment : AIBaseConversationFragment<FragmentAiTheaterChocieBinding>() {
    /**
     * Set on every feedConversationData call, even for types other than 5. It supplies the
     * conversation id and content used by reports, typed input and the voice dialog.
     */
    var mConversationBean: ConversationBean? = null
    var choiceVM: AIChoiceFragmentVM? = null
    /**
     * Set true at the start of doForChoose. It is cleared only by the doForJump callback or by the
     * not-enough-energy branch, so until one of those runs, every later choice, send or voice
     * match is dropped.
     */
    var isChoosing: Boolean = false
    private var TAG = "AIChoiceFragment"
    private lateinit var loadingDialog: LoadingDialog
    private var theaterViewModel: AITheaterPlayModel? = null
    private var voiceVM: AIVoiceRecognizedVM? = null
    /**
     * Its height LiveData moves clRoot up with the keyboard. The observer is removed in onDestroy.
     */
    private val keyboardMutual: KeyboardMutual by lazy { KeyboardMutual() }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // If any lookup throws, the view models after it stay null. Every later use goes through
        // safe calls, so those features quietly do nothing.
        runCatching {
            choiceVM = ViewModelProvider(requireActivity())[AIChoiceFragmentVM::class.java]
            theaterViewModel = ViewModelProvider(requireActivity())[AITheaterPlayModel::class.java]
            voiceVM = ViewModelProvider(requireActivity())[AIVoiceRecognizedVM::class.java]
        }
        // Observers are registered before the views and listeners are set up. initView must run
        // before any dialog use, because loadingDialog is lateinit.
        localObserverToRefreshUI()
        initView()
        initListener()
    }

    private fun initView() {
        loadingDialog = LoadingDialog(requireContext())
        binding?.let {
            it.clChoicePanel.visibility = View.VISIBLE
            it.llInputBar.visibility = View.VISIBLE
        }
        initRecyclerView()
    }

    override fun onKeyboardShow(height: Int) {

    }

    override fun onKeyboardHide() {

    }

    private fun localObserverToRefreshUI() {
        KLog.i("AITheaterTag", "键盘监听变化")

        // A null value is ignored. A true value shows svgaLoading and the vEnablePanel overlay
        // that blocks taps. A false value removes only the overlay, because this observer never
        // hides svgaLoading.
        GenPlotManager.conLoadingLd.observe(this) {
            if (it != null) {
                binding?.let { binding ->
                    //只显示，不隐藏
                    if (it) {
                        //正在loading，自己不负责隐藏，由生成那边隐藏
                        binding.svgaLoading.visibility =
                            if (it) View.VISIBLE else View.INVISIBLE
                    } else {
                        KLog.i("AITheaterTag", "loading 只显示，不隐藏")
                    }
                    //loading时遮住面板，禁止点击
                    binding.vEnablePanel.visibility =
                        if (it) View.VISIBLE else View.GONE
                }
            }
        }
        // The shift applies only while the fragment is resumed. For example, an 800px keyboard
        // with 31dp at about 93px gives a translationY of -707, so the panel rises but stays 31dp
        // lower than the keyboard top.
        keyboardMutual.heightLiveData().observe(this) { height ->
            KLog.i("AITheaterTag", "键盘监听变化$height")
            if (height > 0) {
                KLog.i("AITheaterTag", "选择页键盘显示")
                if (isResumed) {
                    binding?.let { binding ->
                        //跟随键盘上移
                        binding.clRoot.translationY = -height.toFloat() + 31.dp2px
                    }
                }
            } else {
                KLog.i("AITheaterTag", "选择页键盘隐藏")
                if (isResumed) {
                    binding?.let { binding ->
                        binding.clRoot.translationY =
                            0f
                    }
                }
            }
        }
        // Shows the remaining energy. The same value is lowered locally by checkIfNeedReduceEnergy
        // through setResidue.
        theaterViewModel?.energyInfoLd?.observe(this) {
            it?.let {
                binding?.tvTotalStone?.text = "${it.residue}"
            }
        }
    }

    private fun initRecyclerView() {
        binding?.let {
            // The list starts empty. Options arrive in feedConversationData, and each OptionBean
            // row is bound by ChoiceOnBind, which gets this fragment.
            it.rvChoice.addItemDecoration(ChoiceItemDecoration())
            it.rvChoice.linear()
                .setup {
                    addType<OptionBean>(R.layout.item_theater_choice)
                    onBind(ChoiceOnBind(this@AIChoiceFragment))
                }.models = arrayListOf()

        }
    }

    //点击事件执行跳转
    fun doForClickItem(item: OptionBean, modelPosition: Int) {
        // Both branches make the same doForChoose call with operate_type "choice", so the lock
        // flag only changes the log line.
        if (item.isLock) {
            KLog.i(TAG, "该选项需要解锁")
            doForChoose(item.optionId, null, item.content, "choice")
        } else {
            KLog.i("AITheaterTag", "不需要解锁，按条件进入非线性跳转")
            // 不需要解锁的直接非线性跳转
            doForChoose(item.optionId, null, item.content, "choice")
        }
    }

    /**
     * The view fades out while moving 100px down over 550ms. The callback goes to
     * ReduceEnergyAnimalListener. The animators are kept in fields so that onDestroy can cancel
     * them.
     */
    private fun doForReduceEnergyAnimal(
        view: View,
        reduceNum: String,
        callBack: () -> Unit,
    ) {
        view.visibility = View.VISIBLE
        binding?.run {
            tvReduceNum.text = reduceNum
        }
        animal1 = ObjectAnimator.ofFloat(view, "translationY", 0f, 100f)
        animal2 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        animatorSet = AnimatorSet()
        animatorSet?.apply {
            duration = 550L
            playTogether(animal1, animal2)
            addListener(ReduceEnergyAnimalListener(view, callBack))
            start()
        }
    }

    private fun doForChoose(
        optionId: String?, voiceLength: String? = null,
        voiceText: String? = null, operate_type: String? = null
    ) {
        // This guard covers option taps, typed text and voice matches alike.
        if (isChoosing) {
            KLog.i("AITheaterTag", "是否正在用户选择内容的逻辑（含语音或者填写提交的内容）,禁止重复发起")
            return
        }
        isChoosing = true
        PlayControlManager.isFinishPrintText = true
        // The theater id comes from the base class viewModel here. feedConversationData reports
        // with GenPlotManager.curTheaterId instead.
        ReportManager.reportEvent(
            "click",
            "obj_id" to "input_select",
            "obj_type" to "theater_play",
            "theater_id" to viewModel?.theaterId,
            "operate_type" to operate_type,
            "theater_content_id" to mConversationBean?.conversationId,
            "content" to mConversationBean?.contentObj?.content
        )
        // The block runs at once when no energy is needed, or later through the animation listener
        // when energy is deducted. It never runs when energy is too low.
        checkIfNeedReduceEnergy {
            KLog.i("AITheaterTag", "选项走跳转逻辑")
            binding?.let {
                KLog.i("AITheaterTag", "选项跳转后，后续该选择面板再也不许点击了")
                // The overlay stays visible for the rest of this fragment's life, so the panel
                // accepts only one choice.
                it.vJustOneChoicePanel.visibility = View.VISIBLE
            }
            doForJump(
                needDelay = false,
                fromUserChoiceBean = WithUserChoiceBean(optionId, voiceLength, voiceText),
                from = "doForChoose",
                callback = {
                    isChoosing = false
                })
        }
    }

    private fun checkIfNeedReduceEnergy(callBack: () -> Unit) {
        // Missing energy data counts as 0 through orDef, so a public theater past its free plot
        // count is treated as not having enough energy.
        var residue = theaterViewModel?.energyInfoLd?.value?.residue.orDef(0)
        // Private theaters (novel.visible == 0) skip every energy rule. Otherwise energy is
        // charged once curPlotCount reaches chapterFreePlotCount.
        if (theaterViewModel?.detailLd?.value?.novel?.visible == 0) {
            KLog.i("AITheaterTag", "私密剧场不需要扣除精力")
            callBack()
        } else {
            KLog.i("AITheaterTag", "公开的剧场检查是否需要扣除精力")
            if (GenPlotManager.curPlotCount >= KvModel.chapterFreePlotCount) {
                KLog.i("AITheaterTag", "已用完免费章节数，需要扣精力")
                // 精力不足
                if (residue < KvModel.plotUnlockEnergyCount) {
                    KLog.i("AITheaterTag", "精力不足")
                    theaterViewModel?.goBuyEnergy()
                    isChoosing = false
                } else {
                    KLog.i("AITheaterTag", "精力充足，扣精力")
                    residue -= KvModel.plotUnlockEnergyCount
                    theaterViewModel?.setResidue(residue)
                    KLog.i("AITheaterTag", "扣精力动画效果")
                    doForReduceEnergyAnimal(
                        binding!!.llReduceNum,
                        "${KvModel.plotUnlockEnergyCount}"
                    ) {
                        callBack()
                    }
                }
            } else {
                KLog.i("AITheaterTag", "免费章节数，无需扣精力")
                callBack()
            }
        }
    }

    override fun feedConversationData(data: ConversationBean) {
        super.feedConversationData(data)
        mConversationBean = data
        // Only type 5 fills the panel. Other types just replace mConversationBean.
        if (data.type == 5) {
            GenPlotManager.hideTheaterLoading()
            ReportManager.reportEvent(
                "show",
                "obj_id" to "select_show",
                "obj_type" to "theater_play",
                "theater_id" to GenPlotManager.curTheaterId,
                "theater_content_id" to data.conversationId
            )
            binding?.let {
                val contentObjBean: ContentObjBean? = data.contentObj
                contentObjBean?.let { contentObj ->
                    if (contentObj.openInput == 0) {
                        it.llInputBar.visibility = View.INVISIBLE
                    } else {
                        it.llInputBar.visibility = View.VISIBLE
                    }
                }
                data.optionList?.let { options ->
                    // 解析选项数据
                    it.rvChoice.models = options
                }
                //自己做好打字，不要另一个
                it.tvQuestion.visibility = View.GONE
            }
        }
    }

    private fun initListener() {
        binding?.let {
            it.energyLayout.clickWithTrigger {
                theaterViewModel?.goBuyEnergy()
            }
            // In text mode (0), this hides the keyboard, resets the keyboard shift and asks for
            // permissions through ChoicePermissionListener; the mode is not changed here. In voice
            // mode it switches straight back to text.
            it.ivSwitchInputMode.setOnClickListener { _ ->
                if (this.inputMode == 0) {
                    //发起语音权限请求
                    KeyboardUtils.hideSoftInput(requireActivity(), it.etTextInput)
                    binding?.let { binding ->
                        binding.clRoot.translationY =
                            0f
                    }
                    activity?.requestPermission(
                        "剧场录音",
                        arrayOf(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.READ_MEDIA_VIDEO,
                            Manifest.permission.READ_MEDIA_AUDIO,
                        ),
                        listener = ChoicePermissionListener(this@AIChoiceFragment)
                    )
                } else {
                    switchInputMode()
                }
            }
            // Returning true consumes the send action. The field is cleared right after doForSend
            // starts, even though the save finishes asynchronously.
            it.etTextInput.setOnEditorActionListener { textView, actionId, keyEvent ->
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // 处理事件
                    KeyboardUtils.hideSoftInput(requireActivity(), it.etTextInput)
                    doForSend(it.etTextInput.text.toString(), "keyboard")
                    it.etTextInput.setText("")
                    true
                } else {
                    false
                }
            }
            // The recorder gives a file path and a duration. A null duration becomes "0''" before
            // the recognition dialog opens.
            it.llVoiceInput.setCallBack { path, voiceTime ->
                KLog.i("AITheaterTag", "录制的音频文件路径$path")
                showRecognizedDialog(mConversationBean?.conversationId, path, voiceTime ?: "0''")
            }
        }
    }

    private fun doForSend(str: String?, operate_type: String? = null) {
        // Empty or null text is dropped before any save or report.
        if (str.isNullOrEmpty()) {
            return
        }
        // The text is saved first. The choice flow, with a null optionId, starts only in the save
        // callback.
        choiceVM?.saveUserInput(
            conversationId = mConversationBean?.conversationId,
            content = str
        ) {
            doForChoose(null, null, str, operate_type)
        }
    }

    private fun showRecognizedDialog(
        conversationId: String?,
        voicePath: String?,
        voiceLength: String?
    ) {
        // The dialog needs both a conversation id and a recording.
        if (conversationId.isNullOrEmpty() || voicePath.isNullOrEmpty()) {
            return
        }
        // Resets the shared voice view model before each new dialog.
        voiceVM?.clearAllData()
        val fd = AIVoiceRecognizedDialog()
        val bundle = Bundle()
        bundle.putString("conversationId", conversationId)
        bundle.putString("voicePath", voicePath)
        bundle.putString("voiceLength", voiceLength)
        fd.arguments = bundle
        fd.setCallBack(object : AIVoiceRecognizedDialog.CallBack {
            override fun match(type: Int, matchOptionBean: MatchOptionBean?) {
                // Type 1 sends the matched option's content as a "voice" choice. Any other type
                // does nothing.
                if (type == 1) {
                    KLog.i("AITheaterTag", "匹配选项成功")
                    doForSend(matchOptionBean?.content, "voice")
                } else {
                    KLog.i("AITheaterTag", "匹配选项取消,啥都不干")
                }
                KLog.i("AITheaterTag", "一次识别结束后才允许下一次录制")
            }
        })
        fd.show(childFragmentManager, "")
    }

    /**
     * 0 means text input and 1 means voice input. Only switchInputMode changes it.
     */
    private var inputMode: Int = 0
    fun switchInputMode() {
        binding?.let {
            inputMode = if (inputMode == 0) 1 else 0
            if (inputMode == 0) {
                it.clTextInput.visibility = View.VISIBLE
                it.llVoiceInput.visibility = View.GONE
                it.ivSwitchInputMode.setImageResource(R.drawable.ic_input_switch_voice)
            } else {
                it.ivSwitchInputMode.setImageResource(R.drawable.ic_input_switch_keyboard)
                it.clTextInput.visibility = View.GONE
                it.llVoiceInput.visibility = View.VISIBLE
                KeyboardUtils.hideSoftInput(requireActivity(), it.etTextInput)
            }
        }
    }

    private var animatorSet: AnimatorSet? = null
    private var animal1: ObjectAnimator? = null
    private var animal2: ObjectAnimator? = null

    /**
     * There is no real animation here. The choice view model's LiveData state is cleared and
     * endListener runs at once.
     */
    override fun playExitAnimation(endListener: () -> Unit) {
        choiceVM?.clearAllLdState()
        endListener()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: HideConditionEvent) {
        KLog.i("AITheaterTag", "收到隐藏选项事件")
        binding?.let { binding ->
            binding.root.post {
                binding.clChoicePanel.visibility = View.GONE
                binding.llInputBar.visibility = View.GONE
                KLog.i("AITheaterTag", "收到隐藏选项事件")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered before super.onCreate and unregistered in onDestroy, so events arrive for the
        // whole fragment lifetime, even while its view is not shown.
        EventBusUtils.register(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        // Cancels any running energy animation before the fields are cleared, then unregisters
        // from EventBus.
        keyboardMutual.heightLiveData().removeObservers(this)
        animatorSet?.cancel()
        animal1?.cancel()
        animal2?.cancel()
        animal1 = null
        animal2 = null
        animatorSet = null
        EventBusUtils.unregister(this)
        super.onDestroy()
    }
}
