/*
 * Click handler that builds the voice-story web URL with an "id" parameter set to the chapter's
 * localToken and opens it in the web page.
 */
package com.ixbevia.coslove.mvp.aitheater.create.shatter

import android.widget.LinearLayout
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.bean.CreateAiTheaterChapter
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.webParams

internal class CreateAiTheaterChapterShatterInitViewClosure1x2x19(private val model: CreateAiTheaterChapter) :
    (LinearLayout) -> kotlin.Unit {
    override fun invoke(it: LinearLayout) {
        val url = WebUrl.CHOOSE_VOICE_STORY.webParams(
            "id", model.localToken
        )
        navToWebPager(url)
    }
}
