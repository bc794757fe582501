package com.ixbevia.coslove.manager.chat.livechat.task

import com.ixbevia.coslove.manager.UserManager

/**
 * 任务基类
 */
abstract class AbstractTask {

    // 保存创建任务时的UID
    var uid: String = UserManager.instance.memberId

}
