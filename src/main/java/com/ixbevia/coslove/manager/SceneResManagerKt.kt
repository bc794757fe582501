/*
 * Maps a URL to its downloaded local path, else returns it unchanged.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.utils.kt.md5

fun String.asTheaterPath():String{
    return SceneResManager.resMap[this.md5()]?.takeIf { it.isNotEmpty() }?:this
}
