package com.ixbevia.lib.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the created, not yet destroyed activities, oldest first. Filled by the lifecycle
 * callbacks registered in init.
 */
public class ActivityManager {

    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built instance.
     */
    private static volatile ActivityManager sInstance;

    private final List<Activity> mActivities = new ArrayList<>();
    private boolean mInit = false;

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (sInstance == null) {
            synchronized (ActivityManager.class) {
                if (sInstance == null) {
                    sInstance = new ActivityManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts tracking activities; repeated calls are ignored.
     */
    public synchronized void init(Application application) {
        // Registering the callbacks twice would report every create and destroy twice. init is
        // synchronized, so two racing calls still register only once.
        if (mInit) return;
        mInit = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Lifecycle callbacks run on the main thread; other threads reach the list only
                // through the synchronized methods.
                addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                removeActivity(activity);
            }
        });
    }

    private synchronized void addActivity(Activity activity) {
        // A null or already tracked activity is skipped, so the list holds each activity at most
        // once.
        if (activity != null && !mActivities.contains(activity)) {
            mActivities.add(activity);
        }
    }

    private synchronized void removeActivity(Activity activity) {
        // Removing an activity that is no longer in the list does nothing. An activity already
        // dropped by finishActivity is therefore unaffected when onActivityDestroyed follows.
        mActivities.remove(activity);
    }

    /**
     * The top activity, or null when none is alive.
     */
    public synchronized Activity currentActivity() {
        if (mActivities.isEmpty()) return null;
        // The newest entry is last. For example, after A then B are created, B is current.
        return mActivities.get(mActivities.size() - 1);
    }

    public synchronized int activityCounts() {
        return mActivities.size();
    }

    /**
     * The activity at index, counted from the oldest; null when out of range.
     */
    public synchronized Activity getActivity(int index) {
        if (index < 0 || index >= mActivities.size()) return null;
        return mActivities.get(index);
    }

    /**
     * The topmost activity whose simple class name is name.
     */
    public synchronized Activity getActivity(String name) {
        if (TextUtils.isEmpty(name)) return null;
        // The search runs from the top, so the newest activity wins when several share the simple
        // name. Classes from different packages with equal simple names also match.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (name.equals(activity.getClass().getSimpleName())) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Activities of clazz, oldest first, in a new list; with includeSubclass also those of its
     * subclasses.
     */
    public synchronized List<Activity> getActivities(Class<?> clazz, boolean includeSubclass) {
        List<Activity> result = new ArrayList<>();
        if (clazz == null) return result;
        for (Activity activity : mActivities) {
            // Without includeSubclass the class must be equal, so a subclass instance does not
            // match.
            if (includeSubclass ? clazz.isInstance(activity) : activity.getClass() == clazz) {
                result.add(activity);
            }
        }
        return result;
    }

    public synchronized boolean hasActivity(Activity activity) {
        return activity != null && mActivities.contains(activity);
    }

    /**
     * True while the activity is tracked and neither finishing nor destroyed.
     */
    public synchronized boolean isActivityNotFinish(Activity activity) {
        return hasActivity(activity) && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Finishes the top activity.
     */
    public void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    /**
     * Also called from the synchronized finish loops. The monitor is reentrant, so that nesting
     * does not block.
     */
    public synchronized void finishActivity(Activity activity) {
        if (activity == null) return;
        // Removed before finish(), so the activity drops out of lookups at once rather than when
        // onDestroy arrives.
        mActivities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * Finishes every activity of exactly this class.
     */
    public synchronized void finishActivity(Class<?> clazz) {
        // getActivities returns a fresh list, so finishActivity can remove from mActivities during
        // this loop without a ConcurrentModificationException.
        for (Activity activity : getActivities(clazz, false)) {
            finishActivity(activity);
        }
    }

    /**
     * Finishes the activities above the topmost one named name (simple class name). Nothing is
     * finished when no such activity is alive.
     */
    public synchronized void finishUtilThisActivity(String name) {
        Activity target = getActivity(name);
        if (target == null) return;
        // The loop walks down from the top. Removing index i leaves the lower indices unchanged,
        // so no entry is skipped. The target itself stays.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (activity == target) break;
            finishActivity(activity);
        }
    }

    /**
     * Finishes every activity except those named name (simple class name).
     */
    public synchronized void finishAllActivityExceptOne(String name) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            // A null name matches no class, since getSimpleName never returns null. Every activity
            // is then finished.
            if (!TextUtils.equals(name, activity.getClass().getSimpleName())) {
                finishActivity(activity);
            }
        }
    }

    public synchronized void finishAllActivity() {
        // The loop runs top to bottom, so removing the current index never shifts the entries
        // still to visit.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            finishActivity(mActivities.get(i));
        }
    }

    /**
     * Finishes every activity and ends the process.
     */
    public void exit() {
        // Every activity is asked to finish and dropped from the list before the process is
        // killed.
        finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
