/*
 * Fetches the detail of the current plot from aiTheaterApi using curCreatePlot's plotId, and
 * passes an empty string when there is no plot or no plotId.
 */
package com.ixbevia.coslove.mvp.aitheater.play.manager

import com.ixbevia.coslove.bean.AIGenPlot
import com.ixbevia.coslove.http.base.WrapperData
import com.ixbevia.coslove.http.requester.aiTheaterApi

internal class GenPlotManagerGetMemberPlotDetailClosure3x1x1 : suspend () -> WrapperData<AIGenPlot> {
    override suspend fun invoke(): WrapperData<AIGenPlot> {
        return aiTheaterApi.getPlotDetail(
            GenPlotManager.curCreatePlot?.plotId ?: ""
        )
    }
}
