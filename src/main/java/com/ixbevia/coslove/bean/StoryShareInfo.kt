/*
 * Holds the nullable text fields used to share a story; each defaults to null.
 */
package com.ixbevia.coslove.bean

data class StoryShareInfo(
    var desc: String? = null,
    var link: String? = null,//分享链接
    var logo: String? = null,
    var title: String? = null
)
