package com.ixbevia.coslove.base.bus

/**
 * Keys carried in EventBusBean.key; each value must stay unique unless two keys are meant to be
 * received as one event.
 */
object BusConst {
    //网络变化
    const val KEY_NETWORK_CHANGE = "KEY_NETWORK_CHANGE"
    const val KEY_REFRESH_UNREAD_NUM = "KEY_REFRESH_UNREAD_NUM"
    const val KEY_AUTO_UPDATE_LOGS = "KEY_AUTO_UPDATE_LOGS"
    const val KEY_SMS_CODE = "KEY_SMS_CODE"
    const val KEY_CLEAR_CHAT_MSG = "KEY_CLEAR_CHAT_MSG"
    const val KEY_ADD_XIN_YU_CHAT_MSG = "KEY_ADD_XIN_YU_CHAT_MSG"
    const val KEY_UPDATE_ROLE_INFO = "KEY_UPDATE_ROLE_INFO"
    const val KEY_SIGN_SUCCESS = "KEY_SIGN_SUCCESS"
    const val KEY_UN_READ_NUM_CHANGE = "KEY_UN_READ_NUM_CHANGE"
    const val KEY_LOGIN_SUCCESS = "KEY_LOGIN_SUCCESS"
    const val KEY_PAY_SUCCESS = "KEY_PAY_SUCCESS"
    const val KEY_COMMENT_UPDATE_AVATAR = "KEY_COMMENT_UPDATE_AVATAR"
    const val KEY_EXIT_GROUP = "KEY_EXIT_GROUP"
    /**
     * This key's string value equals KEY_AI_MSG_VIOLATIONS, so subscribers matching on either key
     * receive both events; keep that in mind before changing either value.
     */
    const val KEY_AI_GROUP_DETAIL_CHANGE = "KEY_AI_MSG_VIOLATIONS"
    const val KEY_CLICK_MIME_TAG = "KEY_CLICK_MIME_TAG"
    const val KEY_HIDE_HEART_MOMENTS_ENTER = "KEY_HIDE_HEART_MOMENTS_ENTER"
    const val KEY_APP_ON_FOREGROUND = "KEY_APP_ON_FOREGROUND"
    const val KEY_APP_ON_BACKGROUND = "KEY_APP_ON_BACKGROUND"
    const val KEY_SHARE_VIDEO_RESULT = "KEY_SHARE_VIDEO_RESULT"
    const val KEY_REFRESH_VIDEO_RAD_DOT = "KEY_REFRESH_VIDEO_RAD_DOT"
    const val KEY_REDUCE_UN_READ_NUM = "KEY_REDUCE_UN_READ_NUM"
    const val KEY_VOICE_CALL_ON_HEART_BEAT = "KEY_VOICE_CALL_ON_HEART_BEAT"
    const val KEY_REF_CHAT_MSG = "KEY_REF_CHAT_MSG"
    const val KEY_ON_CONNECT_CALL = "KEY_ON_CONNECT_CALL"
    const val KEY_OPEN_VIDEO_CALL = "KEY_OPEN_VIDEO_CALL"
    const val KEY_UPDATE_CHAT_MODE_UPGRADE_MSG = "KEY_UPDATE_CHAT_MODE_UPGRADE_MSG"
    const val KEY_AI_MSG_VIOLATIONS = "KEY_AI_MSG_VIOLATIONS"
    const val KEY_AI_GROUP_MSG_VIOLATIONS = "KEY_AI_GROUP_MSG_VIOLATIONS"
    //分享抖音成功
    const val KEY_DOU_YIN_SHARE_SUCCESS = "KEY_DOU_YIN_SHARE_SUCCESS"
    const val KEY_IS_HEAD_SET_ON = "KEY_IS_HEAD_SET_ON"
    const val KEY_GET_STONE_SUCCESS = "KEY_GET_STONE_SUCCESS"
    const val KEY_NO_ENERGY = "KEY_NO_ENERGY"

    // AI 群聊消息
    const val KEY_REF_AI_GROUP_CHAT_MSG = "KEY_REF_AI_GROUP_CHAT_MSG"
    /**
     * The string value differs from the constant's name, so matching by the literal
     * "KEY_REQ_HISTORY_MSG" never hits this key; always compare against the constant.
     */
    const val KEY_REQ_HISTORY_MSG = "KEY_UPLOAD_LOG_SUCCESS"
    const val KEY_REQ_CALCULATE_SCORE = "KEY_REQ_CALCULATE_SCORE"
    const val KEY_GO_TO_TEENAGER = "KEY_GO_TO_TEENAGER"
    /**
     * These two keys and KEY_CLOSE_NATIVE_WEB_VIEW_PAGE use lowercase values, unlike the rest;
     * matching is by exact string, so case matters.
     */
    const val KEY_JSBRIDGE_DATA_PAYJSAPI_WXENTRYACTIVITY =
        "key_jsbridge_data_payjsapi_wxentryactivity"
    const val KEY_JSBRIDGE_DATA_PAYJSAPI_WXPAYENTRYACTIVITY =
        "key_jsbridge_data_payjsapi_wxpayentryactivity"
    const val KEY_UPGRADE_CHAT_MODE= "KEY_UPGRADE_CHAT_MODE"
    const val KEY_SHOW_BOTTOM_PANEL = "KEY_SHOW_BOTTOM_PANEL"

    // 更新亲密度
    const val KEY_REF_INTIMACY = "KEY_REF_INTIMACY"
    const val KEY_NOTIFY_WEB_VIDEO_CALL = "KEY_NOTIFY_WEB_VIDEO_CALL"
    const val KEY_LOAD_SIGN_WEB_VIEW = "KEY_LOAD_SIGN_WEB_VIEW"
    const val KEY_CLEAR_SIGN_WEB_VIEW = "KEY_CLEAR_SIGN_WEB_VIEW"
    const val KEY_CLOSE_NATIVE_WEB_VIEW_PAGE = "key_close_native_web_view_page"
    const val KEY_REMOVE_FETTER_TAB_RED_DOT = "KEY_REMOVE_FETTER_TAB_RED_DOT"
    const val KEY_UNLOCK_ALBUM = "KEY_UNLOCK_ALBUM"
    const val KEY_UNLOCK_ALL_MEMBER_ALBUM = "KEY_UNLOCK_ALL_MEMBER_ALBUM"
}
