/*
 * Lets the user pick a chat background from three grids (default, own uploads and other uploads),
 * then save it or apply it. Lists arrive as LiveData from the activity-scoped BgVM and are bound
 * to the grids. The chosen item is kept in viewModel.curImageBg, and its position is kept in
 * exactly one of three position fields through setCurPos. The save and set buttons first need a
 * selection, then pass through permission, intimacy or membership checks. Uploading a new image
 * picks a file, routes to the edit screen, and waits for a CutFinishedEvent, which posts
 * SetBgSuccessEvent and finishes the host activity.
 */
package com.ixbevia.coslove.mvp.bg.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.models
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.adapter.staggerGrid
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.CutFinishedEvent
import com.ixbevia.coslove.bean.ImageBg
import com.ixbevia.coslove.bean.SetBgSuccessEvent
import com.ixbevia.coslove.databinding.FragmentCustomBgBinding
import com.ixbevia.coslove.mvp.chat.viewmodel.IntimacyViewModel
import com.ixbevia.coslove.photoalbum.PhotoAlbum
import com.ixbevia.coslove.photoalbum.PhotoAlbumImpl
import com.ixbevia.coslove.utils.UIUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.image.ImageDownloadHelper
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.isMember
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.toWebp
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.viewmodel.BgVM
import com.ixbevia.coslove.web.BrowserDialog
import com.ixbevia.coslove.widget.dialog.LoadingDialog
import com.ixbevia.coslove.widget.dialog.UnlockFunctionToast
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.ixbevia.lib_router.ARouterUtils
import com.hjq.toast.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

/**
 * Screen state is split between this fragment (positions, launch arguments) and the shared BgVM
 * (current item, current type, lists), so both must be updated together.
 */
class CustomBgFragment : BaseBindingFragmentX<FragmentCustomBgBinding>() {
    /**
     * -1 means nothing is selected in that grid. After setCurPos with a known type, at most one of
     * the three position fields is not -1.
     */
    internal var curDefaultPos = -1
    internal var curSelfUploadPos = -1
    internal var curOtherUploadPos = -1
    internal var viewModel: BgVM? = null

    private var intimacyViewModel: IntimacyViewModel? = null

    internal var aiGroupId = ""
    internal var isAiGroupChat = false
    /**
     * Read from the arguments. The value 1, together with AI group chat and no membership, sends
     * the save button to the purchase page instead of downloading.
     */
    private var isPublic = 0

    private var loadingDialog: LoadingDialog? = null

    /**
     * Makes onResume load the lists only on the first resume of this fragment instance.
     */
    private var isFirst = true

