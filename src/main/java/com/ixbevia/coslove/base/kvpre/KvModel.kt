/*
 * Keeps app-wide and per-member settings in one object, read and written through two stores. Most
 * values are delegated properties from the pref library's KvPrefModel backed by MmKvPref. The
 * dynamic-key kind hands back a DynamicKeyPref that is read or written per id with get or set. The
 * rest go straight to DataServer, under fixed keys or keys built from the member id and a role.
 * The one bridge between the stores is migrate, which copies a single DataServer value into a
 * dynamic-key pref and then sets isMigrate so that later calls return at once.
 */
package com.ixbevia.coslove.base.kvpre

import android.util.Log
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.TimeFormatUtil
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.lib.data.DataServer
import com.lzx.pref.KvPrefModel
import com.lzx.pref.property.DynamicKeyPref

/**
 * Single shared store of app settings, kept in MMKV through [MmKvPref]. Every property is backed by
 * a delegate from the pref library, so each read and write goes through storage instead of a plain
 * field; the DynamicKeyPref properties hold one value per key (usually the member id).
 */
object KvModel : KvPrefModel("", MmKvPref()) {

    //是否迁移
    var isMigrate by booleanPref()

    //是否第一次启动app
    var isFirstStartApp by booleanPref(true)

    /**
     * 是否为banana包
     */
    var isBanana by stringPref("0")

    /**是否是回退事件*/
    var isHandlerBacktrack by booleanPref()

    /**当前用户 是否是会员 */
    var isMember by dynamicKeyPref<Boolean>(false)

    /**是否是初次进入世界主播聊天*/
    var isFirstTimeInWorldChat by booleanPref(true)

    /**是否是初次进入偶像私聊*/
    var isFirstTimeInPrivateChat by booleanPref(true)

    /**是否是初次进入偶像群聊*/
    var isFirstTimeInAiGroupChat by booleanPref(true)

    /**所有群聊开关*/
    var isOpenGroupChat by dynamicKeyPref<Boolean>(true)

    /**所有私聊开关*/
    var isOpenPrivateChat by dynamicKeyPref<Boolean>(true)

    /**世界主播聊天开关*/
    var isOpenLiveChat by dynamicKeyPref<Boolean>(true)

    /**打开的是青少年模式**/
    var isInTeenagerMode by booleanPref()

    /**是否跳转 startUrl*/
    var isGoToStartUrl by dynamicKeyPref<Boolean>(false)

    /**是否从激活以来第一次打开app**/
    var isFirstOpenApp by dynamicKeyPref<Boolean>(true)

