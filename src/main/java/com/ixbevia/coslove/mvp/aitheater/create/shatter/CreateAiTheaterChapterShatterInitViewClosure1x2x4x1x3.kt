/*
 * Callback that hands the chosen role to shatter.setPlayerInRole; no chapter data is involved.
 */
package com.ixbevia.coslove.mvp.aitheater.create.shatter

import com.ixbevia.coslove.bean.AiTheaterRole

internal class CreateAiTheaterChapterShatterInitViewClosure1x2x4x1x3(
    private val shatter: CreateAiTheaterChapterShatter,

    private val childModel: AiTheaterRole,
) : () -> kotlin.Unit {
    override fun invoke() {
        shatter.setPlayerInRole(childModel)
    }
}
