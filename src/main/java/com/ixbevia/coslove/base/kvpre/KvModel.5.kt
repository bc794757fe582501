package com.ixbevia.coslove.base.kvpre

import com.lzx.pref.KvPrefModel
import com.lzx.pref.booleanPref
import com.lzx.pref.property.DynamicKeyPref
import kotlin.properties.ReadWriteProperty

/**
 * Preference store whose setters each write through a delegate built for one slot of
 * delegatedProperties; that index is what ties a setter to its stored entry, so it must match the
 * delegate's own property entry.
 */
object KvModel : KvPrefModel() {

    /**
     * Built with delegatedProperties[0], the same index setMigrate passes, so the delegate and its
     * setter refer to one property entry.
     */
    private val isMigrateDelegate: ReadWriteProperty<KvModel, Boolean> = booleanPref().provideDelegate(this, delegatedProperties[0])
    /**
     * Built with a default of true, unlike the migrate flag, and with delegatedProperties[1], the
     * index setFirstStartApp passes.
     */
    private val isFirstStartAppDelegate: ReadWriteProperty<KvModel, Boolean> = booleanPref(true).provideDelegate(this, delegatedProperties[1])
    /**
     * The stored value is a DynamicKeyPref rather than a plain Long, so one delegate can hold a
     * value per dynamic key instead of a single global one.
     */
    private val lastShowNoEnergyDialogTimeDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Long?>>
    private val enableOneKeyLoginDelegate: ReadWriteProperty<KvModel, Boolean>
    private val checkLimitSwitchDelegate: ReadWriteProperty<KvModel, Boolean>
    private val coldStartOpenScreenAdDelegate: ReadWriteProperty<KvModel, String?>
    private val hotStartOpenScreenAdDelegate: ReadWriteProperty<KvModel, String?>
    private val chatCountRewardAdDelegate: ReadWriteProperty<KvModel, String?>
    private val isHandlerBacktrackDelegate: ReadWriteProperty<KvModel, Boolean>
    /**
     * Stores a DynamicKeyPref<Boolean> with a non-null value type, while most other dynamic-key
     * entries here allow null.
     */
    private val isMemberDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Boolean>>
    private val enableUploadHttpLogDelegate: ReadWriteProperty<KvModel, Boolean>
    private val enableUploadWhenStartDelegate: ReadWriteProperty<KvModel, Boolean>
    private val everUseVoiceCallDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Boolean>>
    private val chatTutorialShowDayDelegate: ReadWriteProperty<KvModel, Int?>
    private val isFirstTimeInWorldChatDelegate: ReadWriteProperty<KvModel, Boolean>
    private val isFirstTimeInPrivateChatDelegate: ReadWriteProperty<KvModel, Boolean>
    private val isFirstTimeInAiGroupChatDelegate: ReadWriteProperty<KvModel, Boolean>
    private val lastMsgReqTimeForLiveDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Long?>>
    private val isOpenGroupChatDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Boolean>>
    private val isOpenPrivateChatDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Boolean>>
    private val isOpenLiveChatDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Boolean>>
    private val firstOpenAppTimeDelegate: ReadWriteProperty<KvModel, Long?>
    private val lastMsgReqTimeDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Long?>>
    private val chatVoiceTipShowDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Boolean>>
    
    /**
     * From here the setter indices stop following declaration order (33, 34, 35, 36, then 47), so
     * the index cannot be inferred from a delegate's position in this list.
     */
    private val inviteCommentsDialogChooseDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Int?>>
    private val inviteCommentsDialogShowTimeDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Long?>>
    private val inviteCommentsDialogShowCountDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Int?>>
    private val inviteCommentsDialogIsShowTodayDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Boolean?>>
    private val hasShowMatchDialogDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Boolean?>>
    private val matchDialogJsonDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<String?>>
    private val dayDialogShowCountStrDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<String?>>
    private val lastVoiceCallTriggerTimeDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Long?>>
    private val foundTabListDelegate: ReadWriteProperty<KvModel, String?>
    
