/*
 * Holds the action, bind and layout handlers of CustomBgFragment's three background lists as
 * classes instead of lambdas. Each grid binder loads the image as webp, marks the cell selected
 * when its position equals the fragment's stored position for that list, and forwards a click to
 * doForClickItem with a tag naming the list. The self-upload list mixes an upload button cell with
 * image cells by choosing the layout from itemType.
 */
package com.ixbevia.coslove.mvp.bg.fragment

import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.ImageBg
import com.ixbevia.coslove.databinding.ItemOfficalBgBinding
import com.ixbevia.coslove.utils.image.ImageDownloadHelper
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.toWebp
import com.hjq.toast.ToastUtils
import com.teltevia.glidedslib.loadImage

/**
 * 保存当前选中的背景到相册
 */
internal class CustomBgFragmentInitListerClosure1x1x2(private val fragment: CustomBgFragment) : () -> Unit {
    override fun invoke() {
        ImageDownloadHelper.downloadAndSaveSingleImage(
            fragment.activity,
            fragment.viewModel?.curImageBg?.imgUrl.orEmpty()
        ) {
            ToastUtils.show("已保存到相册")
        }
    }
}

/**
 * 设置背景：AI群聊设置群背景，其它设置角色聊天背景
 */
internal class CustomBgFragmentInitListerClosure1x2x1(private val fragment: CustomBgFragment) : () -> Unit {
    override fun invoke() {
        // Group chats set the background by aiGroupId; every other chat goes through requestSetBg,
        // which takes no id here, and nothing happens while viewModel is null.
        if (fragment.isAiGroupChat) {
            fragment.viewModel?.setAiGroupBackground(fragment.aiGroupId)
        } else {
            fragment.viewModel?.requestSetBg()
        }
    }
}

/**
 * These three decorations add nothing to BgGridItemDecoration, so each list gets the same 4dp
 * spacing on every side.
 */
internal class CustomBgFragmentInitDefaultRecyclerViewClosure1x1 : BgGridItemDecoration()

internal class CustomBgFragmentInitSelfUploadRecyclerViewClosure1x1 : BgGridItemDecoration()

internal class CustomBgFragmentInitAlbumRecyclerViewClosure1x1 : BgGridItemDecoration()

/**
 * 默认背景格子：显示图片，选中态跟随 curDefaultPos
 */
internal class CustomBgFragmentInitDefaultRecyclerViewClosure1x2x1(private val fragment: CustomBgFragment) :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<ImageBg>()
        val binding = holder.getBinding<ItemOfficalBgBinding>()
        binding.ivBg.loadImage(model.imgUrl.toWebp())
        // The selected state comes from curDefaultPos rather than the model, so a change of that
        // position only shows once the cell is bound again.
        binding.cb.isSelected = holder.modelPosition == fragment.curDefaultPos
        binding.root.clickWithTrigger(100L) {
            fragment.doForClickItem("defaultType", model, holder.modelPosition)
        }
    }
}

/**
 * 别人上传的背景格子：显示图片，选中态跟随 curOtherUploadPos
 */
internal class CustomBgFragmentInitAlbumRecyclerViewClosure1x2x1(private val fragment: CustomBgFragment) :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<ImageBg>()
        val binding = holder.getBinding<ItemOfficalBgBinding>()
        binding.ivBg.loadImage(model.imgUrl.toWebp())
        // Same as the default grid but with curOtherUploadPos and the tag otherUploadType, so the
        // two lists keep separate selections.
        binding.cb.isSelected = holder.modelPosition == fragment.curOtherUploadPos
        binding.root.clickWithTrigger(100L) {
            fragment.doForClickItem("otherUploadType", model, holder.modelPosition)
        }
    }
}

/**
 * 自己上传列表的布局：itemType 1 是上传按钮，其它是图片
 */
internal object CustomBgFragmentInitSelfUploadRecyclerViewClosure1x2x1 : (ImageBg, Int) -> Int {
    /**
     * The position argument is ignored; only itemType decides, and any value other than 1 falls
     * back to the image cell.
     */
    override fun invoke(model: ImageBg, position: Int): Int =
        if (model.itemType == 1) R.layout.item_upload_bg else R.layout.item_offical_bg
}

/**
 * 点击上传按钮：去选图上传
 */
internal class CustomBgFragmentInitSelfUploadRecyclerViewClosure1x2x2x1(private val fragment: CustomBgFragment) :
    (View) -> Unit {
    override fun invoke(view: View) {
        fragment.uploadBg()
    }
}

/**
 * 点击自己上传的图片：选中它
 */
internal class CustomBgFragmentInitSelfUploadRecyclerViewClosure1x2x2x2(
    private val fragment: CustomBgFragment,
    private val model: ImageBg,
    private val holder: BindingAdapter.BindingViewHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        // holder.modelPosition is read when the click happens, not when this handler was made.
        fragment.doForClickItem("selfUploadType", model, holder.modelPosition)
    }
}