    /**
     * Each delegate is built once as a private field with an explicit string equal to the name of
     * the public var that forwards to it further down. The var's declared type must match what the
     * delegate yields: DynamicKeyPref<T> for dynamicKeyPref, the plain value type otherwise. This
     * one defaults to 0L, so an id with no stored time reads as 0.
     */
    private val lastShowNoEnergyDialogTimeDelegate = dynamicKeyPref<Long>(0L, "lastShowNoEnergyDialogTime")
    /**
     * Defaults to true, so one-key login stays enabled until something writes false.
     */
    private val enableOneKeyLoginDelegate = booleanPref(true, "enableOneKeyLogin")
    private val checkLimitSwitchDelegate = booleanPref(true, "checkLimitSwitch")
    private val adSdkDelegate = stringPref("", "adSdk")
    /**
     * The three ad switches default to the string "1", which the existing comments define as on;
     * they are compared as strings, not numbers.
     */
    private val coldStartOpenScreenAdDelegate = stringPref("1", "coldStartOpenScreenAd")
    private val hotStartOpenScreenAdDelegate = stringPref("1", "hotStartOpenScreenAd")
    private val chatCountRewardAdDelegate = stringPref("1", "chatCountRewardAd")
    /**
     * Empty string is the default for this and most string prefs here, so an empty read cannot be
     * told apart from a value that was never written.
     */
    private val autoUploadLogsVersionDelegate = dynamicKeyPref<String>("", "autoUploadLogsVersion")
    private val cacheChatMsgTheaterJsonDelegate = dynamicKeyPref<String>("", "cacheChatMsgTheaterJson")
    private val enableUploadHttpLogDelegate = booleanPref(false, "enableUploadHttpLog")
    private val enableUploadWhenStartDelegate = booleanPref(true, "enableUploadWhenStart")
    private val everUseVoiceCallDelegate = dynamicKeyPref<Boolean>(false, "everUseVoiceCall")
    /**
     * Defaults to 3 when nothing has been stored.
     */
    private val chatTutorialShowDayDelegate = intPref(3, "chatTutorialShowDay")
    private val lastMsgReqTimeForLiveDelegate = dynamicKeyPref<Long>(0L, "lastMsgReqTimeForLive")
    /**
     * A plain longPref rather than a dynamic-key one, so this time is shared by every member on
     * the device. Its default is 0L.
     */
    private val firstOpenAppTimeDelegate = longPref(0L, "firstOpenAppTime")
    private val lastMsgReqTimeDelegate = dynamicKeyPref<Long>(0L, "lastMsgReqTime")
    private val chatVoiceTipShowDelegate = dynamicKeyPref<Boolean>(false, "chatVoiceTipShow")
    /**
     * Defaults to -1, the "no value" entry in the 0 to 3 choice table documented on
     * inviteCommentsDialogChoose.
     */
    private val inviteCommentsDialogChooseDelegate = dynamicKeyPref<Int>(-1, "inviteCommentsDialogChoose")
    /**
     * Defaults to -1L rather than 0L, so an id with no recorded close time reads as a negative
     * value.
     */
    private val inviteCommentsDialogShowTimeDelegate = dynamicKeyPref<Long>(-1L, "inviteCommentsDialogShowTime")
    /**
     * Starts at 0 for each id and holds the close count per member.
     */
    private val inviteCommentsDialogShowCountDelegate = dynamicKeyPref<Int>(0, "inviteCommentsDialogShowCount")
    private val inviteCommentsDialogIsShowTodayDelegate = dynamicKeyPref<Boolean>(false, "inviteCommentsDialogIsShowToday")
    private val hasShowMatchDialogDelegate = dynamicKeyPref<Boolean>(false, "hasShowMatchDialog")
    private val matchDialogJsonDelegate = dynamicKeyPref<String>("", "matchDialogJson")
    private val dayDialogShowCountStrDelegate = dynamicKeyPref<String>("", "dayDialogShowCountStr")
    /**
     * The default is 2 * 60L = 120, not 0, so an id with no stored trigger time reads as 120
     * seconds.
     */
    private val lastVoiceCallTriggerTimeDelegate = dynamicKeyPref<Long>(2 * 60L, "lastVoiceCallTriggerTime")
    private val foundTabListDelegate = stringPref("", "foundTabList")
    private val abTestEnergyAdDelegate = dynamicKeyPref<String>("", "abTestEnergyAd")
    private val abTestChatModeDelegate = dynamicKeyPref<String>("", "abTestChatMode")
    private val abTestTabDelegate = dynamicKeyPref<String>("", "abTestTab")
    /**
     * Defaults to -1 per id, a value outside any count of messages.
     */
    private val hasAitInfoWithMeDelegate = dynamicKeyPref<Int>(-1, "hasAitInfoWithMe")
    private val firstOpenAppInTodayDelegate = stringPref("", "firstOpenAppInToday")
    /**
     * Defaults to true, so the first read after install asks for an update until false is written.
     */
    private val needUpdateInterestGroupTimeDelegate = booleanPref(true, "needUpdateInterestGroupTime")
    private val aiCreateGroupDraftDelegate = dynamicKeyPref<String>("", "aiCreateGroupDraft")
    private val aiCreateStoryDraftDelegate = dynamicKeyPref<String>("", "aiCreateStoryDraft")
    private val aiCreateTheaterDraftDelegate = dynamicKeyPref<String>("", "aiCreateTheaterDraft")
    private val groupRedExpireMsgDelegate = stringPref("", "groupRedExpireMsg")
    private val priRedExpireMsgDelegate = stringPref("", "priRedExpireMsg")
    private val createStoryDraftJsonDelegate = dynamicKeyPref<String>("", "createStoryDraftJson")
    private val hasPlayStoryYetDelegate = dynamicKeyPref<Boolean>(false, "hasPlayStoryYet")
    private val aiNovelConfigStrDelegate = stringPref("", "aiNovelConfigStr")
    private val aiCreateBgImgStyleDelegate = stringPref("", "aiCreateBgImgStyle")
    private val aiCreateRoleImgStyleDelegate = stringPref("", "aiCreateRoleImgStyle")
    /**
     * Defaults are 10 free plot points here and 1 energy for an unlock on the next line.
     */
    private val chapterFreePlotCountDelegate = intPref(10, "chapterFreePlotCount")
    private val plotUnlockEnergyCountDelegate = intPref(1, "plotUnlockEnergyCount")
    private val aiTheaterIsOpenBgMusicDelegate = booleanPref(true, "aiTheaterIsOpenBgMusic")
    private val aiTheaterNeedCheckJumpDelegate = booleanPref(true, "aiTheaterNeedCheckJump")
    /**
     * Playback speed defaults to 1.0f. Font size on the next line defaults to 14.
     */
    private val aiTheaterPlaySpeedDelegate = floatPref(1.0f, "aiTheaterPlaySpeed")
    private val aiTheaterFontSizeDelegate = intPref(14, "aiTheaterFontSize")
    private val firstChapterInfoDelegate = dynamicKeyPref<String>("", "firstChapterInfo")
    private val commentContentCacheDelegate = stringPref("", "commentContentCache")
    private val funRepointShowCountDelegate = dynamicKeyPref<Int>(0, "funRepointShowCount")
    private val dailyFunRepointShowDelegate = dynamicKeyPref<String>("", "dailyFunRepointShow")
    private val openAiVoiceCallDelegate = dynamicKeyPref<Boolean>(false, "openAiVoiceCall")
    /**
     * Both push-mode strings default to "0", which the existing comments on them define as
     * enabled.
     */
    private val continuousPushModeDelegate = stringPref("0", "continuousPushMode")
    private val longPushModeDelegate = stringPref("0", "longPushMode")
    private val fullScreenVideoAdIdDelegate = stringPref("", "fullScreenVideoAdId")
    /**
     * oaid and aaid on the next lines are stored as plain strings shared across members,
     * defaulting to empty.
     */
    private val keywordsDelegate = stringPref("", "keywords")
    private val oaidDelegate = stringPref("", "oaid")
    private val aaidDelegate = stringPref("", "aaid")
    private val finishHeartMomentsTheaterConIdDelegate = dynamicKeyPref<String>("", "finishHeartMomentsTheaterConId")
    private val heartMomentsTheaterReadConIdDelegate = dynamicKeyPref<String>("", "heartMomentsTheaterReadConId")
    /**
     * False until a novel's start page has been shown once; the heart-moments launch then writes true.
     */
    private val firstTimeIntoHeartMomentsTheaterDelegate = dynamicKeyPref<Boolean>(false, "firstTimeIntoHeartMomentsTheater")
    /**
     * Defaults to true, unlike most per-id flags here, which start false.
     */
    private val firstTimeUseXinYuDelegate = dynamicKeyPref<Boolean>(true, "firstTimeUseXinYu")
    private val aiChatRoundCountDelegate = dynamicKeyPref<Int>(0, "aiChatRoundCount")
    /**
     * Per-id activation time; it defaults to 0L until written.
     */
    private val appActivateTimeDelegate = dynamicKeyPref<Long>(0L, "appActivateTime")

