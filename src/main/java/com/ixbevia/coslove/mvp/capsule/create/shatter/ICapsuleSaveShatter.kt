/*
 * Contract for capsule save strategies: saveCapsule submits the form fields and message lists, and
 * two hooks let each implementation react to a successful save.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo

interface ICapsuleSaveShatter {

    fun redirectWhenSaveSuccess()

    fun handlerWhenSaveSuccess(id:String)

    open fun saveCapsule(title:String,type:Int,anonymousStatusType: Int,description: String,coverList:List<ChatMsgInfo>,allList:List<ChatMsgInfo>)
}
