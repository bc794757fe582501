/*
 * Downloads a resource from Alibaba Cloud OSS using cached STS credentials, fetching fresh ones
 * first when the cache is empty, unparsable or past its expiry. download chooses the path. A valid
 * cache goes straight to downloadResSource. Otherwise the token request flow is parsed into
 * BaseHttpData, filtered, error-handled and handed with the download arguments to downloadMapFlow,
 * then launched in the caller's scope. downloadResSource checks each credential and path piece,
 * builds an OSSClient and starts an asynchronous get. Outcomes reach the caller only through the
 * callback as DownloadResult.
 */
package com.ixbevia.coslove.mvp.live

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.getFileExtensionFromUrl
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.lib.common.bean.BaseHttpData
import com.ixbevia.lib.common.utils.AppUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEmpty

object OssFileDownload {

    private const val TAG = "OssFileDownload"

    /**
     *下载oss 资源
     * @param scope     任务的作用域
     * @param savePath  资源保存位置而已
     * @param expireUrl 资源过期地址
     * @param url       资源url
     * @param callback  下载回调
     * */
    fun download(
        scope: CoroutineScope,//任务的作用域
        savePath: String,//资源保存位置而已
        expireUrl: String,
        url: String,
        callback: ((DownloadResult) -> Unit)? = null//下载回调
    ) {
        val stsTokenJson = KvModel.stsTokenJson
        // check becomes true on any of three conditions: the cache is empty, it cannot be parsed,
        // or the token has expired. Any one of them forces a fresh token request.
        var check = false

        if (stsTokenJson.isEmpty()) {
            check = true
        }

        val stsTokenAllObj = runCatching {
            JSON.parseObject(stsTokenJson)
        }.onFailure {
            check = true
        }.getOrNull()

        if (stsTokenAllObj == null) {
            check = true
        }

        // A cached object without expireTimestamp reads as 0, which is always in the past, so it
        // is treated as expired.
        stsTokenAllObj?.getLongValue("expireTimestamp").orDef().run {
            if (System.currentTimeMillis() > this) {//过期
                KLog.i(TAG, "sts token 超时过期")
                check = true
            }
        }

        if (check) {
            val stsTokenFlow = hostApi.stsToken()
            // 按数据类型决定优先用 FastJson 还是 Gson 解析
            val httpDataFlow: Flow<BaseHttpData<JSONObject>?> = if (JSONObject::class is JSONObject) {
                HttpDataFastJsonFlow(stsTokenFlow, stsTokenFlow)
            } else {
                HttpDataGsonFlow(stsTokenFlow, stsTokenFlow)
            }
            // flowOn moves the upstream steps, including the token request, parsing and the first
            // catch, onto IO_COS_LOVE. The later catch handles errors raised after that switch.
            // onEmpty reports failure when no JSONObject reaches it, for example when every parse
            // result was null. launchIn returns at once, and cancelling scope stops the work.
            httpDataFlow
                .checkCodeFlow()
                .catch(checkCodeCatch())
                .flowOn(Dispatchers.IO_COS_LOVE)
                .catch(downloadCatch())
                .onEmpty { callback?.invoke(DownloadResult.Fail("-1", "获取sts token失败")) }
                .downloadMapFlow(savePath, expireUrl, url, callback)
                .launchIn(scope)
        } else {
            // Here check is false, which implies the object parsed non-null, so this branch always
            // downloads, synchronously up to the async request.
            stsTokenAllObj?.let {
                downloadResSource(it, savePath, expireUrl, url, callback)
            }
        }
    }

