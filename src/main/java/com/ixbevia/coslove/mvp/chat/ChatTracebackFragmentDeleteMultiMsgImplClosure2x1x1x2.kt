/*
 * Callable that puts the fragment's loading dialog into its finish state, if one is set.
 */
package com.ixbevia.coslove.mvp.chat

class ChatTracebackFragmentDeleteMultiMsgImplClosure2x1x1x2(val fragment: ChatTracebackFragment) : () -> Unit {
    override fun invoke() {
        fragment.loadingDialog?.showFinishState()
    }
}
