/*
 * Runs the screen that generates AI images for a story from a typed or auto-filled description and
 * a chosen style. Both view models come from the activity's ViewModelProvider, so any other
 * fragment of the same activity that asks for these classes gets the same instances. Tapping
 * create sends the description and style id to CreateAIImageVM. ImageCreatingVM's LiveData then
 * switches between the queue and creating layouts. Results arrive as EventBus events and open
 * PageResultFragment. Confirming an image downloads it, routes to the crop page, and the later
 * crop event uploads the file, posts AICreateImageResultEvent and closes the activity.
 */
package com.ixbevia.coslove.mvp.genimage

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingFragment
import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.models
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.AICreateImageResultEvent
import com.ixbevia.coslove.bean.CustomCutEvent
import com.ixbevia.coslove.bean.ImgStyle
import com.ixbevia.coslove.bean.SocketGenImageResultEvent
import com.ixbevia.coslove.bean.SwitchPageEvent
import com.ixbevia.coslove.databinding.FragmentStoryImageCreateBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.manager.report.ReportManager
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

class GenImageStoryFragment : BaseBindingFragment<FragmentStoryImageCreateBinding>() {

    /**
     * Nullable and only set in initView, so every use goes through ?. and does nothing before
     * setup.
     */
    internal var viewmodel: CreateAIImageVM? = null
    /**
     * Created in initView before any listener or observer is attached; reaching it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var loadingDialog: LoadingDialog
    internal var creatingVM: ImageCreatingVM? = null


    /**
     * The view models and the dialog must be assigned before the three init calls, because those
     * calls dereference them when they attach callbacks.
     */
    override fun initView(savedInstanceState: Bundle?) {
        creatingVM = ViewModelProvider(requireActivity()).get(ImageCreatingVM::class.java)
        viewmodel = ViewModelProvider(requireActivity()).get(CreateAIImageVM::class.java)
        loadingDialog = LoadingDialog(requireContext())
        initView()
        initListener()
        initObserver()
        ReportManager.reportEvent(
            "page_view",
            "obj_id" to "page_view",
            "obj_type" to "story_ai_image"
        )
    }

    private fun initView() {
        initRcy()
        binding?.ivTeachGuide?.clickWithTrigger { GenImageStoryFragmentInitViewClosure.invoke(it) }
        binding?.etImageDesc?.apply {
            setOnTouchListener(EditTextTouchListener(this))
        }
        viewmodel?.apply {
            // History images are replayed in groups of four, the batch size of one result set. For
            // example, 10 images give feedResult calls with 4, 4 and then 2 images. The result
            // page opens only when history is non-empty.
            getHistory {
                if (!it?.images.isNullOrEmpty()) {
                    // 每4张图片为一组回填结果
                    var l = arrayListOf<String>()
                    it?.images?.forEach {
                        l.add(it)
                        if (l.size == 4) {
                            this@GenImageStoryFragment.viewmodel?.feedResult(l)
                            // A fresh list is started rather than clearing l, so the list already
                            // passed to feedResult is not changed afterwards.
                            l = arrayListOf()
                        }
                    }
                    if (l.size != 0) {
                        this@GenImageStoryFragment.viewmodel?.feedResult(l)
                    }
                    showFragmentByState(1)
                }
            }
        }
    }

    /**
     * Index into the style list; it stays -1 until initRcy selects position 0. getStyleId and
     * getStyleName read it.
     */
    internal var curStylePos = -1

