/*
 * Wraps a nullable mutable list of strings, which is null by default.
 */
package com.ixbevia.coslove.bean

data class TheaterResListBean(val list: MutableList<String>?=null)
