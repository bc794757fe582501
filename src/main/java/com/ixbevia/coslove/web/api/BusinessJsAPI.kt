/*
 * Bridges web-page calls to native app actions: each method takes the page's argument, usually
 * parses its string form as a JSON object, and does one native job, such as storing match data,
 * posting an event, showing a dialog, running WeChat sign-in or recovering chat data. It then
 * answers the page's CompletionHandler through responseShare2Js with "0" or "-1", an optional
 * message and an optional JSON payload. Some methods answer at once. Others answer later, from a
 * listener, when a dialog is dismissed or after switching to the UI thread. Methods that show a
 * dialog themselves take the current activity and do nothing when there is none.
 */
package com.ixbevia.coslove.web.api

import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.coslove.bean.H5SaveStorageBean
import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.coslove.bean.NovelInfo
import com.ixbevia.coslove.bean.RoleList
import com.ixbevia.coslove.bean.ShowUnlockTipsEvent2
import com.ixbevia.coslove.manager.JoinWorldConditionManager
import com.ixbevia.coslove.manager.recovermsg.RecoverChatDataManger
import com.ixbevia.coslove.mvp.aitheater.detail.dialog.RewardAuthorDialog
import com.ixbevia.coslove.mvp.theater.dialog.TheaterShareDialog
import com.ixbevia.coslove.utils.ImageUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.eventBus
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.threadpool.CosThreadExecutor
import com.ixbevia.coslove.utils.threadpool.runOnUiThread
import com.ixbevia.coslove.utils.threadpool.threadPool
import com.ixbevia.coslove.widget.dialog.UnlockRoleDialog
import com.ixbevia.lib.common.utils.ActivityManager
import com.ixbevia.lib.common.utils.AppUtils
import com.ixbevia.lib.common.utils.JsonUtil
import com.ixbevia.lib.web.BaseJsApi
import com.ixbevia.lib.web.IBrowserView
import com.ixbevia.lib.web.dsbridge.CompletionHandler
import com.ixbevia.lib.web.dsbridge.DWebView
import com.google.gson.reflect.TypeToken
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

class BusinessJsAPI(iView: IBrowserView, webView: DWebView) : BaseJsApi(iView, webView) {

    /**
     * Names the namespace under which the page reaches these methods on the bridge.
     */
    override fun getNameSpace(): String {
        return "business"
    }


    /**
     * h5调用关闭页面，客户端只回应成功
     */
    @JavascriptInterface
    fun closeLabelPage(params: Any, handler: CompletionHandler<String>) {
        // The page's argument is ignored and nothing native is closed here; the call only gets its
        // "0" acknowledgement.
        responseShare2Js(handler, "0", null, null);
    }


    /**
     * 保存h5传过来的匹配列表，并预加载图片
     */
    @JavascriptInterface
    fun saveMatchList(params: Any, handler: CompletionHandler<String>) {
        LogUtils.i("h5传过来:$params")
        //先解析，然后拿了这个数据加载图片
        try {
            // The parsed bean is serialized again and stored under the current member id, so each
            // member keeps a separate saved match list.
            val objectBean =
                JsonUtil.fromJsonString(params.toString(), H5SaveStorageBean::class.java)
            LogUtils.i("h5传过来让原生保存的数据$objectBean")
            KvModel.matchDialogJson.set(memberId(), JsonUtil.toJsonString(objectBean))
            //预加载图片
            preLoadImage(objectBean)
        } catch (e: java.lang.Exception) {
            // A parse or store failure is only printed and preloading is skipped, but the page
            // still receives "0" below.
            e.printStackTrace()
        }
        responseShare2Js(handler, "0", null, null)
    }

