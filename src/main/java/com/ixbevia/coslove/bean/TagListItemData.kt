/*
 * Holds a mutable list of tags that is null until assigned.
 */
package com.ixbevia.coslove.bean

data class TagListItemData(var tags:MutableList<String>?=null)
