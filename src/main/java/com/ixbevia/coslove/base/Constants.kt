/*
 * Holds shared constants in companion objects nested inside one interface, so callers read them as
 * Constants.X, Constants.RouterHub.X and so on without creating anything. The top-level companion
 * holds storage key strings, popup and guide flags and two HTTP status numbers. RouterHub builds
 * route paths from a few group prefixes with string templates. API holds service URLs, two of
 * which depend on EnvTagManager. CODE holds numeric error codes, and since there are no methods,
 * no call order applies beyond API reading EnvTagManager when it is first used.
 */
package com.ixbevia.coslove.base

import com.ixbevia.coslove.manager.EnvTagManager

interface Constants {

    /**
     * Every const val here is inlined into the calling code at compile time, so changing a value
     * only reaches callers once they are recompiled.
     */
    companion object {

        const val FORCE_TO_CANCEL = "强制撤回"

        const val KEY_KEYBOARD_HEIGHT = "KEY_KEYBOARD_HEIGHT"

        const val KEY_HAS_FIRST_DRAW_CARD = "key_has_first_draw_card"

        const val DEFAULT_BOTTOM_BAR = "B"

        const val H5_KEY_SHOW_GET_STONE_POP = "showGetStonePop" //12点弹钻石弹窗 显示/隐藏

        const val H5_KEY_UNLOCK_CHARACTER_POP = "unlockCharacterPop" //12点弹出钻石弹窗的时候，给予客户端解锁角色弹窗信息

        const val H5_KEY_NOVEL_RECORD = "novelRecord" //礼物记录 日志埋点

        const val H5_STONE = "stone" //钻石

        const val KEY_DAILY_POP_DATA_LIST_ = "key_daily_pop_data_List_" //每日18-22点弹窗数据缓存key

        const val KEY_DAILY_POP_CACHE_VALID_ = "key_daily_pop_cache_valid_" //每日18-22点弹窗数据缓存是否有效

        const val KEY_TURN_TRIGGER_ =
            "key_turn_trigger_" //1、发送消息进入聊天页(新进入排除拉取身份页) 2、点击朋友圈/我的点赞进入个人主页(进入抽屉) 3、点击评论消息中心（未登陆直接到点赞消息中心）

        const val KEY_TURN_TRIGGER_ALREADY_ =
            "key_turn_trigger_already_" //已进入个人主页（进入抽屉） 已进入评论或者点赞消息中心

        const val KEY_DAILY_THEATER_POP_ = "key_daily_theater_pop_" //每日18-22点连续弹窗cardid

        const val KEY_AI_ERROR_POP_ = "key_ai_error_pop_" //session是否拉取成功（连接成功） setPop拉取成功 随机聊天剧场缓存data 有提示才else弹框 否则后面都不用触发了

        /**
         * Plain Int status numbers, meant for comparison against response codes as numbers, not as
         * text.
         */
        const val HTTP_404 = 404

        const val HTTP_500 = 500

        /**
         * Key strings are exact text, so a key is only read back if the same string is used to
         * store it; renaming one loses what was saved under the old text.
         */
        const val KEY_HIDE_MSG_CENTER = "key_hide_msg_center"

        const val KEY_DOWNLOAD_DATA = "key_download_data"

        const val KEY_PUSH_COMMENT_TIME_STAMP = "key_push_comment_time_stamp" // 弹评论时间戳

        const val KEY_LOVE_GUIDE_TAGS = "KEY_LOVE_GUIDE_TAGS" // 已经引导过选标签

        const val KEY_LOVE_GUIDE_SEXUAL = "KEY_LOVE_GUIDE_SEXUAL" // 已经引导过性向

        const val KEY_LOVE_GUIDE_FIRST_GUIDE = "KEY_LOVE_GUIDE_FIRST_GUIDE" // 首次进入引导

        const val KEY_LONG_MEMORY_KEEP_GUIDE_ = "key_long_memory_keep_guide_" // 5分钟跟长记忆引导

        const val KEY_LONG_MEMORY_GUIDE_ = "key_long_memory_guide_" // 键盘上方长记忆引导

        const val KEY_LONG_MEMORY_GUIDE_WILL_INVALID_ =
            "key_long_memory_guide_will_invalid_" // 长记忆好感度提示

        const val STR_OFFICIAL_ROLE = "guanfangrenwu"

        const val SCHEME_URL = "scheme_url"

        const val APP_SCHEME_NAME = "blackcoslove"
    }

