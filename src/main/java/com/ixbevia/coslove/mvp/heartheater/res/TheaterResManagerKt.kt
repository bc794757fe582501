/*
 * Resolves a URL to its registered local path, and falls back to the URL itself when no path or an
 * empty one is recorded.
 */
@file:JvmName("TheaterResManagerKt")

package com.ixbevia.coslove.mvp.heartheater.res

fun String.asHeartTheaterPath(): String {
    val path = TheaterResManager.getRes(this)
    return if (path.isNullOrEmpty()) {
        this
    } else {
        path
    }
}

@JvmName("asHeartTheaterPathOf")
fun asHeartTheaterPath(url: String): String = url.asHeartTheaterPath()
