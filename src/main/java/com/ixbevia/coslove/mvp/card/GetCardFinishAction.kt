/*
 * Clears the view model's isRequestingGetCard flag when invoked as the request's finish step.
 */
package com.ixbevia.coslove.mvp.card

class GetCardFinishAction(private val vm: GetCardVM): () -> Unit {
    override fun invoke() {
        vm.isRequestingGetCard = false
    }
}