    /**
     * Declared as DynamicKeyPref<Int?> although its setter name reads as a yes or no question; the
     * value is an Int, not a Boolean.
     */
    private val hasAitInfoWithMeDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Int?>>
    private val firstOpenAppInTodayDelegate: ReadWriteProperty<KvModel, String?>
    /**
     * Declared nullable Boolean, yet its setter only accepts a non-null Boolean, so null is never
     * written through this object.
     */
    private val needUpdateInterestGroupTimeDelegate: ReadWriteProperty<KvModel, Boolean?>
    private val longMemoryGuideDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<String?>>
    private val longMemoryGuideWillInvalidDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<String?>>
    private val longMemoryKeepGuideDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<String?>>
    private val groupRedExpireMsgDelegate: ReadWriteProperty<KvModel, String?>
    private val priRedExpireMsgDelegate: ReadWriteProperty<KvModel, String?>
    private val isInTeenagerModeDelegate: ReadWriteProperty<KvModel, Boolean>
    private val createStoryDraftJsonDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<String?>>
    private val hasPlayStoryYetDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Boolean?>>
    private val plotUnlockEnergyCountDelegate: ReadWriteProperty<KvModel, Int?>
    private val firstChapterInfoDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<String?>>
    private val commentContentCacheDelegate: ReadWriteProperty<KvModel, String?>
    private val funRepointShowCountDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Int?>>
    private val dailyFunRepointShowDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<String?>>
    private val openAiVoiceCallDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Boolean?>>
    private val continuousPushModeDelegate: ReadWriteProperty<KvModel, String?>
    private val longPushModeDelegate: ReadWriteProperty<KvModel, String?>
    private val fullScreenVideoAdIdDelegate: ReadWriteProperty<KvModel, String?>
    private val isGoToStartUrlDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Boolean?>>
    private val keywordsDelegate: ReadWriteProperty<KvModel, String?>
    private val oaidDelegate: ReadWriteProperty<KvModel, String?>

    private val finishHeartMomentsTheaterConIdDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<String?>>
    private val heartMomentsTheaterReadConIdDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<String?>>

    private val firstTimeIntoHeartMomentsTheaterDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Boolean?>>

    private val firstTimeUseXinYuDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Boolean?>>

    private val isFirstOpenAppDelegate: ReadWriteProperty<KvModel, DynamicKeyPref<Boolean?>>

    /**
     * Uses delegatedProperties[0]; changing the index would make this setter write through the
     * delegate's metadata for a different property.
     */
    fun setMigrate(migrate: Boolean) {
        this.isMigrateDelegate.setValue(this, delegatedProperties[0], migrate)
    }

    fun setFirstStartApp(firstStartApp: Boolean) {
        this.isFirstStartAppDelegate.setValue(this, delegatedProperties[1], firstStartApp)
    }

    /**
     * Replaces the whole DynamicKeyPref holder at delegatedProperties[2], not one keyed value
     * inside it.
     */
    fun setLastShowNoEnergyDialogTime(lastShowNoEnergyDialogTime: DynamicKeyPref<Long?>) {
        this.lastShowNoEnergyDialogTimeDelegate.setValue(
            this,
            delegatedProperties[2],
            lastShowNoEnergyDialogTime
        )
    }

    fun setEnableOneKeyLogin(enableOneKeyLogin: Boolean) {
        this.enableOneKeyLoginDelegate.setValue(this, delegatedProperties[3], enableOneKeyLogin)
    }

    /**
     * Index jumps from 3 to 5 here; delegatedProperties[4] is not passed by any setter in this
     * object.
     */
    fun setCheckLimitSwitch(checkLimitSwitch: Boolean) {
        this.checkLimitSwitchDelegate.setValue(this, delegatedProperties[5], checkLimitSwitch)
    }

    /**
     * Takes a non-null String while the delegate type allows null, so callers cannot clear the
     * value through this setter.
     */
    fun setColdStartOpenScreenAd(coldStartOpenScreenAd: String) {
        this.coldStartOpenScreenAdDelegate.setValue(
            this,
            delegatedProperties[7],
            coldStartOpenScreenAd
        )
    }

    fun setHotStartOpenScreenAd(hotStartOpenScreenAd: String) {
        this.hotStartOpenScreenAdDelegate.setValue(
            this,
            delegatedProperties[8],
            hotStartOpenScreenAd
        )
    }

    fun setChatCountRewardAd(chatCountRewardAd: String) {
        this.chatCountRewardAdDelegate.setValue(this, delegatedProperties[9], chatCountRewardAd)
    }

    /**
     * Index 14 follows 9 with no setters for 10 through 13, so the index must be checked against
     * the delegate's own property entry, not counted from neighbours.
     */
    fun setHandlerBacktrack(handlerBacktrack: Boolean) {
        this.isHandlerBacktrackDelegate.setValue(
            this,
            delegatedProperties[14],
            handlerBacktrack
        )
    }

    fun setMember(member: DynamicKeyPref<Boolean>) {
        this.isMemberDelegate.setValue(this, delegatedProperties[16], member)
    }

