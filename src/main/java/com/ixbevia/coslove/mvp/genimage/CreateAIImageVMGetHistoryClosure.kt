/*
 * Fills a request action for the generated-image history: the request fetches the list with the
 * caller's params, success hands the result to the callback, and failure is only logged.
 */
package com.ixbevia.coslove.mvp.genimage

import com.ixbevia.coslove.bean.GenImageHistoryResult
import com.ixbevia.coslove.http.base.RequestAction
import com.ixbevia.coslove.http.requester.aiTheaterApi
import com.ixbevia.coslove.utils.config.LogUtils
import java.util.concurrent.atomic.AtomicReference

internal class CreateAIImageVMGetHistoryClosure(
    private val param: AtomicReference<HashMap<String, Any?>?>,
    private val callBack: (GenImageHistoryResult) -> Unit
) : (RequestAction<GenImageHistoryResult>) -> Unit {
    override fun invoke(action: RequestAction<GenImageHistoryResult>) {
        action.request {
            val params = HashMap<String, Any>()
            // Read when the request runs, so the map last stored in the reference is used; null
            // values are dropped, and a null map sends no params.
            param.get()?.forEach { (key, value) ->
                if (value != null) params[key] = value
            }
            aiTheaterApi.genImgList(params)
        }
        action.success {
            callBack(it)
        }
        action.error {
            LogUtils.i("获取生图记录失败 $it")
        }
    }
}
