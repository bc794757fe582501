package com.ixbevia.coslove.bean

/**
 * @param sourceOnline 来源是否在线
 * @param open 开关状态
 */
data class TheaterSimpleInfo(
    val chat:Long?=0L,
    val entryDate: String?=null,
    val icon: String?=null,
    val id: String?=null,
    val title: String?=null,
    val sourceOnline:Boolean = true,
    val open:Boolean=true)
