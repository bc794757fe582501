/*
 * A response passes only when its code is zero or its msg equals "成功", and then only its data goes
 * downstream; any other response throws IllegalArgumentException with msg, ending collection.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.coslove.bean.ReWriteInfo
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

internal class ReWriteMsgsCheckedCollector(val downstream:FlowCollector<ReWriteInfo>) : FlowCollector<BaseHttpData<ReWriteInfo>> {

    override suspend fun emit(it: BaseHttpData<ReWriteInfo>) {
        if (it.code == 0 || it.msg == "成功") {
            downstream.emit(it.data)
        } else {
            throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
        }
    }
}
