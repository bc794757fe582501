/*
 * Unwraps upload responses, passing success data downstream and turning failures into
 * UploadImageError with the server code and message.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData

import kotlinx.coroutines.flow.FlowCollector

class UploadImageDataCollector(val collector: FlowCollector<JSONObject>)   : FlowCollector<BaseHttpData<JSONObject>>{

    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        value.apply {
            // Either code 0 or the literal success message counts as success. Null data is
            // replaced by an empty JSONObject.
            if(code==0 || msg=="成功"){
                collector.emit(data ?: JSONObject())
            }else{
                throw LiveChatImageTask.UploadImageError(code, msg ?: "")
            }
        }
    }
}
