/*
 * Result callback for model work: onSuccess gets the value, and onFail gets an optional message.
 */
package com.ixbevia.lib.common.ui.mvp

interface ModelCallBack<T> {
    fun onSuccess(t: T)
    fun onFail(errorMsg: String?)
    
}