    /**
     * Route paths are templates over group prefixes: SPLASHACTIVITY becomes "/main/SplashActivity"
     * and DIARY_PAGE becomes "/diary/diaryPage", so editing a prefix such as MAIN moves every
     * route built on it.
     */
    interface RouterHub {
        companion object {

            const val MAIN = "/main"

            const val SPLASHACTIVITY = "$MAIN/SplashActivity"

            const val MSG_CENTER = "$MAIN/MSGCenter"

            const val MAINACTIVITY = "$MAIN/MainActivity"

            const val SEARCH = "$MAIN/search"

            const val SEARCH_MIDDLE = "$MAIN/searchMiddle"

            const val PIC_PREVIEW_ACT = "$MAIN/PictureDetailPreviewActivity"

            const val WEB = "/web"

            const val BROWSERACTIVITY = "$WEB/BrowserActivity"

            const val BROWSERFRAGMENT = "$WEB/BrowserFragment"

            const val LOGIN = "/login"

            const val LOGINACTIVITY = "$LOGIN/loginActivity"

            const val CODEINPUTCTIVITY = "$LOGIN/codeInputActivity"

            const val CARD = "/card"

            const val GET_CARD_ACTIVITY = "$CARD/GetCardActivity"

            const val GROUP_CHAT = "$MAIN/WorldChatActivity"

            const val CHAT = "/chat"

            const val CHANGE_BG = "$CHAT/ChangeBg"

            const val EDIT_BG = "$CHAT/EditBg"

            const val ROUTH_CHAT_DETAIL = "$MAIN/ChatDetailActivity"

            const val ROUTH_STORY_CHAT = "$MAIN/StoryChatActivity"

            const val ROUTH_STORY_DETAIL = "$MAIN/StoryDetailActivity"

            const val SOUND_BUILD = "$MAIN/SoundBuildActivity"

            const val SOUND_RECORD = "$MAIN/SoundRecordActivity"

            const val SOUND_UPLOAD = "$MAIN/SoundUploadActivity"

            const val AI_VOICE = "$MAIN/AIVoiceView"

            const val PRIVATE_CHAT = "$MAIN/PrivateChatView"

            const val AI_CREATE_STORY = "$MAIN/CreateStoryActivity"

            const val ROUTH_EDIT_COVER = "$MAIN/EditCoverActivity"

            const val ROUTH_SELECT_SEX = "$MAIN/SelectSexActivity"

            const val AI_PUBLISH_STORY = "$MAIN/PublishStoryActivity"

            const val AI_GROUP_CHAT = "$MAIN/AIGroupChatActivity"

            const val AI_DYNAMIC_DETAIL = "$MAIN/dynamic/detail"

            const val AI_GROUP_BUILD = "$MAIN/CreateGroupChatActivity"

            const val AI_GROUP_CHANGE_BG = "$MAIN/AiGroupChatBg"

            /**
             * AI_STORY_DETAIL and ROUTH_STORY_DETAIL both resolve to "/main/StoryDetailActivity",
             * so either name targets the same path.
             */
            const val AI_STORY_DETAIL = "$MAIN/StoryDetailActivity"

            const val AI_STORY_GROUP_CHAT = "$MAIN/StoryChatDetailActivity"

            const val AI_GROUP_DETAIL = "$MAIN/AiGroupDetailActivity"

            const val AI_THEATER_DETAIL = "$MAIN/AITheaterDetailPage"

            const val AI_THEATER_CREATE = "$MAIN/AiTheaterCreateActivity"

            const val AI_THEATER_ROLE_CREATE = "$MAIN/AiTheaterCreateRoleActivity"

            const val AI_THEATER_PUBLISH = "$MAIN/AiTheaterPublishActivity"

            const val AI_THEATER_PLAY = "$MAIN/AITheaterPlayPage"

            const val AI_CREATE_IMAGE = "$MAIN/CreateAIImagePage"

            /**
             * These two paths are written out in full and use no prefix constant, so they do not
             * move if another group prefix changes.
             */
            const val HEART_MOMENTS_START = "/heartBeatMoment/start"

            const val HEART_MOMENTS_CHAT = "/heartBeatMoment/chat"

            const val TEENAGER_ACTIVITY = "$MAIN/TeenagerActivity"

            const val TEENAGER_OPEN_ACTIVITY = "$MAIN/TeenagerOpenActivity"

            const val RED_PACKET_LETTER = "$MAIN/RedPacketLetterActivity"

            const val CUT_IMG = "$MAIN/CutPicture"

            const val DIARY = "/diary"

            const val DIARY_PAGE = "$DIARY/diaryPage"

            const val ROUTH_CREATE_CAPSULE = "$MAIN/CreateCapsuleActivity"

            const val ROUTH_CAPSULE_DETAIL = "$MAIN/CapsuleDetailActivity"

            /**
             * ROUTH_CALL_WAIT and ROUTH_CALL_ING resolve to the same string, so both names lead to
             * one path.
             */
            const val ROUTH_CALL_WAIT = "$MAIN/VideoCallingActivity"

            const val ROUTH_CALL_ING = "$MAIN/VideoCallingActivity"

            const val ROUTH_AUDIO_TAPE_PLAYING = "$MAIN/AudioTapePlayingActivity"

            const val PREVIEW_BIG_IMG = "$MAIN/PreviewBigImg"

            /**
             * ROUTH_THEATER_NEW repeats the text of ROUTH_THEATER with "/new" appended instead of
             * templating it, so editing one does not update the other.
             */
            const val ROUTH_THEATER = "/theater/playView"

            const val ROUTH_THEATER_NEW = "/theater/playView/new"
        }

    }

