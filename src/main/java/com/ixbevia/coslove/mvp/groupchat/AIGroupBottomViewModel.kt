/*
 * Holds the group's roles and builds a pick list that puts an "all" entry first.
 */
package com.ixbevia.coslove.mvp.groupchat

import androidx.lifecycle.ViewModel

import com.ixbevia.coslove.bean.GroupRole

class AIGroupBottomViewModel : ViewModel() {

    private var roleList: MutableList<GroupRole>  = mutableListOf()

    fun setUpRoleList(roleList : MutableList<GroupRole> ?){
        // Null or empty input keeps the current list, so the stored list is never cleared.
        if(roleList == null || roleList.isEmpty()){
            return
        }
        this.roleList = roleList
    }

    fun getRoleInfo(position: Int) = roleList.getOrNull(position)
    /**
     * Builds a new list on each call, so roleList is left untouched; three roles give four
     * entries.
     */
    fun getRoleListForSelectDialog() : MutableList<GroupRole> {
        val lists = mutableListOf<GroupRole>()
        lists.add(
            GroupRole().apply {
                this.role = "all"
                this.nickname = "所有人"
                this.avatarUrl = "https://img.example/upload/9e83d570177b450e8923234cd58ab7dd.png"
            }
        )
        lists.addAll(this.roleList)
        return  lists
    }
}