    private fun preLoadImage(objectBean: H5SaveStorageBean) {
        // The bean's data field is turned back into JSON text so it can be read again as a typed
        // list of AppearBean.ListBean; if that read fails, the list stays null and no image is
        // loaded.
        val jsString = JsonUtil.toJsonString(objectBean.data)
        val roleList = RoleList()
        try {
            roleList.list = JsonUtil.fromJsonObject(
                jsString,
                object : TypeToken<List<AppearBean.ListBean>>() {}.type
            ) as List<AppearBean.ListBean>?
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        LogUtils.i("h5解析的数据是：" + roleList.list)
        roleList.list?.takeIf { it.isNotEmpty() }?.let {
            // Preloading needs at least five entries and then warms only the first five
            // backgrounds on a pool thread, off the bridge call. For example, a list of 3 loads
            // nothing, and a list of 8 loads indices 0 to 4.
            if (it.size >= 5) {
                threadPool {
                    ImageUtil.preLoadImage(AppUtils.getContext(), it[0].background, null)
                    ImageUtil.preLoadImage(AppUtils.getContext(), it[1].background, null)
                    ImageUtil.preLoadImage(AppUtils.getContext(), it[2].background, null)
                    ImageUtil.preLoadImage(AppUtils.getContext(), it[3].background, null)
                    ImageUtil.preLoadImage(AppUtils.getContext(), it[4].background, null)
                }
            }
        }


    }


    /**
     * h5通知原生显示解锁角色的提示窗
     */
    @JavascriptInterface
    fun openUnlockRoleTipsDialog(params: Any, handler: CompletionHandler<String>) {
        // params must parse as a JSON object. "url" and "type" are forwarded as they are, null
        // when absent, inside a ShowUnlockTipsEvent2 for the event-bus subscriber that shows the
        // tip window.
        val jsonObject = JSON.parseObject(params.toString())
        LogUtils.i("获取h5传过来的参数是:$jsonObject")
        val url = jsonObject.getString("url")
        val type = jsonObject.getString("type")
        EventBusUtils.post(ShowUnlockTipsEvent2(url, type))
        responseShare2Js(handler, "0", null, null)
    }

    /**
     * 清除群里的消息记录
     */
    @JavascriptInterface
    fun clearChatMessageRecord(params: Any, handler: CompletionHandler<String>) {
        "KEY_CLEAR_CHAT_MSG".eventBus<Any?>(null)
        KvModel.firstOpenAppTime = System.currentTimeMillis()
        responseShare2Js(handler, "0", null, null)
    }

    @JavascriptInterface
    fun openUnlockFetterPopup(params: Any, handler: CompletionHandler<String>) {
        // With no current activity the whole block is skipped, so no dialog appears and the
        // handler gets no reply.
        val topActivity = currentActivity()
        topActivity?.let {
            runCatching {
                val jsonObject = JSON.parseObject(params.toString())
                // The "title" value is passed as coatColor, and "saveData" is handed to the dialog
                // only when the key exists, otherwise null.
                val coatColor = jsonObject.getString("title")
                var dialogDate: JSONObject? = null
                if (jsonObject.containsKey("saveData")) {
                    dialogDate = jsonObject.getJSONObject("saveData")
                }
                UnlockRoleDialog(topActivity, null, coatColor, dialogDate).show()
                responseShare2Js(handler, "0", null, null)
            }.onFailure {
                it.printStackTrace()
                // On any failure, parsing included, a dialog built without title or data is still
                // shown, and the page gets "-1" with the exception message.
                UnlockRoleDialog(topActivity, null).show()
                responseShare2Js(handler, "-1", it.message, null)

            }
        }
    }

    @JavascriptInterface
    fun wxOauth(data: Any?, handler: CompletionHandler<String>) {
        // The sign-in result arrives later through the listener, so the page is answered from
        // onComplete, onError or onCancel rather than when this method returns.
        UMShareAPI.get(AppUtils.getContext()).getPlatformInfo(
            ActivityManager.getInstance().currentActivity(), SHARE_MEDIA.WEIXIN, object : UMAuthListener {
                override fun onStart(platform: SHARE_MEDIA) {
                    LogUtils.e("授权开始~~~")
                }

                override fun onComplete(platform: SHARE_MEDIA, action: Int, map: Map<String, String>?) {
                    // Every entry of the returned user-info map is copied into the JSON payload; a
                    // null or empty map is answered as a failure.
                    if (map.isNullOrEmpty().not()) {
                        val jsonObject = JSONObject()
                        map!!.forEach {
                            try {
                                jsonObject.put(it.key, it.value)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        responseShare2Js(handler, "0", null, jsonObject)
                    } else {
                        responseShare2Js(handler, "-1", "获取失败！", null)
                    }
                }

                override fun onError(platform: SHARE_MEDIA, action: Int, throwable: Throwable) {
                    responseShare2Js(handler, "-1", throwable.message, null)
                }

                override fun onCancel(platform: SHARE_MEDIA, action: Int) {
                    responseShare2Js(handler, "-1", "已取消！", null)
                }
            })
    }

    @JavascriptInterface
    fun synchronizedChatRecord(data: Any?, handler: CompletionHandler<String>) {
        try {
            // Success and failure come from the recovery listener; the catch only covers
            // exceptions thrown while starting recovery.
            RecoverChatDataManger.startToRecover(object : RecoverChatDataManger.RecoverListener {
                override fun onSuccess() {
                    responseShare2Js(handler, "0", null, null)
                }

                override fun onFail(msg: String) {
                    responseShare2Js(handler, "-1", msg, null)
                }

            })
        } catch (e: java.lang.Exception) {
            LogUtils.i("异常：同步失败，任一失败都是失败")
            responseShare2Js(handler, "-1", "抛出异常:" + e.message, null)
        }
    }

    @JavascriptInterface
    fun openSharePopup(params: Any?, handler: CompletionHandler<String>) {
        runCatching {
            // The block is posted to the UI thread, so errors inside it are caught there; the outer
            // runCatching only sees errors from posting.
            CosThreadExecutor.runOnUiThread {
                val currentActivity = currentActivity()
                currentActivity?.let {
                    runCatching {
                    val jsonObject = JSON.parseObject(params.toString())
                    val webUrl = jsonObject.getString("webUrl")
                    val title = jsonObject.getString("title")
                    val desc = jsonObject.getString("desc")
                    val imageUrl = jsonObject.getString("imageUrl")
                    val novelId = jsonObject.getString("novelId")

                    // The share fields are mapped onto a NovelInfo wrapped in a NovelDetail, the
                    // form TheaterShareDialog takes; a missing key leaves its field null.
                    val novelDetail = NovelDetail()
                    val novelInfo = NovelInfo()
                    novelInfo.novelId = novelId
                    novelInfo.shareTitle = title
                    novelInfo.shareLogo = imageUrl
                    novelInfo.shareDesc = desc
                    novelInfo.link = webUrl
                    novelDetail.novelInfo = novelInfo
                    TheaterShareDialog(it, novelDetail, true).show()
                    // "0" is sent only after show() returns, inside the UI-thread block.
                    responseShare2Js(handler, "0", null, null)
                    }.onFailure { e ->
                        e.printStackTrace()
                        responseShare2Js(handler, "-1", e.message, null)
                    }
                }
            }
        }.onFailure {
            it.printStackTrace()
            responseShare2Js(handler, "-1", it.message, null)

        }
    }

    /**
     * h5群聊加入检测
     */
    @JavascriptInterface
    fun checkJoinGroupCondition(params: Any?, handler: CompletionHandler<String>) {
        val jsonObject = JSON.parseObject(params.toString())
        val groupId = jsonObject.getString("groupId");
        // The check result comes back in a callback. The reply is posted to the UI thread and
        // carries groupId in both the "0" and "-1" cases.
        JoinWorldConditionManager.instance.joinAfterCheck(groupId) { check ->
            val jsonObject = JSONObject()
            jsonObject["groupId"] = groupId
            CosThreadExecutor.runOnUiThread {
                if (check) {
                    responseShare2Js(handler, "0", null, jsonObject)
                } else {
                    responseShare2Js(handler, "-1", "失败", jsonObject)
                }
            }

        }
    }

    /**
     * 给作者送礼物
     */
    @JavascriptInterface
    fun showGiftDialog(params: Any?, handler: CompletionHandler<String>) {

        // The page's "0" is sent only when the gift dialog is dismissed, not when it opens. The
        // current activity is cast to FragmentActivity to get its fragment manager.
        currentActivity()?.let { it ->
            runCatching {
                val jsonObject = JSON.parseObject(params.toString())
                val sourceId = jsonObject.getString("sourceId")
                val source = jsonObject.getString("source")
                RewardAuthorDialog().apply {
                    val bundle = Bundle()
                    // sourceId and source reach RewardAuthorDialog as fragment arguments, each
                    // null when its key is missing from params.
                    bundle.putString("sourceId", sourceId)
                    bundle.putString("source", source)
                    this.arguments = bundle
                    setOnDismissListener {
                        responseShare2Js(handler, "0", null, null)
                    }
                }.show((it as FragmentActivity).supportFragmentManager, "")
            }

        }

    }

}
