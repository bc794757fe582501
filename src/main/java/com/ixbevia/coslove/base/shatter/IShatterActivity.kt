package com.ixbevia.coslove.base.shatter

/**
 * Implemented by activities that host shatters, so the activity's [ShatterManager] can be reached
 * from outside the activity.
 */
interface IShatterActivity {
    /**
     * Gives outside callers the shatters and the shared data of this activity.
     */
    fun getShatterManager(): ShatterManager
}
