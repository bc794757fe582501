/*
 * Decides whether the current member may get an AI-initiated voice call reminder, and keeps the
 * counters that decision reads. initConfig stores a JSON config, and getConfigBean parses and
 * caches it lazily; each threshold falls back to a fixed default when no bean exists. The three
 * public trigger entry points check the member's call switch and the dialog flag, then pass a
 * callback to commonConditionFilter, which applies the shared gates in a fixed order. Show,
 * chat-turn and page-exposure counters are stored as "date_count" strings that restart once more
 * than duration days have passed since their date. The consecutive-reject count drives the dialog
 * that asks whether to keep receiving calls.
 */
package com.ixbevia.coslove.manager

import android.content.Context
import android.util.Log

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.VoiceCallTriggerBean
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.TimeFormatUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.inCurDayHourPeriod
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.lib.data.DataServer

/**
 * There is one shared instance: its flags live only in memory, while counters persist through
 * KvModel and DataServer.
 */
object VoiceCallTriggerRemindManager {

    private val TAG = "VoiceRemind"

    /**
     * Stays null until getConfigBean builds a bean; periodStart and periodEnd read it directly and
     * never parse.
     */
    private var config: VoiceCallTriggerBean? = null
    /**
     * It is set outside the shown methods, and while it is true all three trigger entry points
     * return early.
     */
    var isRemindDialogShowing: Boolean = false
    /**
     * Only stored and returned through setIgnoreResume and isIgnoreResume; no decision in this
     * object reads it.
     */
    private var ignoreResume: Boolean = false
    /**
     * True only while commonConditionFilter runs its callback, so a trigger that arrives from
     * inside that callback is rejected.
     */
    private var isTriggering: Boolean = false

    fun initConfig(jsonStr: String?){
        // Null or empty input leaves the previously stored string in place.
        if (jsonStr.isNullOrEmpty())
            return
        KLog.i(TAG,"语音通话主动发起弹窗触发配置jsonStr:$jsonStr")
        // getConfigBean parses only while config is null, so a bean built earlier keeps being
        // returned after this store.
        KvModel.voiceCallTriggerConfigStr = jsonStr
    }

    private fun getConfigBean(): VoiceCallTriggerBean? {
        if (config == null) {
            try {
                val jsonStr = KvModel.voiceCallTriggerConfigStr
                Log.i(TAG,"jsonStr = $jsonStr")
                val obj: JSONObject = JSON.parseObject(jsonStr)
                val words = ArrayList<String>()
                // Array entries that are not strings are skipped, and a missing array gives an
                // empty keyword list.
                val array: JSONArray? = obj.getJSONArray("chatMatchKeywords")
                array?.forEachIndexed { index, o ->
                    if (o is String) words.add(o)
                }
                // config is assigned before the remaining keys are read, so an exception on a
                // later line leaves a non-null bean with defaults for the unread fields, and that
                // bean is not parsed again.
                config = VoiceCallTriggerBean()
                config?.chatMatchKeywords = words
                // A missing key keeps the bean's own default.
                obj.getInteger("chatPageDisplayCount")?.let { config?.chatPageDisplayCount = it }
                obj.getInteger("duration")?.let { config?.duration = it }
                obj.getLong("intervalSeconds")?.let { config?.intervalSeconds = it }
                obj.getInteger("maxCount")?.let { config?.maxCount = it }
                obj.getInteger("maxRepeatRejectCount")?.let { config?.maxRepeatRejectCount = it }
                obj.getInteger("roleChatMinCountInDay")?.let { config?.roleChatMinCountInDay = it }
                // A missing timePeriod becomes null here, while getIntValue on the next line
                // yields 0 for a missing userType.
                config?.timePeriod = obj.getString("timePeriod")
                config?.userType = obj.getIntValue("userType")
                Log.i(TAG,"json解析 = $config")
            } catch (e: Throwable) {
                e.printStackTrace()
                KLog.i(TAG,"json解析错误 = ${e.message}")
            }
        }
        return config
    }

