/*
 * Declares a single endpoint that draws a card: a POST with no body that returns GetCardInfo.
 */
package com.ixbevia.coslove.http.requester

import com.ixbevia.coslove.bean.GetCardInfo
import com.ixbevia.coslove.http.base.WrapperData

import retrofit2.http.POST

/**
 * 缘分抽卡
 */
interface FetterApi {

    @POST("/fetter/v2/draw")
    suspend fun getCardResult(): WrapperData<GetCardInfo>

}
