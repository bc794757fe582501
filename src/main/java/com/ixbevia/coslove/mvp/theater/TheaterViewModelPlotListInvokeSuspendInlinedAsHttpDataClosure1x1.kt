/*
 * Turns each raw response string from the upstream flow into a BaseHttpData wrapping a
 * PlotListBean, with one emit per string. Parsing tries fastjson field by field first. If anything
 * on that path throws, the whole string is parsed again with Gson as a generic
 * BaseHttpData<PlotListBean>.
 */
package com.ixbevia.coslove.mvp.theater

import com.alibaba.fastjson.JSON
import com.ixbevia.coslove.bean.PlotListBean
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.lib.common.bean.BaseHttpData
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TheaterViewModelPlotListInvokeSuspendInlinedAsHttpDataClosure1x1(
    private val unsafeTransform: Flow<String>,
    private val asHttpDataFastJson: Flow<Any?>,
) : Flow<BaseHttpData<PlotListBean>> {
    override suspend fun collect(collector: FlowCollector<BaseHttpData<PlotListBean>>) {
        unsafeTransform.collect { value ->
            // Parse with fastjson first, fall back to Gson on failure
            val data = try {
                val data = BaseHttpData<PlotListBean>()
                val obj = JSON.parseObject(value)
                // A missing code key reads as 0, which the code check downstream treats as
                // success.
                data.code = obj.getIntValue("code")
                data.msg = obj.getString("msg")
                data.serverTime = obj.getLongValue("serverTime")
                // The data field is read back as a JSON string and then parsed a second time into
                // PlotListBean.
                data.data = JSON.parseObject(obj.getString("data"), PlotListBean::class.java)
                data
            } catch (e: Throwable) {
                val type = TypeToken.getParameterized(BaseHttpData::class.java,PlotListBean::class.java).type
                GsonUtil.getGson().fromJson<BaseHttpData<PlotListBean>>(
                    value,
                    type
                )
            }
            collector.emit(data)
        }
    }
}
