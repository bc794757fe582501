/*
 * Holds a flat, mutable set of values with no logic of its own: mostly nullable strings, numbers
 * and flags, plus nested RoleStyle, RoleVoiceInfo, AppearNovel and RelateStory objects.
 */
package com.ixbevia.coslove.bean

import com.ixbevia.coslove.manager.db.bean.RelateStory

/**
 * Every property has a default, so RoleDetail() can be built with no arguments and filled in
 * later. As a data class, its equals, hashCode, copy and toString cover all of these properties.
 * copy is shallow, so the copy shares the same lists and nested objects. The three lists start as
 * empty ArrayLists but may be set to null, so readers must handle both cases.
 */
data class RoleDetail(
    var role:String?=null,
    var type:Int=0,
    var nickname: String? = null,
    var avatarUrl: String? = null,
    var identityId: Long = 0,
    var userAvatarUrl: String? = null,
    var sex: Int = 0,
    var birthday: String? = null,
    var constellationLogo: String? = null,
    var belongTo: String? = null,
    var tagList:List<String>?=ArrayList(),
    var description: String? = null,
    var response: String? = null,
    var aiIdentity: String? = null,
    var userIdentity: String? = null,
    var aiName: String? = null,
    var userName: String? = null,
    var hobby: String? = null,
    var isPublic: Boolean = false,
    var isExclusive: Boolean = false,
    var styleList:List<RoleStyle>?=ArrayList(),
    var background: String? = null,
    var tags: String?=null,
    var voiceId: String? = null,
    var voiceInfo: RoleVoiceInfo? = null,
    var startMsg: String? = null,
    var own: Boolean = false,
    var appearNovels: List<AppearNovel>? = ArrayList(),
    var roleId: String? = null,
    var intimacyMode: Int = 0,
    var appearNovelInfo: AppearNovel? = null,
    var isExperiencing: Boolean = false,
    var hasExperience: Boolean = false,
    var chatMode: String? = null,
    var modeParam: String? = null,
    var image: String? = null,
    var memberId: String? = null,
    var relateStory: RelateStory?=null,
    var relateNovel: AppearNovel?=null
)
