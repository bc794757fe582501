package com.ixbevia.coslove.http

import com.ixbevia.coslove.manager.EnvTagManager

object HttpConstant {

    /**
     * Being var, these hosts can be reassigned at runtime, but API_MATCH_ROLE below is built from
     * HOST at initialisation and keeps the old value.
     */
    var HOST = "https://" + EnvTagManager.domainPrefix + "api.service-a.example"
    var HOST_SWITCH = "https://" + EnvTagManager.domainPrefix + "dcs.service-b.example"
    var HOST_ADVERTISE = "https://" + EnvTagManager.domainPrefix + "ads.service-c.example"
    var HOST_USER = "https://" + EnvTagManager.domainPrefix + "user.service-d.example"
    /**
     * Not an HTTP endpoint: a deep link into MainActivity that selects the tab with tabId=fetter.
     */
    val CONNECTION_URL = "blackcoslove://com.ixbevia.coslove/main/MainActivity?tabId=fetter"
    /**
     * 广告接口
     * */
    const val API_ADVERTISE = "/advertise/v1/get"

    /**
     * 切换id
     * */
    const val API_SWITCH_ID = "/dynamic/config/getDynamicConfigByCodeAndId"

    /**
     * 切换版本号
     * */
    const val API_SWITCH_VERSION = "/dynamic/config/getDynamicConfigByTypeAndVersion"
    /**
     * 测试切换id接口
     * */
    const val API_TEST_SWITCH_ID = "/dynamic/config/getDynamicConfigByCodeAndId"
    /**
     * 上报日志给服务器
     */
    const val API_UPLOAD_LOG = "/app/v1/uploadAppLogFile"

    /**
     * 发送验证码接口
     */
    const val API_SENDCAPTCHA = "/sms/v1/sendCaptcha"


    /**
     * 一键登录校验接口
     */
    const val API_FLASHLOGIN = "/login/v1/flashLogin"

    const val API_MEMBER_INFO = "/user/v1/getMemberInfo"

    /**
     * 登录接口
     */
    const val API_SMSLOGIN = "/login/v1/smsLogin"

    const val API_GETROLELIST = "/chat/aiRole/v1/getRoleList"
    /**
     * 获取角色信息
     * */
    const val API_GET_ROLE_INFO = "/chat/aiRole/v1/getRoleInfo"


    /**
     * Unlike the other API_ constants this one already contains the host, so it must be used as a
     * full URL and not joined to a host again.
     */
    val API_MATCH_ROLE = HOST+"/chat/aiRole/v3/match"

    const val API_VITASOY = "/ct/v1/vitasoy"

    /** 开始对话接口 */
    const val API_START_TOPIC = "/chat/v1/startTopic"
    /**
     * 埋点
     **/
    const val API_TRACK = "/app/v1/track"
    /**
     * 重置角色
     */
    const val API_RESET_ROLE = "/chat/v1/resetRole"

    /**
     * 聊天反馈接口
     */
    const val API_CHAT_REPORT = "/chat/v1/feedback"


    const val API_TAB = "/app/v1/tabs"


    const val API_UNLOCK_ALBUM = "/chat/aiRole/v1/unlockAlbum"

    const val API_PUSH_CALL_BACK="/app/v1/pushCallback"

    const val API_GET_STONE_INFO = "/member/v1/getStoneInfo"

    const val API_SET_GENDER = "/member/v1/setInfo"


    /**
     * 初始化 极验验证
     */
    const val API_INIT_GEETEST = "/gt/v1/register"
    /**
     * 图形验证码
     */
    const val API_IMGCAPTCHA = "/gt/v1/imgCaptcha"
}
