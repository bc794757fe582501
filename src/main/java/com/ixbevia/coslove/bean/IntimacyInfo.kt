/*
 * Mutable record of intimacy details between the user and a friend. The ability flags are nullable
 * and start as null. The two prompt texts default to a fixed notice. The level and relation lists
 * start empty rather than null.
 */
package com.ixbevia.coslove.bean

class IntimacyInfo {
    var intimacy // 用户亲密度
            = 0
    var canSetBackground // 能否设置聊天背景
            : Boolean? = null
    var setBackgroundMsg: String= "待解锁权限"// 设置聊天背景提示
    var canDownloadBackground // 能否下载聊天背景
            : Boolean? = null
    var downloadBackgroundMsg: String= "待解锁权限" // 下载聊天背景提示
    var popup // 弹窗提示
            : IntimacyPopup? = null
    var relation // 关系
            : String? = null
    var nickname // 用户昵称
            : String? = null
    var avatarUrl // 好友头像
            : String? = null
    var userAvatarUrl // 用户头像
            : String? = null
    var percent = 0

    var nextLevelIntimacy = 0

    var intimacyLevel = 0

    var intimacyLogo: String? = null


    /**
     * Starts as an empty list, so callers can iterate it without a null check.
     */
    var levelList: List<IntimacyLevel> = ArrayList()

    var relationList: List<CaptureRelation> = ArrayList()
}
