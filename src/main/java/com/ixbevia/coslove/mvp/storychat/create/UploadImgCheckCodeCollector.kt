package com.ixbevia.coslove.mvp.storychat.create

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class UploadImgCheckCodeCollector(private val collector: FlowCollector<JSONObject>) : FlowCollector<BaseHttpData<JSONObject>> {
    override suspend fun emit(value: BaseHttpData<JSONObject>) {
        // A non-zero code is only an error when the message is not the success text
        if (value.code != 0 && value.msg != "成功") {
            // The message is always not the success text here, so the thrown message is the server
            // message.
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
        // Data may be null when the response carried none.
        collector.emit(value.data)
    }

}
