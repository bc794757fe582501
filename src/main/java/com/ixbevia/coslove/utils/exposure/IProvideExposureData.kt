package com.ixbevia.coslove.utils.exposure

/**
 * Implemented by item views whose exposure is tracked by [RecyclerViewExposureHelper]; a view
 * providing null is not tracked.
 */
interface IProvideExposureData {
    /**
     * This is read on every check. A value that no longer equals the previous one ends the old
     * exposure and starts a new one.
     */
    fun provideData(): Any?
}
