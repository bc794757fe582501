/*
 * Maps each upstream JSONObject to a StoryChatDetailInfo and sends it downstream. Gson parses it
 * first, and FastJson is used only if Gson throws. The first chapter is then expanded, and a role
 * for the current member is put at the front.
 */
package com.ixbevia.coslove.mvp.storychat.detail

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.StoryChatDetailInfo
import com.ixbevia.coslove.bean.StoryRole
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.memberAvatar
import com.ixbevia.coslove.utils.kt.memberId

import kotlinx.coroutines.flow.FlowCollector

class ChapterInfoCollector<T>(private val downstream: FlowCollector<StoryChatDetailInfo>,
                              private val viewModel: StoryDetailViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val json = (value as JSONObject).toJSONString()
        // A FastJson failure is not caught, so it ends collection of the flow.
        val info = try {
            GsonUtil.getGson().fromJson(json, StoryChatDetailInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            KLog.i("fromJson", "gson 解析 crash = ${e.message}")
            val chatInfo = JSON.parseObject(json, StoryChatDetailInfo::class.java)
            KLog.i("fromJson", "换成 FastJson 解析 = $chatInfo")
            chatInfo
        }

        // For three chapters, the flags become true, false, false.
        info.chapters.forEachIndexed { index, chapterInfo ->
            chapterInfo.descExpand = index == 0
        }

        val roleInfo = StoryRole(viewModel.memberAvatar(), viewModel.memberId(), "我", viewModel.memberId())
        // Index 0 puts this role ahead of the roles from the server.
        info.roleInfos.add(0, roleInfo)

        downstream.emit(info)
    }
}
