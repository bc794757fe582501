/*
 * Receives the result of a share launched through the DouYin open SDK. onCreate passes the
 * launching intent to the SDK, which calls back onResp with the response. A successful share is
 * logged and posted on the event bus under KEY_DOU_YIN_SHARE_SUCCESS. A failed share is logged
 * with both error codes translated, and its sub-code text is shown as a toast. The activity
 * finishes after any response, and between onCreate and onDestroy it also subscribes to that
 * success key, so a success posted elsewhere, such as by DouYinShareReceiver, closes it.
 */
package com.ixbevia.coslove.douyinapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ixbevia.coslove.base.bus.EventBusBean
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.eventBus
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler
import com.bytedance.sdk.open.aweme.common.model.BaseReq
import com.bytedance.sdk.open.aweme.common.model.BaseResp
import com.bytedance.sdk.open.aweme.share.Share
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi
import com.hjq.toast.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DouYinEntryActivity : Activity(), IApiEventHandler {
    private var mDouYinOpenApi: DouYinOpenApi? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDouYinOpenApi = DouYinOpenApiFactory.create(this)
        // handleIntent parses the intent and dispatches to onReq, onResp or onErrorIntent on this
        // handler; when create returns null, nothing is dispatched and only the success event can
        // finish the activity.
        if (mDouYinOpenApi != null) mDouYinOpenApi!!.handleIntent(intent, this)
        EventBusUtils.register(this)
    }

    override fun onErrorIntent(intent: Intent?) {
        //错误数据
    }

    override fun onReq(baseReq: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        resp?.apply {
            // 4 为分享回调类型
            if (type == 4) {
                // The cast assumes every type-4 response is a Share.Response; errorCode 0 is
                // success and any other value takes the failure branch.
                val response = resp as Share.Response
                if (response.errorCode == 0) {
                    KLog.i("DouYinShare", "抖音分享成功")
                    eventBus("KEY_DOU_YIN_SHARE_SUCCESS", "")
                } else {
                    KLog.i("DouYinShare", "抖音分享失败 errorMsg1 = ${getErrorMsg(response.errorCode)} errorMsg2 = ${getErrorMsg2(response.subErrorCode)} errorMsg = ${response?.errorMsg}")
                    ToastUtils.show(getErrorMsg2(response.subErrorCode))
                }
            }
        }
        // Reached for a null response and for every type, so the activity closes after any
        // callback from the SDK.
        finish()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDouyinShareResult(event: EventBusBean<String>) {
        if (event.key == "KEY_DOU_YIN_SHARE_SUCCESS") {
            finish()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }


    /**
     * Used only in the log line; error codes outside -5..-1 get a distinct fallback text so they
     * can be told apart from -1.
     */
    private fun getErrorMsg(errCode: Int): String {
        return when (errCode) {
            -5 -> "文件解析错误"
            -4 -> "第三方未获取分享权限或获取权限失败"
            -3 -> "发送失败"
            -2 -> "用户手动取消"
            -1 -> "未知错误"
            else -> "未知错误111"
        }
    }
    /**
     * Only this text reaches the user; any sub-code not listed, including 0, falls back to the
     * generic unknown-error text.
     */
    private fun getErrorMsg2(subErrorCode: Int): String {
        return when (subErrorCode) {
            20002 -> "无效请求参数"
            20003 -> "授权失败/无权限 或者应用包名与官网填写不对应"
            20004 -> "用户手动取消登录"
            20005 -> "用户未授权使用相册"
            20006 -> "请求授权时网络出错"
            20007 -> "视频不支持"
            20008 -> "分享图文不支持"
            20010 -> "解析媒体资源失败，包含图片,视频 或者正在发布另一次分享"
            20011 -> "视频尺寸或比例不支持"
            20012 -> "视频格式不支持（要求mp4）"
            20013 -> "用户手动取消发布"
            20015 -> "用户存为草稿"
            20017 -> "无效的链接"
            20018 -> "无效的用户"
            22001 -> "不支持的分辨率"

            else -> "未知错误"
        }
    }

}
