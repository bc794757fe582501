package com.ixbevia.coslove.manager.db.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.ixbevia.coslove.bean.AppearNovel
import java.io.Serializable

/**
 * 角色信息，缓存在 `role` 表中，以 role 区分。
 *
 * The @Ignore fields come from the role detail request only and are kept in memory, not stored.
 */
@Entity(tableName = "role")
class RoleInfo : Serializable {
    /**
     * Null until inserted, so Room assigns the id.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long? = null

    // 角色标识
    var role: String? = null

    // 头像
    var avatarUrl: String? = null

    // 昵称
    var nickname: String? = null

    // 角色类型
    var type: Int = 0

    // 是否专属角色 1-专属 0-公开，-1 表示未提供
    var exclusive: Int = 0

    // 性别，-1 未知
    var sex: Int = -1

    // 角色简介
    var description: String? = null

    // 聊天背景
    var background: String? = null

    // 标签
    var tags: String? = null

    // 亲密度模式
    var intimacy: Int = 0

    // 聊天模式
    var chatMode: Int = 0

    // 聊天模式参数
    @Ignore
    var modeParam: String? = null

    // 当前使用的身份id
    @Ignore
    var identityId: Long = 0

    // 是否体验过
    @Ignore
    var hasExperience: Boolean = false

    // 是否体验中
    @Ignore
    var experiencing: Boolean = false

    // 出演的小说
    @Ignore
    var appearNovels: MutableList<AppearNovel>? = null

    // 关联的小说
    @Ignore
    var relateNovel: AppearNovelInfo? = null

    // 关联的故事
    @Ignore
    var relateStory: RelateStory? = null

    override fun toString(): String {
        return "RoleInfo(id=$id, role=$role, nickname=$nickname, avatarUrl=$avatarUrl, type=$type, exclusive=$exclusive, sex=$sex, intimacy=$intimacy, chatMode=$chatMode)"
    }
}
