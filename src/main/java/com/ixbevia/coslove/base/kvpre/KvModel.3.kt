package com.ixbevia.coslove.base.kvpre

import com.lzx.pref.KvPrefModel
import com.lzx.pref.booleanPref
import com.lzx.pref.dynamicKeyPref
import com.lzx.pref.floatPref
import com.lzx.pref.intPref
import com.lzx.pref.longPref
import com.lzx.pref.stringPref

/**
 * Single shared store of app settings. Every property is backed by a delegate from the pref
 * library, so each read and write goes through storage instead of a plain field. Properties
 * declared `val` cannot be reassigned through this object.
 */
object KvModel : KvPrefModel() {

    /**上次展示能量不足弹窗的时间*/
    var lastShowNoEnergyDialogTime by dynamicKeyPref<Long>()

    /**
     * No default is passed to booleanPref, so the library's Boolean default applies until a value
     * is stored.
     */
    private val enableOneKeyLogin by booleanPref()

    /**
     * 是否为banana包
     */
    private val isBanana by stringPref("0")

    /**
     * Same as above: this relies on booleanPref's built-in default when nothing has been stored.
     */
    private val checkLimitSwitch by booleanPref()

    /**广告SDK*/
    private val adSdk by stringPref()

    /**冷启动开屏广告id*/
    private val coldStartOpenScreenAd by stringPref()

    /**热启动开屏广告id*/
    private val hotStartOpenScreenAd by stringPref()

    /**聊天次数奖励广告id*/
    private val chatCountRewardAd by stringPref()


    /**自动上传HTTP日志开关*/
    private val autoUploadLogsVersion by dynamicKeyPref<String>()

    /**webviw默认userAgent*/
    private val webDefaultUserAgent by stringPref()

    /**首次进入剧场显示引导*/
    private val showTheaterGuide by booleanPref()

    /**发现页签是否展示小红点*/
    private val showFoundTabRedDot by booleanPref()

    /**是否是回退事件*/
    private val isHandlerBacktrack by booleanPref()

    /**聊天剧场消息缓存json*/
    private val cacheChatMsgTheaterJson by dynamicKeyPref<String>()

    /**当前用户 是否是会员 */
    private val isMember by dynamicKeyPref<Boolean>()

    /**是否上传HTTP日志 */
    var enableUploadHttpLog by booleanPref()

    /**app启动时，是否上传日志并弹出上传结果 */
    private val enableUploadWhenStart by booleanPref()

    /**是否使用过语音通话 */
    var everUseVoiceCall by dynamicKeyPref<Boolean>(false)

    /**聊天帮助教程 展示天数前 */
    private val chatTutorialShowDay by intPref()

    /**世界主播聊天yw_popofbackground*/
    val isShowHideInspirationPopView by booleanPref(true)

    /**是否是初次进入世界主播聊天*/
    val isFirstTimeInWorldChat by booleanPref(true)

    /**是否是初次进入偶像私聊*/
    val isFirstTimeInPrivateChat by booleanPref(true)

    /**是否是初次进入偶像群聊*/
    val isFirstTimeInAiGroupChat by booleanPref(true)

    /**消息列表 上次获取直播状态的时间 */
    var lastMsgReqTimeForLive by dynamicKeyPref<Long>()

    /** STS token json */
    val stsTokenJson by stringPref()

    /**所有群聊开关*/
    val isOpenGroupChat by dynamicKeyPref<Boolean>(true)

    /**所有私聊开关*/
    val isOpenPrivateChat by dynamicKeyPref<Boolean>(true)

    /**世界主播聊天开关*/
    val isOpenLiveChat by dynamicKeyPref<Boolean>(true)

    /**首次打开app时间*/
    private val firstOpenAppTime by longPref()

    /** 消息列表 上次请求时间 */
    var lastMsgReqTime by dynamicKeyPref<Long>()

    /**聊天声 tip 显示状态 */
    var chatVoiceTipShow by dynamicKeyPref<Boolean>(false)

