/*
 * Decides, for one role, whether to show the guide pop, and shows it through popView on the UI
 * thread. A trigger runs on the coroutine scope that init creates, so init must be called first.
 * Each trigger passes a status check, a cached chat-length query and a once-per-day check. Every
 * path ends by invoking the caller's callback, and only then is isTriggering cleared.
 */
package com.ixbevia.coslove.mvp.chat.helper

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.manager.db.RoomManager
import com.ixbevia.coslove.utils.TimeFormatUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.activityIsAlive
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.widget.LongMemoryPopView
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * desc   : 长记忆引导弹窗帮助类，负责引导用户开通守护长记忆
 */

class LongMemoryPopHelper() {

    private var mJob: Job? = null

    private var mCoroutineScope: CoroutineScope? = null

    /**
     * -1 means no status has arrived yet. Status 3 suppresses the pop, and 0, 1, 2 and 4 choose
     * the date key used by checkHasPopCondition.
     */
    var curStatus = -1 //开通守护长记忆状态

    internal var role: String? = null

    internal var dialogShowing = false //弹窗是否正显示中(点击后关闭)

    //是否有长聊天记录
    @Volatile
    internal var hasLongChat = false

    //正在触发弹窗
    @Volatile
    internal var isTriggering = false

    //正在触发时，是否有新信号进来
    private var hasNewSignal = false

    internal var popView: LongMemoryPopView? = null

    fun init(role: String? = null, popView: LongMemoryPopView?) {
        this.role = role
        curStatus = -1
        dialogShowing = false

        this.popView = popView
        this.popView?.initFeedData(role, -1, null)

        mCoroutineScope = CoroutineScope(Dispatchers.IO)
    }

    fun doForClickJumpGuideMemory() {
        LogUtils.i("点击了去开通守护长记忆：$role")
        WebUrl.GUIDE_LONG_MEMORY.webParams("role", role).navToWebPager()
    }

    /**
     * 取消前置操作
     */
    fun cancelPreAction() {
        mJob?.cancel()
    }

    /**
     * 检测是否触发长记忆弹窗
     */
    fun checkToTriggerLongMemoryPop(activity: FragmentActivity?, callBack: (() -> Unit)?) {
        // While a trigger is in flight, further calls return at once and only set hasNewSignal;
        // they do not queue another check.
        if (isTriggering) {
            hasNewSignal = true
            LogUtils.i("正在触发checkToTriggerLongMemoryPop，无需重复")
            return
        }
        hasNewSignal = false
        isTriggering = true
        mJob = mCoroutineScope?.launch(Dispatchers.IO) {
            try {
                //先查询长聊天记录再进行弹窗触发，确保异步执行
                realTriggerLongMemoryPop(activity) {
                    // With no activity there is no UI thread to post to, so the flag is cleared
                    // directly and callBack is not invoked.
                    if (activity == null) isTriggering = false
                    activity?.runOnUiThread {
                        callBack?.invoke()
                        // Cleared only after callBack has run, so a trigger started from inside
                        // callBack is still rejected as a duplicate.
                        isTriggering = false
                    }
                }
            } catch (e: CancellationException) {
                LogUtils.i("协程通过抛出异常来取消执行")
                // Resetting both flags lets the next call start a fresh check after
                // cancelPreAction or doDestroy.
                isTriggering = false
                hasNewSignal = false
            } finally {
                LogUtils.i("最后进行资源回收")
            }
        }
    }

    /**
     * 触发相关条件判断
     */
    private fun realTriggerLongMemoryPop(activity: FragmentActivity?, callBack: (() -> Unit)?) {
        // Skips only when the status is unknown and the role is also empty. An unknown status with
        // a role set continues, and checkHasPopCondition then returns false for -1.
        if (curStatus < 0 && role.isNullOrEmpty()) {
            LogUtils.i("长记忆状态未回来，无需弹窗")
            callBack?.invoke()
            return
        }
        if (curStatus == 3) {
            LogUtils.i("开通且有有效期大于三天，无需弹窗")
            callBack?.invoke()
            return
        }
        checkHasLongChat(activity) {
            if (!it) {
                callBack?.invoke()
                return@checkHasLongChat
            }
            val canShow = checkHasPopCondition()
            // An activity that is no longer alive also takes the else branch, so callBack is still
            // invoked.
            if (canShow && activity?.activityIsAlive() == true) {
                LogUtils.i("显示弹窗start：$curStatus")
                activity.runOnUiThread {
                    // Prevents a second show while the pop from an earlier trigger has not yet
                    // reported a click.
                    if (!dialogShowing) {
                        dialogShowing = true
                        popView?.initFeedData(role, curStatus) { flag ->
                            dialogShowing = false
                            // Flag 0 jumps to the guide page and then invokes callBack; any other
                            // flag closes the pop and invokes it.
                            if (flag == 0) {
                                LogUtils.i("点击跳转")
                                //点击直接跳转
                                doForClickJumpGuideMemory()
                                callBack?.invoke()
                            } else {
                                LogUtils.i("关闭弹窗")
                                callBack?.invoke()
                            }
                        }
                        popView?.show()
                    } else {
                        callBack?.invoke()
                    }
                }
                LogUtils.i("显示弹窗end：$curStatus")
            } else {
                LogUtils.i("当天已显示过，无需重复显示")
                callBack?.invoke()
            }
        }
    }

    /**
     * 同一天只能显示一次
     */
    internal fun checkHasPopCondition(): Boolean {
        // Compares today's formatted date with the per-role date stored for the current status.
        // With curStatus 1 and a stored longMemoryGuideWillInvalid equal to today, it returns
        // false. Statuses 3 and -1 always give false.
        val curDate = TimeFormatUtil.curDateFormatStr()
        val longMemoryGuide = KvModel.longMemoryGuide(role.orEmpty())
        val longMemoryGuideWillInvalid = KvModel.longMemoryGuideWillInvalid(role.orEmpty())
        val longMemoryKeepGuide = KvModel.longMemoryKeepGuide(role.orEmpty())
        return ((curStatus == 0 || curStatus == 4) && curDate != longMemoryGuide)
                || (curStatus == 1 && curDate != longMemoryGuideWillInvalid)
                || (curStatus == 2 && curDate != longMemoryKeepGuide)
    }

    private fun checkHasLongChat(activity: FragmentActivity?, callBack: (Boolean) -> Unit) {
        val cRole = role
        if (cRole.isNullOrEmpty() || activity == null) {
            callBack.invoke(false)
            return
        }
        // A positive result is never reset, not even by init, so later checks skip the database.
        if (!hasLongChat) {
            activity?.lifecycleScope?.launch(Dispatchers.IO) {
                val list = RoomManager.aiChat().getRoleChatTurnList(role!!)
                // More than 110 turns counts as long, so 110 gives false and 111 gives true; a
                // null list counts as empty.
                if ((list ?: emptyList()).size > 11 * 10) {
                    hasLongChat = true
                }
                // After a query the result arrives on the main thread, but a cached result is
                // delivered synchronously on the caller's thread.
                launch(Dispatchers.Main) {
                    callBack.invoke(hasLongChat)
                }
            }
        } else {
            callBack.invoke(true)
        }
    }

    fun doDestroy() {
        mCoroutineScope?.cancel()
    }

}