    /**
     * Per-id trigger text. The delegates from here to registeredDays are declared after a blank
     * line but follow the same pattern as above.
     */
    private val resumeVoiceCallTriggerDelegate = dynamicKeyPref<String>("", "resumeVoiceCallTrigger")
    /**
     * Red-packet caps default to 100 uses, 10000 energy and 5000 stones.
     */
    private val redPacketLimitDelegate = intPref(100, "redPacketLimit")
    private val redPacketEnergyLimitDelegate = intPref(10000, "redPacketEnergyLimit")
    private val redPacketStoneLimitDelegate = intPref(5000, "redPacketStoneLimit")
    /**
     * Polling intervals default to 6 seconds for plot detail, 6 for the first conversation query
     * and 4 for later ones.
     */
    private val queryPlotDetailSecondsDelegate = intPref(6, "queryPlotDetailSeconds")
    private val queryFirstConversationSecondsDelegate = intPref(6, "queryFirstConversationSeconds")
    private val queryConversationSecondsDelegate = intPref(4, "queryConversationSeconds")
    private val resendPushModeDelegate = stringPref("", "resendPushMode")
    /**
     * Defaults to 1 rather than 0.
     */
    private val registeredDaysDelegate = intPref(1, "registeredDays")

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

    /**
     * property(default) is a third factory used from here on, with no explicit string. Its value
     * type comes from the default, so webDefaultUserAgent is a String starting empty.
     */
    var webDefaultUserAgent: String by property("")