    private fun initObserver() {
        viewmodel?.apply {
            // Dismisses the dialog shown by the smart-fill click. This happens before the null
            // checks, so a null result still closes it.
            genStoryImgDescBeanLd?.observe(this@GenImageStoryFragment) {
                loadingDialog.dismiss()
                it ?: return@observe
                val desc = it?.desc ?: return@observe
                binding?.etImageDesc?.setText(desc)
            }
        }
        creatingVM?.apply {
            // Once a speed-up is recorded, the button is disabled. Only the request-another-batch
            // click turns it back on.
            hasSpeedUpStatusLd?.observe(this@GenImageStoryFragment) {
                binding ?: return@observe
                if (it == true) {
                    LogUtils.i("已经加速过，后续无需继续加速")
                    setSpeedUpAble(false)
                }
            }
            // True shows the queue layout and starts polling. False asks for the image result and
            // shows the creating layout instead.
            needShowInQueueLd?.observe(this@GenImageStoryFragment) {
                binding ?: return@observe
                it ?: return@observe
                if (it) {
                    LogUtils.i("排队中")
                    binding!!.llWaitingInQueue.visibility=View.VISIBLE
                    binding!!.llCreating.visibility=View.GONE
                    //开始定时轮询排队情况
                    LogUtils.i("定时轮询排队情况")
                    creatingVM?.startInQueueTask()
                } else {
                    LogUtils.i("生成中")
                    this@GenImageStoryFragment.viewmodel?.getImgResult()
                    binding!!.llWaitingInQueue.visibility=View.GONE
                    binding!!.llCreating.visibility=View.VISIBLE
                }
            }
            // Status 0 means still queued, so the count is shown with the number coloured, e.g.
            // queuing 3 shows "3" in #BFAAFF. Any other status stops polling, clears the global
            // needInQueue flag and asks creatingVM to check the queue status again.
            waitingStatusLd?.observe(this@GenImageStoryFragment) {
                binding ?: return@observe
                it ?: return@observe
                if (it.status == 0) {
                    val span = "排队中，前方还有 ".addSpan(
                        it.queuing.orDef(0).toString(),
                        ColorSpan("#BFAAFF".parseColor())
                    ).addSpan(" 人")
                    binding?.tvWaitingNum?.text = span
                } else {
                    LogUtils.i("前面没有人了，改为不需要显示排队状态")
                    creatingVM?.cancelInQueueTask()
                    GenCommonManager.getInstance().needInQueue = false
                    creatingVM?.checkInQueueStatus()
                }
            }
        }
    }

    private fun initListener() {
        binding?.apply {
            tvSpeedUp.clickWithTrigger {
                StoneInfoManager.requestStoneInfo { it?.let(GenImageStoryFragmentInitListenerClosure1x1x1(this@GenImageStoryFragment)) }
            }
            etImageDesc.addTextChangedListener(GenImageStoryFragmentInitListenerClosure1x2(this, this@GenImageStoryFragment))
            ivBack.clickWithTrigger {
                // curStatus 0 or 1 counts as a task in progress and asks before leaving.
                // showFragmentByState(1) sets it to 2, after which back closes the activity
                // directly.
                if (viewmodel?.curStatus == 0 || viewmodel?.curStatus == 1) {
                    //弹窗提示
                    context?.createDialog()?.apply {
                        title("小贴士")
                        message("是否取消本次AI生图任务？")
                        leftButton("继续生成") {
                            GenImageStoryFragmentInitListenerClosure1x3x1x1(this@apply).invoke(this)
                        }
                        rightButton("取消生成") {
                            GenImageStoryFragmentInitListenerClosure1x3x1x2(this@apply, this@GenImageStoryFragment).invoke(this)
                        }
                        show()
                    }
                } else {
                    activity?.finish()
                }
            }
            tvCreate.clickWithTrigger {
                // An empty description blocks generation before any report or request is sent.
                if (binding?.etImageDesc?.text.isNullOrEmpty()) {
                    ToastUtils.show("请先填写描述词")
                    return@clickWithTrigger
                }
                reportEvent(
                    "click",
                    "ai_generating_picture",
                    "theater_creation",
                    arrayOf("picture_style", getStyleName())
                )
                LogUtils.i("点击ai生图")
                // Starts generation with the selected style id. An empty id is passed when no
                // style can be resolved.
                viewmodel?.genImage(getStyleId())
                viewmodel?.senTestResult()
            }
            tvRequestOther.clickWithTrigger {
                if (binding?.etImageDesc?.text.isNullOrEmpty()) {
                    ToastUtils.show("请先填写描述词")
                    return@clickWithTrigger
                }
                LogUtils.i("点击换一批")
                // Unlike tvCreate, a new batch sets needInQueue back to true and re-enables
                // speed-up before generating.
                GenCommonManager.getInstance().needInQueue = true
                setSpeedUpAble(true)
                viewmodel?.genImage(getStyleId())
                viewmodel?.senTestResult()
            }
            tvConfirmUse.clickWithTrigger {
                LogUtils.i("点击确定使用")
                val selectUrl = viewmodel?.selectUrl
                // selectUrl must be set by the result page first; null and empty are treated
                // alike.
                if (selectUrl.isNullOrEmpty()) {
                    ToastUtils.show("请先选择图片")
                } else {
                    doConfirmUse(selectUrl)
                }
            }
            ivSmartFeed.clickWithTrigger {
                LogUtils.i("点击智能填充")
                reportEvent(
                    "click",
                    "intelligent_filling",
                    "theater_creation"
                )
                // Stays visible until the genStoryImgDescBeanLd observer dismisses it.
                loadingDialog.show()
                viewmodel?.smartFeedStory()
            }
        }
    }

