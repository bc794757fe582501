/*
 * Ignores the ImageView it receives and opens a web page whose address WebUrl.getSlimeUrl builds
 * from a fixed key string.
 */
package com.ixbevia.coslove.mvp.genimage

import android.widget.ImageView
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.utils.kt.navToWebPager

object GenImageTheaterFragmentInitViewClosure:(ImageView) ->Unit{
    override fun invoke(view: ImageView) {
        "4741-F41C3733".run {
            WebUrl.getSlimeUrl(this)
                .navToWebPager()
        }
    }

}
