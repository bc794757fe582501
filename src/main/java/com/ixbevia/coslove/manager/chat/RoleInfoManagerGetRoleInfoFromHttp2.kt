package com.ixbevia.coslove.manager.chat

import com.ixbevia.coslove.manager.db.bean.RoleInfo

// On a failed request, fall back to the locally known role info
internal fun RoleInfoManagerGetRoleInfoFromHttp2(
    it: Throwable,
    role: String,
    callback: ((RoleInfo?) -> Unit)?
) {
    it.printStackTrace()
    // The callback is still invoked after a failure, so callers always get an answer.
    callback?.invoke(RoleInfoManager.getRoleInfo(role))
}