    fun setEnableUploadHttpLog(enableUploadHttpLog: Boolean) {
        this.enableUploadHttpLogDelegate.setValue(
            this,
            delegatedProperties[17],
            enableUploadHttpLog
        )
    }

    fun setEnableUploadWhenStart(enableUploadWhenStart: Boolean) {
        this.enableUploadWhenStartDelegate.setValue(
            this,
            delegatedProperties[18],
            enableUploadWhenStart
        )
    }

    fun setEverUseVoiceCall(everUseVoiceCall: DynamicKeyPref<Boolean>) {
        this.everUseVoiceCallDelegate.setValue(this, delegatedProperties[19], everUseVoiceCall)
    }

    /**
     * Non-null Int into an Int? delegate; a null day can only come from the stored default, never
     * from this setter.
     */
    fun setChatTutorialShowDay(chatTutorialShowDay: Int) {
        this.chatTutorialShowDayDelegate.setValue(
            this,
            delegatedProperties[20],
            chatTutorialShowDay
        )
    }

    /**
     * Indices 20 to 22 skip 21, so this flag is stored under delegatedProperties[22].
     */
    fun setFirstTimeInWorldChat(firstTimeInWorldChat: Boolean) {
        this.isFirstTimeInWorldChatDelegate.setValue(
            this,
            delegatedProperties[22],
            firstTimeInWorldChat
        )
    }

    fun setFirstTimeInPrivateChat(firstTimeInPrivateChat: Boolean) {
        this.isFirstTimeInPrivateChatDelegate.setValue(
            this,
            delegatedProperties[23],
            firstTimeInPrivateChat
        )
    }

    fun setFirstTimeInAiGroupChat(firstTimeInAiGroupChat: Boolean) {
        this.isFirstTimeInAiGroupChatDelegate.setValue(
            this,
            delegatedProperties[24],
            firstTimeInAiGroupChat
        )
    }

    fun setLastMsgReqTimeForLive(lastMsgReqTimeForLive: DynamicKeyPref<Long?>) {
        this.lastMsgReqTimeForLiveDelegate.setValue(
            this,
            delegatedProperties[25],
            lastMsgReqTimeForLive
        )
    }

    /**
     * The three chat-open flags use consecutive indices 27, 28 and 29; reordering the setters does
     * not change which entry each writes.
     */
    fun setOpenGroupChat(openGroupChat: DynamicKeyPref<Boolean>) {
        this.isOpenGroupChatDelegate.setValue(this, delegatedProperties[27], openGroupChat)
    }

    fun setOpenPrivateChat(openPrivateChat: DynamicKeyPref<Boolean>) {
        this.isOpenPrivateChatDelegate.setValue(this, delegatedProperties[28], openPrivateChat)
    }

    fun setOpenLiveChat(openLiveChat: DynamicKeyPref<Boolean>) {
        this.isOpenLiveChatDelegate.setValue(this, delegatedProperties[29], openLiveChat)
    }

    /**
     * Non-null Long into a Long? delegate; the value is passed through as given.
     */
    fun setFirstOpenAppTime(firstOpenAppTime: Long) {
        this.firstOpenAppTimeDelegate.setValue(this, delegatedProperties[30], firstOpenAppTime)
    }

    fun setLastMsgReqTime(lastMsgReqTime: DynamicKeyPref<Long?>) {
        this.lastMsgReqTimeDelegate.setValue(this, delegatedProperties[31], lastMsgReqTime)
    }

    fun setChatVoiceTipShow(chatVoiceTipShow: DynamicKeyPref<Boolean>) {
        this.chatVoiceTipShowDelegate.setValue(this, delegatedProperties[32], chatVoiceTipShow)
    }

    fun setInviteCommentsDialogChoose(inviteCommentsDialogChoose: DynamicKeyPref<Int?>) {
        this.inviteCommentsDialogChooseDelegate.setValue(
            this,
            delegatedProperties[33],
            inviteCommentsDialogChoose
        )
    }

    fun setInviteCommentsDialogShowTime(inviteCommentsDialogShowTime: DynamicKeyPref<Long?>) {
        this.inviteCommentsDialogShowTimeDelegate.setValue(
            this,
            delegatedProperties[34],
            inviteCommentsDialogShowTime
        )
    }

    fun setInviteCommentsDialogShowCount(inviteCommentsDialogShowCount: DynamicKeyPref<Int?>) {
        this.inviteCommentsDialogShowCountDelegate.setValue(
            this,
            delegatedProperties[35],
            inviteCommentsDialogShowCount
        )
    }