    /**
     * 周期内最大触发次数
     */
    private fun getMaxShowCount() = getConfigBean()?.maxCount ?: 2


    /**
     * With no bean, 3 consecutive rejects are allowed before the dialog asks.
     */
    private fun getMaxRepeatRejectCount() = getConfigBean()?.maxRepeatRejectCount ?: 3

    /**
     * 以最大触发次数的最后一次时间范围
     */
    private fun periodStart() = config?.timePeriod?.split("-")?.getOrNull(0)

    /**
     * split("-") cuts at every '-', so "19:00-23:00" gives "23:00"; a value with no '-' gives
     * null, and the caller then uses its default.
     */
    private fun periodEnd() = config?.timePeriod?.split("-")?.getOrNull(1)

    /**
     * 连续拒绝次数达到上限时，需询问是否不再提醒
     */
    fun checkNeedShowNotRemindAnymore() =
            if (curRejectCount() >= getMaxRepeatRejectCount()) {
                LogUtils.i("用户连续挂断${getMaxRepeatRejectCount()}次AI主动发起的语音通话后,（${curRejectCount()})询问是否不再显示弹窗")
                true
            } else {
                LogUtils.i("用户连续挂断${getMaxRepeatRejectCount()}次AI主动发起的语音通话后,（${curRejectCount()})，无需询问")
                false
            }

    /**
     * Returns the number of shows in the current period, and a missing or malformed record counts
     * as 0.
     */
    private fun curShowCount(): Int {
        val memberId = UserManager.instance.memberId
        val countStr = KvModel.voiceCallRemindShowCount.get(memberId)
        val countList = countStr.split("_")
        var count = 0
        if (countList.size >= 2) {
            val lastDate = countList[0]
            val lastCount = countList[1].toIntOrNull()

            if (lastCount != null) {
                count = lastCount
            }
            // Window length in ms: a duration of 2 gives 2 × 86,400,000 = 172,800,000.
            val validityPeriodTime = curValidDate() * (24 * 60 * 60 * 1000L)
            //超过触发周期
            if (System.currentTimeMillis() - TimeFormatUtil.dateForm2Timestamp(lastDate) >
                    validityPeriodTime
            ) {
                // A count from an expired period is ignored, but the stored string stays unchanged
                // until increaseRemindShowCount rewrites it.
                count = 0
            }

        }
        return count
    }

    /**
     * 触发周期天数
     */
    private fun curValidDate() = getConfigBean()?.duration ?: 1

    /**
     * intervalSeconds is a non-null Long once a bean exists; a missing key keeps the bean's 30
     * minutes. The 30-minute default here applies only when no bean could be parsed.
     */
    private fun getStayAwayTime() =
        if (getConfigBean() != null && getConfigBean()?.intervalSeconds != null) {
            // Example: an intervalSeconds of 600 requires 600,000 ms between triggers.
            getConfigBean()!!.intervalSeconds * 1000L
        } else 30 * 60 * 1000L

    fun triggerTurn(role: String?) {
        // Only an explicit false stops here; any other stored value lets the checks go on.
        val openAiVoiceCall = KvModel.openAiVoiceCall[memberId()]
        if (openAiVoiceCall == false){
            KLog.i(TAG,"设置了关闭主动打电话功能")
            return
        }
        if (isRemindDialogShowing) {
            return
        }
        if (!role.isNullOrEmpty()) {
            // The callback runs only if every gate in commonConditionFilter passes.
            commonConditionFilter(VoiceCallTriggerRemindManagerTriggerTurnClosure(role))
        }
    }

