/*
 * Click action for confirming moonstone use. It reports the click with the capsule id, then asks
 * the shatter's view model to unlock the capsule using its common data.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.ixbevia.coslove.manager.report.reportEvent

internal class LoadCapsuleShatterInitDataClosure1x3(
    private val capsule: LoadCapsuleViewModel.LoadCapsule,
    private val shatter: LoadCapsuleShatter,
) : Function0<Unit> {

    /**
     * Requires a ConfirmStone capsule. The report is sent before the unlock call starts.
     */
    override operator fun invoke() {
        reportEvent(
            "click",
            "use_moonstone",
            "memory_capsule",
            arrayOf("capsule_id", (capsule as LoadCapsuleViewModel.LoadCapsule.ConfirmStone).common.id)
        )
        shatter.viewModel.unlockMemoryCapsule((capsule as LoadCapsuleViewModel.LoadCapsule.ConfirmStone).common)
    }
}
