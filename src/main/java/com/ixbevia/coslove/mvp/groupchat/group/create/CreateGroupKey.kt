/*
 * Shared constant keys for the group-creation screens.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

object CreateGroupKey{

    /**
     * 角色更换事件
     */
    const val EVENT_ROLES_CHANGE = "EVENT_ROLES_CHANGE"
    /**
     * 保存草稿的key
     */
    const val draft = "draft"
}
