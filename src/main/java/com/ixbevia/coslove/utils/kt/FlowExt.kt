package com.ixbevia.coslove.utils.kt

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Unwraps the response data, failing with IllegalArgumentException when the code is not successful
 */
inline fun <reified T> Flow<BaseHttpData<T>>.checkCodeOnly(): Flow<T> = map {
    // A response passes when either the code is 0 or the message is "成功", so a nonzero code with
    // that message still yields its data.
    if (it.code != 0 && it.msg != "成功") {
        // Inside this branch the message is never "成功", so the empty-string case cannot occur and
        // the message is always used.
        throw IllegalArgumentException(if (it.msg == "成功") "" else it.msg)
    }
    it.data
}

/**
 * Unwraps the response data, failing with HttpError (code and message) when the code is not successful
 */
inline fun <reified T> Flow<BaseHttpData<T>>.checkCodeWithErrorInfo(): Flow<T> = map {
    // Same success rule as checkCodeOnly, but the code and message travel with the error.
    if (it.code != 0 && it.msg != "成功") {
        throw HttpError(it.code, it.msg)
    }
    it.data
}
