/*
 * Fetches a novel's detail and a chapter's resource list from theaterApi as flows of raw JSON, and
 * parses each reply into BaseHttpData using Gson and fastjson, one as a fallback for the other. It
 * then rejects error codes and hands the data to wrapping steps before opening
 * MomentsTheaterActivity. launch uses isLaunchIng as a re-entry guard, and the catch in
 * checkIsShowLoading sets that flag back to false. Each flow is collected in a new MainScope, so
 * the steps after flowOn run on the main thread.
 */
package com.ixbevia.coslove.mvp.heartmoments

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.bean.TheaterResListBean
import com.ixbevia.coslove.http.requester.theaterApi
import com.ixbevia.coslove.mvp.heartheater.MomentsTheaterActivity
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.fragmentActivity
import com.ixbevia.coslove.utils.kt.internalStartActivity
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

object HeartMomentsLaunch {

    /**
     * Set to true just before launch builds its request. launch itself does not clear it; only the
     * catch in checkIsShowLoading sets it back to false.
     */
    internal var isLaunchIng =false


    /**
     * Starts at most one novel-detail request at a time. runAnim and fromStarAct are only passed
     * through to the mapping step.
     */
    fun launch(novelId: String, runAnim:Boolean=false, fromStarAct:Boolean=false) {
        // Any call made while the flag is still true returns at once, so duplicate calls build no
        // second request.
        if (isLaunchIng) return
        isLaunchIng =true
        val response: Flow<String?> = theaterApi.novelDetail(novelId)
        // Both branches produce the same BaseHttpData and differ only in which parser runs first.
        // On the fastjson path, getIntValue and getLongValue give 0 for missing fields, and data
        // is parsed from its own string.
        val httpData: Flow<BaseHttpData<NovelDetail>> = if (NovelDetail::class is JSONObject) {
            // 优先 fastjson 解析，失败时改用 Gson
            response.map { json ->
                runCatching {
                    val obj = JSON.parseObject(json)
                    BaseHttpData<NovelDetail>().apply {
                        code = obj.getIntValue("code")
                        msg = obj.getString("msg")
                        serverTime = obj.getLongValue("serverTime")
                        data = JSON.parseObject(obj.getString("data"), NovelDetail::class.java)
                    }
                }.getOrElse {
                    // getParameterized builds the full generic type, so Gson fills data as
                    // NovelDetail and not as an untyped map.
                    val type = TypeToken.getParameterized(BaseHttpData::class.java, NovelDetail::class.java).type
                    GsonUtil.gson.fromJson<BaseHttpData<NovelDetail>>(json, type)
                }
            }
        } else {
            // 优先 Gson 解析，失败时改用 fastjson
            response.map { json ->
                runCatching {
                    val type = TypeToken.getParameterized(BaseHttpData::class.java, NovelDetail::class.java).type
                    GsonUtil.gson.fromJson<BaseHttpData<NovelDetail>>(json, type)
                }.getOrElse {
                    val obj = JSON.parseObject(json)
                    BaseHttpData<NovelDetail>().apply {
                        code = obj.getIntValue("code")
                        msg = obj.getString("msg")
                        serverTime = obj.getLongValue("serverTime")
                        data = JSON.parseObject(obj.getString("data"), NovelDetail::class.java)
                    }
                }
            }
        }
        // 只校验返回码，失败时抛出服务端消息
        val originNovelDetail: Flow<NovelDetail> = httpData.map {
            // The reply passes if either test fails. Example: code 0 passes with any msg, code 5
            // with any other msg throws carrying that msg, and code 5 paired with the fixed string
            // still passes.
            if (it.code != 0 && it.msg != "\u6210\u529f") {
                throw IllegalArgumentException(if (it.msg == "\u6210\u529f") "" else it.msg)
            }
            it.data
        }
        // flowOn moves the request, parsing and code check onto IO_COS_LOVE. The wrapping step and
        // the catch run where launchIn collects, in MainScope.
        originNovelDetail.flowOn(Dispatchers.IO_COS_LOVE)
            .let { HeartMomentsLaunchLaunchInlinedMapClosure(it, novelId, runAnim, fromStarAct) }
            .catch(HeartMomentsLaunchLaunchClosure2())
            .launchIn(MainScope())
    }


