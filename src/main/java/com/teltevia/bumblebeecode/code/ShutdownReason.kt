package com.teltevia.bumblebeecode.code

/**
 * The close code and reason sent with a close frame.
 */
data class ShutdownReason(val code: Int, val reason: String) {

    companion object {
        private const val NORMAL_CLOSURE_STATUS_CODE = 1000
        private const val NORMAL_CLOSURE_REASON = "Normal closure"
        private const val ACTIVELY_CLOSURE_REASON = "Actively closed"

        @JvmField
        val GRACEFUL = ShutdownReason(NORMAL_CLOSURE_STATUS_CODE, NORMAL_CLOSURE_REASON)

        /** Closed by this side, e.g. on logout or when reconnecting is given up. */
        @JvmField
        val ACTIVELY = ShutdownReason(NORMAL_CLOSURE_STATUS_CODE, ACTIVELY_CLOSURE_REASON)
    }
}
