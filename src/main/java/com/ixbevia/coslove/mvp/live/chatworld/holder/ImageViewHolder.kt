/*
 * Shows an image chat message. The item layout's tag records the last image path bound to it. Both
 * branches still reload the image, so the tag changes only the logging. The image is hidden while
 * it loads. It is then shown either sized to the loaded drawable or at a fixed fallback size, and
 * tapping it opens a full-size preview.
 */
package com.ixbevia.coslove.mvp.live.chatworld.holder

import android.os.Bundle
import android.view.View
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chatlist.adjustImageView
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.lib_router.ARouterUtils
import com.teltevia.glidedslib.loadImage
import com.gcssloop.widget.RCImageView

/**
 * @ClassName       ImageViewHolder
 * @Description     发送图片的holder
 *
 */
class ImageViewHolder(data: ChatMsgInfo?) : BaseChatViewHolder(data) {

    override fun getContentLayoutRes(): Int = R.layout.item_chat_msg_img

    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
        super.onBind(holder)
        // 设置重用标记
        val tvMsgImage = holder.itemView.findViewById<RCImageView>(R.id.tvMsgImage)
        val tagView = holder.itemView.findViewById<View>(R.id.itemLayout)
        LogUtils.i("tag是否一样的无需重复设置${tagView.tag?.toString()}")
        // The tag is rewritten only when it is null or differs from the current path.
        if (tagView.tag == null || tagView.tag != data?.imageFilePath ) {
            LogUtils.i("itemView设置了tag${data?.imageFilePath}")
            tagView.tag = data?.imageFilePath
            doForDiffTag(tvMsgImage)
        }else{
            LogUtils.i("tag一样的无需重复设置")
            doForDiffTag(tvMsgImage)
        }
    }

    private fun doForDiffTag(tvMsgImage: RCImageView) {
        // The view stays hidden until one of the load callbacks below shows it, so a recycled view
        // does not briefly flash its old size.
        tvMsgImage.setVisibility(View.GONE)
        LogUtils.i("图片的数据结构是${data?.toString()}")
        tvMsgImage.loadImage(data?.imageFilePath) {
            // The drawable already in the view (possibly from a recycled item) is used as the
            // placeholder while the new load runs.
            tvMsgImage.drawable?.let { placeholder(it) }
            onDrawableSuccess {
                val intrinsicWidth = it.intrinsicWidth
                val intrinsicHeight = it.intrinsicHeight
                //适应image view宽高
                tvMsgImage.adjustImageView(intrinsicWidth, intrinsicHeight)
                tvMsgImage.setImageDrawable(it)
                tvMsgImage.setVisibility(View.VISIBLE)
            }
            onLoadFailed { errorDrawable ->
                tvMsgImage.layoutParams?.apply {
                    // A failed load falls back to a fixed 150×220 dp box showing the default chat
                    // image.
                    width = 150.dp2px
                }
                tvMsgImage.layoutParams?.apply {
                    height = 220.dp2px
                }
                tvMsgImage.setImageResource(R.drawable.ic_chat_img_default)
                tvMsgImage.setVisibility(View.VISIBLE)
            }
        }
        tvMsgImage.setOnClickListener {
            val bundle = Bundle().apply {
                // The preview screen reads the image location under the "imgUrl" key.
                putString("imgUrl", data?.imageFilePath)
            }
            ARouterUtils.go("/main/PreviewBigImg", bundle)
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
    }


}
