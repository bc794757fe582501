package com.ixbevia.coslove.base.kvpre

import com.lzx.pref.KvPrefModel
import com.lzx.pref.property.DynamicKeyPref

// Preference properties from aaid to resumeVoiceCallTrigger, each read through a delegate.
// Delegates used here but declared elsewhere in KvModel:
//   resumeVoiceCallTriggerDelegate
//   redPacketLimitDelegate
//   redPacketEnergyLimitDelegate
//   redPacketStoneLimitDelegate
//   queryPlotDetailSecondsDelegate
//   queryFirstConversationSecondsDelegate
//   queryConversationSecondsDelegate
//   resendPushModeDelegate
//   registeredDaysDelegate
@Suppress("UNCHECKED_CAST")
object KvModel : KvPrefModel() {

    /**
     * These delegate fields must stay above the properties that use them. Object initializers run
     * top to bottom, and each `by` clause takes its delegate when it runs, so a delegate declared
     * below its property would not be set up yet. The string passed to each builder is the stored
     * key: renaming it leaves earlier saved values unread, and the default is returned instead.
     * The dynamic builders give properties typed DynamicKeyPref rather than the bare value, and
     * the plain builders give the value itself.
     */
    private val lastShowNoEnergyDialogTimeDelegate = dynamicLong("lastShowNoEnergyDialogTime", 0L)
    /**
     * On by default, so an install with no saved value allows one-key login.
     */
    private val enableOneKeyLoginDelegate = bool("enableOneKeyLogin", true)
    /**
     * The limit check is on by default.
     */
    private val checkLimitSwitchDelegate = bool("checkLimitSwitch", true)
    /**
     * The default comes from CoslCons.AdFilm, so changing that constant also changes what users
     * with no saved value get.
     */
    private val adSdkDelegate = string("adSdk", CoslCons.AdFilm)
    /**
     * The switch is stored as a string, "0" off and "1" on, with the default on. Readers compare
     * text, so a value like "true" would match neither.
     */
    private val coldStartOpenScreenAdDelegate = string("coldStartOpenScreenAd", "1")
    /**
     * Same "0"/"1" string switch as the cold-start entry, also on by default.
     */
    private val hotStartOpenScreenAdDelegate = string("hotStartOpenScreenAd", "1")
    /**
     * Same "0"/"1" string switch, on by default.
     */
    private val chatCountRewardAdDelegate = string("chatCountRewardAd", "1")
    private val autoUploadLogsVersionDelegate = dynamicString("autoUploadLogsVersion", "")
    private val cacheChatMsgTheaterJsonDelegate = dynamicString("cacheChatMsgTheaterJson", "")
    /**
     * HTTP log upload is off by default, unlike upload at start, which defaults to on.
     */
    private val enableUploadHttpLogDelegate = bool("enableUploadHttpLog", false)
    private val enableUploadWhenStartDelegate = bool("enableUploadWhenStart", true)
    private val everUseVoiceCallDelegate = dynamicBool("everUseVoiceCall", false)
    /**
     * The default is 3.
     */
    private val chatTutorialShowDayDelegate = int("chatTutorialShowDay", 3)
    /**
     * The default 0L means no request has been recorded yet.
     */
    private val lastMsgReqTimeForLiveDelegate = dynamicLong("lastMsgReqTimeForLive", 0L)
    /**
     * The default 0L makes "never set" readable as zero, so a real first-open time must never be
     * stored as 0.
     */
    private val firstOpenAppTimeDelegate = long("firstOpenAppTime", 0L)
    /**
     * The default 0L for the last request time means no earlier request is on record.
     */
    private val lastMsgReqTimeDelegate = dynamicLong("lastMsgReqTime", 0L)
    private val chatVoiceTipShowDelegate = dynamicBool("chatVoiceTipShow", false)
    /**
     * The default -1 is the documented "no value" state, separate from choices 0 to 3.
     */
    private val inviteCommentsDialogChooseDelegate = dynamicInt("inviteCommentsDialogChoose", -1)
    /**
     * The default -1 sets "never recorded" apart from any real time value.
     */
    private val inviteCommentsDialogShowTimeDelegate = dynamicLong("inviteCommentsDialogShowTime", -1L)
    /**
     * The count starts at 0 and has no upper bound here.
     */
    private val inviteCommentsDialogShowCountDelegate = dynamicInt("inviteCommentsDialogShowCount", 0)
    private val inviteCommentsDialogIsShowTodayDelegate = dynamicBool("inviteCommentsDialogIsShowToday", false)
    private val hasShowMatchDialogDelegate = dynamicBool("hasShowMatchDialog", false)
    private val matchDialogJsonDelegate = dynamicString("matchDialogJson", "")
    /**
     * An empty default means no daily counts are stored yet. Readers must handle "" before
     * parsing.
     */
    private val dayDialogShowCountStrDelegate = dynamicString("dayDialogShowCountStr", "")
    /**
     * The default is 2 * 60L = 120, not 0. The property documents this value in seconds, so an
     * unset entry reads as 120 seconds.
     */
    private val lastVoiceCallTriggerTimeDelegate = dynamicLong("lastVoiceCallTriggerTime", 2 * 60L)
    /**
     * An empty default means no tab list has been cached, so readers must handle "".
     */
    private val foundTabListDelegate = string("foundTabList", "")
    private val abTestEnergyAdDelegate = dynamicString("abTestEnergyAd", "")
    private val abTestChatModeDelegate = dynamicString("abTestChatMode", "")
    private val abTestTabDelegate = dynamicString("abTestTab", "")
    /**
     * The default -1 is a third state beside any counts or flags written later.
     */
    private val hasAitInfoWithMeDelegate = dynamicInt("hasAitInfoWithMe", -1)
    /**
     * An empty default means no day has been marked yet, so the first open on any day counts as
     * the first.
     */
    private val firstOpenAppInTodayDelegate = string("firstOpenAppInToday", "")
    private val needUpdateInterestGroupTimeDelegate = bool("needUpdateInterestGroupTime", true)
    private val aiCreateGroupDraftDelegate = dynamicString("aiCreateGroupDraft", "")
    private val aiCreateStoryDraftDelegate = dynamicString("aiCreateStoryDraft", "")
    private val aiCreateTheaterDraftDelegate = dynamicString("aiCreateTheaterDraft", "")
    private val longMemoryGuideDelegate = dynamicString("longMemoryGuide", "")
    private val longMemoryGuideWillInvalidDelegate = dynamicString("longMemoryGuideWillInvalid", "")
    private val longMemoryKeepGuideDelegate = dynamicString("longMemoryKeepGuide", "")
    private val groupRedExpireMsgDelegate = string("groupRedExpireMsg", "")
    private val priRedExpireMsgDelegate = string("priRedExpireMsg", "")
    private val createStoryDraftJsonDelegate = dynamicString("createStoryDraftJson", "")
    private val hasPlayStoryYetDelegate = dynamicBool("hasPlayStoryYet", false)
    /**
     * This is the only builder here passed a third argument, true. Keep it if the key is moved or
     * copied.
     */
    private val aiNovelConfigStrDelegate = string("aiNovelConfigStr", "", true)
    private val aiCreateBgImgStyleDelegate = string("aiCreateBgImgStyle", "")
    private val aiCreateRoleImgStyleDelegate = string("aiCreateRoleImgStyle", "")
    /**
     * Ten plot entries are free by default.
     */
    private val chapterFreePlotCountDelegate = int("chapterFreePlotCount", 10)
    /**
     * Unlocking costs 1 energy by default.
     */
    private val plotUnlockEnergyCountDelegate = int("plotUnlockEnergyCount", 1)
    private val aiTheaterIsOpenBgMusicDelegate = bool("aiTheaterIsOpenBgMusic", true)
    private val aiTheaterNeedCheckJumpDelegate = bool("aiTheaterNeedCheckJump", true)
    /**
     * 1.0f is normal speed. Other values scale from there, so 0.5f is half speed.
     */
    private val aiTheaterPlaySpeedDelegate = float("aiTheaterPlaySpeed", 1.0f)
    /**
     * The default font size is 14.
     */
    private val aiTheaterFontSizeDelegate = int("aiTheaterFontSize", 14)
    private val firstChapterInfoDelegate = dynamicString("firstChapterInfo", "")
    private val commentContentCacheDelegate = string("commentContentCache", "")
    private val funRepointShowCountDelegate = dynamicInt("funRepointShowCount", 0)
    private val dailyFunRepointShowDelegate = dynamicString("dailyFunRepointShow", "")
    private val openAiVoiceCallDelegate = dynamicBool("openAiVoiceCall", false)
    /**
     * The default "0" means enabled under the documented 0 = on, 1 = off rule, the reverse of the
     * ad switches above.
     */
    private val continuousPushModeDelegate = string("continuousPushMode", "0")
    /**
     * Same inverted rule as continuousPushMode: "0" is on, and that is the default.
     */
    private val longPushModeDelegate = string("longPushMode", "0")
    private val fullScreenVideoAdIdDelegate = string("fullScreenVideoAdId", "")
    private val keywordsDelegate = string("keywords", "")
    /**
     * An empty default means no identifier has been stored yet.
     */
    private val oaidDelegate = string("oaid", "")
    /**
     * An empty default means no identifier has been stored yet.
     */
    private val aaidDelegate = string("aaid", "")
    private val finishHeartMomentsTheaterConIdDelegate = dynamicString("finishHeartMomentsTheaterConId", "")
    private val heartMomentsTheaterReadConIdDelegate = dynamicString("heartMomentsTheaterReadConId", "")
    /**
     * The default is true, so a fresh install counts as a first visit until it is set to false.
     */
    private val firstTimeIntoHeartMomentsTheaterDelegate = dynamicBool("firstTimeIntoHeartMomentsTheater", true)
    /**
     * The default is true until the first use writes false.
     */
    private val firstTimeUseXinYuDelegate = dynamicBool("firstTimeUseXinYu", true)
    /**
     * The count starts at 0.
     */
    private val aiChatRoundCountDelegate = dynamicInt("aiChatRoundCount", 0)
    /**
     * The default 0L means no activation time has been stored.
     */
    private val appActivateTimeDelegate = dynamicLong("appActivateTime", 0L)

