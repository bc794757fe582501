/*
 * Defines one section of the story-creation form. A section saves itself to a draft bean and
 * restores itself from it, adds its fields to the submit request, and can report completeness,
 * role matches and AI image results, which default to true, false and no-op.
 */
package com.ixbevia.coslove.mvp.storychat.create

import com.ixbevia.coslove.bean.AICreateImageResultEvent
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.bean.CreateStoryDraftBean
import com.ixbevia.coslove.bean.RequestCreateStoryBean

interface ICreateStoryShatter {
    /**
     * 写入数据
     */
    fun writeDraft(draft: CreateStoryDraftBean)

    /**
     * 读取数据
     */
    fun readDraft(draft: CreateStoryDraftBean)

    /**
     * 打包要提交的数据
     */
    fun packetData(info: RequestCreateStoryBean)

    /**
     * 是否完整
     */
    fun isComplete() = true

    /**
     * AI生产成功是否包含这个role
     */
    fun containRole(role: CreateGroupRole): Boolean = false

    /**
     * 回调mg链接
     */
    fun onAiCreateEvent(aiCreateImageResultEvent: AICreateImageResultEvent) = Unit
}
