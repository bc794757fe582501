/*
 * Turns each upstream BaseHttpData into its CategoryListBean payload, throwing
 * IllegalArgumentException with the server message for a rejected response.
 */
package com.ixbevia.coslove.mvp.search

import com.ixbevia.coslove.bean.CategoryListBean
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

class CategoryListCheckCodeCollector<T>(private val collector: FlowCollector<CategoryListBean>):FlowCollector<T> {
    override suspend fun emit(value: T) {
        val response  = value as BaseHttpData<CategoryListBean>
        // Code 0 always passes; code 5 fails unless msg equals the literal.
        if(response.code !=0 && response.msg != "成功"){
            throw IllegalArgumentException(response.msg.let { if(it=="成功") "" else it })
        }
        val data =response.data
        collector.emit(data)

    }
}
