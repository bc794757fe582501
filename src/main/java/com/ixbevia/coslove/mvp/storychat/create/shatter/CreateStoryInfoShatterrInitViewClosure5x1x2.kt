/*
 * Opens the photo album when clicked and passes the outcome to a
 * CreateStoryInfoShatterrInitViewClosure5x1x2x1 that holds the same shatterr.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import com.ixbevia.coslove.bean.JsCutOptionBean
import com.ixbevia.coslove.photoalbum.PhotoAlbum
import com.ixbevia.coslove.photoalbum.PhotoAlbumImpl

class CreateStoryInfoShatterrInitViewClosure5x1x2(private val shatterr: CreateStoryInfoShatterr) :
    () -> Unit {

    //点击触发
    override fun invoke() {
        // Allows one image, turns on automatic cutting with JsCutOptionBean(2, 3), skips
        // compression and asks for the callback on the main thread.
        PhotoAlbum.from(
            shatterr.activity, PhotoAlbumImpl.Config()
                .count(1).autoCut(true).setNeedCompress(false)
                .jsCutOptionBean(JsCutOptionBean(2, 3))
                .needMainThreadCallBack(true)
        )
            .jump(CreateStoryInfoShatterrInitViewClosure5x1x2x1(shatterr))
    }
}
