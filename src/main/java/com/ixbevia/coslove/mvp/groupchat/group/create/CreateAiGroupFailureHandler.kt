/*
 * Handles a failed AI group creation by logging and toasting the throwable's message, then posting
 * a null group id paired with the request to groupIdLd.
 */
package com.ixbevia.coslove.mvp.groupchat.group.create

import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import com.ixbevia.coslove.utils.KLog
import com.hjq.toast.ToastUtils
import kotlin.Pair

private const val TAG = "CreateGroupChatActivity"

// 处理创建 AI 群聊失败
internal fun handleCreateAiGroupFailure(it:Throwable,
                                        model: CreateGroupChatViewModel,
                                        info: RequestCreateGroupInfo
) = it.run {
    KLog.e(TAG, "AI群聊创建失败 = ${message}")
    ToastUtils.show(message.toString())
    //更新数据
    model.groupIdLd.postValue(Pair(null, info))
}
