/*
 * Sets the view model's canceling flag back to false when invoked.
 */
package com.ixbevia.coslove.mvp.genimage

internal class CreateAIImageVMCancelCreateImageClosure1x4(
    private val vm: CreateAIImageVM
) : () -> Unit {
    override fun invoke() {
        vm.canceling = false
    }
}
