/*
 * Pairs two screen states with fixed ints; finding an entry from an int means scanning the
 * entries.
 */
package com.ixbevia.coslove.bean

enum class Scene(val value:Int){
    Loading(0),
    Detail(1)

}
