/*
 * Defines integer app status codes: NORMAL is 1, FORCE_KILL is -1.
 */
package com.ixbevia.coslove.base

object AppStatus {
    /**
     * 正常状态
     */
    const val NORMAL = 1

    const val FORCE_KILL = -1
}
