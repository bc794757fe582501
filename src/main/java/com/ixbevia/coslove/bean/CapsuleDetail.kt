/*
 * Holds the data for a chat-record capsule detail page: counts, cover and text, sender and role
 * details, the chat messages, and a link to a source. sourceType decides what that source is, and
 * isConnectAiGroup and isConnectStory read it as an AI group chat (3) or a story (4); the default
 * 1 matches neither. Every field is mutable with a default, so an instance can be created empty
 * and filled in later, and each list starts as an empty ArrayList. Serializing it also serializes
 * the list elements, which must themselves be Serializable.
 */
package com.ixbevia.coslove.bean

import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import java.io.Serializable

/**
 * fullName : com.ixbevia.coslove.bean.CapsuleDetail
 * description : 聊天记录胶囊详情页
 */
class CapsuleDetail : Serializable {
    var chatCount = 0
    var cover: String? = null
    var description: String? = null
    /**
     * Non-null and empty by default, like roleDisplayInfos and aiGroupChats.
     */
    var chatMsg: List<ChatMsgInfo> = ArrayList()
    var id: String? = null
    var isLike //是否喜欢
            = 0
    var isUnLock //当前胶囊是否解锁 ；1是解锁，0是未解锁
            = 0
    var isAllowLoad //当前胶囊是否可加载； 1是可加载，0不可加载
            = 0
    var likes //喜欢的数量
            = 0
    var userId //用户id
            : Long = 0
    var role: String? = null
    var roleName //角色名称
            : String? = null
    var title //送Ta的信
            : String? = null
    var userName //送信者用户名
            : String? = null
    var userAvatarUrl //送信者用户头像
            : String? = null
    var roleAvatarUrl //角色头像
            : String? = null
    var type = 0
    var status = 0
    var sourceId: String? = null
    // 3 = 关联AI群聊, 4 = 关联故事
    var sourceType: Int = 1
    /**
     * Defaults to true, as do the three canLoad flags below.
     */
    var sourceOnline: Boolean = true
    var subTitle: String? = null //副title，主要用于展示角色名称
    var subDescription: String? = null //副描述，主要用于展示角色描述
    var subIcon: String? = null //副icon，主要用于展示角色头像
    var canLoad: Boolean = true //主要用于展示有没有给时间上消息
    var canLoadRole: Boolean = true //主要用于展示有没有给时间上消息
    var canLoadAiGroup: Boolean = true //主要用于展示有没有给时间上消息
    var toastMsg: String? = null
    var anonymousStatus: Int = 0 // 是否匿名0否,1是
    var roleDisplayInfos: List<DisplayRoleInfo> = ArrayList()
    var aiGroupLogo: String? = null
    var aiGroupName: String? = null
    var aiGroupChats: List<ChatMsgInfo> = ArrayList()
    var commentCount = 0
    var canLoadRoleMsg: String? = null
    var canLoadAiGroupMsg: String? = null


    /**
     * True only for sourceType 3; the default 1 yields false, as does 4.
     */
    val isConnectAiGroup: Boolean get() {
        return sourceType == 3

    }

    /**
     * True only for sourceType 4, so at most one of the two link checks holds.
     */
    val isConnectStory: Boolean get() {
        return sourceType == 4
    }

    /**
     * Builds the text field by field with a StringBuilder, stopping at subIcon; later fields such
     * as sourceOnline, the canLoad flags, toastMsg and the AI group data are not printed.
     */
    override fun toString(): String {
        val sb = java.lang.StringBuilder()
        sb.append("CapsuleDetail(chatCount=")
        sb.append(chatCount)
        sb.append(", cover=")
        sb.append(cover)
        sb.append(", description=")
        sb.append(description)
        sb.append(", chatMsg=")
        sb.append(chatMsg)
        sb.append(", id=")
        sb.append(id)
        sb.append(", isLike=")
        sb.append(isLike)
        sb.append(", isUnLock=")
        sb.append(isUnLock)
        sb.append(", isAllowLoad=")
        sb.append(isAllowLoad)
        sb.append(", likes=")
        sb.append(likes)
        sb.append(", userId=")
        sb.append(userId)
        sb.append(", role=")
        sb.append(role)
        sb.append(", roleName=")
        sb.append(roleName)
        sb.append(", title=")
        sb.append(title)
        sb.append(", userName=")
        sb.append(userName)
        sb.append(", userAvatarUrl=")
        sb.append(userAvatarUrl)
        sb.append(", roleAvatarUrl=")
        sb.append(roleAvatarUrl)
        sb.append(", type=")
        sb.append(type)
        sb.append(", status=")
        sb.append(status)
        sb.append(", sourceId=")
        sb.append(sourceId)
        sb.append(", sourceType=")
        sb.append(sourceType)
        sb.append(", subTitle=")
        sb.append(subTitle)
        sb.append(", subDescription=")
        sb.append(subDescription)
        sb.append(", subIcon=")
        sb.append(subIcon)
        sb.append(')')
        return sb.toString()
    }
}