    /**
     * The gates run in this order: the permanent opt-out, the minimum gap since
     * lastVoiceCallTriggerTime, then the in-progress, member and show-cap checks, and, for the
     * last allowed show, the time-of-day window. The callback runs synchronously between setting
     * and clearing isTriggering.
     */
    private fun commonConditionFilter(callBack: () -> Unit) {

        val notRemindAnymoreToVoiceCall = KvModel.voiceCallNotRemindAnymore[UserManager.instance.memberId]
        if (notRemindAnymoreToVoiceCall) {
            LogUtils.i("设置了不再提醒语音通话")
            return
        }

        val stayAwayTime = System.currentTimeMillis() -
                KvModel.lastVoiceCallTriggerTime[UserManager.instance.memberId]

        // Example: a last trigger 20 minutes ago against the 30-minute default gives 1,200,000 <
        // 1,800,000, so nothing fires.
        if (stayAwayTime < getStayAwayTime()) {
            LogUtils.i("距离上次触发，间隔未超过30分钟，不触发")
            return
        }

        // Members never get the reminder, and once curShowCount reaches maxCount the period's
        // quota is used up.
        if (isTriggering || UserManager.instance.isMember || getMaxShowCount() <= curShowCount()) {
            LogUtils.i("不符合基础触发提醒条件${UserManager.instance.isMember},${getMaxShowCount()},${curShowCount()}")
            LogUtils.i("不符合基础触发提醒条件")
            return
        }
        // Example: with a maxCount of 2 and one show so far, this is the last slot, so it must
        // fall inside timePeriod, or inside 19:00–24:00 when a bound is missing. getMaxShowCount
        // above has already parsed config, which periodStart and periodEnd rely on.
        if (curShowCount() == getMaxShowCount() - 1) {
            LogUtils.i("最后一次触发的时间${periodStart()}<====>${periodEnd()}")
            if (!System.currentTimeMillis().inCurDayHourPeriod(
                            periodStart().orDef("19:00"),
                            periodEnd().orDef("24:00")
                    )) {
                LogUtils.i("不在当天的${periodStart()}pm至${periodEnd()}pm")
                LogUtils.i("最后一次触发的时间不在当天的19:00pm至23:59pm，不触发")
                return
            } else {
                LogUtils.i("在当天的${periodStart()}pm至${periodEnd()}pm")
            }
        }

        isTriggering = true

        LogUtils.i("符合基础触发提醒条件${UserManager.instance.isMember},${getMaxShowCount()},${curShowCount()}")
        callBack()

        isTriggering = false
    }

    fun triggerKeyWord(role: String?, aiWords: String?) {
        val openAiVoiceCall = KvModel.openAiVoiceCall[memberId()]
        if (openAiVoiceCall == false){
            KLog.i(TAG,"设置了关闭主动打电话功能")
            return
        }
        // Unlike triggerTurn, an empty role or empty text returns here together with the dialog
        // case.
        if (isRemindDialogShowing || role.isNullOrEmpty() || aiWords.isNullOrEmpty()) {
            LogUtils.i("正在显示提醒弹窗(或者为空)，无需重复提醒")
            return
        }
        // The AI text is not tested here; it is only captured in the callback handed on.
        commonConditionFilter(VoiceCallTriggerRemindManagerTriggerKeyWordClosure(aiWords, role))
    }

    fun setIgnoreResume(tag: Boolean) {
        ignoreResume = tag
    }

    fun isIgnoreResume() = ignoreResume

    /**
     * Runs the same pre-checks as triggerTurn; only the callback passed to commonConditionFilter
     * differs.
     */
    fun triggerMsgListResume(role: String?) {
        val openAiVoiceCall = KvModel.openAiVoiceCall[memberId()]
        if (openAiVoiceCall == false){
            KLog.i(TAG,"设置了关闭主动打电话功能")
            return
        }
        if (isRemindDialogShowing) {
            return
        }
        if (!role.isNullOrEmpty()) {
            commonConditionFilter(VoiceCallTriggerRemindManagerTriggerMsgListResumeClosure(role))
        }
    }

    /**
     * 聊天页曝光次数要求
     */
    private fun curNeedDisplayCount() = getConfigBean()?.chatPageDisplayCount ?: 3

    /**
     * 上限值e.g.15
     */
    private fun curTurnTriggerCount() = getConfigBean()?.roleChatMinCountInDay ?: 15

