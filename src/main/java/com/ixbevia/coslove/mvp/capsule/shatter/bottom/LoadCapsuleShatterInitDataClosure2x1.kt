/*
 * Action for the AI-group reload prompt. It asks the AI-group view model to check money with the
 * group's stone info, group id and common data, and reports no event.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

internal class LoadCapsuleShatterInitDataClosure2x1(
    private val shatter: LoadCapsuleShatter,
    private val group: LoadCapsuleWithAiGroupViewModel.LoadAiGroup,
) : Function0<Unit> {

    /**
     * Requires group to be a ReloadMsgTip. Any other subtype makes the cast throw.
     */
    override operator fun invoke() {
        shatter.loadAiGroupViewModel.checkMoney(
            (group as LoadCapsuleWithAiGroupViewModel.LoadAiGroup.ReloadMsgTip).stoneInfo,
            (group as LoadCapsuleWithAiGroupViewModel.LoadAiGroup.ReloadMsgTip).aiGroupId,
            (group as LoadCapsuleWithAiGroupViewModel.LoadAiGroup.ReloadMsgTip).common
        )
    }
}