    /**
     * 发现tab
     */
    var showTheaterGuide: Boolean by property<Boolean>(false)

    /**
     * Defaults to true, so the red dot shows until false is stored.
     */
    var showFoundTabRedDot: Boolean by property(true)

    /**
     * 创作者
     */
    var isShowHideInspirationPopView: Boolean by property(true)

    /**
     * A token JSON string kept in the pref store; it reads empty until first written.
     */
    var stsTokenJson: String by property("")

    /**
     * The second argument is the key prefix; the property returns a DynamicKeyPref whose per-id values
     * are reached through get or set with that id.
     */
    var soundRecordDraftName: DynamicKeyPref<String> by dynamicKeyPref("", "sound_record")

    /**
     * No second argument here, unlike soundRecordDraftName, which passes "sound_record". The draft
     * and its name are separate DynamicKeyPref objects, each set per id.
     */
    var soundRecordDraft: DynamicKeyPref<String> by dynamicKeyPref("")

    /**
     * Passes "sound_upload" as its second argument, matching the pattern of soundRecordDraftName.
     */
    var soundUploadDraftName: DynamicKeyPref<String> by dynamicKeyPref("", "sound_upload")

    var soundUploadDraft: DynamicKeyPref<String> by dynamicKeyPref("")

    /**
     * Recording limits default to min 3, max 30, progress 30 and interval 10.
     */
    var soundRecordMinDuration: Int by property(3)

    var soundRecordMaxDuration: Int by property(30)

    var soundRecordProgressDuration: Int by property(30)

    var soundRecordIntervalSeconds: Int by property(10)

    /**
     * The two tip texts on this line and the next default to empty until written.
     */
    var soundRecordWaitingTips: String by property("")

    var soundUploadTip: String by property("")

    /**
     * A per-id count kept as a String whose default is "-1", so callers read it as text before any
     * numeric use.
     */
    var voiceCallRemindShowCount: DynamicKeyPref<String> by dynamicKeyPref("-1")

    /**
     * The default is the four-character text "null", not a null reference, so an unset value is a
     * non-empty string.
     */
    var voiceCallTriggerConfigStr: String by property("null")

    /**
     * Per-id reject counter starting at 0. The per-id not-remind flag on the next line starts
     * false.
     */
    var voiceCallRejectCount: DynamicKeyPref<Int> by dynamicKeyPref(0)

    var voiceCallNotRemindAnymore: DynamicKeyPref<Boolean> by dynamicKeyPref(false)

