/*
 * Adds success checks to BaseHttpData: code 0 or 200 means success. It also carries a hasMore flag
 * that starts as true.
 */
package com.ixbevia.coslove.http.base

import com.ixbevia.lib.common.bean.BaseHttpData

class WrapperData<T> : BaseHttpData<T>() {
    private var hasMore = true

    fun isSuccess() = code == 0 || code == 200

    fun isSuccessWithData() = isSuccess() && data != null

    fun hasMore() = hasMore

    fun setHasMore(tag: Boolean) {
        hasMore = tag
    }
}
