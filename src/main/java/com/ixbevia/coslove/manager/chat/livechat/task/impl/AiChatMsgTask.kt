/*
 * MsgTask that TaskProcessPool routes to AIChatSocketMsgManager.handleTask.
 */
package com.ixbevia.coslove.manager.chat.livechat.task.impl

class AiChatMsgTask(type: Int) : MsgTask(type) {

}
