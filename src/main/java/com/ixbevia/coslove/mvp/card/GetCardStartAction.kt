/*
 * Marks the view model busy at request start: isAllow off and isRequestingGetCard on.
 */
package com.ixbevia.coslove.mvp.card

class GetCardStartAction(private val vm: GetCardVM): () -> Unit {
    override fun invoke() {
        vm.isAllow = false
        vm.isRequestingGetCard = true
    }
}