    /**
     * 重新拉起视频通话的触发点
     */
    var resumeVoiceCallTrigger: DynamicKeyPref<String> by resumeVoiceCallTriggerDelegate

    /**
     * 上次显示缺少能量弹窗的时间
     */
    var lastShowNoEnergyDialogTime: DynamicKeyPref<Long> by lastShowNoEnergyDialogTimeDelegate

    /**
     * 是否允许一键登录
     */
    var enableOneKeyLogin: Boolean by enableOneKeyLoginDelegate

    /**
     * 以广告获取红包免费次数/以能量获取特权时，次数限制开关
     */
    var checkLimitSwitch: Boolean by checkLimitSwitchDelegate

    /**
     * 广告sdk
     * AdFilm 视界
     * AdBaiPeng 爱匹
     */
    var adSdk: String by adSdkDelegate

    /**
     * 冷启动开屏广告开关 0:关闭 1:开启
     */
    var coldStartOpenScreenAd: String by coldStartOpenScreenAdDelegate

    /**
     * 热启动开屏广告开关 0:关闭 1:开启
     */
    var hotStartOpenScreenAd: String by hotStartOpenScreenAdDelegate

    /**
     * 免费聊天奖励视频 0: 关闭 1:开启
     */
    var chatCountRewardAd: String by chatCountRewardAdDelegate

