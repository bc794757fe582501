/*
 * MsgTask routed to HeartMomentsMsgManager, carrying an optional HeartMomentsMsg payload.
 */
package com.ixbevia.coslove.manager.chat.livechat.task.impl

import com.ixbevia.coslove.bean.HeartMomentsMsg

class HeartMomentsMsgTask(type: Int) : MsgTask(type) {
    var heartMomentsMsg: HeartMomentsMsg? = null
}
