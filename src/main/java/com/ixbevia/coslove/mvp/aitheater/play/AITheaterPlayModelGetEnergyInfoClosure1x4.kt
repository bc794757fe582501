package com.ixbevia.coslove.mvp.aitheater.play

/** Clears the in-flight flag once the energy request ends, whatever its result. */
internal class AITheaterPlayModelGetEnergyInfoClosure1x4(
    private val model: AITheaterPlayModel
) : () -> Unit {
    override fun invoke() {
        // The flag is reset on every outcome, so a failed request does not block later energy
        // requests.
        model.isEnergyRequesting = false
    }
}
