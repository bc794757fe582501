/*
 * Builds one RoleInfo from one response data object and emits it downstream. Scalar fields are
 * copied with FastJson getters: the getIntValue, getLongValue and getBooleanValue forms give 0 or
 * false for missing keys, while getString and getBoolean can give null. The three nested novel and
 * story fields are decoded with Gson and, if Gson throws, retried with FastJson. Exceptions from
 * that retry are not caught and end the flow.
 */
package com.ixbevia.coslove.manager.chat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.AppearNovel
import com.ixbevia.coslove.manager.db.bean.AppearNovelInfo
import com.ixbevia.coslove.manager.db.bean.RelateStory
import com.ixbevia.coslove.manager.db.bean.RoleInfo
import com.ixbevia.coslove.mvp.chat.comm.toChatModel
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import kotlinx.coroutines.flow.FlowCollector

class RoleInfoMapCollector(
    private val collector: FlowCollector<RoleInfo>,
    private val role: String
): FlowCollector<JSONObject> {
    override suspend fun emit(value: JSONObject) {
        // getBoolean returns a nullable Boolean, so a missing or null isExclusive maps to 0 just
        // like false. Only true gives 1.
        val isExclusive = value.getBoolean("isExclusive").let {
            if (it == true) {
                1
            } else {
                0
            }
        }
        val info = RoleInfo().apply {
            // The role comes from the constructor, not from the payload.
            this.role = this@RoleInfoMapCollector.role
            nickname = value.getString("nickname")
            avatarUrl = value.getString("avatarUrl")
            type = value.getIntValue("type")
            exclusive = isExclusive
            sex = value.getIntValue("sex")
            description = value.getString("description")
            background = value.getString("background")
            tags = value.getString("tags")
            intimacy = value.getIntValue("intimacyMode")
            chatMode = value.getString("chatMode").toChatModel()
            modeParam = value.getString("modeParam")
            identityId = value.getLongValue("identityId")
            hasExperience = value.getBooleanValue("hasExperience")
            experiencing = value.getBooleanValue("isExperiencing")
            appearNovels = value.getJSONArray("appearNovels")?.run {
                val list = mutableListOf<AppearNovel>()
                for (i in 0 until size) {
                    val jsonObject = get(i)
                    // Elements that are not JSON objects are skipped. Each kept object is
                    // serialized back to text so that either parser can read it.
                    if (jsonObject is JSONObject) {
                        val jsonString = jsonObject.toJSONString()
                        var dataBean: AppearNovel? = null
                        // Gson first, FastJson when Gson fails
                        try {
                            // On a Gson exception the error is logged and the same text is parsed
                            // with FastJson.
                            dataBean = GsonUtil.gson.fromJson<AppearNovel>(
                                jsonString,
                                AppearNovel::class.java
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                            KLog.i("fromJson", "gson 解析 crash = " + e.message)
                            dataBean = JSON.parseObject(
                                jsonString,
                                AppearNovel::class.java
                            )
                            KLog.i("fromJson", "换成 FastJson 解析 = $dataBean")
                        }
                        // A null result from either parser is dropped. For example, three objects
                        // where one parses to null give a list of two.
                        dataBean?.let { list.add(it) }
                    }
                }
                list
            } ?: mutableListOf()
            // relateNovel is read as a string, which holds the object's JSON text when the payload
            // carries an object. It stays null when the key is absent.
            relateNovel = value.getString("relateNovel")?.let {
                var dataBean: AppearNovelInfo? = null
                try {
                    dataBean = GsonUtil.gson.fromJson<AppearNovelInfo>(
                        it,
                        AppearNovelInfo::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    KLog.i("fromJson", "gson 解析 crash = " + e.message)
                    dataBean = JSON.parseObject(
                        it,
                        AppearNovelInfo::class.java
                    )
                    KLog.i("fromJson", "换成 FastJson 解析 = $dataBean")
                }
                dataBean
            }
            // relateStory uses the same fallback: null for a missing key, otherwise whatever the
            // parsers return.
            relateStory = value.getString("relateStory")?.let {
                var dataBean: RelateStory? = null
                try {
                    dataBean = GsonUtil.gson.fromJson<RelateStory>(
                        it,
                        RelateStory::class.java
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    KLog.i("fromJson", "gson 解析 crash = " + e.message)
                    dataBean = JSON.parseObject(
                        it,
                        RelateStory::class.java
                    )
                    KLog.i("fromJson", "换成 FastJson 解析 = $dataBean")
                }
                dataBean
            }
        }
        // One RoleInfo is emitted for each data object, after all of its fields are filled.
        collector.emit(info)
    }

}
