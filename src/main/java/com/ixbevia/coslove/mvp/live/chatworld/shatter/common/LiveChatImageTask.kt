/*
 * Uploads an image file for a live chat message as a queued OptimusTask and reports the outcome.
 * doTask starts a flow that posts the file to the media upload endpoint, passes the response
 * through mapping wrappers that are given the message, and runs the request on the IO dispatcher.
 * An error handler receives the message, the task and the file. handlerSuccessResult and
 * handlerFailResult each end by calling doNextTask, and all coroutines run in the supplied scope.
 */
package com.ixbevia.coslove.mvp.live.chatworld.shatter.common

import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.chat.livechat.LiveChatMsgReceive
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.manager.db.code.CosLoveRoomDb
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.hostApi
import com.ixbevia.coslove.utils.kt.toMultipartBodyPart
import com.ixbevia.coslove.utils.optimus.OptimusTask
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class LiveChatImageTask(
    val file: File,
    val msg: ChatMsgInfo,
    val scope: CoroutineScope,
    val callback:(UploadImageResult)->Unit
):OptimusTask() {

    companion object{
        private const val TAG = "LiveChatImageTask"
    }

    /**
     * Returns as soon as the flow is launched; the upload completes asynchronously in scope.
     */
    override fun doTask() {
        uploadImage(msg,file)
    }

    override fun finishTask() {

    }

    private fun uploadImage(msg: ChatMsgInfo,file: File){
        ArrayMap<String, Any>().apply {
            // These two form fields travel with the multipart file part in the same request.
            put("scene","livechat")
            put("mediaType","image")
        }.let {
            hostApi.uploadMedia(
                it,
                file.toMultipartBodyPart()
            )
        }.asHttpData<JSONObject>().let {
            LiveChatImageTaskUploadImageInlinedMapClosure(it)
        }.let {
            LiveChatImageTaskUploadImageInlinedMapClosure2(it, msg)
        }.flowOn(Dispatchers.IO_COS_LOVE).catch(
            LiveChatImageTaskUploadImageClosure3(msg, this, file)
        ).let {
            // flowOn only moves the operators above it to the IO dispatcher, so catch and this
            // last wrapper run in the context of scope.
            LiveChatImageTaskUploadImageInlinedMapClosure3(it, this, msg, file)
        }.launchIn(scope)
    }

    // Stores the failed state in the database, then reports it on the main thread and moves on.
    internal fun handlerFailResult(result: UploadImageResult){
        scope.launch(Dispatchers.IO_COS_LOVE){
            // If no stored record matches the session and message ids, the database is left
            // unchanged, but the failure is still reported and the queue still advances.
            RoomManager.liveChat(result.msg.chatDataType).getChatNoteById(result.msg.chatSessionId, result.msg.chatMsgId)?.apply {
                state = result.msg.state
                errorType = result.msg.errorType
                errorText = result.msg.errorText
                isSendMsgToSocket = result.msg.isSendMsgToSocket
                RoomManager.liveChat(result.msg.chatDataType).update(this)
                // The message DAO state is only updated when the session id is non-null.
                result.msg.chatSessionId?.let {
                    CosLoveRoomDb.msgDao().updateState(it, result.msg.state)
                }
            }
            // Switches to Main so the failure notice and the next task both run on the main
            // thread.
            withContext(Dispatchers.Main){
                LiveChatMsgReceive.updateMsgFail(result.msg)
                doNextTask()
            }
        }
    }

    internal fun handlerSuccessResult(result: UploadImageResult){
        callback.invoke(result)
        doNextTask()
    }

    class UploadImageError(var code:Int,var msg:String):Exception()


}
