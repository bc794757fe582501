/*
 * Click action for an image view that opens a fixed web page built by WebUrl.getSlimeUrl.
 */
package com.ixbevia.coslove.mvp.genimage

import android.widget.ImageView
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.utils.kt.navToWebPager

internal object GenImageStoryFragmentInitViewClosure : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        WebUrl.getSlimeUrl("4741-F41C3733").navToWebPager()
    }

}
