/*
 * Shows three staggered grids of background images (default, card and album) and lets the user
 * pick one of them to save or set as the background. Lists arrive as LiveData from the
 * activity-scoped BgVM; each observer reads the items' isSelected flags to restore the current
 * choice before it hands the list to its grid. A click on an unlocked item records it in
 * viewModel.curImageBg and moves the position trackers. A click on a locked item opens an unlock
 * dialog whose callback refreshes the grid and posts an EventBus event. The save and set buttons
 * are gated by flags from IntimacyViewModel.
 */
package com.ixbevia.coslove.mvp.bg.fragment

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.models
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.adapter.staggerGrid
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.AlbumInfo
import com.ixbevia.coslove.bean.ImageBg
import com.ixbevia.coslove.databinding.FragmentOfficialBgBinding
import com.ixbevia.coslove.mvp.chat.viewmodel.IntimacyViewModel
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.image.ImageDownloadHelper
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.viewmodel.BgVM
import com.ixbevia.coslove.widget.dialog.AlbumShowImageDialog
import com.ixbevia.coslove.widget.dialog.UnlockFunctionToast
import com.ixbevia.lib.common.ui.BaseBindingFragmentX
import com.ixbevia.lib_router.ARouterUtils
import com.hjq.toast.ToastUtils

class OfficialBgFragment : BaseBindingFragmentX<FragmentOfficialBgBinding>() {
    var viewModel: BgVM? = null
    /**
     * The three position fields hold the selected index inside their own grid, with -1 meaning
     * nothing is selected there. After any setCurPos call with a known type, at most one of them
     * is not -1.
     */
    var curDefaultPos = -1
    var curCardPos = -1
    var curAlbumPos = -1

    /**
     * Any type string other than the three handled ones falls through the when and leaves all
     * positions as they were.
     */
    private fun setCurPos(type: String, pos: Int) {
        when (type) {
            "defaultType" -> {
                curDefaultPos = pos
                curCardPos = -1
                curAlbumPos = -1
            }
            "cardType" -> {
                curDefaultPos = -1
                curCardPos = pos
                curAlbumPos = -1
            }
            "albumType" -> {
                curDefaultPos = -1
                curCardPos = -1
                curAlbumPos = pos
            }
        }
    }

    private var intimacyViewModel: IntimacyViewModel? = null