    /**当前 选择 填写评论诚邀评论弹窗--点击次数*/
    var inviteCommentsDialogChoose by dynamicKeyPref<Int>()

    /**当前 填写评论诚邀评论弹窗--弹窗展示时间*/
    var inviteCommentsDialogShowTime by dynamicKeyPref<Long>()

    /**填写评论诚邀评论弹窗--弹窗展示次数*/
    var inviteCommentsDialogShowCount by dynamicKeyPref<Int>()

    /**填写评论诚邀评论弹窗--是否当天已显示*/
    var inviteCommentsDialogIsShowToday by dynamicKeyPref<Boolean>()

    /**语音 草稿名称*/
    var soundRecordDraftName by dynamicKeyPref<String>()

    /**语音 草稿*/
    var soundRecordDraft by dynamicKeyPref<String>()

    /**声想 草稿名称*/
    var soundUploadDraftName by dynamicKeyPref<String>()

    /**声想 草稿*/
    var soundUploadDraft by dynamicKeyPref<String>()

    /**声音最小 录制 秒数*/
    var soundRecordMinDuration by intPref(10)

    /**声音最大 录制 秒数*/
    var soundRecordMaxDuration by intPref(360)

    /**声音录制完成 进度条显示时长*/
    var soundRecordProgressDuration by intPref(180)

    /**声音录制 提示间隔秒数*/
    var soundRecordIntervalSeconds by intPref(5)

    /**声音录制等待提示*/
    private val soundRecordWaitingTips by stringPref("")

    /**上传声音提示*/
    private val soundUploadTip by stringPref("")

    /**
     * The explicit `false` default means a read before anything has been stored gives false.
     */
    private val hasShowMatchDialog by dynamicKeyPref<Boolean>(false)

    /**
     * No default is passed here, so a read before any write returns the library's own default for
     * a String.
     */
    private val matchDialogJson by dynamicKeyPref<String>()

    /**今天弹过多少次匹配弹窗*/
    private val dayDialogShowCountStr by dynamicKeyPref<String>()

    /**系统语音通话提醒二次展示 */
    private val voiceCallRemindShowCount by dynamicKeyPref<String>()

    /**语音通话引导弹窗触发设置（配置信息json）*/
    val voiceCallTriggerConfigStr by stringPref()

    /**语音通话引导弹窗 触发时恢复提醒语音通话类型*/
    val resumeVoiceCallTrigger by dynamicKeyPref<String>()

    /**语音通话引导弹窗 最后触发时间*/
    private val lastVoiceCallTriggerTime by dynamicKeyPref<Long>()

    /**语音通话引导弹窗 拒绝次数*/
    var voiceCallRejectCount by dynamicKeyPref<Int>(0)

    /**语音通话引导弹窗 不再提醒*/
    var voiceCallNotRemindAnymore by dynamicKeyPref<Boolean>(false)

    /** 发现tab 显示列表 */
    var foundTabList by stringPref()

    /** 红包 限制<br> */
    var redPacketLimit by intPref(100)

    /** 红包能量 限制<br> */
    var redPacketEnergyLimit by intPref(10000)
    /**
     * The stone limit starts at 5000, half the 10000 default of redPacketEnergyLimit just above.
     * Both are `var`, so callers may overwrite either one without changing the other.
     */
    var redPacketStoneLimit by intPref(5000)

    /******************** ab test start ****************************/
    val abTestEnergyAd by dynamicKeyPref<String>("A")
    /**
     * Like abTestEnergyAd, a user with no stored group defaults to "A".
     */
    val abTestChatMode by dynamicKeyPref<String>("A")
    /**
     * Defaults to "A" when nothing is stored, matching the other A/B keys in this block.
     */
    val abTestTab by dynamicKeyPref<String>("A")

    /******************** ab test end ****************************/

    /**是否收到过@我的情况*/
    private val hasAitInfoWithMe by dynamicKeyPref<Int>(0)

