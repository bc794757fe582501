/*
 * Supplies the energy bar request, with the non-null assertion making a null response throw inside
 * the request.
 */
package com.ixbevia.coslove.mvp.aitheater.play

import com.ixbevia.coslove.bean.EnergyInfo
import com.ixbevia.coslove.http.base.WrapperData
import com.ixbevia.coslove.http.requester.liveChatApi

/** Supplies the energy balance request. */
internal class AITheaterPlayModelGetEnergyInfoClosure1x1 : suspend () -> WrapperData<EnergyInfo?> {
    override suspend fun invoke(): WrapperData<EnergyInfo?> = liveChatApi.energyBar()!!
}
