/*
 * Five levels, 0 to 4, whose value is only a constructor parameter, not a property.
 */
package com.ixbevia.coslove.bean

enum class AnimalLevelType(value:Int){
    LEVEL_0(0),
    LEVEL_1(1),
    LEVEL_2(2),
    LEVEL_3(3),
    LEVEL_4(4)
}
