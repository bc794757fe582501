package com.ixbevia.coslove.base.kvpre

import android.util.Log
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.TimeFormatUtil
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.lib.data.DataServer
import com.lzx.pref.KvPrefModel
import com.lzx.pref.property.DynamicKeyPref

// This file is an excerpt of the KvModel object. It holds the delegated preference properties,
// the one-time migration step, and the user-scoped helpers.
// Members used here but declared in other parts of the object:
//   val lastShowNoEnergyDialogTime: DynamicKeyPref<Long>
//   var isMigrate: Boolean
@Suppress("unused")
object KvModel : KvPrefModel("", MmKvPref()) {
    var webDefaultUserAgent: String by property("")

    /**
     * 发现tab
     */
    var showTheaterGuide: Boolean by property<Boolean>(false)

    var showFoundTabRedDot: Boolean by property(true)

    /**
     * 创作者
     */
    var isShowHideInspirationPopView: Boolean by property(false)

    var stsTokenJson: String by property("")

    /**
     * The argument is the key prefix; the property returns a DynamicKeyPref whose per-id values
     * are reached through get or set with that id.
     */
    var soundRecordDraftName: DynamicKeyPref<String> by dynamicKeyPref("sound_record")

    var soundRecordDraft: DynamicKeyPref<String> by dynamicKeyPref("")

    var soundUploadDraftName: DynamicKeyPref<String> by dynamicKeyPref("sound_upload")

    var soundUploadDraft: DynamicKeyPref<String> by dynamicKeyPref("")

    var soundRecordMinDuration: Int by property(3)

    var soundRecordMaxDuration: Int by property(30)

    var soundRecordProgressDuration: Int by property(30)

    var soundRecordIntervalSeconds: Int by property(10)

    var soundRecordWaitingTips: String by property("")

    var soundUploadTip: String by property("")

    /**
     * Default is the string "-1", not a number, so readers parse it themselves.
     */
    var voiceCallRemindShowCount: DynamicKeyPref<String> by dynamicKeyPref("-1")

    /**
     * Default is the literal text "null", not a Kotlin null.
     */
    var voiceCallTriggerConfigStr: String by property("null")

    var resumeVoiceCallTrigger: DynamicKeyPref<String> by dynamicKeyPref("")

    var voiceCallRejectCount: DynamicKeyPref<Int> by dynamicKeyPref(0)

    var voiceCallNotRemindAnymore: DynamicKeyPref<Boolean> by dynamicKeyPref(false)

    var redPacketLimit: Int by property(0)

    var redPacketEnergyLimit: Int by property(0)

    var redPacketStoneLimit: Int by property(0)

    var teenagerDialogShowDay: Int by property(-1)

    var teenagerDialogShowCount: Int by property(0)

    var teenagerPassword: String by property("")

    /**
     * 故事
     */
    var showStoryGuideWeekly: DynamicKeyPref<String> by dynamicKeyPref("")

    var storyChatVoiceMemberDialogShowTime: DynamicKeyPref<Long> by dynamicKeyPref(0L)
    var worldLiveChatOpenNotDisturb: DynamicKeyPref<String> by dynamicKeyPref("")

    /**
     * 小剧场对话
     * im
     */
    var showAITheaterGuide: Boolean by property(false)

    var unlockNovelChapterAd: String by property("")
    var unlockNextChapterByAdFailCount: Int by property(0)
    var queryPlotDetailSeconds: Int by property(0)
    var queryFirstConversationSeconds: Int by property(0)
    var queryConversationSeconds: Int by property(0)

    /**
     * 调试
     */
    var resendPushMode: String by property("")
    var testVoiceCallDecibel: Int by property(-1)
    var testVoiceCallTime: Long by property<Long>(0)
    var startUrl: String by property("")
    var showFullScreenVideoAdv: Boolean by property(false)

    var vaid: String by property("")
    var switchCJMS: DynamicKeyPref<Boolean> by dynamicKeyPref(false)

    /**
     * 签到
     */
    var registeredDays: Int by property(1)
    var todaySigned: Boolean by property<Boolean>(false)
    var xinYuTipMsgDayCount: DynamicKeyPref<Int> by dynamicKeyPref(0)
    var xinYuTipMsgDayTime: DynamicKeyPref<String> by dynamicKeyPref("")
    var isReportRegister: DynamicKeyPref<Boolean> by dynamicKeyPref(false)

