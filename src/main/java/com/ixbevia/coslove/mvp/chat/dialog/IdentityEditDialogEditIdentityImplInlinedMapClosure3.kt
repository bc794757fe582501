/*
 * Maps a Flow of RoleIdentity to a Flow of Unit by wrapping the downstream collector in
 * EditIdentityMap3Collector, which applies the dialog's first-create or dismiss step to each item.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.ixbevia.coslove.bean.RoleIdentity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IdentityEditDialogEditIdentityImplInlinedMapClosure3(
    private val upstream: Flow<RoleIdentity>,
    private val dialog: IdentityEditDialog
) : Flow<Unit> {

    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(EditIdentityMap3Collector(collector, dialog))
    }
}
