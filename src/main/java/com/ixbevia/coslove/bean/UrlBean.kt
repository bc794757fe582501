/*
 * Wraps a nullable jump path; url has no default and must always be passed.
 */
package com.ixbevia.coslove.bean

data class UrlBean(
    /**
     * 跳转路径
     */
    val url: String?,
)
