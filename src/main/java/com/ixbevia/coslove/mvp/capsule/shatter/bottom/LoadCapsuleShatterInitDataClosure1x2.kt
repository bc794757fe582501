/*
 * Click action for the later choice. It only reports a click event carrying the capsule id and
 * starts no view-model work.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.ixbevia.coslove.manager.report.reportEvent

internal class LoadCapsuleShatterInitDataClosure1x2(
    private val capsule: LoadCapsuleViewModel.LoadCapsule,
) : Function0<Unit> {

    /**
     * capsule must be a ReloadMsgTip or the cast throws.
     */
    override operator fun invoke() {
        reportEvent(
            "click",
            "later_click",
            "memory_capsule",
            arrayOf("capsule_id", (capsule as LoadCapsuleViewModel.LoadCapsule.ReloadMsgTip).common.id)
        )
    }
}
