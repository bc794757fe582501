/*
 * Takes a list of image URL strings, makes the first one the cover, and redraws; an empty list is
 * ignored.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

internal class CreateStoryInfoShatterrInitViewClosure5x1x2x1(
    private val shatterr: CreateStoryInfoShatterr
): (List<String>) -> Unit {
    override fun invoke(url: List<String>) {
        if (url.isNotEmpty()) {
            shatterr.createStoryInfoBean.cover = url[0]
            shatterr.refreshUI()
        }
    }
}