    private fun initRcy() {
        binding?.rcy?.apply {
            // The adapter is attached with an empty list so it exists before the config is parsed
            // below.
            linear(RecyclerView.HORIZONTAL).setup {
                addType<ImgStyle>(R.layout.item_gen_style)
                onBind(GenImageStoryFragmentInitRcyClosure1x1x1(this@GenImageStoryFragment))
            }.models = arrayListOf<ImgStyle>()
        }

        // The KV value is a JSON array of ImgStyle. A missing value becomes "[]", which parses to
        // an empty list and hides the style chooser.
        val jsonStr = KvModel.aiCreateBgImgStyle.orEmpty("[]")
        KLog.i("GenImgStoryFragment ImgStyle", jsonStr)
        val configBean = GsonUtil.gson.fromJson(jsonStr, Array<ImgStyle>::class.java).toList()
        KLog.i("GenImgStoryFragment ImgStyle", configBean.toString())
        if (configBean.isEmpty()) {
            binding?.clChooseStyle?.visibility = View.GONE
        }
        binding?.rcy?.apply {
            this.models = configBean
            // Preselects the first style. With an empty list the item is null, but curStylePos
            // still becomes 0.
            doForClickSelect(0, configBean.getOrNull(0))
        }
    }

    /**
     * Delivered on the main thread, so the handler can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receivedGenResultEvent(event: SocketGenImageResultEvent) {
        LogUtils.i("收到的图片生成结果${event}")
        handleGenResult(event)
    }

    private fun handleGenResult(event: SocketGenImageResultEvent) {
        // "story" and "novel" are handled the same way. Status 2 feeds the images, any other
        // status shows a failure toast and feeds a failed result, and both paths open the result
        // page. Other types are ignored.
        when (event.type) {
            "story" -> {
                //成功
                if (event.status == 2) {
                    viewmodel?.feedResult(event.imgs)
                    showFragmentByState(1)
                } else {
                    //失败了
                    ToastUtils.show("生图失败，请重试")
                    viewmodel?.feedFailResult()
                    showFragmentByState(1)
                }
            }
            "novel" -> {
                //成功
                if (event.status == 2) {
                    viewmodel?.feedResult(event.imgs)
                    showFragmentByState(1)
                } else {
                    //失败了
                    ToastUtils.show("生图失败，请重试")
                    viewmodel?.feedFailResult()
                    showFragmentByState(1)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedSwitchPageEvent(event: SwitchPageEvent) {
        // Status 0 returns to the generating page; any other value shows the results.
        if (event.status == 0) {
            showFragmentByState(0)
        } else {
            showFragmentByState(1)
        }
    }

    /**
     * 接收自定义裁剪成功事件
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onReceivedEvent(event: CustomCutEvent) {
        LogUtils.i("收到的裁剪成功事件${event}")
        val filePath = event.filePath
        // A null path means no upload happens and the page stays open.
        filePath?.apply {
            LogUtils.i("上传到oss")
            loadingDialog.show("上传中")
            // On a null upload result the dialog is dismissed but nothing is posted and the
            // activity stays open. On success the task id, remote url and local path are posted
            // together before the page closes.
            viewmodel?.uploadImg(filePath) {
                loadingDialog.dismiss()
                it ?: return@uploadImg
                LogUtils.i("上传oss后获得的路径：${it.url}")
                EventBusUtils.post(
                    AICreateImageResultEvent(
                        viewmodel?.getCurTaskId(),
                        it.url,
                        filePath
                    )
                )
                LogUtils.i("关闭页面")
                activity?.finish()
            }
        }
    }

    /**
     * State 0 shows the generating page with PageResultFragment(true). Any other value marks the
     * task finished with curStatus 2 and shows PageResultFragment(false).
     */
    private fun showFragmentByState(state: Int) {
        binding?.llPanel?.visibility = View.VISIBLE
        if (state == 0) {
            replaceFragmentUsedAllowingStateLoss(R.id.flContent, PageResultFragment(true))
            showCreatedOrCreating(false)
        } else {
            viewmodel?.curStatus = 2
            replaceFragmentUsedAllowingStateLoss(R.id.flContent, PageResultFragment(false))
            showCreatedOrCreating(true)
        }
    }

