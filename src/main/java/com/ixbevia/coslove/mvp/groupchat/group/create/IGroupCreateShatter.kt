/*
 * Contract for one section of the group-creation form: it reports completeness and role use,
 * copies its input into the create request, and saves to or restores from a draft bean.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.bean.RequestCreateGroupInfo

interface IGroupCreateShatter{

    /**
     * 用来判断创建信息是否填写完整
     */
    fun isComplete() = true

    fun containRole(role: CreateGroupRole) =  false

    /**
     * 往bean里面写入数据
     */
    fun packetData(info: RequestCreateGroupInfo)

    /**
     * 写入草稿
     */
    fun writeDraft(draft: CreateGroupInfoBean)

    /**
     * 读取草稿
     */
    fun readDraft(draft: CreateGroupInfoBean)
}
