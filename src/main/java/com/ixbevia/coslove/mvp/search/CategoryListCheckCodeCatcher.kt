/*
 * Handles a category-list flow error by toasting its message when that message is non-null and
 * non-empty, then printing the stack trace; no value is emitted.
 */
package com.ixbevia.coslove.mvp.search

import com.ixbevia.coslove.bean.CategoryListBean
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class CategoryListCheckCodeCatcher {
    suspend operator fun invoke(collector: FlowCollector<CategoryListBean>, e: Throwable) {
        e.message?.let {
            if(it.isNotEmpty()){
                ToastUtils.show(e.message)
            }
        }
        e.printStackTrace()

    }
}