    /**
     * Unlike the other groups these are not const, because their values are computed or reassigned
     * at runtime.
     */
    interface API {
        companion object {

            /**
             * Declared var, so any code can reassign it, and readers see whatever value was
             * assigned last.
             */
            var REGISTER_CLIENTINFO =
                "https://message-center-statis.appservice.example/message/app/device/token/report"

            val DeviceAPIPrefix =
                "https://" + EnvTagManager.domainPrefix + "app-links-service.appservice.example/service/mobile/v1_0/saveMobileEquipData"

            /**
             * Same build as DeviceAPIPrefix but over plain http and the "int" host, also fixed at
             * first access.
             */
            val DeviceAPIPrefixTest =
                "http://" + EnvTagManager.domainPrefix + "app-links-service.int.appservice.example/service/mobile/v1_0/saveMobileEquipData"

            /**
             * These two tracking URLs take no environment prefix, so they stay the same whatever
             * EnvTagManager holds.
             */
            val NET_ERROR_TRACK = "https://front-h5-log.logservice.example/logstores/monitor_app_error_log/track"
            val TEST_NET_ERROR_TRACK = "http://test-h5-log.logservice.example/logstores/monitor_app_error_log/track"
        }

    }

    /**
     * Each name repeats its own numeric value, so the names give no meaning beyond the number
     * compared against.
     */
    interface CODE {
        companion object {
            const val ERROR_CODE_101000003 = 101000003

            const val ERROR_CODE_110 = 110

            const val ERROR_CODE_502 = 502

            const val ERROR_CODE_503 = 503

            const val ERROR_CODE_102000001 = 102000001
        }
    }

}
