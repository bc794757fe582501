package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 将一个 String 映射到 JSONObject 为泛型的 BaseHttpData 上(先用 Gson 解析,失败后用 fastjson)
 */
class IdentityEditDialogUserIdentityWhenFirstCreateInlinedAsHttpDataClosure2 constructor(
    private val source : Flow<String>,
    private val asHttpDataGson: Flow<*>,
) : Flow<BaseHttpData<JSONObject>> {

    /**
     * Collects the given [collector] into this flow.
     */
    override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) = source.collect(
        UserIdentityAsHttpDataGsonCollector(
            collector,
            asHttpDataGson
        )
    )

}
