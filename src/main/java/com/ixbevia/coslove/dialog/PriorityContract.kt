/*
 * Priority levels for PriorityDialog; a higher value preempts a lower one.
 */
package com.ixbevia.coslove.dialog

interface PriorityContract {

    companion object {
        const val PRIORITY_DIALOG_DEFAULT = 1 //普通的Dialog
        const val PRIORITY_UPDATE = 2 //更新弹窗
    }
}
