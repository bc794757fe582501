package com.ixbevia.coslove.photoalbum

import com.ixbevia.coslove.bean.JsThumbConfig
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import com.ixbevia.coslove.bean.JsCutOptionBean

/**
 * [PhotoAlbum] over the PictureSelector gallery, started through [PhotoActivityForResult].
 */
class PhotoAlbumImpl(
    private val activity: FragmentActivity?,
    private val config: Config
) : PhotoAlbum {

    override fun jump(callback: (List<String>) -> Unit) {
        if (activity == null || activity.isFinishing) {
            callback(emptyList())
            return
        }
        PhotoActivityForResult.startPictureSelectorActivity(activity, config, callback)
    }

    override fun jump(callback: PhotoAlbum.OnPhotoResultListener) {
        jump { paths -> callback.onResult(paths) }
    }

    /**
     * 相册选择参数。Sizes are in bytes.
     */
    class Config {
        /** 最多可选张数 */
        var count: Int = 1

        /** 选择后是否进入裁剪（只裁剪第一张） */
        var autoCut: Boolean = false

        /** 裁剪比例，为空时按 1:1 裁剪 */
        var jsCutOptionBean: JsCutOptionBean? = null

        /** 是否压缩 */
        var needCompress: Boolean = true
            private set

        /** 是否先复制到沙盒目录，避免原图被删改 */
        var needCopyFile: Boolean = true

        /** 回调是否切回主线程 */
        var needMainThreadCallBack: Boolean = true

        /** 是否把选择器嵌入到 [fragmentContainer] 中显示，而不是单独打开页面 */
        var needInject: Boolean = false

        @IdRes
        var fragmentContainer: Int = 0

        /** 可选图片的最大体积 */
        var filterMaxSize: Long = 20L * 1024 * 1024

        /** 小于该体积的图片会被过滤掉 */
        var filterMinSize: Long = 1L

        /** 小于该体积的图片不压缩 */
        var filterCompress: Long = 200L * 1024

        fun count(count: Int) = apply { this.count = count }

        fun autoCut(autoCut: Boolean) = apply { this.autoCut = autoCut }

        fun jsCutOptionBean(bean: JsCutOptionBean?) = apply { this.jsCutOptionBean = bean }

        fun setNeedCompress(needCompress: Boolean) = apply { this.needCompress = needCompress }

        fun needCopyFile(needCopyFile: Boolean) = apply { this.needCopyFile = needCopyFile }

        fun needMainThreadCallBack(needMainThreadCallBack: Boolean) = apply { this.needMainThreadCallBack = needMainThreadCallBack }

        fun inject(@IdRes fragmentContainer: Int) = apply {
            this.needInject = true
            this.fragmentContainer = fragmentContainer
        }

        fun filterMaxSize(size: Long) = apply { this.filterMaxSize = size }

        fun filterMinSize(size: Long) = apply { this.filterMinSize = size }

        fun filterCompress(size: Long) = apply { this.filterCompress = size }

        /** 是否同时返回缩略图，尺寸见 [thumbConfig] */
        var needThumb: Boolean = false

        var thumbConfig: JsThumbConfig? = null

        fun needThumb(needThumb: Boolean) = apply { this.needThumb = needThumb }

        fun thumbConfig(thumbConfig: JsThumbConfig?) = apply { this.thumbConfig = thumbConfig }
    }
}