    /**今天第一次打开app*/
    private val firstOpenAppInToday by stringPref()

    /**需要更新感兴趣的群*/
    val needUpdateInterestGroupTime by booleanPref()

    /******************** ai 创建草稿 start **/
    private val aiCreateGroupDraft by dynamicKeyPref<String>()
    /**
     * Each draft kind has its own key, so saving a story draft leaves the group draft untouched.
     */
    private val aiCreateStoryDraft by dynamicKeyPref<String>()
    /**
     * This is kept apart from the story and group drafts under its own key, so clearing one does
     * not clear the others.
     */
    private val aiCreateTheaterDraft by dynamicKeyPref<String>()
    /******************** ai 创建草稿 end **/

    private val longMemoryGuide by dynamicKeyPref<String>()

    /**
     * A separate key from longMemoryGuide, so its stored value is independent of that guide's
     * value.
     */
    private val longMemoryGuideWillInvalid by dynamicKeyPref<String>()

    /**
     * A third independent key in the long-memory guide family. Writing it does not touch either of
     * the other two.
     */
    private val longMemoryKeepGuide by dynamicKeyPref<String>()

    /**偶像群聊消息过期弹窗**/
    private val groupRedExpireMsg by stringPref()

    /**
     * This is the private-chat counterpart of groupRedExpireMsg and is stored under its own key. A
     * value written for group chats is never read here.
     */
    private val priRedExpireMsg by stringPref()

    /******************* 青少年模式 start *************************/
    /**青少年模式 弹窗展示日期**/
    private val teenagerDialogShowDay by intPref()

    /**青少年模式 弹窗展示次数**/
    private val teenagerDialogShowCount by intPref()

    /**青少年模式 设置密码**/
    private val teenagerPassword by stringPref()

    /**打开的是青少年模式**/
    private val isInTeenagerMode by booleanPref()

    /**
     * This is a different key from aiCreateStoryDraft, so the two story drafts do not overwrite
     * each other.
     */
    private val createStoryDraftJson by dynamicKeyPref<String>()
    /**
     * Read-only from outside this object. With the `false` default it reads false until something
     * stores a value.
     */
    val hasPlayStoryYet by dynamicKeyPref<Boolean>(false)

    /**AI小说：AI小说引导 按周换**/
    private val showStoryGuideWeekly by dynamicKeyPref<String>()

    /**AI小说：ai配置 工作下发配置**/
    private val aiNovelConfigStr by stringPref()

    /**AI小说：AI背景图风格 下发配置**/
    private val aiCreateBgImgStyle by stringPref()

    /**AI小说：AI人设图风格 下发配置**/
    private val aiCreateRoleImgStyle by stringPref()

    /**AI小说：语音会员弹窗 展示时间**/
    val storyChatVoiceMemberDialogShowTime by dynamicKeyPref<Long>()
    
    /**世界直播 主播的消息 开启消息免打扰 配置**/
    private val worldLiveChatOpenNotDisturb by dynamicKeyPref<String>()

    /**AI剧场：是否显示引导**/
    val showAITheaterGuide by booleanPref()

    /** 激励视频广告(AI剧情输入能量解锁下一章广告)*/
    val unlockNovelChapterAd by stringPref()

    /** AI剧情剧场 免费剧情次数*/
    val chapterFreePlotCount by intPref(1)

    /** AI剧情剧场 解锁剧情所需能量*/
    val plotUnlockEnergyCount by intPref(5)

    /**AI剧情剧场 广告解锁下一章失败次数上限*/
    val unlockNextChapterByAdFailCount by intPref(3)

    /**AI剧情剧场 查询交互结果间隔（秒）*/
    val queryPlotDetailSeconds by intPref(6)

    /**AI剧情剧场 查询第一个对话间隔（秒）*/
    val queryFirstConversationSeconds by intPref(6)