    /**
     * Defaults to -1, below any day number. The show count on the next line starts at 0.
     */
    var teenagerDialogShowDay: Int by property(-1)

    var teenagerDialogShowCount: Int by property(0)

    /**
     * A plain string pref, empty until a password is stored.
     */
    var teenagerPassword: String by property("")

    /**
     * 故事
     */
    var showStoryGuideWeekly: DynamicKeyPref<String> by dynamicKeyPref("")

    /**
     * Per-id time defaulting to 0L. The do-not-disturb value on the next line is a per-id string.
     */
    var storyChatVoiceMemberDialogShowTime: DynamicKeyPref<Long> by dynamicKeyPref(0L)
    var worldLiveChatOpenNotDisturb: DynamicKeyPref<String> by dynamicKeyPref("")

    /**
     * 小剧场对话
     * im
     */
    var showAITheaterGuide: Boolean by property(false)

    /**
     * The chapter-ad string defaults to empty. The fail counter on the next line starts at 0.
     */
    var unlockNovelChapterAd: String by property("")
    var unlockNextChapterByAdFailCount: Int by property(0)

    /**
     * 调试
     */
    var testVoiceCallDecibel: Int by property(53)
    /**
     * The type argument is written out because 1500 is an Int literal, and the property is a Long.
     */
    var testVoiceCallTime: Long by property<Long>(1500)
    /**
     * Both of these values are shared across members, with start URL empty and the video-ad flag
     * false.
     */
    var startUrl: String by property("")
    var showFullScreenVideoAdv: Boolean by property(false)

    /**
     * vaid is a plain string shared by all members. switchCJMS on the next line is per id and
     * defaults false.
     */
    var vaid: String by property("")
    var switchCJMS: DynamicKeyPref<Boolean> by dynamicKeyPref(false)

    /**
     * 签到
     */
    var todaySigned: Boolean by property<Boolean>(false)
    /**
     * Per-id day count starting at 0, paired with a per-id day string on the next line.
     */
    var xinYuTipMsgDayCount: DynamicKeyPref<Int> by dynamicKeyPref(0)
    var xinYuTipMsgDayTime: DynamicKeyPref<String> by dynamicKeyPref("")
    /**
     * Defaults false for each id until a register report is stored.
     */
    var isReportRegister: DynamicKeyPref<Boolean> by dynamicKeyPref(false)

    /**
     * Runs once: it copies one stored time from DataServer into lastShowNoEnergyDialogTime for the
     * current member, then records that it ran so repeat calls do nothing.
     */
    fun migrate() {
        // The member id is read before the isMigrate check and keys both the old lookup and the
        // new write, so the copy lands under whichever id UserManager reports at call time.
        val uid = UserManager.instance.memberId

        if (isMigrate) {
            return
        }

        Log.i("MmKvPref", "== 开始迁移 ==")

        // The old key embeds the id. For uid 42 it reads KEY_LAST_SHOW_NO_ENERGY_DIALOG_TIME_42,
        // and a stored 5000 is written with set(42, 5000).
        DataServer.instance.getLong("KEY_LAST_SHOW_NO_ENERGY_DIALOG_TIME_${uid}", 0L).let {
            // A 0L read matches both the lookup default and the new pref's default, so skipping it
            // leaves the same visible value.
            if (it != 0L) {
                lastShowNoEnergyDialogTime.set(uid, it)
            }
        }

        Log.i("MmKvPref", "== 迁移完成 ==")
        // The flag is written only after the copy. If anything above throws, it stays false and
        // the next call tries again.
        isMigrate = true
    }