    /**
     * 下载资源具体执行方法
     * @param stsTokenAllObj 下载时需要的凭证参数等
     * @param savePath  资源保存位置而已
     * @param expireUrl 资源过期地址
     * @param url       资源url
     * @param callback  下载回调
     * */
    internal fun downloadResSource(
        stsTokenAllObj: JSONObject,
        savePath: String,//资源保存位置而已
        expireUrl: String,//资源过期地址
        url: String,//资源url
        callback: ((DownloadResult) -> Unit)? = null//下载回调
    ) {
        val endpoint = "https://oss-cn-shenzhen.aliyuncs.com"
        val accessKeyId = stsTokenAllObj.getString("accessKeyId")
        val accessKeySecret = stsTokenAllObj.getString("accessKeySecret")
        val securityToken = stsTokenAllObj.getString("securityToken")
        val objectPath = url.removePrefix("https://")
        val yuNameIndex = objectPath.indexOf("/")
        val objectName = objectPath.substring(yuNameIndex + 1, objectPath.length)
        val suffix = url.getFileExtensionFromUrl()
        KLog.i(TAG, "下载参数 accessKeyId=$accessKeyId")
        // The secret and token are logged only as empty or not.
        KLog.i(TAG, "下载参数 accessKeySecret isEmpty=${accessKeySecret.isNullOrEmpty()}")
        KLog.i(TAG, "下载参数 securityToken isEmpty=${securityToken.isNullOrEmpty()}")
        KLog.i(TAG, "下载参数 objectName=$objectName")
        KLog.i(TAG, "下载参数 url=$url")
        KLog.i(TAG, "下载参数 suffix=$suffix")
        // If any value is null or empty, the request is never sent and Fail("-1") is reported.
        if (
            accessKeyId.isNullOrEmpty() ||
            accessKeySecret.isNullOrEmpty() ||
            securityToken.isNullOrEmpty() ||
            objectName.isNullOrEmpty() ||
            url.isNullOrEmpty() ||
            suffix.isNullOrEmpty()
        ) {
            callback?.invoke(DownloadResult.Fail("-1", "下载参数出现空的情况"))
        } else {
            val credentialProvider: OSSCredentialProvider = OSSStsTokenCredentialProvider(
                accessKeyId,
                accessKeySecret,
                securityToken
            )
            // A new client is created on every call, using the application context.
            val oss: OSSClient = OSSClient(
                AppUtils.getApplication(),
                endpoint,
                credentialProvider
            )
            val get = GetObjectRequest("ai-cosplay-image", objectName)
            // The request runs off the calling thread. Its result goes to the task built from url,
            // suffix, savePath and callback.
            oss.asyncGetObject(get, downloadTask(url, suffix, savePath, callback))
        }
    }

    /**
     * filterNotNull drops parse results that came out null before the closure sees them.
     */
    private fun Flow<BaseHttpData<JSONObject>?>.checkCodeFlow(): Flow<JSONObject> =
        OssFileDownloadDownloadInlinedCheckCodeClosure(filterNotNull())

    private fun checkCodeCatch(): suspend FlowCollector<JSONObject>.(Throwable) -> Unit =
        OssFileDownloadDownloadInlinedCheckCodeClosure2()

    private fun downloadCatch(): suspend FlowCollector<JSONObject>.(Throwable) -> Unit =
        OssFileDownloadDownloadClosure3()

    private fun Flow<JSONObject>.downloadMapFlow(
        savePath: String,
        expireUrl: String,
        url: String,
        callback: ((DownloadResult) -> Unit)?
    ): Flow<Unit> = OssFileDownloadDownloadInlinedMapClosure(this, savePath, expireUrl, url, callback ?: {})

    private fun downloadTask(
        url: String,
        suffix: String,
        savePath: String,
        callback: ((DownloadResult) -> Unit)?
    ) = OssFileDownloadDownloadResSourceTaskClosure(url, suffix, savePath, callback)

    /**
     * The outcome passed to callbacks. Success carries the saved path and the source url. Fail
     * carries a code and message, and this object uses code "-1" for its own failures.
     */
    sealed class DownloadResult {
        data class Success(val filePath: String, val url: String) : DownloadResult()
        data class Fail(val code: String?, val msg: String?) : DownloadResult()
    }

}
