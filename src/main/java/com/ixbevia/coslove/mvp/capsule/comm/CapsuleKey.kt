/*
 * String constants, each equal to its own name, used as keys for capsule values.
 */
package com.ixbevia.coslove.mvp.capsule.comm

object CapsuleKey{
    const val capsule_detail ="capsule_detail"
    const val capsuleId ="capsuleId"
}
