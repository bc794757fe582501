package com.ixbevia.coslove.base.kvpre

import com.lzx.pref.KvPrefModel
import com.lzx.pref.booleanPref

/**
 * Each property is delegated to a preference helper from KvPrefModel, so a value survives restarts
 * under a key tied to the property. Renaming a property may therefore orphan its stored value, and
 * every member here is private, so it is reachable only from inside this object.
 */
object KvModel : KvPrefModel() {
    //是否迁移
    private val isMigrate by booleanPref()

    //是否第一次启动app
    private val isFirstStartApp by booleanPref(true)

    // 上次显示电力不足dialog的时间
    private var lastShowNoEnergyDialogTime by longPref(0)

    //一键登录
    private var enableOneKeyLogin by boolPref(true)

    /**
     * Uses boolPref with no argument, so it falls back to the helper's own default instead of an
     * explicit true or false.
     */
    private var isBanana by boolPref()

    //金额校验
    private var checkLimitSwitch by boolPref()

    //广告sdk
    private var adSdk by intPref()

    //冷启动开屏广告
    private var coldStartOpenScreenAd by stringPref("")

    //热启动开屏广告
    private var hotStartOpenScreenAd by stringPref("")

    //对话查看次数后激励广告
    private var chatCountRewardAd by stringPref("")

    //上报日志的版本号
    private var autoUploadLogsVersion by intPref()

    //h5 默认user agent
    private var webDefaultUserAgent by stringPref()

    //首页推荐引导
    private var showTheaterGuide by stringPref()

    //发现页红点
    private var showFoundTabRedDot by longPref()

    //是否处理过回溯对话
    private var isHandlerBacktrack by stringPref()

    /**
     * Stores a JSON string. Parsing and its failure handling belong to the callers, not to this
     * object.
     */
    private var cacheChatMsgTheaterJson by stringPref()

    /*---------------------以下是聊天相关----------------------------------------------------*/
    //是不是会员 0不是，1是
    private var isMember by intPref()

    //是否开启日志上报http请求
    private var enableUploadHttpLog by intPref()

    //app启动时自动上报日志
    private var enableUploadWhenStart by intPref()

    //是否使用过语音
    private var everUseVoiceCall by boolPref()

    //哪天显示互动教程
    private var chatTutorialShowDay by intPref(-1)

    //是否展示灵感弹窗
    private var isShowHideInspirationPopView by boolPref(false)

    //是否第一次进世界聊天
    private var isFirstTimeInWorldChat by boolPref(false)

    //是否第一次进AiChat
    private var isFirstTimeInPrivateChat by boolPref(false)

    //是否第一次进ai群
    private var isFirstTimeInAiGroupChat by boolPref(false)

    //直播间最后消息请求时间
    private var lastMsgReqTimeForLive by longPref(-1)

    //STS token json
    private var stsTokenJson by stringPref()

    //是否开启群聊 0未开启，1开启
    private var isOpenGroupChat by intPref()

    //是否开启私聊 0未开启，1开启
    private var isOpenPrivateChat by intPref()

    //是否开启直播间聊天 0未开启，1开启
    private var isOpenLiveChat by intPref()

    //首次启动时间
    private var firstOpenAppTime by longPref()

    //最后消息请求时间
    private var lastMsgReqTime by longPref(-1)

    //录音发送提示
    private var chatVoiceTipShow by boolPref(false)


    //应用评论弹窗
    //0：默认       -1：取消      1：确定
    private var inviteCommentsDialogChoose by intPref(0)

    //应用评论弹窗出现时间
    private var inviteCommentsDialogShowTime by longPref()

    //应用评论弹窗出现次数
    private var inviteCommentsDialogShowCount by intPref(0)

    //应用评论弹窗今天是否出现
    private var inviteCommentsDialogIsShowToday by longPref(0)

    //已经存在的录音草稿名称
    private var soundRecordDraftName by stringPref()

    //录音草稿
    private var soundRecordDraft by stringPref()

    //已经存在的上传草稿名称
    private var soundUploadDraftName by stringPref()

    //上传草稿
    private var soundUploadDraft by stringPref()

    //最短录音时长
    private var soundRecordMinDuration by intPref()

    //最长录音时长
    private var soundRecordMaxDuration by intPref()

    //录制进度条时长间隔
    private var soundRecordProgressDuration by intPref()

    //录制两段时间间隔
    private var soundRecordIntervalSeconds by intPref()

    //录制等待文案
    private var soundRecordWaitingTips by stringPref()

    //上传提示文案
    private var soundUploadTip by stringPref()

    //是否展示过匹配弹框
    private var hasShowMatchDialog by boolPref(false)

    //匹配弹框json
    private var matchDialogJson by stringPref()

    //今天弹框已经展示过的次数
    private var dayDialogShowCountStr by stringPref()

    //语音通话触发弹框已经触发的次数
    private var voiceCallRemindShowCount by intPref(0)

    //语音通话触发弹框限制配置信息
    private var voiceCallTriggerConfigStr by stringPref()

    /**
     * Defaults to true, so triggering is on until something stores false.
     */
    private var resumeVoiceCallTrigger by boolPref(true)
    /**
     * Holds a long timestamp with 0 as its unset value, so any elapsed-time check against it sees
     * a very large gap before the first write.
     */
    private var lastVoiceCallTriggerTime by longPref(0)
    /**
     * Starts at 0. Nothing in this object resets it, so any reset has to be written explicitly.
     */
    private var voiceCallRejectCount by intPref(0)
    private var voiceCallNotRemindAnymore by boolPref(false)

