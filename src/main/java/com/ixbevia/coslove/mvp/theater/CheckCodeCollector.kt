package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.bean.NovelDetail
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CheckCodeCollector(private val downstream: FlowCollector<NovelDetail>) : FlowCollector<BaseHttpData<NovelDetail>> {

    override suspend fun emit(value: BaseHttpData<NovelDetail>) {
        // Either a zero code or the success message counts as success.
        if (value.code == 0 || value.msg == "成功") {
            downstream.emit(value.data)
        } else {
            // A failure message that equals the success text is blanked, so no toast shows for it.
            throw IllegalArgumentException(if (value.msg == "成功") "" else value.msg)
        }
    }

}
