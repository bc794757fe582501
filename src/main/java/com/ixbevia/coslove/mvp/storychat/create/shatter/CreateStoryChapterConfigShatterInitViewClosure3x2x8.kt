/*
 * Opens a ChooseImgDialog seeded with the chapter's bgImg and sets its two callbacks before
 * showing it. onAiCreate asks the hosting CreateStoryActivity for a background image. It passes
 * the chapter's localToken, a one-based chapter number (modelPosition 0 gives 1), the content, and
 * the first prologue message, or null when there are no prologues. onLocalUpload picks one picture
 * through PhotoAlbum with auto cut and JsCutOptionBean(2, 3), stores it as bgImg and refreshes the
 * item.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import android.widget.LinearLayout

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.CreateStoryChapters
import com.ixbevia.coslove.bean.JsCutOptionBean
import com.ixbevia.coslove.mvp.storychat.create.ChooseImgDialog
import com.ixbevia.coslove.mvp.storychat.create.CreateStoryActivity
import com.ixbevia.coslove.photoalbum.PhotoAlbum
import com.ixbevia.coslove.photoalbum.PhotoAlbumImpl
import com.hjq.toast.ToastUtils

class CreateStoryChapterConfigShatterInitViewClosure3x2x8(
    private val shatter: CreateStoryChapterConfigShatter,
    private val chapters: CreateStoryChapters,
    private val holder: BindingAdapter.BindingViewHolder,
    private val adapter: BindingAdapter,
) : (LinearLayout) -> Unit {
    override fun invoke(p1: LinearLayout) {
        ChooseImgDialog(shatter.activity, chapters.bgImg).apply {
            onAiCreate = {
                if (chapters.content.isNullOrEmpty()) {
                    // Null or empty content stops the request here with a toast, so no image is
                    // asked for.
                    ToastUtils.show("请补充章节内容")
                } else {
                    (shatter.fragment?.activity as? CreateStoryActivity)?.createBgAiImage(
                        chapters.localToken,
                        holder.modelPosition + 1,
                        chapters.content ?: "",
                        if (chapters.prologues.size != 0) chapters.prologues[0].msg else null
                    )
                }
            }
            onLocalUpload = {
                PhotoAlbum.from(
                    shatter.activity,
                    PhotoAlbumImpl.Config()
                        .count(1)
                        .autoCut(true)
                        .setNeedCompress(false)
                        .jsCutOptionBean(
                            JsCutOptionBean(2, 3)
                        )
                        .needMainThreadCallBack(true)
                ).jump {
                    // An empty result list leaves bgImg and the item untouched; only the first
                    // entry is used, which matches count(1).
                    if (it.isNotEmpty()) {
                        chapters.bgImg = it[0]
                        // Tells the adapter that the item at the holder's modelPosition changed,
                        // so it can show the new bgImg.
                        adapter.notifyItemChanged(holder.modelPosition)
                    }
                }
            }
        }.show()
    }
}
