/*
 * Serializable counters for energy, number and stone plus their maximums, all defaulting to zero.
 */
package com.ixbevia.coslove.bean

import java.io.Serializable

data class AssetInfoBean(
    var energy: Int=0,
    var number: Int=0,
    var stone: Int=0,
    var maxEnergy: Int = 0,
    var maxStone: Int = 0
) : Serializable
