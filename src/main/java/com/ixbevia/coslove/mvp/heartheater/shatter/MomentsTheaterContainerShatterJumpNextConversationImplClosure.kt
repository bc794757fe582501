package com.ixbevia.coslove.mvp.heartheater.shatter

/**
 * No-op callback for jumpNextConversationImpl.
 */
internal object MomentsTheaterContainerShatterJumpNextConversationImplClosure : () -> Unit {
    /**
     * Callers that need a completion callback can pass this when nothing should follow.
     */
    override fun invoke() {
        // Do Nothing
    }
}
