/*
 * Handles the local-upload cover option: after reporting the click, it opens the photo album for a
 * single auto-cut, uncompressed image with a JsCutOptionBean(2, 3) cut option, and passes the
 * first returned path to the fragment.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import androidx.fragment.app.FragmentActivity
import com.ixbevia.coslove.bean.JsCutOptionBean
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.photoalbum.PhotoAlbum
import com.ixbevia.coslove.photoalbum.PhotoAlbumImpl

internal class AiTheaterCreateDescFragmentInitViewClosure4x1x1x2(
    private val activity: FragmentActivity,
    private val fragment: AiTheaterCreateDescFragment,
) : () -> Unit {
    override fun invoke() {
        reportEvent(
            "click", "select_theatre_picture", "theater_creation",
            "use_scenario", "theater_cover",
            "picture_type", "local_upload",
        )
        PhotoAlbum.from(
            activity,
            PhotoAlbumImpl.Config()
                .count(1)
                .autoCut(true)
                .setNeedCompress(false)
                .jsCutOptionBean(JsCutOptionBean(2, 3))
                .needMainThreadCallBack(true)
        )
            .jump { paths: List<String> ->
                if (paths.isNotEmpty()) {
                    // An empty path list, as when nothing is picked, leaves the draft and views
                    // untouched. Storing the path in the draft before checkUI runs lets that check
                    // read the new cover.
                    fragment.draftBean.cover = paths.get(0)
                    fragment.setUpTheaterCover(paths.get(0))
                    fragment.checkUI()
                }
            }
    }
}
