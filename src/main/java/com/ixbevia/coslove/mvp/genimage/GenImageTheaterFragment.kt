/*
 * Drives the AI image generation screen: the user writes a description, picks a style, starts
 * generation, waits through queue and creating states, then picks a result. Two activity-scoped
 * view models hold the generation and queue state, and this fragment observes their LiveData.
 * Results, page switches and crop outcomes arrive as EventBus events, which swap the
 * PageResultFragment shown in flContent and toggle the bottom bars. Confirming an image leads to
 * cropping or background removal, then to an upload. An AICreateImageResultEvent is posted and the
 * activity finishes. EventBus registration runs from onCreate to onDestroy.
 */
package com.ixbevia.coslove.mvp.genimage

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingFragment
import com.ixbevia.coslove.base.adapter.getBindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setModels
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.AICreateImageResultEvent
import com.ixbevia.coslove.bean.CustomCutEvent
import com.ixbevia.coslove.bean.ImgStyle
import com.ixbevia.coslove.bean.SocketGenImageResultEvent
import com.ixbevia.coslove.bean.SwitchPageEvent
import com.ixbevia.coslove.databinding.FragmentTheaterImageCreateBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.genimage.fragment.ImageCreatingVM
import com.ixbevia.coslove.mvp.genimage.fragment.PageResultFragment
import com.ixbevia.coslove.mvp.genimage.manager.GenCommonManager
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.image.ImageDownloadHelper
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.replaceFragmentUsedAllowingStateLoss
import com.ixbevia.coslove.widget.EditTextTouchListener
import com.ixbevia.coslove.widget.dialog.LoadingDialog
import com.ixbevia.lib_router.ARouterUtils
import com.drake.spannable.addSpan
import com.drake.spannable.span.ColorSpan
import com.hjq.toast.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GenImageTheaterFragment: BaseBindingFragment<FragmentTheaterImageCreateBinding>() {

    private var theaterFragment = PageResultFragment()
    /**
     * Obtained from the activity's ViewModelProvider, so state such as curStatus and selectUrl is
     * shared with anything else that asks the same activity for these view models.
     */
    var viewmodel: CreateAIImageVM? = null
    var creatingVM: ImageCreatingVM? = null
    /**
     * Assigned in initView(savedInstanceState); the click and event handlers that show or dismiss
     * it assume that has already run.
     */
    lateinit var loadingDialog: LoadingDialog

    override fun initView(savedInstanceState: Bundle?) {
        // The view models and dialog must be created before the three init calls below, which
        // dereference them.
        viewmodel = ViewModelProvider(requireActivity()).get(CreateAIImageVM::class.java)
        creatingVM = ViewModelProvider(requireActivity()).get(ImageCreatingVM::class.java)
        loadingDialog = LoadingDialog(requireContext())
        initView()
        initListener()
        initObserver()
    }


    private fun initView() {
        initRcy()
        binding?.ivTeachGuide?.clickWithTrigger {
            GenImageTheaterFragmentInitViewClosure(it)
        }
        binding?.etImageDesc?.run {
            setOnTouchListener(EditTextTouchListener(this))
        }
        viewmodel?.run {
            // History images are fed in groups of four, so 10 images give feedResult calls of 4, 4
            // and 2. An empty list leaves the page as it is.
            getHistory {
                it?.images?.run {
                    if (this@run.isNotEmpty()) {
                        // 每 4 张图作为一组结果
                        var tempList = arrayListOf<String>()
                        for (i in this@run) {
                            tempList.add(i)
                            if (tempList.size == 4) {
                                viewmodel?.feedResult(tempList)
                                tempList = arrayListOf()
                            }
                        }
                        // Flushes the last partial group; skipped when the count is a multiple of
                        // four.
                        if (tempList.size != 0) {
                            viewmodel?.feedResult(tempList)
                        }
                        showFragmentByState(1)
                    }
                }
            }
        }

    }


    private fun initRcy() {
        binding?.rcy?.linear()?.setup {
            addType<ImgStyle>(R.layout.item_gen_style)
            onBind(GenImageTheaterFragmentInitRcyClosure1x1x1(this@GenImageTheaterFragment))
        }?.setModels(arrayListOf())

        // Image type 3 reads the role style list and every other type reads the background list.
        // The "[]" fallback makes Gson parse to an empty array.
        val selectImgStyles = if (GenCommonManager.instance.imageType == 3) {
            KvModel.aiCreateRoleImgStyle.orEmpty("[]")
        } else {
            KvModel.aiCreateBgImgStyle.orEmpty("[]")
        }
        KLog.i("GenImgTheaterFragment ImgStyle",selectImgStyles)
        val binStyles = GsonUtil.gson.fromJson(
            selectImgStyles, Array<ImgStyle>::class.java
        ).toList()
        KLog.i("GenImgTheaterFragment ImgStyle",binStyles.toString())
        // With no styles the chooser is hidden, but index 0 is still selected below, so getStyleId
        // and getStyleName fall back through their catch blocks.
        if (binStyles.isEmpty()) {
            binding?.clChooseStyle?.visibility = View.GONE
        }

        binding?.rcy?.run {
            setModels(binStyles)
            doForClickSelect(0, binStyles.getOrNull(0))
        }
    }

    internal var curStylePos = -1
    /**
     * Only the index is stored; every row is rebound so that the row binder can redraw the
     * selection from curStylePos.
     */
    fun doForClickSelect(pos: Int, item: ImgStyle?) {
        curStylePos = pos
        binding?.rcy?.adapter?.notifyDataSetChanged()
    }


    private fun initListener() {
        binding?.run {

            tvSpeedUp.clickWithTrigger {
                StoneInfoManager.requestStoneInfo { it?.let(GenImageTheaterFragmentInitListenerClosure1x1x1(this@GenImageTheaterFragment)) }
            }


            etImageDesc.addTextChangedListener(GenImageTheaterFragmentInitListenerClosure1x2(this, this@GenImageTheaterFragment))

            ivBack.clickWithTrigger {
                // curStatus 0 or 1 counts as generation in progress, so a confirmation dialog is
                // shown. Any other value, such as the 2 set by showFragmentByState, closes the
                // activity at once.
                if (viewmodel?.curStatus == 0 ||
                    viewmodel?.curStatus == 1) { //生成中的情况下导致返回
                    context?.createDialog()?.apply {
                        title("小贴士")
                        message("是否取消本次AI生图任务？")
                        leftButton("继续生成") {
                            GenImageTheaterFragmentInitListenerClosure1x3x1x1(this@apply).invoke(this)
                        }
                        rightButton("取消生成") {
                            GenImageTheaterFragmentInitListenerClosure1x3x1x2(this@apply, this@GenImageTheaterFragment).invoke(this)
                        }
                        show()
                    }
                } else {
                    activity?.finish()
                }

            }


            tvCreate.clickWithTrigger {
                // Generation is refused while the description is empty, so no request goes out
                // without a prompt.
                if (binding?.etImageDesc?.text.isNullOrEmpty()) {
                    ToastUtils.show("请先填写描述词")
                    return@clickWithTrigger
                }
                reportEvent("click", "ai_generating_picture", "theater_creation",
                    arrayOf("picture_style", getStyleName()))
                LogUtils.i("点击ai生图")
                // The style id comes from the currently selected row, or is empty when none
                // resolves.
                viewmodel?.genImage(getStyleId())
                viewmodel?.senTestResult()
            }
            // 换一批
            tvRequestOther.clickWithTrigger {
                if (binding?.etImageDesc?.text.isNullOrEmpty()) {
                    ToastUtils.show("请先填写描述词")
                    return@clickWithTrigger
                }

                LogUtils.i("点击换一批")
                // Unlike tvCreate, this path sends no report, flags the next request for a queue
                // prompt and re-enables the speed-up button.
                GenCommonManager.instance.needInQueue = true // 设置需要提示排队
                setSpeedUpAble(true)
                viewmodel?.genImage(getStyleId())
                viewmodel?.senTestResult()
            }
            tvConfirmUse.clickWithTrigger {
                LogUtils.i("点击确定使用")
                val url = viewmodel?.selectUrl
                // selectUrl is set outside this fragment; an empty or null value only shows a
                // toast.
                if (url.isNullOrEmpty().not()) {
                    doConfirmUse(url!!)
                } else {
                    ToastUtils.show("请先选择图片")
                }

            }

            // 智能填充
            ivSmartFeed.clickWithTrigger {
                LogUtils.i("点击智能填充")
                reportEvent("click", "intelligent_filling", "theater_creation")
                // The dialog is dismissed by the genTheaterImgDescBeanLd observer when the filled
                // description arrives.
                loadingDialog.show()
                viewmodel?.smartFeedTheater()
            }

        }
    }

    private fun initObserver() {
        viewmodel?.genTheaterImgDescBeanLd?.observe(this) {
            // The dialog is dismissed even when desc is null, in which case the current text is
            // kept.
            loadingDialog.dismiss()
            it?.desc?.let { desc ->
                binding?.etImageDesc?.setText(desc)
            }
        }

        // 已经加速过
        creatingVM?.hasSpeedUpStatusLd?.observe(this) {
            // Events can arrive after the view is gone, so a null binding or value is ignored.
            binding ?: return@observe
            it ?: return@observe
            // Only true is acted on; false leaves the button as it is.
            if (it) {
                LogUtils.i("已经加速过，后续无需继续加速")
                setSpeedUpAble(false)
            }
        }
        // 是否需要显示在排队状态
        creatingVM?.needShowInQueueLd?.observe(this) {
            binding ?: return@observe
            it ?: return@observe
            // true switches to the queue panel and starts polling. false means generation can
            // proceed, so the result is requested and the creating panel is shown.
            if (it) {
                LogUtils.i("排队中")
                binding?.llWaitingInQueue?.visibility = View.VISIBLE
                binding?.llCreating?.visibility = View.GONE

                // 开启定时轮询
                LogUtils.i("定时轮询排队情况")
                creatingVM?.startInQueueTask()
            } else {
                LogUtils.i("生成中")
                viewmodel?.getImgResult()
                binding?.llWaitingInQueue?.visibility = View.GONE
                binding?.llCreating?.visibility = View.VISIBLE
            }
        }
        // 排队状态
        creatingVM?.waitingStatusLd?.observe(this) {
            binding ?: return@observe
            it ?: return@observe
            binding?.run {
                // 代表前面没人，需要生成
                if (it.status != 0) {

                    LogUtils.i("前面没有人了，改为不需要显示排队状态")
                    // 取消轮询
                    creatingVM?.cancelInQueueTask()
                    // 不需要显示了
                    GenCommonManager.instance.needInQueue = false
                    creatingVM?.checkInQueueStatus()
                } else {
                    // 显示排队中和更新排队数
                    tvWaitingNum.text = "排队中，前方还有 "
                        .addSpan("${it.queuing.orDef(0)}", ColorSpan("#BFAAFF".parseColor()))
                        .addSpan(" 人")
                }
            }

        }
    }


    /**
     * 从服务端接收到生图响应消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivedGenResultEvent(event: SocketGenImageResultEvent) {
        LogUtils.i("收到的图片生成结果" + event)
        handleGenResult(event)
    }

    /**
     * 服务端返回生成结果
     */
    private fun handleGenResult(event: SocketGenImageResultEvent) {
        // Only "theater" and "novel" results are handled; other types are ignored. Status 2 is
        // success, and any other status is a failure. Both cases end on the result page.
        when(event.type) {
            "theater", "novel" -> {
                if (event.status == 2) { // 成功
                    viewmodel?.feedResult(event.imgs)
                    showFragmentByState(1)
                } else { //失败
                    ToastUtils.show("生图失败，请重试")
                    viewmodel?.feedFailResult()
                    showFragmentByState(1)
                }
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedSwitchPageEvent(event: SwitchPageEvent) {
        // Status 0 shows the creating page; every other value shows the result page.
        if (event.status == 0) {
            showFragmentByState(0)
        } else {
            showFragmentByState(1)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onReceivedEvent(event: CustomCutEvent) {
        // A non-empty url means the image is already hosted. Non-role types post it straight away
        // with an empty file path. Role images (type 3) first need their background removed.
        if (event.url.isNullOrEmpty().not()) {
            if (GenCommonManager.instance.imageType != 3) {
                EventBusUtils.post(AICreateImageResultEvent(viewmodel?.getCurTaskId(), event.url, ""))
                activity?.finish()
                return
            }
            loadingDialog.show("上传中")
            viewmodel?.removeBackground(event.url ?: "") {
                loadingDialog.dismiss()
                // If background removal returns nothing, the dialog closes and the page stays
                // open.
                if (it.isNullOrEmpty().not()) {
                    EventBusUtils.post(AICreateImageResultEvent(viewmodel?.getCurTaskId(), it, it))
                    activity?.finish()
                }
            }
        } else {
            LogUtils.i("收到的裁剪成功事件" + event)
            // An event with neither url nor filePath is dropped without feedback.
            val filePath = event.filePath ?: return
            LogUtils.i("上传到oss")
            loadingDialog.show("上传中")
            viewmodel?.uploadImg(filePath) {
                // A null upload result only closes the dialog; no error is shown.
                if (it == null) {
                    loadingDialog.dismiss()
                } else {
                    LogUtils.i("上传oss后获得的路径：" + it.url)
                    // 角色图上传完成后需要抠图
                    if (GenCommonManager.instance.imageType == 3) {
                        viewmodel?.removeBackground(it.url ?: "",
                            GenImageTheaterFragmentOnReceivedEventClosure2x1x1(this@GenImageTheaterFragment))
                    } else { // 否则直接返回结果
                        loadingDialog.dismiss()
                        EventBusUtils.post(AICreateImageResultEvent(viewmodel?.getCurTaskId(), it.url, filePath))
                        LogUtils.i("关闭页面")
                        activity?.finish()
                    }
                }
            }
        }
    }


    private fun showFragmentByState(status: Int) {

        // The panel is made visible in both states, since it may still be hidden on first entry.
        binding?.llPanel?.visibility = View.VISIBLE
        when (status) {
            0 -> {
                // A new PageResultFragment is created on each switch, with true for the creating
                // page and false for the result page.
                replaceFragmentUsedAllowingStateLoss(R.id.flContent, PageResultFragment(true))
                showCreatedOrCreating(false)
            }

            else -> {
                // Marking status 2 here is what lets the back button finish without the cancel
                // dialog.
                viewmodel?.curStatus = 2
                replaceFragmentUsedAllowingStateLoss(R.id.flContent, PageResultFragment(false))
                showCreatedOrCreating(true)
            }
        }
    }

    private fun showCreatedOrCreating(isCreated: Boolean) {
        binding?.run {
            // When created, the result bar replaces the create button and both progress panels are
            // hidden. When creating, the create button stays visible but disabled.
            if (isCreated) {
                llBarCreated.visibility = View.VISIBLE
                tvCreate.visibility = View.GONE
                tvCreate.isEnabled = true
                llCreating.visibility = View.GONE
                llWaitingInQueue.visibility = View.GONE // 隐藏开始排队状态
            } else {
                llBarCreated.visibility = View.GONE
                tvCreate.visibility = View.VISIBLE
                tvCreate.isEnabled = false
                llCreating.visibility = View.VISIBLE
                llWaitingInQueue.visibility = View.GONE
            }
        }
    }

    private fun doConfirmUse(url: String) {
        // Role images skip download and cropping. The CustomCutEvent built from the url is also
        // received by onReceivedEvent in this fragment, which removes the background.
        if (GenCommonManager.instance.imageType == 3) {
            EventBusUtils.post(CustomCutEvent(null, url))
        } else {
            // Other types download the image to a file, then open the crop page with that path.
            // The aspect ratio comes from the view model, using orDef defaults when a value is
            // null.
            ImageDownloadHelper.getImageFilePathFromUrl(requireActivity(), url) {
                LogUtils.i("下载图片成功" + it)
                LogUtils.i("去裁剪")
                val bundle = Bundle()
                bundle.putString("filePath", it)
                bundle.putFloat("com.yalantis.ucrop.AspectRatioX", viewmodel?.getCutWidth().orDef().toFloat())
                bundle.putFloat("com.yalantis.ucrop.AspectRatioY", viewmodel?.getCutHeight().orDef().toFloat())
                ARouterUtils.go("/main/CutPicture", bundle)
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lives in onCreate/onDestroy rather than the view lifecycle, so handlers may
        // run without a view; they go through binding?.
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Reads the model at curStylePos. Any exception, such as a bad index when the list is empty,
     * gives an empty id.
     */
    private fun getStyleId(): String {
        return binding?.rcy?.getBindingAdapter()?.run {
            try {
                ((this.getModel(curStylePos) as ImgStyle).id) ?: ""
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } ?: ""
    }

    /**
     * Same lookup as getStyleId, but falls back to "default" so the report always carries a style
     * name.
     */
    private fun getStyleName(): String {
        return binding?.rcy?.getBindingAdapter()?.run {
            try {
                ((this.getModel(curStylePos) as ImgStyle).name) ?: "default"
            } catch (e: Exception) {
                e.printStackTrace()
                "default"
            }
        } ?: "default"
    }

    /**
     * The disabled state uses the same colour with 0x88 alpha, so the button looks dimmed.
     */
    private fun setSpeedUpAble(enable: Boolean) {
        binding?.run {
            tvSpeedUp.run {
                if (enable) {
                    isEnabled = true
                    text = "加速"
                    setTextColor("#BFAAFF".parseColor())
                } else {
                    isEnabled = false
                    text = "已加速"
                    setTextColor("#88BFAAFF".parseColor())
                }
            }
        }
    }

}
