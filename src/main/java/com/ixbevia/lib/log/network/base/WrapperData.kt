/*
 * Adds success checks to the response envelope: code 0 means success, and isSuccessWithData also
 * needs non-null data.
 */
package com.ixbevia.lib.log.network.base

class WrapperData<T> : BaseHttpData<T>() {

    /**
     * 响应返回成功，data字段是否是对象对于业务判断无影响
     * return 是否成功
     */
    val isSuccess: Boolean
        get() = code == 0

    /**
     * 响应成功，且data字段有数据存在
     * return 是否有数据
     */
    fun isSuccessWithData(): Boolean {
        return isSuccess && data != null
    }
}