    /**
     * Fetches the resource list for chapterId before the theater screen opens. The ids and
     * coverUrl are forwarded unchanged to the navigation on the failure path.
     */
    internal fun checkIsShowLoading(novelId: String, chapterId:String,plotId:String,conversationId:String, coverUrl:String){

        // 拉取该章节的资源列表
        val response: Flow<String?> = theaterApi.resourceList(chapterId)
        val httpData: Flow<BaseHttpData<TheaterResListBean>> = if (TheaterResListBean::class is JSONObject) {
            // 优先 fastjson 解析，失败时改用 Gson
            response.map { json ->
                runCatching {
                    val obj = JSON.parseObject(json)
                    BaseHttpData<TheaterResListBean>().apply {
                        code = obj.getIntValue("code")
                        msg = obj.getString("msg")
                        serverTime = obj.getLongValue("serverTime")
                        data = JSON.parseObject(obj.getString("data"), TheaterResListBean::class.java)
                    }
                }.getOrElse {
                    val type = TypeToken.getParameterized(BaseHttpData::class.java, TheaterResListBean::class.java).type
                    GsonUtil.gson.fromJson<BaseHttpData<TheaterResListBean>>(json, type)
                }
            }
        } else {
            // 优先 Gson 解析，失败时改用 fastjson
            response.map { json ->
                runCatching {
                    val type = TypeToken.getParameterized(BaseHttpData::class.java, TheaterResListBean::class.java).type
                    GsonUtil.gson.fromJson<BaseHttpData<TheaterResListBean>>(json, type)
                }.getOrElse {
                    val obj = JSON.parseObject(json)
                    BaseHttpData<TheaterResListBean>().apply {
                        code = obj.getIntValue("code")
                        msg = obj.getString("msg")
                        serverTime = obj.getLongValue("serverTime")
                        data = JSON.parseObject(obj.getString("data"), TheaterResListBean::class.java)
                    }
                }
            }
        }
        // 只校验返回码，失败时抛出服务端消息
        val originTheaterResListBean: Flow<TheaterResListBean> = httpData.map {
            if (it.code != 0 && it.msg != "\u6210\u529f") {
                throw IllegalArgumentException(if (it.msg == "\u6210\u529f") "" else it.msg)
            }
            it.data
        }
        // Parsing, the code check and the wrapping step use the same pattern as launch. On
        // failure, the catch below logs the error, clears isLaunchIng so launch can run again, and
        // still opens the theater screen with isNeedLoading true.
        originTheaterResListBean.flowOn(Dispatchers.IO_COS_LOVE)
            .let { CheckIsShowLoadingMapFlow(it, chapterId, novelId, plotId, conversationId, coverUrl) }
            .catch { e ->
                e.printStackTrace()
                isLaunchIng =false
                this@HeartMomentsLaunch.navigationToMomentsTheaterActivity(
                    novelId = novelId,
                    chapterId = chapterId,
                    plotId = plotId,
                    conversationId = conversationId,
                    coverUrl = coverUrl,
                    isShowLoading = true
                )
            }
            .launchIn(MainScope())
    }


    /**
     * Parameters map to extras under the keys listed below. coverUrl goes under novelCover and
     * isShowLoading under isNeedLoading, so a reader of these extras must use those keys.
     */
    internal fun navigationToMomentsTheaterActivity(
        novelId: String,
        chapterId: String,
        plotId: String,
        conversationId:String,
        coverUrl:String,
        isShowLoading: Boolean
    ){
        // If fragmentActivity() returns null, the safe call skips the start and nothing is opened.
        fragmentActivity()?.internalStartActivity(
            MomentsTheaterActivity::class.java,
            "novelId" to novelId,
            "chapterId" to chapterId,
            "plotId" to plotId,
            "conversationId" to conversationId,
            "novelCover" to coverUrl,
            "isNeedLoading" to isShowLoading
        )
    }
}
