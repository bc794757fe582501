/*
 * Exact, case-sensitive checks of a string for the "Share" and "Save" values.
 */
@file:JvmName("AIGroupConstKt")

package com.ixbevia.coslove.mvp.groupchat

fun String.isShare(): Boolean {
    return this == "Share"
}

fun String.isSave(): Boolean {
    return this == "Save"
}
