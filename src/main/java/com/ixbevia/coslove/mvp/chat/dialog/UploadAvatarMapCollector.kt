/*
 * Turns each upload result into an avatar path on the dialog, starts the identity edit, then
 * signals completion downstream with Unit.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.flow.FlowCollector

/**
 * 类 IdentityEditDialogUploadAvatarInlinedMapClosure 的收集器
 */
class UploadAvatarMapCollector(
    private val downstream: FlowCollector<Unit>,
    private val dialog: IdentityEditDialog,
) : FlowCollector<JSONObject> {

    override suspend fun emit(value: JSONObject) {
        val url = value.getString("url")
        // The path is stored before editIdentityImpl runs; a result without "url" stores null.
        dialog.currAvatarPath = url
        dialog.editIdentityImpl()
        downstream.emit(Unit)
    }


}