    /**
     * Clears the other two positions, so a pick in one grid unselects the others. Example:
     * setCurPos("selfUploadType", 2) gives default -1, self 2, other -1. An unknown type still
     * updates viewModel.curType but leaves every position as it was.
     */
    private fun setCurPos(type: String, pos: Int) {
        viewModel?.curType = type
        when (type) {
            "defaultType" -> {
                curDefaultPos = pos
                curSelfUploadPos = -1
                curOtherUploadPos = -1
            }

            "selfUploadType" -> {
                curDefaultPos = -1
                curSelfUploadPos = pos
                curOtherUploadPos = -1
            }

            "otherUploadType" -> {
                curDefaultPos = -1
                curSelfUploadPos = -1
                curOtherUploadPos = pos
            }

            else -> {}
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing argument falls back through orDef, and aiGroupId falls back to an empty
        // string.
        isAiGroupChat = arguments?.getBoolean("isAiGroupChat").orDef()

        aiGroupId = arguments?.getString("aiGroupId") ?: ""
        isPublic = arguments?.getInt("isPublic").orDef()

        // Both view models are scoped to the activity, so their state is shared with anything else
        // that uses the same activity scope.
        viewModel = ViewModelProvider(requireActivity())[BgVM::class.java]
        intimacyViewModel = ViewModelProvider(requireActivity())[IntimacyViewModel::class.java]
        loadingDialog = LoadingDialog(requireContext(), false)
        // Observers are registered with the fragment as owner, before the grids are set up.
        // LiveData delivers values only once the owner is started, so the adapters exist when data
        // arrives.
        observerToRefreshUI()
        initDefaultRecyclerView()
        initSelfUploadRecyclerView()
        initAlbumRecyclerView()
        initLister()
    }

    private fun initLister() {
        binding?.run {
            llSaveImage.clickWithTrigger {
                it2 ->
                if (viewModel?.curImageBg == null) {
                    ToastUtils.show("请先选择背景")
                } else {

                    // The membership gate applies only when all three conditions hold. Otherwise
                    // the download path runs its own permission and intimacy checks.
                    if (isAiGroupChat && !isMember() && isPublic == 1) {
                        //AI群聊、非会员且为公开人物时，先引导购买会员
                        val url = WebUrl.GENERAL_PURCHASE.webParams("type", "member")
                            .webParams("scences", "save_aigroupchat_wallpaper")
                        currentActivity()?.also { BrowserDialog(it, url).show() }
                    } else {
                        // The action to run after the checks is the
                        // CustomBgFragmentInitListerClosure1x1x2 instance, which holds this
                        // fragment.
                        doAfterCheckDownloadBgPermission(CustomBgFragmentInitListerClosure1x1x2(this@CustomBgFragment))
                    }
                }
            }
            llSetBg.clickWithTrigger {
                it2 ->
                if (viewModel?.curImageBg == null) {
                    ToastUtils.show("请先选择背景")
                } else {
                    // Setting the background skips the download permission helper and uses only
                    // the intimacy check in doAfterCheckSetBgPermission.
                    doAfterCheckSetBgPermission(CustomBgFragmentInitListerClosure1x2x1(this@CustomBgFragment))
                }
            }
        }

    }

    private fun doAfterCheckDownloadBgPermission(callBack: () -> Unit) {
        // The check runs inside the block given to ImageDownloadHelper.doAfterHasPermission. In AI
        // group chat the intimacy flag is ignored. Otherwise a false or null canDownloadBackground
        // shows an UnlockFunctionToast with the matching message.
        ImageDownloadHelper.doAfterHasPermission(requireActivity()) {
            if(isAiGroupChat)
            {
                callBack()
            }else if (intimacyViewModel?.canDownloadBackground == true) {
                callBack()
            } else {
                UnlockFunctionToast(
                    requireContext(),
                    intimacyViewModel?.downloadBackgroundMsg
                ).show()
            }
        }
    }

    private fun doAfterCheckSetBgPermission(callBack: () -> Unit) {
        // Same rule as the download check, minus the permission step: AI group chat always
        // proceeds, and other chats need canSetBackground to be true.
        if(isAiGroupChat)
        {
            callBack()
        }else if (intimacyViewModel?.canSetBackground == true) {
            callBack()
        } else {
            UnlockFunctionToast(requireContext(), intimacyViewModel?.setBackgroundMsg).show()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            if (isAiGroupChat) {
                viewModel?.aiGroupBackgroundList(
                   aiGroupId)
            } else {
                // Only one of the two loaders runs, chosen by isAiGroupChat. Which lists each one
                // fills is decided inside BgVM.
                viewModel?.fetchData()
            }
            isFirst = false
        }
        // Runs on every resume, not only the first, so the third panel follows the current
        // publicType. A null publicType hides it.
        checkShowOthersUpload()
    }

    private fun checkShowOthersUpload() {
        LogUtils.i("是否是公开人物${viewModel?.publicType}")
        binding?.llPanel3?.visibility =
            if (viewModel?.publicType == true) View.VISIBLE else View.GONE
    }

    private fun observerToRefreshUI() {
        // A null loading value is ignored. true shows the dialog, and false dismisses it.
        viewModel?.showLoading?.observe(this) {
            if (it == null)
                return@observe

            if (it)
                loadingDialog?.show("上传中...")
            else
                loadingDialog?.dismiss()
        }

        // A non-null upload result replaces the first own-upload tile through resetSelfUpload.
        viewModel?.uploadData?.observe(this, CustomBgFragmentSamAndroidxLifecycleObserverClosure0 { it: ImageBg? ->
            it?.let {
               resetSelfUpload(it)
            }
        })

        viewModel?.defaultList?.observe(this, CustomBgFragmentSamAndroidxLifecycleObserverClosure0 { newdata: List<ImageBg?>? ->
            if (!newdata.isNullOrEmpty()) {
                LogUtils.i("收到的ui数据：" + newdata)
                //初始化选中状态
                newdata.forEachIndexed { index, imageBg ->
                    if (imageBg?.isSelected == true) {
                        viewModel?.curImageBg = imageBg
                        setCurPos("defaultType", index)
                    }
                }
                binding?.rvDefault?.models = newdata
            }
        })

        viewModel?.selfList?.observe(this, CustomBgFragmentSamAndroidxLifecycleObserverClosure0 { it: List<ImageBg?>? ->
            if (it != null) {
                // The list is assigned first, and then the extra itemType = 1 entry is appended to
                // whatever the adapter's models returns. This happens only when that is a
                // MutableList, so the add tile always sits at the end.
                binding?.rvSelfUpload?.models = it
                //初始化选中状态
                it.forEachIndexed { index, imageBg ->
                    if (imageBg?.isSelected == true) {
                        viewModel?.curImageBg = imageBg
                        setCurPos("selfUploadType", index)
                    }
                }
                // 末尾追加“添加”项
                (binding?.rvSelfUpload?.models as? MutableList<Any?>)?.add(ImageBg(itemType = 1))
                binding?.rvSelfUpload?.adapter?.notifyDataSetChanged()
            }
        })

        viewModel?.otherList?.observe(this, CustomBgFragmentSamAndroidxLifecycleObserverClosure0 { newdata: List<ImageBg?>? ->
            if (newdata.isNullOrEmpty()) {
                //隐藏相册模块
                reSortLinearOrder(false)
                binding?.rvOtherUpload?.visibility = View.GONE
                binding?.clNoAlbum?.visibility = View.VISIBLE
            } else {
                reSortLinearOrder(true)
                binding?.rvOtherUpload?.visibility = View.VISIBLE
                binding?.clNoAlbum?.visibility = View.GONE
                //初始化选中状态
                newdata.forEachIndexed { index, imageBg ->
                    if (imageBg?.isSelected == true) {
                        viewModel?.curImageBg = imageBg
                        setCurPos("otherUploadType", index)
                    }
                }
                binding?.rvOtherUpload?.models = newdata
                binding?.llWholeSort?.orientation
            }
        })
    }

    // tag 为 true 时相册面板排在最前，否则恢复默认顺序
    private fun reSortLinearOrder(tag: Boolean) {
        binding?.run {
            if (tag) {
                llWholeSort.removeAllViews()
                llWholeSort.addView(llPanel3)
                llWholeSort.addView(llPanel2)
                llWholeSort.addView(llPanel1)

                val lp = llPanel1.layoutParams as LinearLayout.LayoutParams
                lp.topMargin = UIUtil.getDimenBySW(15).toInt()
                llPanel1.layoutParams = lp
            } else {
                llWholeSort.removeAllViews()
                llWholeSort.addView(llPanel1)
                llWholeSort.addView(llPanel2)
                llWholeSort.addView(llPanel3)

                val lp = llPanel1.layoutParams as LinearLayout.LayoutParams
                lp.topMargin = UIUtil.getDimenBySW(0).toInt()
                llPanel1.layoutParams = lp
            }
        }
    }

    private fun initDefaultRecyclerView() {
        binding?.run {
            rvDefault.addItemDecoration(
                CustomBgFragmentInitDefaultRecyclerViewClosure1x1()
            )
            // All three grids use the same setup: a three-column vertical staggered layout, an
            // item decoration, an ImageBg item type and a bind closure that holds this fragment.
            // Each starts with an empty ArrayList as its models.
            rvDefault.staggerGrid(3, StaggeredGridLayoutManager.VERTICAL)
                .setup {
                    addType<ImageBg>(R.layout.item_offical_bg)
                    onBind(CustomBgFragmentInitDefaultRecyclerViewClosure1x2x1(this@CustomBgFragment))
                }.models = arrayListOf()
        }


    }

    private fun resetSelfUpload(bean: ImageBg) {
        // A result without an image URL is dropped, and the grid and selection stay unchanged.
        if(bean.imgUrl.isNullOrEmpty()){
            return
        }
        LogUtils.i("更新已上传的图片" + bean.imgUrl)
        (binding?.rvSelfUpload?.models as? MutableList<Any?>)?.let {
            // With two or more entries, the first tile's URL and id are overwritten in place.
            // Otherwise the list is rebuilt. Example: [add tile] becomes [ImageBg(backgroundId,
            // imgUrl), add tile].
            if (it.size >= 2) {
                (it[0] as ImageBg).imgUrl = bean.imgUrl
                (it[0] as ImageBg).backgroundId =
                    bean.backgroundId
            } else {
                it.clear()
                it.add(
                    ImageBg(
                        bean.backgroundId,
                        bean.imgUrl
                    )
                )

                it.add(ImageBg(itemType = 1))

            }
            LogUtils.i("上传完，选中此项")
            // The selection points at the uploaded bean itself, not at the list entry that was
            // just edited or created, and position 0 is marked as selected.
            viewModel?.curImageBg = bean
            setCurPos("selfUploadType", 0)
            binding?.rvSelfUpload?.adapter?.notifyDataSetChanged()
        }
    }

    private fun initSelfUploadRecyclerView() {

        binding?.run {
            rvSelfUpload.addItemDecoration(
                CustomBgFragmentInitSelfUploadRecyclerViewClosure1x1()
            )
            rvSelfUpload.staggerGrid(3, StaggeredGridLayoutManager.VERTICAL)
                .setup {
                    addType<ImageBg>(CustomBgFragmentInitSelfUploadRecyclerViewClosure1x2x1)
                    onBind(CustomBgFragmentInitSelfUploadRecyclerViewClosure1x2x2(this@CustomBgFragment))
                }.models = arrayListOf()
        }


    }

    private fun initAlbumRecyclerView() {
        binding?.run {
            rvOtherUpload.addItemDecoration(
                CustomBgFragmentInitAlbumRecyclerViewClosure1x1()
            )
            rvOtherUpload.staggerGrid(3, StaggeredGridLayoutManager.VERTICAL)
                .setup {
                    addType<ImageBg>(R.layout.item_offical_bg)
                    onBind(CustomBgFragmentInitAlbumRecyclerViewClosure1x2x1(this@CustomBgFragment))

                }.models = arrayListOf()
        }

    }

    /**
     * All three adapters are refreshed because setCurPos may have cleared a selection in any of
     * the other grids.
     */
    internal fun doForClickItem(type: String, imgBg: ImageBg?, position: Int) {
        viewModel?.curImageBg = imgBg
        setCurPos(type, position)
        binding?.rvDefault?.adapter?.notifyDataSetChanged()
        binding?.rvSelfUpload?.adapter?.notifyDataSetChanged()
        binding?.rvOtherUpload?.adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate and unregistering in onDestroy keeps the fragment subscribed for
        // its whole life, even if its view is recreated.
        EventBusUtils.register(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * Delivered on the main thread. The event's image URL goes through toWebp, is posted together
     * with isAiGroupChat, and then the host activity closes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceivedCutFinishEvent(event: CutFinishedEvent) {
        EventBusUtils.post(SetBgSuccessEvent(isAiGroupChat, event.bean?.imgUrl?.toWebp()))
        activity?.finish()
    }

    internal fun uploadBg() {
        // Picks images without compression. An empty result returns at once, and only the first
        // path is used.
        PhotoAlbum.from(
            this@CustomBgFragment,
            PhotoAlbumImpl.Config()
                .setNeedCompress(false)
        )
            .jump { it ->
                if (it.isEmpty())
                    return@jump
                val file = File(it[0])
                // The editor gets the role, the file path, the stone count (defaulting to "0") and
                // publicType (defaulting to false). Its result comes back through
                // onReceivedCutFinishEvent.
                ARouterUtils.go(
                    "/chat/EditBg", Bundle().apply {
                        putString("role", viewModel?.role)
                        putString("filePath", file.absolutePath)
                        putString("stone", viewModel?.uploadStones ?: "0")
                        putBoolean("publicType", viewModel?.publicType ?: false)
                        putString("aiGroupId", aiGroupId)
                    }
                )
            }

    }
}
