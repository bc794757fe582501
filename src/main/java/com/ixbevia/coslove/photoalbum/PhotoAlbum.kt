package com.ixbevia.coslove.photoalbum

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 选择相册图片：`PhotoAlbum.from(activity, PhotoAlbumImpl.Config().count(1)).jump { paths -> }`.
 *
 * The callback always runs exactly once; a cancelled or failed pick, or a missing activity, gives
 * an empty list.
 */
interface PhotoAlbum {

    /** Opens the picker; [callback] receives the local paths of the chosen images. */
    fun jump(callback: (List<String>) -> Unit)

    /** Same as the Kotlin form, for Java callers. */
    fun jump(callback: OnPhotoResultListener)

    /** Receives the local paths of the chosen images, empty when nothing was picked. */
    fun interface OnPhotoResultListener {
        fun onResult(paths: List<String>)
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun from(activity: FragmentActivity?, config: PhotoAlbumImpl.Config = PhotoAlbumImpl.Config()): PhotoAlbum {
            return PhotoAlbumImpl(activity, config)
        }

        @JvmStatic
        @JvmOverloads
        fun from(fragment: Fragment, config: PhotoAlbumImpl.Config = PhotoAlbumImpl.Config()): PhotoAlbum {
            return PhotoAlbumImpl(fragment.requireActivity(), config)
        }
    }
}
