/*
 * Mutable group record whose avatar, nickname, url and welcome words are all nullable and default
 * to null.
 */
package com.ixbevia.coslove.bean

data class InterestGroup(
    var avatarUrl: String? = null,//群头像
    var nickname: String? = null,
    var url: String? = null,
    var welcomeWords:List<String>?=null,
)
