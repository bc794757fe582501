/*
 * Holds the callbacks for one request: the suspend call that produces WrapperData, plus start,
 * success, error, errorWithCode and finish hooks. Each one stays null until its same-named
 * function assigns it, and a second call replaces the earlier block. Outside code can read the
 * properties but cannot set them directly.
 */
package com.ixbevia.coslove.http.base

/**
 * 对应业务逻辑操作
 *
 */
class RequestAction<T> {

    /**
     * 请求方法
     */
    var request: (suspend () -> WrapperData<T>)? = null
        get() = field
        private set

    /**
     * 请求开始
     */
    var start: (() -> Unit)? = null
        get() = field
        private set

    /**
     * 请求成功，包涵数据
     */
    var success: ((T) -> Unit)? = null
        get() = field
        private set

    /**
     * 请求失败
     */
    var error: ((String) -> Unit)? = null
        get() = field
        private set

    /**
     * 请求失败，带错误码
     */
    var errorWithCode: ((Int, String) -> Unit)? = null
        get() = field
        private set

    /**
     * 请求结束
     */
    var finish: (() -> Unit)? = null
        get() = field
        private set

    /**
     * This function shares its name with the property and stores the given block in it.
     */
    fun request(block: suspend () -> WrapperData<T>) {
        this.request = block
    }

    fun start(block: () -> Unit) {
        this.start = block
    }

    fun success(block: (T) -> Unit) {
        this.success = block
    }

    fun error(block: (String) -> Unit) {
        this.error = block
    }

    fun errorWithCode(block: (Int, String) -> Unit) {
        this.errorWithCode = block
    }

    fun finish(block: () -> Unit) {
        this.finish = block
    }
}
