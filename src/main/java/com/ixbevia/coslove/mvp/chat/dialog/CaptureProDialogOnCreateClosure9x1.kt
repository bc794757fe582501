/*
 * Applies a selected CaptureRelation to the dialog. It updates the locking flags across the
 * relation list, asks for the lock change, and then rebuilds the list adapter.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.coslove.bean.CaptureRelation

internal class CaptureProDialogOnCreateClosure9x1(
    private val dialog: CaptureProDialog
) : (CaptureRelation) -> Unit {
    override fun invoke(relation: CaptureRelation) {
        dialog.intimacyInfo.relationList.forEach {
            if (it.relation == relation.relation) {
                it.locking = relation.locking
            } else {
                it.locking = false
            }
        }
        if (relation.locking) {
            // A null relation name is sent as an empty string.
            dialog.lockRelation(relation.relation ?: "")
        } else {
            // Unlocking always sends an empty relation name.
            dialog.lockRelation("")
        }
        dialog.setUpLinearAdapter()

    }
}
