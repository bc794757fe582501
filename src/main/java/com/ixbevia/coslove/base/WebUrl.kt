/*
 * Builds the fixed web page addresses the app opens, each computed once when the object is first
 * accessed. App pages join an environment-dependent base host, a page path, "/index.html" and an
 * immersive-view query flag. Guide and agreement pages instead join a separate static host with a
 * page id.
 */
package com.ixbevia.coslove.base

import com.ixbevia.coslove.manager.EnvTagManager

object WebUrl {
    private const val SLIME_URL = "https://m.static-pages.example/slime/pages/"
    /**
     * Must stay above the page properties, since object properties initialize in declaration order
     * and getPublicUrl reads this value; domainPrefix is read only once, so later changes to it
     * are not picked up.
     */
    private val BASE_URL = "https://" + EnvTagManager.domainPrefix + "web-m.app-host.example/"

    //角色信息页地址
    val ROLE_INFO_PAGE = getPublicUrl("role-info")

    //角色编辑功能
    val ROLE_INFO_EDIT_PAGE = getPublicUrl("role-info-edit")

    //我的故事页地址
    val MY_STORY_PAGE = getPublicUrl("mine-story")

    //角色创建面板
    val ROLE_BUILD_PAGE = getPublicUrl("create-role")

    //我的剧场
    val MY_THEATER_PAGE = getPublicUrl("mine-theater")

    //设置
    val USER_SETTING = getPublicUrl("user-info")

    //举报页面
    val REPORT_URL = getPublicUrl("report-page")

    //用户分享
    val USER_DETAIL = getPublicUrl("user-profile")

    //FANS 榜单
    val NOVEL_FANS_RANK_LIST = getPublicUrl("fans-ranking-list")

    //亲密度说明
    val INTIMACY_URL = getPublicUrl("intimacy")

    //心动/变装 剧场开始H5
    val HEART_BEAT_PLAY_URL = getPublicUrl("theater-detail")

    //排行榜
    val GIFT_RANKING_LIST = getPublicUrl("gift-ranking-list")

    //偏好设置
    val CHAT_SETTING = getPublicUrl("user-preference")

    val GUIDE_LONG_MEMORY = getPublicUrl("memory-guard")

    // 页面显示返回按钮
    val FETTER_URL = getPublicUrl("fetter") + "&showBack=1"

    /**
     * Resolves to the same address as ROLE_BUILD_PAGE.
     */
    val CREATE_ROLE_URL = getPublicUrl("create-role")

    val GROUP_RANKING_LIST = getPublicUrl("group-ranking-list")

    /**
     * Mutable, so the address can be replaced at runtime; Java sees a static getter and setter.
     */
    @JvmStatic
    var MEMBER_URL = getPublicUrl("member")

    var GENERAL_PURCHASE = getPublicUrl("general-purchase-page")

    // 生成图片
    var ROLE_IMAGE_GENERATE = getPublicUrl("role-image-generate")

    //完成确认创建页面
    var CONFIRM_CREATE_PERSON = getPublicUrl("confirm-create-person")

    // 选择剧情音乐
    var CHOOSE_VOICE_STORY = getPublicUrl("background-music")

    // 剧场选择声音
    var CHOOSE_THEATER_ROLE_VOICE =  getPublicUrl("timbre-select-simple")

    //我的记忆页
    var MIME_MEMORY_URL = getPublicUrl("mine-memory")

    //签到页
    var CHECK_IN_PAGE = getPublicUrl("check-in-page")

    //故事空间操作说明
    val STORY_GUIDE_PAGE = "4738-FA980C22".getSlimeUrl()

    //剧场创建说明
    val THEATER_GUIDE_PAGE = "4739-868F0DB5".getSlimeUrl()

    //人格创建用户协议：
    @JvmStatic
    val LINK_USER_PROTOCOL = "4392-34963358".getSlimeUrl()

    //隐私政策
    @JvmStatic
    val LINK_USER_PROVICY = "4418-257F0A1B".getSlimeUrl()

    // 捕捉模式说明
    val CAPTURE_MODE_GZ = "4833-BA69FA01".getSlimeUrl()

    //更衣室商城
    val DRESS_MALL = getPublicUrl("dress-mall")

    private fun getPublicUrlNoParam(pullUrl: String): String {
        return BASE_URL + pullUrl.plus("/index.html")
    }

    /**
     * For example, "member" gives BASE_URL +
     * "member/index.html?__webview_options__=isImmersive%3D1", where %3D encodes "=".
     */
    private fun getPublicUrl(pullUrl: String): String {
        return getPublicUrlNoParam(pullUrl) + "?__webview_options__=isImmersive%3D1"
    }

    fun String.getSlimeUrl(): String {
        return SLIME_URL + this.plus("/index.html")
    }

    /**
     * Both functions take one String on the JVM, so this rename keeps their signatures apart.
     */
    @JvmName("getSlimeUrlOf")
    fun getSlimeUrl(id: String): String = id.getSlimeUrl()
}
