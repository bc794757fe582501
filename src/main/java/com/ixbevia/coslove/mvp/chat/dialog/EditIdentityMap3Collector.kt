/*
 * Decides what the dialog does once an edited identity arrives, then signals completion downstream
 * with Unit.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.coslove.bean.RoleIdentity
import kotlinx.coroutines.flow.FlowCollector

class EditIdentityMap3Collector<T>(
    private val collector: FlowCollector<Unit>,
    private val dialog: IdentityEditDialog
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val roleIdentity = value as RoleIdentity
        // A first creation outside an AI group chat hands the identity on; every other case just
        // closes the dialog.
        if (dialog.isFirstCreateIdentity && !dialog.isAiGroupChat) {
            dialog.userIdentityWhenFirstCreate(roleIdentity)
        } else {
            dialog.dismiss()
        }
        collector.emit(Unit)
    }
}