    /**
     * 自动上传本地日志版本信息
     */
    var autoUploadLogsVersion: DynamicKeyPref<String> by autoUploadLogsVersionDelegate

    /**
     * 回复消息缓存本地日志
     */
    var cacheChatMsgTheaterJson: DynamicKeyPref<String> by cacheChatMsgTheaterJsonDelegate

    /**
     * 是自动上传http请求日志
     */
    var enableUploadHttpLog: Boolean by enableUploadHttpLogDelegate

    /**
     * 是否在启动时候上传日志
     */
    var enableUploadWhenStart: Boolean by enableUploadWhenStartDelegate

    /**
     * 曾经使用过视频通话功能
     */
    var everUseVoiceCall: DynamicKeyPref<Boolean> by everUseVoiceCallDelegate

    /**
     * 新手教程弹窗占位
     */
    var chatTutorialShowDay: Int by chatTutorialShowDayDelegate

    /**
     * 直播间最后一次消息请求时间
     */
    var lastMsgReqTimeForLive by lastMsgReqTimeForLiveDelegate

    /**
     * 首次打开应用的时间
     */
    var firstOpenAppTime: Long by firstOpenAppTimeDelegate

    /**
     * 单聊，控制红点状态和查看动态
     */
    var lastMsgReqTime by lastMsgReqTimeDelegate

