/*
 * Asks the fragment's view model, when it is non-null, to advance to the next conversation.
 */
package com.ixbevia.coslove.mvp.theater

internal class TheaterDetailFragmentInitDataClosure6x1x1(
    private val fragment: TheaterDetailFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel?.jumpNextConversation()
    }
}
