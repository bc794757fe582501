package com.ixbevia.coslove.web

/**
 * Result of a share started through [ShareHelper]; only one of the two is called per share, and a
 * cancelled share counts as a failure.
 */
interface ShareCallback {

    fun onShareSuccess()

    /**
     * @param code -1 for an unsupported or unavailable platform, -10 for a cancel, otherwise the
     * platform's own error code
     */
    fun onStareFail(code: Int, msg: String)
}
