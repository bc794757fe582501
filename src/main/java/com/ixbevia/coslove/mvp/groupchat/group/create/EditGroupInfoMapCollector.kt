/*
 * Receives the JSONObject of a successful edit, ignores its contents, and copies any changed
 * avatar and name from the request into the stored MessageNote through viewModel.msgDao().
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import com.ixbevia.coslove.manager.db.bean.MessageNote
import com.ixbevia.coslove.manager.db.code.msgDao

import kotlinx.coroutines.flow.FlowCollector

/**
 * Syncs the edited avatar and name into the locally stored message note.
 */
class EditGroupInfoMapCollector<T>(private val collector: FlowCollector<Unit>,private val viewModel: CreateGroupChatViewModel,private val info:RequestCreateGroupInfo): FlowCollector<T> {
    @Suppress("unchecked_cast")
    override suspend fun emit(value: T) {
        value as JSONObject
        val msgDao=viewModel.msgDao()
        var new:MessageNote?=null
        // A null aiGroupId falls back to an empty key; when no note is found, nothing is written.
        msgDao.getMessageNote(info.aiGroupId?:"")?.also {
            var isChange=false
            if(it.avatarUrl!=info.avatarUrl){
                isChange=true
                it.avatarUrl=info.avatarUrl
            }
            if(it.nickname!=info.name){
                isChange=true
                it.nickname=info.name
            }
            // The update runs only when at least one field differs. For example, the same avatar
            // with a new name gives one update with the new nickname.
            if(isChange){
                new=it
            }
        }
        new?.also {
            viewModel.msgDao().update(it)
        }
        // Unit is emitted whether or not a note existed or was updated, so the next step always
        // runs.
        collector.emit(Unit)
    }
}
