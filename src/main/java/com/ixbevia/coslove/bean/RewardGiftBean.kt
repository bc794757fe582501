/*
 * Describes a reward gift. animalLevelType stores an enum ordinal and defaults to LEVEL_3's
 * position in AnimalLevelType.
 */
package com.ixbevia.coslove.bean

data class RewardGiftBean(
    val id: String? = null,
    val amount: Int = 0,
    val logo: String? = null,
    val title: String? = null,
    val type: String? = null,
    var animalLevelType: Int = AnimalLevelType.LEVEL_3.ordinal
)
