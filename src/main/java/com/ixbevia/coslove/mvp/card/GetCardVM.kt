/*
 * Drives what happens after a card draw's animation ends: onDrawFinish checks whether the result
 * mp4 is on disk under the sandbox ".resource" directory, and if not, waits for or restarts its
 * download through OnlineResourceManager while playMp4ResultLd shows a loading state. Once the
 * file question is settled either way, requestResultImpl picks the single-card request or the
 * ten-draw request by type. Single results go through netRequest action objects handed this VM,
 * ten-draw results go to drawTenLd. isDrawFinished gates the download listener, so
 * addCardMp4Listener callbacks do nothing until onDrawFinish has run.
 */
package com.ixbevia.coslove.mvp.card

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.GetCardInfo
import com.ixbevia.coslove.http.base.WrapperData
import com.ixbevia.coslove.manager.OnlineResourceManager
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.netRequest
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

class GetCardVM : ViewModel() {
    companion object {
        const val TAG = "GetCardVM"
    }
    /**
     * first is success; second is the drawId on success, or the error message (empty when it has
     * none) on failure.
     */
    val drawTenLd = MutableLiveData<Pair<Boolean, String>>()

    val playMp4ResultLd = MutableLiveData<PlayMp4Result>()

    /**
     * Writable holder kept internal, exposed read-only through getCardLiveData.
     */
    internal val _getCardLiveData = MutableLiveData<WrapperData<GetCardInfo>>()
    val getCardLiveData: LiveData<WrapperData<GetCardInfo>> = _getCardLiveData

    //是否正在处理mp4
    var isHandlerMp4ing = false

    //是否正在请求结果
    var isRequestingGetCard = false

    //是否允许请求
    var isAllow = true

    /**
     * 请求结果页面
     */
    private fun requestGetCardResult() {
        // Skips when a request is flagged running or requests are disallowed; the ten-draw path
        // sets and clears the same flag but does not check it.
        if (!isRequestingGetCard && isAllow) {
            // Each phase of the netRequest DSL is delegated to a one-shot action object built with
            // this VM.
            netRequest<GetCardInfo> {
                request {
                    GetCardResultRequest()()
                }
                start {
                    GetCardStartAction(this@GetCardVM)()
                }
                success {
                    GetCardSuccessAction(this@GetCardVM)(it)
                }
                errorWithCode { code, msg ->
                    GetCardFailureAction(this@GetCardVM)(code, msg)
                }
                finish {
                    GetCardFinishAction(this@GetCardVM)()
                }
            }
        } else {
            LogUtils.i("正在请求中，放弃重复请求")
        }
    }

    /**
     * The pipeline is launched in viewModelScope, so it is cancelled when the ViewModel is
     * cleared.
     */
    private fun requestDrawTenResult() {
        val sourceFlow = getHostApi().drawTen()
        // Either branch yields Flow<BaseHttpData<JSONObject>>; the else branch decodes each
        // response string with Gson using a runtime parameterized type.
        val result = when {
            JSONObject::class is JSONObject -> flow<BaseHttpData<JSONObject>> {
                sourceFlow.collect(DrawTenHttpCollector(this, sourceFlow))
            }

            else -> sourceFlow.map { json ->
                val type = TypeToken.getParameterized(BaseHttpData::class.java, JSONObject::class.java).type
                GsonUtil.gson.fromJson<BaseHttpData<JSONObject>>(json, type)
            }
        }
        // flowOn moves only the upstream request and parsing onto IO_COS_LOVE; the operators
        // below, which write LiveData, run on viewModelScope's main dispatcher.
        result.flowOn(Dispatchers.IO_COS_LOVE)
            .checkCodeOnly()
            .onStart { isRequestingGetCard = true }
            .catch {
                drawTenLd.value = Pair(false, it.message ?: "")
                isRequestingGetCard = false
                isHandlerMp4ing = false
            }.map {
                // On success the draw's id is posted for the ten-draw result page.
                drawTenLd.value = Pair(true, it.getString("drawId"))
                isRequestingGetCard = false
            }
            .launchIn(viewModelScope)
    }

    /**
     * 添加mp4下载监听
     */
    fun addCardMp4Listener(type: String, fileName: String) {
        // Completions arriving before onDrawFinish are ignored here; onDrawFinish then relies on
        // isGetCardMp4DownloadCompleted instead.
        OnlineResourceManager.addCardMp4Listener(object : OnlineResourceManager.GetCardMp4DownloadListener {
            override fun completed() {
                if (isDrawFinished) {
                    //绘画完成时才关心下载进度
                    val isExists = requestResult(fileName)
                    KLog.i(
                        TAG,
                        "绘画完成，mp4 文件 $fileName 不存在，文件正在下载，已经下载完成，重新判断是否存在 = $isExists"
                    )
                    if (isExists) {
                        KLog.i(
                            TAG,
                            "绘画完成，mp4 文件 $fileName 不存在，文件正在下载，已经下载完成，请求结果接口"
                        )
                        OnlineResourceManager.isGetCardMp4DownloadSuccess = true
                        requestResultImpl(type)
                        // Loading is hidden only in this branch; when the file is missing the
                        // result is requested with the loading state left as is.
                        playMp4ResultLd.value = PlayMp4Result.ShowLoading(false)
                    } else {
                        OnlineResourceManager.isGetCardMp4DownloadSuccess = false
                        KLog.i(
                            TAG,
                            "绘画完成，mp4 文件 $fileName 不存在，文件正在下载，已经下载完成，但文件不存在，直接请求结果接口显示结果页"
                        )
                        //直接请求结果页
                        requestResultImpl(type)
                    }
                }
            }

            // Retries through downloadMp4, whose own error handler does not retry but requests the
            // result directly, so this path retries at most once per failure.
            override fun error() {
                if (isDrawFinished) {
                    KLog.i(
                        TAG,
                        "绘画完成，mp4 文件 $fileName 不存在，文件正在下载，下载失败，重新再下载一次"
                    )
                    //下载失败，重新继续下载
                    downloadMp4(type, fileName)
                }
            }

        })
    }