    /**AI剧情剧场 查询第一个对话后其他接口请求间隔（秒）*/
    val queryConversationSeconds by intPref(4)

    /**AI剧情剧场：是否开启背景音乐<br/>
     * True:开启，false：不开启**/
    val aiTheaterIsOpenBgMusic by booleanPref(true)

    /**AI剧情剧场：退出剧场时是否需要弹窗<br/>
     * True:需要，false：不需要**/
    var aiTheaterNeedCheckJump by booleanPref(false)

    /**AI剧情剧场：上次退出剧场时操作的播放倍率**/
    val aiTheaterPlaySpeed by floatPref(0f)

    /**AI剧情剧场：上次退出剧场时操作的播放字号**/
    val aiTheaterFontSize by intPref(14)

    /**AI剧情剧场：第一章角色信息**/
    val firstChapterInfo by dynamicKeyPref<String>()

    /**AI剧情剧场：评论输入框初始缓存内容**/
    val commentContentCache by stringPref()

    /**小红点展示次数**/
    var funRepointShowCount by dynamicKeyPref<Int>(0)
    /**
     * Paired with funRepointShowCount, but stored as a String rather than an Int. It defaults to
     * the library's String default until it is first written.
     */
    var dailyFunRepointShow by dynamicKeyPref<String>()

    /**是否显示语音通话*/
    val openAiVoiceCall by dynamicKeyPref<Boolean>()

    /**连续推送条件*/
    val continuousPushMode by stringPref()

    /**长期推送条件*/
    val longPushMode by stringPref()

    /**重新推送条件*/
    val resendPushMode by stringPref()

    /**通话 MIC 声音分贝阈值*/
    val testVoiceCallDecibel by intPref(53)

    /**通话 MIC 声音分贝阈值 - 超过此时间*/
    val testVoiceCallTime by longPref(1500)

    /**插屏广告*/
    val fullScreenVideoAdId by stringPref()

    /**3方推送*/
    val startUrl by stringPref()

    /**是否跳转 startUrl*/
    val isGoToStartUrl by dynamicKeyPref<Boolean>()

    /**
     * 广告渠道*/
    val keywords by stringPref()

    /**是否展示插屏广告*/
    val showFullScreenVideoAdv by booleanPref()

    /**oaid*/
    val oaid by stringPref()

    /**aaid*/
    val aaid by stringPref()

    /**vaid*/
    val vaid by stringPref()

    /**匹配推送消息开关*/
    val switchCJMS by dynamicKeyPref<Boolean>()

    /**完结幻想剧场用户读取xcon id*/
    val finishHeartMomentsTheaterConId by dynamicKeyPref<String>()

    /**未完结幻想剧场用户读取xcon id*/
    val heartMomentsTheaterReadConId by dynamicKeyPref<String>()

    /**是否第一次进入秘密花园**/
    val firstTimeIntoHeartMomentsTheater by dynamicKeyPref<Boolean>()

    /**是否第一次使用秘密花园**/
    val firstTimeUseXinYu by dynamicKeyPref<Boolean>(true)

    /**
     * No default is passed, so the day count reads as the library's Int default until it is
     * written.
     */
    val registeredDays by intPref()

    /**
     * No default is passed, so this reads as the library's Boolean default until it is set.
     */
    val todaySigned by booleanPref()

    /**ai聊天结束轮次**/
    val aiChatRoundCount by dynamicKeyPref<Int>()

    /**聊天回复提示消息发送次数**/
    val xinYuTipMsgDayCount by dynamicKeyPref<Int>()

    /**聊天回复提示消息发送时间**/
    val xinYuTipMsgDayTime by dynamicKeyPref<String>()

    /**app 激活时间**/
    val appActivateTime by dynamicKeyPref<Long>()

    /**是否从激活以来第一次打开app**/
    val isFirstOpenApp by dynamicKeyPref<Boolean>(true)

    /**是否需要上报注册**/
    var isReportRegister by dynamicKeyPref<Boolean>()

}
