/*
 * Stateless action whose invoke does nothing. Being an object, it exists as one shared instance.
 */
package com.ixbevia.coslove.mvp.capsule.shatter.bottom

internal object LoadCapsuleShatterInitDataClosure2x2 : Function0<Unit> {

    override operator fun invoke() {
    }
}