    /**
     * 清除mp4下载监听
     */
    fun clearCardMp4Listener() {
        OnlineResourceManager.clearCardMp4Listener()
    }

    /**
     * 判断mp4文件是否存在，直至下载完成
     * 1.绘画完成，文件存在，则请求结果接口
     * 2.绘画完成，文件正在下载，文件下载结束，文件仍然不存在，则直接请求结果接口
     * 3.绘画完成，文件不存在，没有在下载，要下载
     */
    private var isDrawFinished = false
    /**
     * Three cases: file present requests the result at once without loading; file missing after a
     * finished download starts downloadMp4; file missing while still downloading waits for the
     * listener added by addCardMp4Listener.
     */
    fun onDrawFinish(type: String, fileName: String) {
        // Set before any check so listener callbacks from now on act; nothing in this class resets
        // it to false.
        isDrawFinished = true
        val isExists = requestResult(fileName)
        if (!isExists) {
            //不存在
            OnlineResourceManager.isGetCardMp4DownloadSuccess = false
            playMp4ResultLd.value = PlayMp4Result.ShowLoading(true)
            KLog.i(
                TAG,
                "绘画完成，mp4 文件 $fileName 不存在，弹出 loading"
            )
            // Tells a finished download (success or failure) apart from one still in progress.
            if (OnlineResourceManager.isGetCardMp4DownloadCompleted) {
                if (!OnlineResourceManager.isGetCardMp4DownloadSuccess) {
                    KLog.i(
                        TAG,
                        "绘画完成，mp4 文件 $fileName 不存在，文件下载失败或不存在，重新下载"
                    )
                    //mp4 文件下载失败或不存在，重新下载
                    downloadMp4(type, fileName)
                }
            } else {
                KLog.i(
                    TAG,
                    "绘画完成，mp4 文件 $fileName 不存在，文件正在下载，等待下载完成"
                )
            }
        } else {
            KLog.i(
                TAG,
                "绘画完成，mp4 文件 $fileName 存在，请求结果接口"
            )
            //存在
            requestResultImpl(type)
        }
    }


    /**
     * 下载mp4
     */
    private fun downloadMp4(type: String, fileName: String) {
        // Both callbacks end in requestResultImpl, so the result is requested even when the mp4
        // cannot be obtained.
        OnlineResourceManager.downloadGetCardMp4(
            fileName,
            object : OnlineResourceManager.GetCardMp4DownloadListener {
                override fun completed() {
                    val isExists = requestResult(fileName)
                    KLog.i(
                        TAG,
                        "绘画完成，mp4 文件 $fileName 重新下载完成，重新判断是否存在 = $isExists"
                    )
                    if (isExists) {
                        KLog.i(
                            TAG,
                            "绘画完成，mp4 文件 $fileName 重新下载完成，文件存在，请求结果接口"
                        )
                        OnlineResourceManager.isGetCardMp4DownloadSuccess = true
                        requestResultImpl(type)
                        playMp4ResultLd.value = PlayMp4Result.ShowLoading(false)
                    } else {
                        KLog.i(
                            TAG,
                            "绘画完成，mp4 文件 $fileName 重新下载完成，文件不存在，直接请求结果接口显示结果页"
                        )
                        OnlineResourceManager.isGetCardMp4DownloadSuccess = false
                        //直接请求结果页
                        requestResultImpl(type)
                    }
                }

                // No further retry here; the success flag is cleared and the result is requested
                // without the video.
                override fun error() {
                    OnlineResourceManager.isGetCardMp4DownloadSuccess = false
                    requestResultImpl(type)
                }
            })
    }

    /**
     * 判断mp4文件是否存在
     */
    private fun requestResult(fileName: String): Boolean {
        // Only existence is checked, not size or completeness of the file.
        val file = getMp4File(fileName)
        return file.exists()
     }

    /**
     * 获取mp4文件
     */
    fun getMp4File(fileName: String): File {
        //mp4的地址
        return File(
            AppDirUtils.getSandboxPath(".resource") + File.separator + fileName
        )
    }

    /**
     * 请求结果页面
     */
    private fun requestResultImpl(type: String) {
        // Exact, case-sensitive match; any other value, including an empty string, takes the
        // ten-draw request.
        if (type == "single") {
            requestGetCardResult()
        } else {
            requestDrawTenResult()
        }
    }

    /**
     * ShowLoading(true) is posted while waiting for a missing mp4 and ShowLoading(false) once it
     * is found after downloading.
     */
    sealed class PlayMp4Result {
        data class ShowLoading(val isShow: Boolean) :
            PlayMp4Result()
    }
}