    fun setInviteCommentsDialogIsShowToday(inviteCommentsDialogIsShowToday: DynamicKeyPref<Boolean?>) {
        this.inviteCommentsDialogIsShowTodayDelegate.setValue(
            this,
            delegatedProperties[36],
            inviteCommentsDialogIsShowToday
        )
    }

    /**
     * Index jumps from 36 to 47 between the invite-comment entries and this one.
     */
    fun setHasShowMatchDialog(hasShowMatchDialog: DynamicKeyPref<Boolean?>) {
        this.hasShowMatchDialogDelegate.setValue(
            this,
            delegatedProperties[47],
            hasShowMatchDialog
        )
    }

    fun setMatchDialogJson(matchDialogJson: DynamicKeyPref<String?>) {
        this.matchDialogJsonDelegate.setValue(this, delegatedProperties[48], matchDialogJson)
    }

    fun setDayDialogShowCountStr(dayDialogShowCountStr: DynamicKeyPref<String?>) {
        this.dayDialogShowCountStrDelegate.setValue(
            this,
            delegatedProperties[49],
            dayDialogShowCountStr
        )
    }

    /**
     * Index 53 follows 49, so entries 50 to 52 are not written by any setter shown here.
     */
    fun setLastVoiceCallTriggerTime(lastVoiceCallTriggerTime: DynamicKeyPref<Long?>) {
        this.lastVoiceCallTriggerTimeDelegate.setValue(
            this,
            delegatedProperties[53],
            lastVoiceCallTriggerTime
        )
    }

    /**
     * Index 56 follows 53; this list is stored as one String, whatever its format.
     */
    fun setFoundTabList(foundTabList: String) {
        this.foundTabListDelegate.setValue(this, delegatedProperties[56], foundTabList)
    }

    /**
     * Index 63 after 56; despite the name the stored value is an Int per dynamic key.
     */
    fun setHasAitInfoWithMe(hasAitInfoWithMe: DynamicKeyPref<Int?>) {
        this.hasAitInfoWithMeDelegate.setValue(this, delegatedProperties[63], hasAitInfoWithMe)
    }

    fun setFirstOpenAppInToday(firstOpenAppInToday: String) {
        this.firstOpenAppInTodayDelegate.setValue(
            this,
            delegatedProperties[64],
            firstOpenAppInToday
        )
    }

    /**
     * Writes a non-null Boolean into a Boolean? slot at index 65.
     */
    fun setNeedUpdateInterestGroupTime(needUpdateInterestGroupTime: Boolean) {
        this.needUpdateInterestGroupTimeDelegate.setValue(
            this,
            delegatedProperties[65],
            needUpdateInterestGroupTime
        )
    }

    /**
     * The three long-memory guide entries use consecutive indices 69, 70 and 71.
     */
    fun setLongMemoryGuide(longMemoryGuide: DynamicKeyPref<String?>) {
        this.longMemoryGuideDelegate.setValue(this, delegatedProperties[69], longMemoryGuide)
    }

    fun setLongMemoryGuideWillInvalid(longMemoryGuideWillInvalid: DynamicKeyPref<String?>) {
        this.longMemoryGuideWillInvalidDelegate.setValue(
            this,
            delegatedProperties[70],
            longMemoryGuideWillInvalid
        )
    }

    fun setLongMemoryKeepGuide(longMemoryKeepGuide: DynamicKeyPref<String?>) {
        this.longMemoryKeepGuideDelegate.setValue(
            this,
            delegatedProperties[71],
            longMemoryKeepGuide
        )
    }

    fun setGroupRedExpireMsg(groupRedExpireMsg: String) {
        this.groupRedExpireMsgDelegate.setValue(this, delegatedProperties[72], groupRedExpireMsg)
    }

    fun setPriRedExpireMsg(priRedExpireMsg: String) {
        this.priRedExpireMsgDelegate.setValue(this, delegatedProperties[73], priRedExpireMsg)
    }

    /**
     * Index 77 after 73; 74 to 76 are not passed by any setter here.
     */
    fun setInTeenagerMode(inTeenagerMode: Boolean) {
        this.isInTeenagerModeDelegate.setValue(this, delegatedProperties[77], inTeenagerMode)
    }

    fun setCreateStoryDraftJson(createStoryDraftJson: DynamicKeyPref<String?>) {
        this.createStoryDraftJsonDelegate.setValue(
            this,
            delegatedProperties[78],
            createStoryDraftJson
        )
    }

    fun setHasPlayStoryYet(hasPlayStoryYet: DynamicKeyPref<Boolean?>) {
        this.hasPlayStoryYetDelegate.setValue(this, delegatedProperties[79], hasPlayStoryYet)
    }

