/*
 * Receives a location request's result as a success or failure bean.
 */
package com.ixbevia.lib.location

interface LocationCallback {
    fun onSuccess(successBean: LocationSuccessBean) //地址回调

    fun onFail(failBean: LocationFailBean) //失败回调
}
