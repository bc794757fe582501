/*
 * Builds a QuoteInfo from a fastjson JSONObject that describes a quoted message, copying its id,
 * nickname, media URL, seconds and role and turning its content into a reply preview line. For
 * image and voice quotes the preview gets a placeholder instead of the content, and a local file
 * path is derived in the matching sandbox directory, named by the MD5 of the media URL plus the
 * URL's file extension.
 */
package com.ixbevia.coslove.manager.db.bean

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.manager.chat.toMsgType
import com.ixbevia.coslove.mvp.chatlist.isTypeImage
import com.ixbevia.coslove.mvp.chatlist.isTypeVoice
import com.ixbevia.coslove.utils.AppDirUtils
import com.ixbevia.coslove.utils.SandboxChild
import com.ixbevia.coslove.utils.kt.getFileExtensionFromUrl
import com.ixbevia.coslove.utils.kt.md5
import com.ixbevia.coslove.utils.kt.orDef
import java.io.File
import java.io.Serializable

/**
 * 引用
 */
data class QuoteInfo(
    var quoteMsgId: String ? = null,
    var quoteNickname: String ? = null,
    var quoteType: Int = 0,
    var quoteContent: String ? = null,
    var quoteFileUrl: String ? = null,
    var quoteFilePath: String ? = null,
    var quoteSeconds: Int = 0,
    var quoteIsRevoke: Int = 0, ///引用的消息是否被撤回1：被撤回0：未被撤回
    var quoteRole: String ? = null ///引用的消息发送角色类型：business商家，web用户本人非商家，ions用户角色（普通用户和Cos 用户）
): Serializable{
    companion object {
        fun parseQuote(obj: JSONObject?): QuoteInfo {
            val quoteInfo = QuoteInfo()
            quoteInfo.apply {
                quoteType = obj?.getString("contentType").toMsgType().value
                quoteMsgId = obj?.getString("msgId")
                quoteNickname = obj?.getString("nickname")
                quoteFileUrl = obj?.getString("mediaUrl")
                quoteSeconds = obj?.getIntValue("seconds").orDef()
                quoteRole = obj?.getString("role")
                val quoteIContent = obj?.getString("content") ?: ""
                // A missing nickname is printed as the text null in this preview, and a missing
                // content leaves nothing after the colon.
                quoteContent = "回复 ${quoteNickname}: ${quoteIContent}"

                // Stays null for types other than image and voice, which leaves quoteFilePath
                // null.
                var directory: String ? = null

                if (isTypeImage(quoteType)){
                    quoteContent = "回复 ${quoteNickname}: [图片] "
                    directory = AppDirUtils.getSandboxPath(SandboxChild.LIVE_IMAGE)
                }

                // Checked after the image case, so a type matching both checks ends with the voice
                // preview and directory.
                if (isTypeVoice(quoteType)){//语音
                    quoteContent = "回复 ${quoteNickname}: [语音] ${quoteSeconds}″"
                    directory = AppDirUtils.getSandboxPath(SandboxChild.LIVE_VOICE)
                }

                if (!directory.isNullOrEmpty()) {
                    if (!quoteFileUrl.isNullOrEmpty()) {
                        //本地存储路径
                        val fileExtension = quoteFileUrl.getFileExtensionFromUrl()
                        // The name depends only on the URL, so the same media URL always maps to
                        // the same local file.
                        val local = "${quoteFileUrl?.md5()}.$fileExtension"
                        // Set only when both the directory and the URL are non-empty.
                        quoteFilePath = File(directory, local).absolutePath
                    }
                }

            }

            return quoteInfo


        }
    }

}
