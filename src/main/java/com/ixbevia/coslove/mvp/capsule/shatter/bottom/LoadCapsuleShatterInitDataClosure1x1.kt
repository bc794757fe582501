/*
 * Click action for the restart-and-use prompt. It reports the click with the capsule id, then asks
 * the shatter's view model to check money using the capsule's stone info, common data, the current
 * chat role and the story-connection flag.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

import com.ixbevia.coslove.manager.report.reportEvent
import java.util.concurrent.atomic.AtomicReference

internal class LoadCapsuleShatterInitDataClosure1x1(
    private val capsule: LoadCapsuleViewModel.LoadCapsule,
    private val shatter: LoadCapsuleShatter,
    private val chatRole: AtomicReference<String?>,
) : Function0<Unit> {

    /**
     * Requires capsule to be a ReloadMsgTip, or the first cast throws before anything is reported.
     * chatRole is read only now, so a role set after construction is used.
     */
    override operator fun invoke() {
        reportEvent(
            "click",
            "restart_and_use",
            "memory_capsule",
            arrayOf("capsule_id", (capsule as LoadCapsuleViewModel.LoadCapsule.ReloadMsgTip).common.id)
        )
        shatter.viewModel.checkMoney(
            (capsule as LoadCapsuleViewModel.LoadCapsule.ReloadMsgTip).stoneInfo,
            (capsule as LoadCapsuleViewModel.LoadCapsule.ReloadMsgTip).common,
            chatRole.get(),
            (capsule as LoadCapsuleViewModel.LoadCapsule.ReloadMsgTip).isConnectStory
        )
    }
}
