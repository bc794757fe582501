/*
 * AI-group confirm action. It unlocks the memory capsule through the AI-group view model, passing
 * the group's common data and id, and reports no event.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

internal class LoadCapsuleShatterInitDataClosure2x3(
    private val shatter: LoadCapsuleShatter,
    private val group: LoadCapsuleWithAiGroupViewModel.LoadAiGroup,
) : Function0<Unit> {

    /**
     * Requires a ConfirmStone group.
     */
    override operator fun invoke() {
        shatter.loadAiGroupViewModel.unlockMemoryCapsule(
            (group as LoadCapsuleWithAiGroupViewModel.LoadAiGroup.ConfirmStone).common,
            (group as LoadCapsuleWithAiGroupViewModel.LoadAiGroup.ConfirmStone).aiGroupId
        )
    }
}
