/*
 * No-argument callback that starts the activity's AI generation flow.
 */
package com.ixbevia.coslove.mvp.aitheater.create

internal class AiTheaterCreateRoleActivityInitViewClosure9x1x1(val activity: AiTheaterCreateRoleActivity) : () -> Unit {

    override fun invoke() {
        activity.gotoAiGen()
    }
}
