package com.ixbevia.coslove.mvp.aitheater.play

import com.ixbevia.coslove.bean.EnergyInfo

/** Posts the loaded energy balance to the model. */
internal class AITheaterPlayModelGetEnergyInfoClosure1x2(
    private val model: AITheaterPlayModel
) : (EnergyInfo?) -> Unit {
    override fun invoke(info: EnergyInfo?) {
        // A null info is posted as it is, which clears the balance.
        model._energyInfoLd.value = info
    }
}
