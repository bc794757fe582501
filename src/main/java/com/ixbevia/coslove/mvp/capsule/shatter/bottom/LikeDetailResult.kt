/*
 * Single-method callback receiving a Boolean like result, so it can be written as a lambda.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

fun interface LikeDetailResult {
    fun onResult(result: Boolean)
}