    /**
     * The queue layout is hidden in both branches; the needShowInQueueLd observer re-shows it when
     * needed. The create button is re-enabled only while it is hidden, so it comes back usable.
     */
    private fun showCreatedOrCreating(created: Boolean) {
        if (created) {
            binding?.apply {
                llBarCreated.visibility = View.VISIBLE
                tvCreate.visibility = View.GONE
                tvCreate.isEnabled = true
                llCreating.visibility = View.GONE
                llWaitingInQueue.visibility=View.GONE
            }
        } else {
            binding?.apply {
                llBarCreated.visibility = View.GONE
                tvCreate.visibility = View.VISIBLE
                tvCreate.isEnabled = false
                llCreating.visibility = View.VISIBLE
                llWaitingInQueue.visibility=View.GONE
            }
        }
    }

    /**
     * Registration spans onCreate to onDestroy, so events can arrive while binding is null;
     * handlers guard view access with binding?.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * item is unused. Storing the position and rebinding every row lets the adapter's bind step
     * use the new curStylePos.
     */
    fun doForClickSelect(pos: Int, item: ImgStyle?) {
        curStylePos = pos
        binding?.rcy?.adapter?.notifyDataSetChanged()
    }

    private fun doConfirmUse(url: String) {
        ReportManager.reportEvent(
            "click",
            "obj_id" to "choose_image",
            "obj_type" to "story_ai_image"
        )
        // The url is first downloaded to a local file, because the crop page receives a file path.
        // The crop aspect ratio comes from the view model, or orDef's default when the view model
        // is null.
        ImageDownloadHelper.getImageFilePathFromUrl(
            requireActivity(),
            url,
        ) { filePath ->
            LogUtils.i("下载图片成功${filePath}")
            LogUtils.i("去裁剪")
            val bundle = Bundle()
            bundle.putString("filePath", filePath)
            bundle.putFloat(
                "com.yalantis.ucrop.AspectRatioX",
                viewmodel?.getCutWidth().orDef().toFloat()
            )
            bundle.putFloat(
                "com.yalantis.ucrop.AspectRatioY",
                viewmodel?.getCutHeight().orDef().toFloat()
            )
            ARouterUtils.go("/main/CutPicture", bundle)
        }
    }

    /**
     * Returns "" when there is no adapter, when the id is null, or when getModel or the cast
     * throws, e.g. for index -1.
     */
    private fun getStyleId(): String {
        binding?.rcy?.bindingAdapter?.let {
            try {
                return (it.getModel(curStylePos) as ImgStyle).id.orEmpty()
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            }
        }
        return ""
    }
    /**
     * Same lookup as getStyleId, but with "default" as the fallback for reporting.
     */
    private fun getStyleName(): String {
        binding?.rcy?.bindingAdapter?.let {
            try {
                return (it.getModel(curStylePos) as ImgStyle).name ?: "default"
            } catch (e: Exception) {
                e.printStackTrace()
                return "default"
            }
        }
        return "default"
    }

    /**
     * The disabled state keeps the same colour but lowers its alpha to 0x88, so it looks dimmed.
     */
    private fun setSpeedUpAble(able: Boolean) {
        binding?.apply {
            tvSpeedUp?.apply {
                if (able) {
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
