/*
 * Contract for registering a like-result callback and requesting a like change by id.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

interface ILikeShatter {
    fun setLikeCallback(callback: LikeDetailResult?)
    fun likeDetail(id: String?, isLike: Boolean)
}
