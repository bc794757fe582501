/*
 * Marks the list item at the captured position as unlocked by running HeartMomentsUnlockedApplier
 * with the captured message inside the adapter's edit call.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

internal class HeartMomentsRecycleViewShatterInitRecycleViewClosure7x2(
    private val outer: HeartMomentsRecycleViewShatter,
    private val position: Int,
    private val msg: Any
) : () -> Unit {
    override fun invoke() {
        outer.adapter.edit(position) { HeartMomentsUnlockedApplier(msg).invoke(it) }
    }

}
