/*
 * Completion callback for an OSS GetObject request. On success it streams the object body into a
 * file under savePath and reports the absolute path. On failure it logs client and service error
 * details and reports a Fail result. Either way, a null callback is simply skipped.
 */
package com.ixbevia.coslove.mvp.live

import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.GetObjectRequest
import com.alibaba.sdk.android.oss.model.GetObjectResult
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.md5

import java.io.File
import java.io.FileOutputStream

internal class OssFileDownloadDownloadResSourceTaskClosure(
    private val url: String,
    private val suffix: String,
    private val savePath: String,
    private val callback: ((result: OssFileDownload.DownloadResult) -> Unit)?
) :
    OSSCompletedCallback<GetObjectRequest, GetObjectResult> {

    override fun onSuccess(request: GetObjectRequest?, result: GetObjectResult?) {
        //下载成功
        val inputStream = result?.objectContent
        //将md5加密后的url作为文件的名称
        val fileName = "${url.md5()}.$suffix"
        val file = File(savePath, fileName)
        // An existing file is reused and overwritten below; otherwise missing parent directories
        // are created first.
        if (!file.exists()) {
            val parentFile = file.parentFile
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
            file.createNewFile()
        }
        // use closes both streams even if copying throws; a null body leaves the file empty.
        inputStream.use { ins ->
            FileOutputStream(file).use { fs ->
                ins?.copyTo(fs)
            }
        }
        KLog.i("OssFileDownload", "下载成功 path = ${file.absolutePath}")
        callback?.invoke(OssFileDownload.DownloadResult.Success(file.absolutePath, url))
    }

    override fun onFailure(
        request: GetObjectRequest?,
        clientExcepion: ClientException?,
        serviceException: ServiceException?
    ) {
        KLog.i("OssFileDownload", "下载资源失败 url = $url")
        KLog.i("OssFileDownload", "ClientException = ${clientExcepion?.message}")
        KLog.i("OssFileDownload", "ErrorCode = ${serviceException?.errorCode}")
        KLog.i("OssFileDownload", "RequestId = ${serviceException?.requestId}")
        KLog.i("OssFileDownload", "HostId = ${serviceException?.hostId}")
        KLog.i("OssFileDownload", "RawMessage = ${serviceException?.rawMessage}")
        // Fail carries the service error code and client message, either of which may be null.
        callback?.invoke(OssFileDownload.DownloadResult.Fail(serviceException?.errorCode, clientExcepion?.message))
    }
}
