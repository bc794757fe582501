/*
 * Holds a pay level's three icon strings: circle, plain and square.
 */
package com.ixbevia.coslove.bean

data class StoryChatPayLevel (
    //圆图标
    var circleIcon: String? = null,
    var icon: String? = null,
    //方图标
    var squareIcon: String? = null
)