    /**
     * This and the following properties go straight to DataServer on every access, bypassing the
     * pref library. migrate does not copy them.
     */
    var testOpenKey: Boolean
        get() = DataServer.instance.getBool("test_open_key")
        set(value) {
            DataServer.instance.putBool("test_open_key", value)
        }
    var debugSwitchKey: Boolean
        get() = DataServer.instance.getBool("debug_switch_key")
        set(value) {
            DataServer.instance.putBool("debug_switch_key", value)
        }
    /**
     * Stored as an int under a fixed key, so the value is shared across members on the device.
     */
    var sex: Int
        get() = DataServer.instance.getInt("KEY_SEX")
        set(value) {
            DataServer.instance.putInt("KEY_SEX", value)
        }
    /**
     * A missing token maps to "" via the elvis operator, so callers never see null, but they
     * cannot tell an absent key from an empty token.
     */
    var authToken: String
        get() = DataServer.instance.getString("KEY_TOKEN") ?: ""
        set(value) {
            DataServer.instance.putString("KEY_TOKEN", value)
        }
    /**
     * Follows the same null-to-empty mapping as authToken.
     */
    var muid: String
        get() = DataServer.instance.getString("muid_uuid_key") ?: ""
        set(value) {
            DataServer.instance.putString("muid_uuid_key", value)
        }

    /**
     * Read on every access, so a write is visible to the next get without caching.
     */
    var hostPrefixKey: String
        get() = DataServer.instance.getString("host_prefix_key") ?: ""
        set(value) {
            DataServer.instance.putString("host_prefix_key", value)
        }

    /**
     * Missing versions read as "", like the other string properties here.
     */
    var privacyDialogVersion: String
        get() = DataServer.instance.getString("privacy_dialog_version") ?: ""
        set(value) {
            DataServer.instance.putString("privacy_dialog_version", value)
        }

    /**
     * 设置互动指导语设置气泡为上限
     */
    fun setLongMemoryGuideKey(role: String) {
        // Keys combine the member id and role. For memberId "42" and role "r1" the key is
        // key_long_memory_guide_42_r1, so each member and role pair keeps its own entry.
        val userId = memberId()
        val key = "key_long_memory_guide_${userId}_${role}"
        // Stores the current date as formatted by TimeFormatUtil.curDateFormatStr. A caller
        // compares against that same format to tell whether the last set was today.
        DataServer.instance.putString(key, TimeFormatUtil.curDateFormatStr())
    }

    /**
     * 获取互动指导语设置气泡为上限
     */
    fun longMemoryGuide(role: String): String? {
        val userId = memberId()
        val key = "key_long_memory_guide_${userId}_${role}"
        // Returns null when set has never run for this member and role; unlike the properties
        // above, there is no mapping to "".
        return DataServer.instance.getString(key)
    }

    /**
     * 设置互动指导语即将失效
     */
    fun setLongMemoryGuideWillInvalid(role: String) {
        // The prefix adds will_invalid_, keeping this date apart from the plain guide key for the
        // same member and role.
        val userId = memberId()
        val key = "key_long_memory_guide_will_invalid_${userId}_${role}"
        DataServer.instance.putString(key, TimeFormatUtil.curDateFormatStr())
    }

    /**
     * 获取互动指导语即将失效
     */
    fun longMemoryGuideWillInvalid(role: String): String? {
        // Rebuilds the same key as the setter; any change to the prefix must be made in both
        // places.
        val userId = memberId()
        val key = "key_long_memory_guide_will_invalid_${userId}_${role}"
        return DataServer.instance.getString(key)
    }

    /**
     * 设置关系即将下降
     */
    fun setLongMemoryKeepGuide(role: String) {
        // Uses a keep_guide_ prefix, a third independent date per member and role.
        val userId = memberId()
        val key = "key_long_memory_keep_guide_${userId}_${role}"
        DataServer.instance.putString(key, TimeFormatUtil.curDateFormatStr())
    }

    /**
     * 获取关系即将下降
     */
    fun longMemoryKeepGuide(role: String): String? {
        // Returns the stored date string, or null if the setter never ran for this member and
        // role.
        val userId = memberId()
        val key = "key_long_memory_keep_guide_${userId}_${role}"
        return DataServer.instance.getString(key)
    }
}