    /**
     * Both view models come from the activity, so other fragments of the same activity share them.
     * They must be obtained before observerToRefreshUI runs, or the safe calls there would skip
     * registering the observers.
     */
    override fun initView(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity())[BgVM::class.java]
        intimacyViewModel = ViewModelProvider(requireActivity())[IntimacyViewModel::class.java]
        observerToRefreshUI()
        initDefaultRecyclerView()
        initCardRecyclerView()
        initAlbumRecyclerView()
        initLister()
    }

    private fun initLister() {
        binding?.run {
            llSaveImage.clickWithTrigger {
                if (viewModel?.curImageBg ==null)
                    ToastUtils.show("请先选择背景")
                else
                doAfterCheckDownloadBgPermission(saveImageAction(this@OfficialBgFragment))
            }
            llSetBg.clickWithTrigger {
                if (viewModel?.curImageBg ==null)
                    ToastUtils.show("请先选择背景")
                else
                doAfterCheckSetBgPermission(setBgAction(this@OfficialBgFragment))
            }
        }
    }

    /**
     * A null view model or a null flag counts as false, so the unlock toast is shown instead of
     * running the action.
     */
    private fun doAfterCheckSetBgPermission(callBack:()->Unit) {
        if (intimacyViewModel?.canSetBackground?:false)
            callBack()
        else
            UnlockFunctionToast(requireContext(),intimacyViewModel?.setBackgroundMsg).show()
    }

    private fun doAfterCheckDownloadBgPermission(callBack:()->Unit) {
        // The intimacy check runs inside the block given to
        // ImageDownloadHelper.doAfterHasPermission, so it is reached only through that helper.
        ImageDownloadHelper.doAfterHasPermission(requireActivity()){
            if (intimacyViewModel?.canDownloadBackground?:false)
                callBack()
            else
                UnlockFunctionToast(requireContext(),intimacyViewModel?.downloadBackgroundMsg).show()
        }
    }

    /**
     * The data is fetched only on the first resume of this fragment instance, so returning from
     * the unlock flow or another screen does not reload it.
     */
    private var isFirst = true
    override fun onResume() {
        super.onResume()

        if (isFirst)
        {
            viewModel?.fetchData()
            isFirst = false
        }
    }

    private fun observerToRefreshUI() {
        // An empty or null default list returns early, so the grid keeps its previous models and,
        // unlike the other two lists, no empty placeholder is shown.
        viewModel?.defaultList?.observe(this) {
            if (it.isNullOrEmpty()) {
                return@observe
            }
            // If several items are flagged, the last one wins. For example, with items 1 and 4
            // selected, curDefaultPos ends at 4. Whichever list observer fires last also resets
            // the positions of the other two grids.
            it.forEachIndexed { index, imageBg ->
                if (imageBg?.isSelected == true) {
                    viewModel?.curImageBg = imageBg
                    setCurPos("defaultType", index)
                }
            }
            binding?.rvDefault?.models = it
        }

        viewModel?.cardList?.observe(this) {
            if (!it.isNullOrEmpty()) {
                binding?.rvCard?.isVisible = true
                binding?.clNoCard?.isVisible = false
                it.forEachIndexed { index, imageBg ->
                    if (imageBg?.isSelected == true) {
                        viewModel?.curImageBg = imageBg
                        setCurPos("cardType", index)
                    }
                }
                binding?.rvCard?.models = it
            } else {
                binding?.rvCard?.isVisible = false
                binding?.clNoCard?.isVisible = true
            }
        }

        viewModel?.albumList?.observe(this) {
            if (!it.isNullOrEmpty()) {
                binding?.rvAlbum?.isVisible = true
                binding?.clNoAlbum?.isVisible = false
                it.forEachIndexed { index, imageBg ->
                    if (imageBg?.isSelected == true) {
                        viewModel?.curImageBg = imageBg
                        setCurPos("albumType", index)
                    }
                }
                binding?.rvAlbum?.models = it
            } else {
                binding?.rvAlbum?.isVisible = false
                binding?.clNoAlbum?.isVisible = true
            }
        }
    }

    private fun initDefaultRecyclerView() {
        binding?.run {
            rvDefault.addItemDecoration(object : DefaultItemDecoration() {})
            // Each grid starts with an empty list, so the adapter exists before the first LiveData
            // value replaces its models. The bind object receives this fragment.
            rvDefault.staggerGrid(3, StaggeredGridLayoutManager.VERTICAL).setup {
                addType<ImageBg>(R.layout.item_offical_bg)
                onBind(DefaultItemBind(this@OfficialBgFragment))
            }.models = arrayListOf()
        }
    }

    private fun initCardRecyclerView() {
        binding?.run {
            tvGetCard.clickWithTrigger {
                // Opens the main screen on the tab passed in the bundle and closes the current
                // activity.
                ARouterUtils.go(
                    "/main/MainActivity", Bundle().apply { put("tabId", "fetter") }
                )
                activity?.finish()
            }
            rvCard.addItemDecoration(object : CardItemDecoration() {})
            rvCard.staggerGrid(3, StaggeredGridLayoutManager.VERTICAL).setup {
                addType<ImageBg>(R.layout.item_offical_bg)
                onBind(CardItemBind(this@OfficialBgFragment))
            }.models = arrayListOf()
        }
    }

    private fun initAlbumRecyclerView() {
        binding?.run {
            tvGoUnlock.clickWithTrigger {
                activity?.finish()
            }
            rvAlbum.addItemDecoration(object : AlbumItemDecoration() {})
            rvAlbum.staggerGrid(3, StaggeredGridLayoutManager.VERTICAL).setup {
                addType<ImageBg>(R.layout.item_offical_bg)
                onBind(AlbumItemBind(this@OfficialBgFragment))
            }.models = arrayListOf()
        }
    }


    /**
     * The type string picks which position tracker to move, and on unlock it also picks which grid
     * to refresh.
     */
    fun doForClickItem(type: String, imgBg: ImageBg, position: Int) {
        LogUtils.i("点击的数据结构是：$imgBg")
        // A locked item opens the unlock dialog and does not change the selection. The unlock
        // callback marks the clicked item and refreshes the grid it came from.
        if (imgBg.isLock()) {
            // The dialog works on an AlbumInfo, so the needed fields are copied over from the
            // ImageBg, with role taken from the view model.
            val album = AlbumInfo().apply {
                this.albumId = imgBg.albumId
                this.imgUrl = imgBg.imgUrl
                this.maskImgUrl = imgBg.maskImgUrl
                this.role = viewModel?.role
                this.needStoneNum = imgBg.stone
                this.status = imgBg.status
            }
            AlbumShowImageDialog(requireActivity(), album, 0, AlbumShowImageDialog.UnLockCallBack {
                notifyAlbumUnlock(
                    when (type) {
                        "defaultType" -> binding?.rvDefault
                        "cardType" -> binding?.rvCard
                        else -> binding?.rvAlbum
                    }, imgBg, position
                )
            }).show()
        } else {
            LogUtils.i("已解锁")
            viewModel?.curImageBg = imgBg
            setCurPos(type, position)
            // All three adapters are refreshed, so a highlight left in another grid is redrawn
            // after setCurPos has cleared its position.
            binding?.let {
                it.rvDefault.adapter?.notifyDataSetChanged()
                it.rvCard.adapter?.notifyDataSetChanged()
                it.rvAlbum.adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun notifyAlbumUnlock(rv: RecyclerView?, item: ImageBg, pos:Int){
        // If the grid's models are not a List, the cast yields null and nothing happens. A
        // position past the end is also ignored; for example, pos 5 in a three-item list changes
        // nothing.
        val list = rv?.models as? List<ImageBg>
        list?.let {
            if (list.size > pos)
            {
                // For a member-gated item the whole grid is redrawn and the event is posted
                // without an album id. Otherwise only this item is marked with status 2, redrawn
                // alone, and its albumId is posted.
                if(item.needMember())
                {
                    LogUtils.i("如果是needMember(),需要刷新全量")
                    rv?.adapter?.notifyDataSetChanged()
                    EventBusUtils.post(EventBusBean("KEY_UNLOCK_ALL_MEMBER_ALBUM", null))
                }else
                {
                    LogUtils.i("如果不是needMember()，刷新单个就可以了")
                    item.status = 2
                    rv?.adapter?.notifyItemChanged(pos)
                    EventBusUtils.post(EventBusBean("KEY_UNLOCK_ALBUM", item.albumId))
                }
            }
        }
    }
}
