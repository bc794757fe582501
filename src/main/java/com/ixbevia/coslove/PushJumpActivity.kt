/*
 * Handles a tap on a push notification. It reads the payload from the launching intent's data URI
 * or its "JMessageExtra" extra, reports the open to JPush, then parses the inner "url" JSON to
 * pick a target. A non-empty openUrl leads to a browser page for http links or a schema screen for
 * the app's own scheme. Without one, role, nickname and avatar lead to a chat screen. launchAct
 * starts the target, with MainActivity as the fallback, and the activity finishes itself on every
 * path.
 */
package com.ixbevia.coslove

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import cn.jpush.android.api.JPushInterface
import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.manager.GlobalActivityManager
import com.ixbevia.coslove.manager.TriggerMsgCenterManager
import com.ixbevia.coslove.manager.UserInfoResponse
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.mvp.chat.ChatDetailActivity
import com.ixbevia.coslove.push.PushClient
import com.ixbevia.coslove.schemalaunch.SchemaLaunch
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.getUrlParams
import com.ixbevia.coslove.web.BrowserActivity
import com.ixbevia.lib.common.utils.CommonDataManager
import com.ixbevia.lib_router.ARouterUtils

class PushJumpActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UserInfoResponse.updateUserInfo(null)
        val noticeJson = intent?.data?.toString()
        val bundle = intent?.extras
        // The data URI wins, and extras are read only when its text is null or empty. A missing
        // extra becomes "", which hits the early finish below.
        val lastNoticeJson = if (noticeJson.isNullOrEmpty() && bundle != null) {
            bundle.getString("JMessageExtra") ?: ""
        } else {
            noticeJson
        }
        KLog.i("PushJumpActivity", "通知点击=$lastNoticeJson")
        if (lastNoticeJson.isNullOrEmpty()) {
            finish()
            return
        }
        try {
            val jsonObject = JSON.parseObject(lastNoticeJson)
            val jMessageId = jsonObject.getString("msg_id")
            // getIntValue gives 0 for a missing key, and the value is narrowed to a byte for
            // reportNotificationOpened.
            val rId = jsonObject.getIntValue("rom_type").toByte()
            JPushInterface.reportNotificationOpened(this, jMessageId, rId)
            // If "n_extras" is absent, getJSONObject returns null and the next call throws. The
            // catch below logs it and the activity just finishes.
            val nExtras = jsonObject.getJSONObject("n_extras")
            val urlStr = nExtras.getString("url")
            // With no inner url there is nothing to route, so the splash route is opened instead.
            if (TextUtils.isEmpty(urlStr)) {
                ARouterUtils.go("/main/SplashActivity")
                finish()
                return
            }
            val json = JSON.parseObject(urlStr)
            val role = json.getString("role")
            val nickName = json.getString("nickname")
            val headImg = json.getString("avatarUrl")
            val backupUrl = json.getString("openUrl") ?: ""
            // 转义 __webview_options__= 之后参数中的 = 和 &
            var openUrl: String = backupUrl
            // This keeps the options value as one parameter. For example,
            // "a?__webview_options__=x=1&y=2" becomes "a?__webview_options__=x%3D1%26y%3D2". Any
            // failure here is swallowed and leaves openUrl as backupUrl.
            if (backupUrl.contains("__webview_options__=")) {
                try{
                    val backupUrlArr = backupUrl.split("__webview_options__=")
                    val url = backupUrlArr[0]
                    val options = backupUrlArr[1]
                    if ((options.contains("=") || options.contains("&"))){
                        val lastOptions = options.replace("=", "%3D").replace("&", "%26")
                       openUrl = "${url}__webview_options__=${lastOptions}"
                    }
                }catch (e:Throwable){}

            }
            KLog.i("PushJumpActivity", "openUrl = $openUrl")
            val msgId = json.getString("msgId") //消息id
            val contentType = json.getString("contentType") //消息类型
            LogUtils.i("消息类型是：$contentType,(消息中心)消息id是$msgId")
            // Only the "notify" content type passes msgId to the message-center trigger.
            if (TextUtils.equals(contentType, "notify")) {
                TriggerMsgCenterManager.getInstance().triggerTargetMsg(msgId)
            }
            // The role is stored before any launch, even when it is null.
            PushClient.curClickRole = role
            val targetIntent = if (openUrl.isNotEmpty()) {
                if (openUrl.startsWith("http")) {
                    val browserIntent = Intent(this, BrowserActivity::class.java)
                    browserIntent.putExtra("browser_url", openUrl)
                    browserIntent
                } else if (openUrl.startsWith("blackcoslove://com.ixbevia.coslove")) {
                    val urlParams = openUrl.getUrlParams()
                    if (urlParams.containsKey("funPageTabId")) {
                        CommonDataManager.getInstance().setCommonData("funPageTabId", urlParams["funPageTabId"])
                    }
                    SchemaLaunch.getIntent(this, openUrl)
                } else {
                    null
                }
            } else {
                // The chat screen opens only when role, nickname and avatar are all non-empty.
                if (!role.isNullOrEmpty() && !nickName.isNullOrEmpty() && !headImg.isNullOrEmpty()) {
                    val chatIntent = Intent(this, ChatDetailActivity::class.java)
                    chatIntent.putExtra("role", role)
                    chatIntent.putExtra("nickname", nickName)
                    chatIntent.putExtra("avatar", headImg)
                    chatIntent
                } else {
                    null
                }
            }
            launchAct(targetIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            KLog.i("PushJumpActivity", "ex=${e.message}")
        }
        finish()
    }

    private fun launchAct(targetIntent: Intent?) {
        KLog.i("PushJumpActivity", "targetIntent=$targetIntent")
        // An empty stack means no app screen is tracked. MainActivity is then started with
        // FLAG_ACTIVITY_NEW_TASK, which is needed because it is launched from this short-lived
        // activity.
        if (GlobalActivityManager.getActivityStack().isEmpty()) {
            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            if (!UserManager.getInstance().isLogin() || targetIntent == null
                || targetIntent.component?.className == MainActivity::class.java.name
            ) {
                startActivity(mainIntent)
            } else {
                // The target is stacked above MainActivity in one startActivities call, so leaving
                // the target returns to the home screen.
                val arr = ArrayList<Intent>()
                arr.add(mainIntent);  //解决首页的跳转与targetIntent的跳转问题
                arr.add(targetIntent)
                startActivities(arr.toTypedArray())
            }
        } else {
            if (UserManager.getInstance().isLogin() && targetIntent != null) {
                // Assigning flags replaces any flags the intent already had, such as ones set by
                // SchemaLaunch.
                targetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(targetIntent)
            } else {
                val mainIntent = Intent(this, MainActivity::class.java)
                mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(mainIntent)
            }
        }
    }
}