    /**
     * 首次点击语音按钮后，启动弹窗提示Tone角色也可发语音
     */
    var chatVoiceTipShow by chatVoiceTipShowDelegate

    /**
     * 激励评论选择   -1 无值 0 刚弹起来选择去评论 1 刚弹起来选择关闭弹窗 2 第二次弹起来选择去评论  3 第二次弹起来选择关闭弹窗
     */
    var inviteCommentsDialogChoose by inviteCommentsDialogChooseDelegate

    /**
     * 激励评论弹窗点击关闭时间
     */
    var inviteCommentsDialogShowTime by inviteCommentsDialogShowTimeDelegate

    /**
     * 激励评论弹窗点击关闭次数
     */
    var inviteCommentsDialogShowCount by inviteCommentsDialogShowCountDelegate

    /**
     * 今天是否弹过激励分享
     */
    var inviteCommentsDialogIsShowToday by inviteCommentsDialogIsShowTodayDelegate

    /**
     * 五次对话后是否弹过邀请真人视频弹窗
     */
    var hasShowMatchDialog by hasShowMatchDialogDelegate

    /**
     * 匹配弹窗json
     */
    var matchDialogJson: DynamicKeyPref<String> by matchDialogJsonDelegate

    /**
     * 每日次数统计存储
     * 用于五次对话后弹窗，和首页匹配气泡弹窗
     */
    var dayDialogShowCountStr by dayDialogShowCountStrDelegate

    /**
     * 上次触发视频通话的时间
     * 以秒为单位
     */
    var lastVoiceCallTriggerTime: DynamicKeyPref<Long> by lastVoiceCallTriggerTimeDelegate

    /**
     * 发现页面tab
     */
    var foundTabList: String by foundTabListDelegate

    /**
     * 红包次数上限
     */
    var redPacketLimit: Int by redPacketLimitDelegate

    /**
     * 红包能量上限
     */
    var redPacketEnergyLimit: Int by redPacketEnergyLimitDelegate

    /**
     * 红包石头上限
     */
    var redPacketStoneLimit: Int by redPacketStoneLimitDelegate

    /**
     * 查询广告策略
     */
    var abTestEnergyAd: DynamicKeyPref<String> by abTestEnergyAdDelegate

    /**
     * 查询角色表现类型
     */
    var abTestChatMode: DynamicKeyPref<String> by abTestChatModeDelegate

    /**
     * 查询AI表现类型
     */
    var abTestTab: DynamicKeyPref<String> by abTestTabDelegate

    /**
     * 消息列表中@我的消息
     */
    var hasAitInfoWithMe by hasAitInfoWithMeDelegate

    /**
     * 今天第一次打开app的标记，用来请求只要当天第一次操作
     */
    var firstOpenAppInToday by firstOpenAppInTodayDelegate

    /**
     * 是否需要更新我的兴趣兴趣群个数
     */
    var needUpdateInterestGroupTime by needUpdateInterestGroupTimeDelegate

    /**
     * 存储ai 建群页面
     */
    var aiCreateGroupDraft by aiCreateGroupDraftDelegate

    /**
     * 保存AI建故事页面信息
     */
    var aiCreateStoryDraft by aiCreateStoryDraftDelegate

    /**
     * 保存AI建小剧场页面信息
     */
    var aiCreateTheaterDraft by aiCreateTheaterDraftDelegate

    /**
     * 更新长效记忆做提示
     */
    var longMemoryGuide by longMemoryGuideDelegate

    /**
     * 更新长效记忆做提示，记忆将失效
     */
    var longMemoryGuideWillInvalid by longMemoryGuideWillInvalidDelegate

    /**
     * 更新长效记忆做提示，保持长效记忆
     */
    var longMemoryKeepGuide by longMemoryKeepGuideDelegate

    /**
     * 群红包过期消息体
     */
    var groupRedExpireMsg by groupRedExpireMsgDelegate

    /**
     * 普通消息红包过期消息体
     */
    var priRedExpireMsg by priRedExpireMsgDelegate

    /**
     * 保存AI建故事页面信息
     */
    var createStoryDraftJson by createStoryDraftJsonDelegate

    /**
     * 是否玩过小说剧场
     */
    var hasPlayStoryYet: DynamicKeyPref<Boolean> by hasPlayStoryYetDelegate

