/*
 * Exposes the card-result API call as a suspending function object that returns its WrapperData
 * unchanged.
 */
package com.ixbevia.coslove.mvp.card

import com.ixbevia.coslove.bean.GetCardInfo
import com.ixbevia.coslove.http.base.WrapperData
import com.ixbevia.coslove.http.requester.fetterApi

class GetCardResultRequest: suspend () -> WrapperData<GetCardInfo> {
    override suspend fun invoke(): WrapperData<GetCardInfo> = fetterApi.getCardResult()
}
