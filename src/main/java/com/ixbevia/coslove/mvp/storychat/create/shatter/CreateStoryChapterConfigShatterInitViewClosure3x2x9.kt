/*
 * Opens the WebUrl.CHOOSE_VOICE_STORY page through navToWebPager, with the chapter's localToken
 * added as its id parameter; the clicked view itself is not used.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import android.widget.LinearLayout

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.bean.CreateStoryChapters
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.webParams

class CreateStoryChapterConfigShatterInitViewClosure3x2x9(
    private val chapters: CreateStoryChapters,
) : (LinearLayout) -> Unit {
    override fun invoke(p1: LinearLayout) {
        WebUrl.CHOOSE_VOICE_STORY.webParams("id", chapters.localToken).navToWebPager()
    }

}
