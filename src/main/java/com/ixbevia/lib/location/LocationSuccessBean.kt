package com.ixbevia.lib.location

import java.io.Serializable

/**
 * A located position in degrees; null when the location SDK gave no value.
 */
class LocationSuccessBean : Serializable {
    /**
     * Serializable, so it can be carried in a Bundle or an Intent extra.
     */
    var latitude: Double? = null
    var longitude: Double? = null
}
