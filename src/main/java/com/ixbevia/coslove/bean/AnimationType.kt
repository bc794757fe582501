/*
 * Animation formats, each with an integer code in value from 0 to 3.
 */
package com.ixbevia.coslove.bean

enum class AnimationType(val value:Int){
    default(0),
    svga(1),
    mp4(2),
    webp(3)
}