    /**
     * 当前连续拒绝通话次数
     */
    private fun curRejectCount(): Int =
        KvModel.voiceCallRejectCount[UserManager.instance.memberId]

    /**
     * 在触发周期内累加提醒展示次数，超过周期则重新计数
     */
    fun increaseRemindShowCount(role: String?) {
        // A null or empty role returns without counting, even though the stored count is kept per
        // member, not per role.
        if (role.isNullOrEmpty())
            return

        val memberId = UserManager.instance.memberId
        val countStr = KvModel.voiceCallRemindShowCount.get(memberId)
        val countList = countStr.split("_")
        var lastCount = 0
        // Example: a stored "D_1" within the period becomes "D_2", and past the period it becomes
        // today's date with 1. An empty record or one without '_' starts fresh at today's date
        // with 1.
        if (countList.size >= 2) {
            val lastDate = countList[0]
            lastCount = countList[1].toIntOrNull() ?: 0
            val validityPeriodTime = curValidDate() * (24 * 60 * 60 * 1000L)
            //不在触发周期内
            if (System.currentTimeMillis() -
                TimeFormatUtil.dateForm2Timestamp(lastDate) >
                validityPeriodTime
            ) {
                LogUtils.i("已超过周期，修改为当前日期，重新计算")
                KvModel.voiceCallRemindShowCount[memberId] = "${TimeFormatUtil.curDateFormatStr()}_1"
            }
            //在触发周期内
            else {
                LogUtils.i("未超过周期，不修改日期，继续累加")
                val curCount = "${lastDate}_${lastCount + 1}"
                KvModel.voiceCallRemindShowCount[memberId] = curCount
            }

        } else {
            KvModel.voiceCallRemindShowCount[memberId] =
                "${TimeFormatUtil.curDateFormatStr()}_1"
        }


    }


    fun resetRejectCount() {
        LogUtils.i("重置拒绝通话次数")
        KvModel.voiceCallRejectCount[UserManager.instance.memberId] = 0
    }

    /**
     * 当天出现了几轮
     */
    internal fun turnConditionFilter(role: String?, callBack: () -> Unit) {
        // Fires the callback when the stored turn count for this member and role reaches
        // roleChatMinCountInDay (15 with no bean) and the already-triggered flag is false. The
        // period date is not checked here; expiry is handled only when increaseTurnCount rewrites
        // the record.
        if (role.isNullOrEmpty())
            return
        val userId = UserManager.instance.memberId
        val turnKey = "key_turn_trigger_${userId}_$role"
        val turnStr = DataServer.instance.getString(turnKey) ?: ""
        val turnList = turnStr.split("_")
        val turnKey2 = "key_turn_trigger_already_${userId}_$role"
        val hasTrigger = DataServer.instance.getBool(turnKey2,false)
        if (turnList.size >= 2) {
            val lastCount =  turnList[1].toIntOrNull() ?: 0
            // Example: a stored "D_15" with a minimum of 15 and the flag false fires; "D_14", or
            // the flag set to true, does not.
            if (lastCount >= curTurnTriggerCount() && !hasTrigger)  {
                LogUtils.i("轮数条件已满足${curTurnTriggerCount()}（${lastCount}次）")
                callBack()
            } else {
                LogUtils.i("轮数条件未满足${curTurnTriggerCount()}（${lastCount}次）是否已触发:$hasTrigger")
            }
        }else{
            LogUtils.i("轮数条件未满足${curTurnTriggerCount()}(0次)")
        }
    }

    /**
     * 标记该角色该期间是否已触发过
     */
    internal fun setTurnTriggerTag(role: String?,tag : Boolean = false) {
        // tag defaults to false, so a call with only a role clears the flag; a null role appears
        // as the text "null" in the key.
        val userId = UserManager.instance.memberId
        val turnKey2 = "key_turn_trigger_already_${userId}_$role"
        DataServer.instance.putBool(turnKey2,tag)


    }

