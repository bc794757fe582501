/*
 * Handles the AI-generation cover option by reporting a click tagged with that picture type, then
 * asking the fragment to create the cover.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.manager.report.reportEvent

internal class AiTheaterCreateDescFragmentInitViewClosure4x1x1x1(private val fragment: AiTheaterCreateDescFragment) : () -> Unit {
    override fun invoke() {
        reportEvent(
            "click", "select_theatre_picture", "theater_creation",
            "use_scenario", "theater_cover",
            "picture_type", "ai_generation",
        )
        fragment.createCover()
    }
}
