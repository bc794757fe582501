/*
 * Callback that passes the chapter's localToken and the chosen role to shatter.startRoleAct, tying
 * the role action to this chapter.
 */
package com.ixbevia.coslove.mvp.aitheater.create.shatter

import com.ixbevia.coslove.bean.AiTheaterRole
import com.ixbevia.coslove.bean.CreateAiTheaterChapter

internal class CreateAiTheaterChapterShatterInitViewClosure1x2x4x1x2(
    private val shatter: CreateAiTheaterChapterShatter,
    private val model: CreateAiTheaterChapter,

    private val childModel: AiTheaterRole,
) : () -> kotlin.Unit {
    override fun invoke() {
        shatter.startRoleAct(model.localToken, childModel)
    }
}