    /**
     * Each restart path (an empty, expired or malformed record) also clears the already-triggered
     * flag, so the role can fire again in the new period. An in-period increment leaves the flag
     * alone.
     */
    internal fun increaseTurnCount(role: String?) {
        val userId = UserManager.instance.memberId
        val turnKey = "key_turn_trigger_${userId}_$role"
        var turnStr = DataServer.instance.getString(turnKey) ?: ""
        if (turnStr.isEmpty()) {
            setTurnTriggerTag(role,false)
            val curCount = "${TimeFormatUtil.curDateFormatStr()}_1"
            DataServer.instance.putString(turnKey,curCount)
        } else {
            val turnList = turnStr.split("_")
            if (turnList.size >= 2) {
                val lastDate = turnList[0]
                var lastCount = turnList[1].toIntOrNull() ?: 0
                LogUtils.i("当前的轮数是多少$lastCount")

                val validityPeriodTime = curValidDate() * (24 * 60 * 60 * 1000L)
                //超过触发周期
                if (System.currentTimeMillis() -
                    TimeFormatUtil.dateForm2Timestamp(lastDate) >
                    validityPeriodTime
                ) {
                    LogUtils.i("轮数已超过周期，修改为当前日期，重新计算（1）")
                    setTurnTriggerTag(role,false)
                    val curCount = "${TimeFormatUtil.curDateFormatStr()}_1"
                    DataServer.instance.putString(turnKey,curCount)

                }
                //没超过触发周期
                else {
                    // Example: "D_7" within the period becomes "D_8", and its date is kept.
                    lastCount += 1
                    LogUtils.i("轮数未超过周期，不修改日期，继续累加:$lastCount")
                    val curCount = "${lastDate}_$lastCount"
                    DataServer.instance.putString(turnKey,curCount)
                }

            } else {
                setTurnTriggerTag(role,false)
                DataServer.instance.putString(turnKey,"${TimeFormatUtil.curDateFormatStr()}_1")
            }
        }
    }


    /**
     * 关键词过滤
     * (true为触发)
     */
    internal fun keyWordFilter(aiWords: String) =
        getConfigBean()?.chatMatchKeywords?.let {
            // Each configured keyword is tested as a substring, and the first hit returns true; an
            // empty list or a missing config gives false.
            for (word in it) {
                if (aiWords.contains(word)) {
                    return@let true
                }
            }
            false
        } ?: false


    /**
     * 复出条件
     */
    internal fun resumeConditionFilter(callBack: () -> Unit) {

        // Fires when the stored exposure count reaches chatPageDisplayCount (3 with no bean); like
        // turnConditionFilter, it does not check the period date.
        val memberId = UserManager.instance.memberId
        val resumeStr = KvModel.resumeVoiceCallTrigger.get(memberId)
        val resumeList = resumeStr.split("_")
        if (resumeList.size >= 2) {
            val lastCount = resumeList[1].toIntOrNull() ?: 0
            if (lastCount >= curNeedDisplayCount()) {
                LogUtils.i("曝光条件已满足（${lastCount}次）")
                callBack()
            } else {
                LogUtils.i("曝光条件未满足（${lastCount}次）")
            }
        }else{
            LogUtils.i("曝光条件未满足(0次)")
        }
    }

