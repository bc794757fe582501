package com.ixbevia.coslove.manager.chat.livechat.task.impl

/**
 * 消息处理任务
 */
class LiveChatMsgTask(type: Int) : MsgTask(type)
