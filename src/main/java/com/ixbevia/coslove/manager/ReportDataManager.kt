/*
 * Opens the report web page for a chat message or comment. Each method passes its own "type" code
 * (2 private message, 3 group message, 4 comment) and the item's identifiers through webParams on
 * REPORT_URL, then navigates there with navToWebPager.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.webParams

object ReportDataManager {

    // 举报 私聊消息
    fun reportPrivateMsg(id:String, messageType:Int, reportMemberId:String){
        WebUrl.REPORT_URL.webParams("type","2")
            .webParams("id",id)
            .webParams("messageType",messageType.toString())
            .webParams("reportMemberId",reportMemberId)
            .navToWebPager()
    }

    /**
     * Same as reportPrivateMsg, with type "3" and the group id added.
     */
    fun reportGroupMsg(id:String, messageType:Int, reportMemberId:String, groupId:String){
        WebUrl.REPORT_URL.webParams("type","3")
            .webParams("id",id)
            .webParams("messageType",messageType.toString())
            .webParams("reportMemberId",reportMemberId)
            .webParams("groupId",groupId)
            .navToWebPager()
    }

    /**
     * Sends contentType where the message reports send messageType, with type "4".
     */
    fun reportComment(id:String,
                      contentType:Int,
                      reportMemberId:String){
        WebUrl.REPORT_URL.webParams("type","4")
            .webParams("id",id)
            .webParams("contentType",contentType.toString())
            .webParams("reportMemberId",reportMemberId)
            .navToWebPager()
    }

}
