/*
 * Handles a failed AI group avatar upload by printing and logging the error, then posting a null
 * group id with the request, as a creation failure does.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import com.ixbevia.coslove.utils.KLog
import kotlin.Pair

private const val TAG = "CreateGroupChatActivity"


internal fun handleAvatarUploadFailure(it:Throwable,
                                       model: CreateGroupChatViewModel,
                                       info: RequestCreateGroupInfo
) = it.run {
    printStackTrace()
    KLog.e(TAG, "上传AI群聊头像失败 = $message")
    model.groupIdLd.postValue(Pair(null, info))
}
