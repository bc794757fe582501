package com.ixbevia.coslove.mvp.chatlist.service

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.InterestGroup
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/** Takes the first JSON response of each emitted flow and parses it into a ChatAndGroupResult.
 * */
internal class ChatAndGroupParseCollector<T>(
    private val downstream: FlowCollector<OtherReqInterceptor.ChatAndGroupResult>,
    private val owner: OtherReqInterceptor
) :
    FlowCollector<T> {
    /**
     * Each upstream value must be a Flow of JSONObject; only its first response is read, so
     * first() throws if that inner flow is empty.
     */
    override suspend fun emit(value: T) {
        (value as Flow<JSONObject>).first().run {

            val chatList = owner.parseChatList(this)

            val groupList = owner.parseGroupList(this)

            val isOpenGroup = getBooleanValue("isOpenGroup")

            // getJSONObject returns null when "interestGroup" is absent, so the JSON string and
            // the parsed group are then null.
            val interestGroupJson = getJSONObject("interestGroup")?.toJSONString()

            // Gson is tried first; on any exception FastJson parses the same string, and its
            // result becomes the value instead.
            val interestGroup = try {
                GsonUtil.getGson().fromJson(interestGroupJson, InterestGroup::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                KLog.i("fromJson", "gson 解析 crash = ${e.message}")

                // 换成 FastJson 解析
                JSON.parseObject(interestGroupJson, InterestGroup::class.java).apply {
                    KLog.i("fromJson", "换成 FastJson 解析 = ${this}")
                }
            }

            KLog.i("MsgHistoryManager", "getChatAndGroupList请求成功")


            // Exactly one result is emitted per inner flow, after all four fields are parsed.
            downstream.emit(
                OtherReqInterceptor.ChatAndGroupResult(
                    chatList,
                    groupList,
                    isOpenGroup,
                    interestGroup
                )
            )

        }
    }
}
