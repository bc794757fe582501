/*
 * Turns each server reply to an identity edit into a RoleIdentity and passes it downstream. The
 * identity id comes from the reply, the nickname and brief come from the request map, and the
 * avatar path, sex and member id are read from the dialog when the value is emitted. Before
 * forwarding, the user manager's cached avatar and nickname are updated and the dialog's refresh
 * callback runs.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.bean.RoleIdentity
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.kt.memberId
import kotlinx.coroutines.flow.FlowCollector

class EditIdentityMap2Collector<T>(
    private val collector: FlowCollector<RoleIdentity>,
    private val map: ArrayMap<String, Any?>,
    private val dialog: IdentityEditDialog
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val data = value as JSONObject
        val identityId = data.getLongValue("identityId")
        // A missing or null entry becomes the text "null" here rather than throwing.
        val nickname = map["nickname"].toString()
        val sign = map["brief"].toString()
        val roleIdentity = RoleIdentity(
            dialog.currAvatarPath,
            sign,
            nickname,
            dialog.currSex,
            identityId,
            dialog.memberId()
        )
        UserManager.getInstance().identityAvatar = dialog.currAvatarPath
        UserManager.getInstance().identityNickname = nickname
        dialog.refreshCallback?.invoke(roleIdentity)
        // Downstream only sees the identity after the cache and the callback have been updated.
        collector.emit(roleIdentity)
    }
}