    /**
     * AI生成分支配置,该字段会动态生成
     */
    var aiNovelConfigStr: String by aiNovelConfigStrDelegate

    /**
     * AI创建剧本时候，生成背景图的风格
     */
    var aiCreateBgImgStyle by aiCreateBgImgStyleDelegate

    /**
     * AI创建剧本时候,生成角色参考的人物风格
     */
    var aiCreateRoleImgStyle by aiCreateRoleImgStyleDelegate

    /**
     * 阅读小说剧情时需要免费的剧情点数
     */
    var chapterFreePlotCount: Int by chapterFreePlotCountDelegate

    /**
     * 解锁插画和背景是需要能源数量
     */
    var plotUnlockEnergyCount by plotUnlockEnergyCountDelegate

    /**
     * 查询剧情详情的间隔秒数
     */
    var queryPlotDetailSeconds: Int by queryPlotDetailSecondsDelegate

    /**
     * 首次查询会话的间隔秒数
     */
    var queryFirstConversationSeconds: Int by queryFirstConversationSecondsDelegate

    /**
     * 查询会话的间隔秒数
     */
    var queryConversationSeconds: Int by queryConversationSecondsDelegate

    /**
     * 小剧场-语音当前播放背景音设置
     */
    var aiTheaterIsOpenBgMusic by aiTheaterIsOpenBgMusicDelegate

    /**
     * 小剧场-语音当前播放跳过时是否需要提示
     */
    var aiTheaterNeedCheckJump by aiTheaterNeedCheckJumpDelegate

    /**
     * 小剧场-语音当前播放速度设置
     */
    var aiTheaterPlaySpeed by aiTheaterPlaySpeedDelegate

    /**
     * 小說閱讀-字體大小
     */
    var aiTheaterFontSize by aiTheaterFontSizeDelegate

    /**
     * 第一次进去AI阅读页面缓存第一章
     */
    var firstChapterInfo by firstChapterInfoDelegate

    /**
     * 评论小剧场，临时保存输入框中的内容
     * 当mConversationId为空时候，将其与剧本id绑定，如果不为空，则根据会话id来进行存储
     */
    var commentContentCache by commentContentCacheDelegate

    /**
     * 每日消除的玩法弹窗 AI聊天过程中
     */
    var funRepointShowCount by funRepointShowCountDelegate

    /**
     * 每日消除的玩法弹窗 AI首页
     */
    var dailyFunRepointShow by dailyFunRepointShowDelegate

    /**
     * 是否打开Ai视频通话
     */
    var openAiVoiceCall by openAiVoiceCallDelegate

    /**
     * 长效推送是否开启 0 开启 1不开启
     */
    var continuousPushMode: String by continuousPushModeDelegate

    /**
     * 长效推送是否开启 0 开启 1不开启
     */
    var longPushMode: String by longPushModeDelegate

    /**
     * 重发推送模式
     */
    var resendPushMode: String by resendPushModeDelegate

    /**
     * 横屏广告id
     */
    var fullScreenVideoAdId: String by fullScreenVideoAdIdDelegate

    /**
     * 关键词字符串
     */
    var keywords: String by keywordsDelegate

    /**
     * oaid
     */
    var oaid: String by oaidDelegate

    /**
     * aaid
     */
    var aaid: String by aaidDelegate

    /**
     * 记录完成小剧场的Id
     */
    var finishHeartMomentsTheaterConId by finishHeartMomentsTheaterConIdDelegate

    /**
     * 记录阅读小剧场的Id
     */
    var heartMomentsTheaterReadConId by heartMomentsTheaterReadConIdDelegate

    /**
     * 是否第一次进入光影小剧场
     */
    var firstTimeIntoHeartMomentsTheater by firstTimeIntoHeartMomentsTheaterDelegate

    /**
     * 是否第一次使用心屿的广播
     */
    var firstTimeUseXinYu by firstTimeUseXinYuDelegate

    /**
     * 注册天数
     */
    var registeredDays: Int by registeredDaysDelegate

    /**
     * 标识每个聊天轮数
     */
    var aiChatRoundCount by aiChatRoundCountDelegate

    /**
     * 标识自然激活app时间
     */
    var appActivateTime: DynamicKeyPref<Long> by appActivateTimeDelegate

}