    /**
     * 复出计数
     * 获取当前的日期
     * 如果没有，记录并计数+1，有则与当前日期比较
     */
    internal fun increaseResumeCount() {
        // An empty record starts at today's date with 1, an expired one restarts the same way, and
        // one within the period keeps its date and adds 1.
        val memberId = UserManager.instance.memberId
        val resumeStr = KvModel.resumeVoiceCallTrigger.get(memberId)
        var lastCount = 0
        if (resumeStr.isEmpty()) {
            val curCount = "${TimeFormatUtil.curDateFormatStr()}_1"
            KvModel.resumeVoiceCallTrigger.set(memberId,curCount)
        } else {
            val resumeList = resumeStr.split("_")
            if (resumeList.size >= 2) {
                val lastDate = resumeList[0]
                lastCount = resumeList[1].toIntOrNull() ?: 0

                val validityPeriodTime = curValidDate() * (24 * 60 * 60 * 1000L)
                //超过触发周期
                if (System.currentTimeMillis() -
                    TimeFormatUtil.dateForm2Timestamp(lastDate) >
                    validityPeriodTime
                ) {
                    LogUtils.i("已超过周期，修改为当前日期，重新计算")
                    val curCount = "${TimeFormatUtil.curDateFormatStr()}_1"
                    KvModel.resumeVoiceCallTrigger.set(memberId,curCount)
                }
                //没超过触发周期
                else {
                    LogUtils.i("未超过周期，不修改日期，继续累加")
                    // Example: "D_2" within the period becomes "D_3".
                    lastCount += 1
                    val curCount = "${lastDate}_$lastCount"
                    KvModel.resumeVoiceCallTrigger.set(memberId,curCount)
                }

            } else {
                KvModel.voiceCallRemindShowCount[memberId] = "${TimeFormatUtil.curDateFormatStr()}_1"
            }
        }
    }

    /**
     * role is never read; the only effect is resetting the exposure count.
     */
    internal fun retCounting(role: String? = null) {
        LogUtils.i("重置已计算的次数")
        resetResumeCount()
    }

    /**
     * Keeps the stored date and zeroes only the count, so the period window does not restart;
     * without a well-formed record it writes today's date with 0.
     */
    private fun resetResumeCount() {
        val memberId = UserManager.instance.memberId
        val resumeStr = KvModel.resumeVoiceCallTrigger.get(memberId)
        val resumeList = resumeStr.split("_")

        if (resumeList.size >= 2) {
            val lastDate = resumeList[0]
            val curCount = "${lastDate}_0"
            KvModel.resumeVoiceCallTrigger.set(memberId,curCount)
        } else {
            val curCount = "${TimeFormatUtil.curDateFormatStr()}_0"
            KvModel.resumeVoiceCallTrigger.set(memberId,curCount)
        }
        LogUtils.i("重置曝光次数（0）")
    }

    /**
     * Writes today's date with 0, which restarts both the period and the count for this role; the
     * already-triggered flag is left unchanged.
     */
    private fun resetTurnCount(role: String?) {
        LogUtils.i("重置聊天轮数（0）")
        val userId = UserManager.instance.memberId
        val turnKey = "key_turn_trigger_${userId}_$role"
        val curCount = "${TimeFormatUtil.curDateFormatStr()}_0"
        DataServer.instance.putString(turnKey,curCount)
    }

    /**
     * 连续拒绝达到上限时弹窗询问是否继续接收，否则直接回调
     */
    internal fun checkAskNotRemindDialog(
        context: Context?,
        callback: (() -> Unit)? = null
    ) {
        // Once the limit is reached, a dialog appears only if context is non-null and createDialog
        // returns one; otherwise nothing happens and callback is not invoked here. The reject
        // count is reset before the dialog shows, so the question comes once per run of rejects,
        // and both button handlers receive callback and dialog.
        if (checkNeedShowNotRemindAnymore()) {

            if (context != null) {
                context.createDialog()?.let { dialog ->
                    dialog.noAutoDismiss()
                    dialog.title("小贴士")
                    dialog.message("您是否愿意继续接收AI主动发起的\n语音通话？")
                    dialog.leftButton("不接收", click = VoiceCallTriggerRemindManagerCheckAskNotRemindDialogClosure1x1(callback, dialog))
                    dialog.rightButton("接收", click = VoiceCallTriggerRemindManagerCheckAskNotRemindDialogClosure1x2(callback, dialog))
                    resetRejectCount()
                    dialog.show()
                }
            }
        } else
            callback?.invoke()
    }

    /**
     * Reads the stored count and writes it back plus one, so a count of 2 becomes 3; the log line
     * reads the count separately.
     */
    fun increaseRejectCount() {
        LogUtils.i("原先（${curRejectCount()}）增加一次拒绝通话次数")
        KvModel.voiceCallRejectCount[UserManager.instance.memberId] = curRejectCount() + 1
    }
}
