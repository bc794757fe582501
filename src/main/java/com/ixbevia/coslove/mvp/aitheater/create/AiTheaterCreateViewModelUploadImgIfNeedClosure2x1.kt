/*
 * Uploads the images a theater-creation request needs and writes each returned URL back into that
 * same request. The upload flows run one after another, each returned pair is applied in order,
 * and then the waiting continuation is resumed with the filled request or null.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * 上传图片有需要的地方
 * 传入一个创建剧本的请求对象
 */
internal class AiTheaterCreateViewModelUploadImgIfNeedClosure2x1(
    private val coroutine: Continuation<RequestCreateAiTheaterBean?>,
    private val request: RequestCreateAiTheaterBean,
    private val model: AiTheaterCreateViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only the catch block sets this to false, and it is read once collection ends.
        var isSuccess = true
        val urlMap = HashMap<String, String>()

        // flatMapConcat finishes each inner upload flow before starting the next, so all uploads
        // share urlMap one at a time.
        flow(AiTheaterCreateViewModelUploadImgIfNeedClosure2x1x1(request))
            .flatMapConcat {
                model.uploadImg(urlMap, it)
            }
            .catch {
                ToastUtils.show(it.message.toString())
                isSuccess = false
            }
            .map {
                // A pair of (2, url) sets bgUrl on the third chapter.
                val index = it.first
                val url = it.second
                // -1 表示封面，其余为章节下标
                if (index == -1) {
                    request.cover = url
                } else {
                    request.chapters[index].bgUrl = url
                }
            }
            .collect()

        // 全部上传成功返回请求对象，否则返回 null
        if (isSuccess) {
            coroutine.resume(request)
        } else {
            coroutine.resume(null)
        }
    }
}
