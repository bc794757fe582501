package com.ixbevia.coslove.utils.exposure

/**
 * Told when an item bound with exposure data enters or leaves exposure.
 */
interface IExposureStateChangeListener<in T> {
    /**
     * @param data the data the item view provides through [IProvideExposureData]
     * @param position adapter position of the item
     * @param inExposure true when the item became exposed, false when it stopped being exposed
     */
    fun onExposureStateChange(data: T, position: Int, inExposure: Boolean)
}
