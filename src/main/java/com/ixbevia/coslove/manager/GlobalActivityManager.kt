/*
 * Keeps track of the app's live activities through lifecycle callbacks that `init` registers on
 * the Application. Creation either relaunches the app, when it was reclaimed in the background, or
 * records the activity in two lists. Resume makes the activity current, and destruction removes it
 * again after leak cleanup. `init` must run before anything reads `application`, and
 * `finishActivity`/`finishAllActivity` act on whatever the weak list still holds.
 */
package com.ixbevia.coslove.manager

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.ixbevia.coslove.SplashActivity
import com.ixbevia.coslove.base.AppStatusManager
import com.ixbevia.coslove.feature.sls.LogSlsInfo
import com.ixbevia.coslove.manager.chat.CosSocketManager
import com.ixbevia.coslove.utils.IntentUtils
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.memory.ActivityLeakFixer
import com.teltevia.autoxmlib.AutoXmlManager
import java.lang.ref.WeakReference
import java.util.LinkedList

/**
 * The single enum constant gives one shared instance, and the companion members forward to
 * `INSTANCE` so callers can skip the `INSTANCE.` prefix.
 */
enum class GlobalActivityManager{
    INSTANCE;

    companion object {
        const val TAG = "GlobalActivityManager"

        val application: Application
            get() = INSTANCE.application

        val actList: LinkedList<WeakReference<Activity>>
            get() = INSTANCE.actList

        fun getCurrentActivity(): Activity? = INSTANCE.currentActivity

        fun getActivityStack(): MutableList<Activity> = INSTANCE.activityStack

        fun finishAllActivity(filter: FinishFilter? = null) = INSTANCE.finishAllActivity(filter)
    }

    /**
     * Reading this before `init` has run throws `UninitializedPropertyAccessException`, because
     * the property is `lateinit`.
     */
    lateinit var application: Application

    private var mActivity: Activity? = null

    /**
     * 已创建Activity的弱引用链表
     */
    val actList: LinkedList<WeakReference<Activity>> = LinkedList()

    val currentActivity: Activity?
        get() = mActivity

    /**
     * Holds strong references and runs parallel to `actList`; an entry leaves this list only in
     * `onActivityDestroyed`.
     */
    var activityStack:MutableList<Activity> = mutableListOf()

    /**
     * 管理Activity栈
     * @param application
     */
    fun init(application: Application) {
        this.application = application
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Log.i("ACT", "activity = $activity")
                // 1.如果app在后台被销毁,则重启
                if (activity !is SplashActivity
                    && AppStatusManager.appStatus == -1) {
                    KLog.i(TAG, "APP 在后台被回收，进行重启")

                    LogSlsInfo().apply {
                        msg = " --- APP 在后台被回收，进行重启 ----"
                    }.track()
                    IntentUtils.relaunchApp(true)
                    return
                }

                // 2.初始化AutoXmlManager
                AutoXmlManager.inject(activity!!)

                // 3.添加Activity到栈
                setCurrentActivity(activity)
                // The same activity goes into both the weak list and the strong list, and the
                // destroy callback removes it from both.
                addActivity(activity)
                activityStack.add(activity)
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {
                setCurrentActivity(activity)
                // The socket connection is checked on every resume, so returning to any activity
                // can trigger a reconnect.
                CosSocketManager.checkConnection()
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
                // 修复GenerateActivityWrapper中持有SplashActivity引用引起的内存泄露
                if (activity is SplashActivity) {
                    ActivityLeakFixer.fixGenerateActivityWrapper()
                }
                ActivityLeakFixer.fixInputMethodManagerLeak(activity)
                ActivityLeakFixer.unbindDrawables(activity)
                removeActivity(activity)
                // This runs after `removeActivity`, so clearing the current activity falls back to
                // the newest remaining entry. For example, with [A, B] and B destroyed, `actList`
                // becomes [A] and A becomes current.
                if (isCurrentActivity(activity)) {
                    setCurrentActivity(null)
                }

                activityStack.remove(activity)
            }
        })
    }

    /**
     * 判断缓存Activity是否为当前用户操作中的
     */
    private fun isCurrentActivity(activity: Activity): Boolean {
        return activity == currentActivity
    }

    /**
     * A null argument falls back to the last weak entry, which can itself be null if that activity
     * was collected. Any non-null argument simply becomes the current activity.
     */
    private fun setCurrentActivity(activity: Activity?) {
        if (activity == null) {
            mActivity = null
            //检查采集的用户栈中是否还有本程序的Activity,如果有则让其中最后一个作为顶层Activity
            if (actList.size != 0) {
                mActivity = actList[actList.size - 1].get()
            }
        } else if (mActivity == null) {
            mActivity = activity
        } else if (mActivity != activity) {
            mActivity = activity
        }
    }

    private fun addActivity(activity: Activity?) {
        if (null == activity) return
        actList.add(WeakReference(activity))
    }

    private fun removeActivity(activity: Activity?) {
        if (null == activity) return
        // The loop matches by identity and breaks right after `remove`, so the iterator is not
        // advanced past the change. Only the first match is removed, and cleared references are
        // not pruned here.
        for (weakActivity in actList) {
            if (weakActivity.get() === activity) {
                actList.remove(weakActivity)
                break
            }
        }
    }

    /**
     * 判断栈中是否有指定类型的Activity
     */
    fun hasActivity(clazz: Class<*>): Boolean {
        var hasActivity = false
        val it: Iterator<WeakReference<Activity>> = actList.iterator()
        while (it.hasNext()) {
            val activity = it.next().get()
            // The match uses exact class equality, so a subclass of `clazz` does not count.
            if (activity != null && activity.javaClass == clazz) {
                hasActivity = true
                break
            }
        }
        return hasActivity
    }

    /**
     * 关闭某个类型的所有Activity
     * @param clazz Activity 类型
     */
    fun finishActivity(clazz: Class<*>) {
        val it: Iterator<WeakReference<Activity>> = actList.iterator()
        while (it.hasNext()) {
            val activity = it.next().get()
            // `finish()` only requests closing; the entry stays in the lists until
            // `onActivityDestroyed` removes it.
            if (activity != null && activity.javaClass == clazz) {
                activity.finish()
                KLog.i(TAG, "finishActivity activity:$activity finish")
            }
        }
    }

    interface FinishFilter {
        fun apply(activity: Activity): Boolean
    }


    /**
     * 关闭所有的Activity
     * @param filter 特殊不想关闭的Activity 可以用filter过滤
     */
    fun finishAllActivity(filter: FinishFilter? = null) {
        // With a null filter every live activity is finished. A filter returning true keeps that
        // activity and skips the log line.
        val it: Iterator<WeakReference<Activity>> = actList.iterator()
        while (it.hasNext()) {
            val activity = it.next().get()
            if (activity != null) {
                if (filter == null) {
                    activity.finish()
                } else {
                    if (!filter.apply(activity)) {
                        activity.finish()
                    } else {
                        continue
                    }
                }
                KLog.i(TAG, "finishAllActivity activity:$activity finish")
            }
        }
    }


}
