/*
 * Mutable unlock flags for one story; both flags default to false and the id to zero.
 */
package com.ixbevia.coslove.bean

class UnLockStoryInfo {
    //剧情ID
    var theaterId: Long = 0
    //该条线其他角色信息
    var role: String? = null
    //是否允许加载其他角色剧情
    var allowLoad: Boolean = false
    //是否解锁了角色
    var unlockRole: Boolean = false
}