    /**
     * Copies the old per-user "no energy dialog" timestamp into lastShowNoEnergyDialogTime once;
     * isMigrate makes later calls return at once. The uid is read before the isMigrate check, so
     * it is the member signed in on the first run, and only that member's old value is moved.
     */
    fun migrate() {
        val uid = UserManager.getInstance().memberId

        if (isMigrate) {
            return
        }

        Log.i("MmKvPref", "== 开始迁移 ==")

        DataServer.getInstance().getLong("KEY_LAST_SHOW_NO_ENERGY_DIALOG_TIME_${uid}", 0L).let {
            // Zero is the default for a missing key, so a stored 0 is treated as absent and never
            // copied; that leaves the new value at its own default.
            if (it != 0L) {
                lastShowNoEnergyDialogTime.set(uid, it)
            }
        }

        Log.i("MmKvPref", "== 迁移完成 ==")
        // Set only after the copy, so if the copy throws, the flag stays false and the next call
        // tries again.
        isMigrate = true
    }

    /**
     * These properties bypass the delegated preference store and read and write DataServer
     * directly, under their own fixed keys rather than the property names.
     */
    var testOpenKey: Boolean
        get() = DataServer.getInstance().getBool("test_open_key")
        set(value) {
            DataServer.getInstance().putBool("test_open_key", value)
        }
    var debugSwitchKey: Boolean
        get() = DataServer.getInstance().getBool("debug_switch_key")
        set(value) {
            DataServer.getInstance().putBool("debug_switch_key", value)
        }
    var sex: Int
        get() = DataServer.getInstance().getInt("KEY_SEX")
        set(value) {
            DataServer.getInstance().putInt("KEY_SEX", value)
        }
    var authToken: String
        get() = DataServer.getInstance().getString("KEY_TOKEN") ?: ""
        set(value) {
            DataServer.getInstance().putString("KEY_TOKEN", value)
        }
    var muid: String
        get() = DataServer.getInstance().getString("muid_uuid_key") ?: ""
        set(value) {
            DataServer.getInstance().putString("muid_uuid_key", value)
        }

    var hostPrefixKey: String
        get() = DataServer.getInstance().getString("host_prefix_key") ?: ""
        set(value) {
            DataServer.getInstance().putString("host_prefix_key", value)
        }

    var privacyDialogVersion: String
        get() = DataServer.getInstance().getString("privacy_dialog_version") ?: ""
        set(value) {
            DataServer.getInstance().putString("privacy_dialog_version", value)
        }

    /**
     * 设置互动指导语设置气泡为上限
     */
    fun setLongMemoryGuideKey(role: String) {
        // The key carries both the member id and the role, so each user keeps a separate value per
        // role; the same role under another account does not collide.
        val userId = memberId()
        val key = "key_long_memory_guide_${userId}_${role}"
        // The value is today's formatted date, not a flag; readers compare it with the current
        // date to show the bubble at most once a day.
        DataServer.getInstance().putString(key, TimeFormatUtil.curDateFormatStr())
    }

    /**
     * 获取互动指导语设置气泡为上限
     */
    fun longMemoryGuide(role: String): String? {
        val userId = memberId()
        val key = "key_long_memory_guide_${userId}_${role}"
        // Returns null when nothing has been saved for this user and role yet.
        return DataServer.getInstance().getString(key)
    }

    /**
     * 设置互动指导语即将失效
     */
    fun setLongMemoryGuideWillInvalid(role: String) {
        val userId = memberId()
        val key = "key_long_memory_guide_will_invalid_${userId}_${role}"
        // Uses a separate key prefix from setLongMemoryGuideKey, so the two dates are kept apart
        // for the same role.
        DataServer.getInstance().putString(key, TimeFormatUtil.curDateFormatStr())
    }

    /**
     * 获取互动指导语即将失效
     */
    fun longMemoryGuideWillInvalid(role: String): String? {
        val userId = memberId()
        val key = "key_long_memory_guide_will_invalid_${userId}_${role}"
        return DataServer.getInstance().getString(key)
    }

    /**
     * 设置关系即将下降
     */
    fun setLongMemoryKeepGuide(role: String) {
        val userId = memberId()
        val key = "key_long_memory_keep_guide_${userId}_${role}"
        // "keep_guide" keys are distinct from "guide" and "guide_will_invalid", so all three
        // reminders keep their own date per user and role.
        DataServer.getInstance().putString(key, TimeFormatUtil.curDateFormatStr())
    }

    /**
     * 获取关系即将下降
     */
    fun longMemoryKeepGuide(role: String): String? {
        val userId = memberId()
        val key = "key_long_memory_keep_guide_${userId}_${role}"
        return DataServer.getInstance().getString(key)
    }
}
