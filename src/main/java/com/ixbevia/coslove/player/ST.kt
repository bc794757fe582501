/*
 * Integer constants for audio output modes: normal, communication (headset when present), and
 * earpiece.
 */
package com.ixbevia.coslove.player

object ST {
    /**
     * 普通模式
     */
    const val MODE_NORMAL = 0

    /**
     * 通话模式,使用耳机的话会使用耳机
     */
    const val MODE_IN_COMMUNICATION = 1

    /**
     * 通话模式,使用听筒
     */
    const val MODE_EAR_PHONE = 2
}