    /**
     * Stored as a single string. Its format is decided by whatever code writes it.
     */
    private var foundTabList by stringPref()

    private var redPacketLimit by stringPref()

    private var redPacketEnergyLimit by stringPref()

    private var redPacketStoneLimit by stringPref()

    private var abTestEnergyAd by stringPref()

    private var abTestChatMode by stringPref()

    private var abTestTab by stringPref()
    private var hasAitInfoWithMe by stringPref()

    private var firstOpenAppInToday by longPref()

    private var needUpdateInterestGroupTime by longPref()

    private var aiCreateGroupDraft by stringPref()
    private var aiCreateStoryDraft by stringPref()

    private var aiCreateTheaterDraft by stringPref()

    /**
     * The -1 default marks a guide stage that has not been recorded yet. Any written value,
     * including 0, counts as recorded.
     */
    private var longMemoryGuide by intPref(-1)
    private var longMemoryGuideWillInvalid by intPref(-1)
    private var longMemoryKeepGuide by intPref(-1)

    private var groupRedExpireMsg by stringPref()
    private var priRedExpireMsg by stringPref()
    private var teenagerDialogShowDay by intPref(0)
    private var teenagerDialogShowCount by intPref(0)
    private var teenagerPassword by stringPref()
    private var isInTeenagerMode by boolPref()
    private var createStoryDraftJson by stringPref()
    private var hasPlayStoryYet by boolPref()
    private var showStoryGuideWeekly by intPref(-1)//心愿剧场首页的没有播放过的引导

    //创建剧情 AI辅助 配置
    private var aiNovelConfigStr by stringPref()
    private var aiCreateBgImgStyle by stringPref()
    private var aiCreateRoleImgStyle by stringPref()
    private var storyChatVoiceMemberDialogShowTime by longPref()
    private var worldLiveChatOpenNotDisturb by boolPref(false)
    private var showAITheaterGuide by intPref(-1)

    //解锁剧情 看广告弹框配置
    private var unlockNovelChapterAd by stringPref()
    /**
     * -1 means no count has been stored yet, which is different from a count of zero. The same
     * rule holds for plotUnlockEnergyCount.
     */
    private var chapterFreePlotCount by intPref(-1)
    private var plotUnlockEnergyCount by intPref(-1)
    private var unlockNextChapterByAdFailCount by intPref(0)
    private var queryPlotDetailSeconds by longPref()
    private var queryFirstConversationSeconds by longPref()
    private var queryConversationSeconds by longPref()
    private var aiTheaterIsOpenBgMusic by boolPref(false)
    private var aiTheaterNeedCheckJump by boolPref(false)
    /**
     * A default of 0f means nothing has been stored yet. Readers must map it to a real playback
     * speed before use, and aiTheaterFontSize needs the same handling.
     */
    private var aiTheaterPlaySpeed by floatPref(0f)
    private var aiTheaterFontSize by floatPref(0f)
    //首次章节信息
    private var firstChapterInfo by stringPref()

    private var commentContentCache by stringPref()

    private var funRepointShowCount by intPref()

    private var dailyFunRepointShow by stringPref()

    private var openAiVoiceCall by intPref()

    /**
     * The type is spelled out as Int here, while the sibling intPref properties leave it inferred.
     * The stored type is the same either way.
     */
    private var continuousPushMode : Int by intPref()

    private var longPushMode : Int by intPref()

    private var resendPushMode : Int by intPref()

    //测试AI通话时的分贝和时间
    private var testVoiceCallDecibel by intPref()
    private var testVoiceCallTime by intPref()
    //全屏视频广告id
    private var fullScreenVideoAdId by stringPref()
    //全屏视频广告落地页
    private var startUrl by stringPref()
    //广告是否能点击
    private var isGoToStartUrl by boolPref(false)
    //关键词
    private var keywords by stringPref()
    //是否展示全屏视频广告
    private var showFullScreenVideoAdv by boolPref(false)
    //设备标识
    private var oaid by stringPref()
    /**
     * Kept next to oaid as another stored device identifier string with no explicit default.
     */
    private var aaid by stringPref()
    private var vaid by stringPref()
    private var switchCJMS by boolPref(false)
    //心动剧场
    //完结后的剧情Ids
    private var finishHeartMomentsTheaterConId by stringPref("")
    //心动剧场点击阅读的剧情Ids
    private var heartMomentsTheaterReadConId by stringPref("")
    //心动剧场 是否第一次进入
    private var firstTimeIntoHeartMomentsTheater by boolPref(true)
    //是否第一次使用心屿
    private var firstTimeUseXinYu by intPref(-1)
    //心屿注册天数
    private var registeredDays by intPref(0)
    //心屿今天是否签到
    private var todaySigned by boolPref(false)
    //心屿Ai聊天轮数
    private var aiChatRoundCount by intPref(0)
    //心屿提示消息
    private var xinYuTipMsgDayCount by intPref(0)
    /**
     * Defaults to an empty string rather than the helper's own default, like the other
     * stringPref("") entries above.
     */
    private var xinYuTipMsgDayTime by stringPref("")
    //激活应用的时间yyyyMMdd
    private var appActivateTime by intPref()

    /**
     * Defaults to -1 rather than 0, so an entry that has never been written can be told apart from
     * one explicitly set to 0. Code reading it must treat -1 as the unset case.
     */
    private var isFirstOpenApp by intPref(-1)
    /**
     * Uses the same -1 unset default as isFirstOpenApp, so the two flags need the same three-way
     * check.
     */
    private var isReportRegister by intPref(-1)



}