    /**
     * Index 89 follows 79, a gap of nine entries; the value is written as given, with no range
     * check.
     */
    fun setPlotUnlockEnergyCount(plotUnlockEnergyCount: Int) {
        this.plotUnlockEnergyCountDelegate.setValue(
            this,
            delegatedProperties[89],
            plotUnlockEnergyCount
        )
    }

    /**
     * Index 98 follows 89.
     */
    fun setFirstChapterInfo(firstChapterInfo: DynamicKeyPref<String?>) {
        this.firstChapterInfoDelegate.setValue(this, delegatedProperties[98], firstChapterInfo)
    }

    fun setCommentContentCache(commentContentCache: String) {
        this.commentContentCacheDelegate.setValue(
            this,
            delegatedProperties[99],
            commentContentCache
        )
    }

    /**
     * Parameter is named count although it is the whole DynamicKeyPref holder, written at index
     * 100.
     */
    fun setFunRepointShowCount(count: DynamicKeyPref<Int?>) {
        this.funRepointShowCountDelegate.setValue(this, delegatedProperties[100], count)
    }

    /**
     * Parameter named count holds a String-valued DynamicKeyPref, written at index 101.
     */
    fun setDailyFunRepointShow(count: DynamicKeyPref<String?>) {
        this.dailyFunRepointShowDelegate.setValue(this, delegatedProperties[101], count)
    }

    fun setOpenAiVoiceCall(open: DynamicKeyPref<Boolean?>) {
        this.openAiVoiceCallDelegate.setValue(this, delegatedProperties[102], open)
    }

    fun setContinuousPushMode(mode: String) {
        this.continuousPushModeDelegate.setValue(this, delegatedProperties[103], mode)
    }

    fun setLongPushMode(mode: String) {
        this.longPushModeDelegate.setValue(this, delegatedProperties[104], mode)
    }

    /**
     * Index 108 follows 104; 105 to 107 are not written here.
     */
    fun setFullScreenVideoAdId(id: String) {
        this.fullScreenVideoAdIdDelegate.setValue(this, delegatedProperties[108], id)
    }

    fun setGoToStartUrl(goToStartUrl: DynamicKeyPref<Boolean?>) {
        this.isGoToStartUrlDelegate.setValue(this, delegatedProperties[110], goToStartUrl)
    }

    fun setKeywords(keywords: String) {
        this.keywordsDelegate.setValue(this, delegatedProperties[111], keywords)
    }

    /**
     * Index 113 follows 111, skipping 112; the id is written as given, with no format check.
     */
    fun setOaid(oaid: String) {
        this.oaidDelegate.setValue(this, delegatedProperties[113], oaid)
    }

    // 完结心动剧场最后一次阅读id
    fun setFinishHeartMomentsTheaterConId(heartMomentsTheaterConId: DynamicKeyPref<String?>) {
        // Written at delegatedProperties[117]; the parameter name matches the next setter, but
        // each writes its own index.
        this.finishHeartMomentsTheaterConIdDelegate.setValue(
            this,
            delegatedProperties[117],
            heartMomentsTheaterConId
        )
    }

    // 缓存最后一次阅读的心动剧场小说id
    fun setHeartMomentsTheaterReadConId(heartMomentsTheaterConId: DynamicKeyPref<String?>) {
        // Written at delegatedProperties[118].
        this.heartMomentsTheaterReadConIdDelegate.setValue(
            this,
            delegatedProperties[118],
            heartMomentsTheaterConId
        )
    }

    // 首次进入心动剧场
    fun setFirstTimeIntoHeartMomentsTheater(heaterMomentsTheater: DynamicKeyPref<Boolean?>) {
        // Written at delegatedProperties[119].
        this.firstTimeIntoHeartMomentsTheaterDelegate.setValue(
            this,
            delegatedProperties[119],
            heaterMomentsTheater
        )
    }

    // 首次使用心语
    fun setFirstTimeUseXinYu(timeUseXinYu: DynamicKeyPref<Boolean?>) {
        // Written at delegatedProperties[120].
        this.firstTimeUseXinYuDelegate.setValue(
            this,
            delegatedProperties[120],
            timeUseXinYu
        )
    }


    // 是否是第一次打开APP
    fun setFirstOpenApp(isFirstOpenApp: DynamicKeyPref<Boolean?>) {
        // Written at delegatedProperties[127], the highest index passed here. It is a nullable
        // DynamicKeyPref flag, stored separately from the non-keyed first-start flag at index 1.
        this.isFirstOpenAppDelegate.setValue(
            this,
            delegatedProperties[127],
            isFirstOpenApp
        )
    }

}
