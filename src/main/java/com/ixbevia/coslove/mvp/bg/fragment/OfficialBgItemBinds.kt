/*
 * Bind functions for OfficialBgFragment's default, card and album grids. Each loads the cell's
 * image as webp, marks the cell selected when its position matches that grid's stored position on
 * the fragment, and forwards a click to doForClickItem with a tag naming the grid; only the album
 * grid shows maskImgUrl for locked entries.
 */
package com.ixbevia.coslove.mvp.bg.fragment

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.ImageBg
import com.ixbevia.coslove.databinding.ItemOfficalBgBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.toWebp
import com.teltevia.glidedslib.loadImage

/**
 * 默认背景格子：显示图片，选中态跟随 curDefaultPos
 */
internal class DefaultItemBind(private val fragment: OfficialBgFragment) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<ImageBg>()
        val binding = holder.getBinding<ItemOfficalBgBinding>()
        binding.ivBg.loadImage(model.imgUrl.toWebp())
        // The selected state is computed from curDefaultPos on each bind, so the fragment has to
        // rebind cells after changing that position.
        binding.cb.isSelected = holder.modelPosition == fragment.curDefaultPos
        binding.root.clickWithTrigger(100L) {
            fragment.doForClickItem("defaultType", model, holder.modelPosition)
        }
    }
}

/**
 * 卡片背景格子：显示图片，选中态跟随 curCardPos
 */
internal class CardItemBind(private val fragment: OfficialBgFragment) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<ImageBg>()
        val binding = holder.getBinding<ItemOfficalBgBinding>()
        binding.ivBg.loadImage(model.imgUrl.toWebp())
        binding.cb.isSelected = holder.modelPosition == fragment.curCardPos
        binding.root.clickWithTrigger(100L) {
            fragment.doForClickItem("cardType", model, holder.modelPosition)
        }
    }
}

/**
 * 相册背景格子：未解锁时显示遮罩图，选中态跟随 curAlbumPos
 */
internal class AlbumItemBind(private val fragment: OfficialBgFragment) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<ImageBg>()
        val binding = holder.getBinding<ItemOfficalBgBinding>()
        // Locked entries stay clickable; the click below still hands the model to doForClickItem.
        binding.ivBg.loadImage((if (model.isLock()) model.maskImgUrl else model.imgUrl).toWebp())
        binding.cb.isSelected = holder.modelPosition == fragment.curAlbumPos
        binding.root.clickWithTrigger(100L) {
            fragment.doForClickItem("albumType", model, holder.modelPosition)
        }
    }
}
