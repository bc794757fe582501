/*
 * Swaps a fragment into a container through a transaction on a fragment's child manager or an
 * activity's support manager, and can add the step to the back stack under tag.
 */
package com.ixbevia.coslove.utils.kt

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 替换Fragment
 *
 */
fun Fragment?.replaceFragment(
    @IdRes layoutId: Int,
    fragment: Fragment?,
    tag: String = "",
    isAddBackStack: Boolean = false
) {
    val mTransaction = this?.childFragmentManager?.beginTransaction()
    // A null receiver, manager or fragment turns the call into a no-op.
    if (fragment != null && mTransaction != null) {
        mTransaction.replace(layoutId, fragment)
        if (isAddBackStack)
            mTransaction.addToBackStack(tag)
        mTransaction.show(fragment)
        // commit only schedules the transaction, and it throws IllegalStateException once the host
        // has saved its state.
        mTransaction.commit()
    }
}

/**
 * 替换Activity中的Fragment
 *
 */
fun FragmentActivity?.replaceFragment(
    @IdRes layoutId: Int,
    fragment: Fragment?,
    tag: String = "",
    isAddBackStack: Boolean = false
) {
    val mTransaction = this?.supportFragmentManager?.beginTransaction()
    if (fragment != null && mTransaction != null) {
        mTransaction.replace(layoutId, fragment)
        if (isAddBackStack)
            mTransaction.addToBackStack(tag)
        mTransaction.show(fragment)
        mTransaction.commit()
    }
}

/**
 * 替换Fragment
 *
 */
fun Fragment?.replaceFragmentUsedAllowingStateLoss(
    @IdRes layoutId: Int,
    fragment: Fragment?,
    tag: String = "",
    isAddBackStack: Boolean = false
) {
    val mTransaction = this?.childFragmentManager?.beginTransaction()
    if (fragment != null && mTransaction != null) {
        mTransaction.replace(layoutId, fragment)
        if (isAddBackStack)
            mTransaction.addToBackStack(tag)
        mTransaction.show(fragment)
        // This variant does not throw after state is saved, but the change may be lost on restore.
        mTransaction.commitAllowingStateLoss()
    }
}
