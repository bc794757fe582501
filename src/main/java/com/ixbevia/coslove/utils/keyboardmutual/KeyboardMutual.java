package com.ixbevia.coslove.utils.keyboardmutual;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ixbevia.coslove.utils.KLog;
import com.ixbevia.coslove.utils.kt.ActivityUtils;

import java.lang.ref.WeakReference;

import kotlin.Unit;

/**
 * Shows and hides the soft keyboard and reports its height and visibility.
 *
 * The keyboard is measured by a {@link KeyboardDialog} attached to the activity this instance
 * belongs to: the one given to the constructor, or else the activity on top when observing starts.
 * Observing starts on the first call to {@link #heightLiveData()}, {@link #visibleLiveData()} or
 * {@link #showKeyboard(View)}, and stops with {@link #stopObserver()} or when that activity is
 * destroyed.
 */
public class KeyboardMutual {

    private static final String TAG = "KeyboardMutual";

    private static Application sApplication;
    private static WeakReference<Activity> sTopActivity;

    /**
     * Must be called once from the Application, so instances created without an activity can find
     * the one on top.
     */
    public static void init(Application application) {
        // Later calls are ignored, so the first application passed in is the one kept.
        if (sApplication != null) {
            return;
        }
        sApplication = application;
        KeyboardSp.INSTANCE.init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Setting the top here as well lets an activity still in onCreate be found before
                // it resumes.
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // The top is cleared only if it is still this activity. Weak references keep
                // destroyed activities from being held.
                if (sTopActivity != null && sTopActivity.get() == activity) {
                    sTopActivity = null;
                }
            }
        });
    }

    /**
     * LiveData.setValue must run on the main thread. The dialog's layout callbacks and these posts
     * run there.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final MutableLiveData<Integer> heightLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> visibleLiveData = new MutableLiveData<>();
    @Nullable
    private final WeakReference<Activity> ownerActivity;
    @Nullable
    private KeyboardDialog keyboardDialog;
    @Nullable
    private WeakReference<Activity> observedActivity;
    /**
     * Only positive heights are stored, so keyboardHeight keeps the last shown height while
     * hidden.
     */
    private boolean keyboardShow = false;
    private int keyboardHeight = 0;

    /**
     * This is kept in a field so the same instance can be removed in stopObserver.
     */
    private final LifecycleEventObserver destroyObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            stopObserver();
        }
    };

    public KeyboardMutual() {
        this(null);
    }

    public KeyboardMutual(@Nullable Activity activity) {
        // A weak reference, so this instance does not keep the activity alive.
        ownerActivity = activity == null ? null : new WeakReference<>(activity);
    }

    /**
     * Emits the keyboard height in pixels when it shows or changes, and 0 when it hides.
     */
    public LiveData<Integer> heightLiveData() {
        startObserver();
        return heightLiveData;
    }

    /**
     * Emits true when the keyboard shows and false when it hides.
     */
    public LiveData<Boolean> visibleLiveData() {
        startObserver();
        return visibleLiveData;
    }

    public boolean isKeyboardShow() {
        return keyboardShow;
    }

    /**
     * The current keyboard height, or the last one measured (see {@link KeyboardSp}) while it is
     * hidden.
     */
    public int height() {
        // For example, if the keyboard last showed 800 px and is now hidden, this returns the
        // stored 800.
        return keyboardHeight > 0 ? keyboardHeight : KeyboardSp.getLastHeight();
    }

    /**
     * Focuses the view and shows the keyboard for it.
     */
    public void showKeyboard(@NonNull View view) {
        startObserver();
        view.requestFocus();
        InputMethodManager imm = getInputMethodManager(view.getContext());
        if (imm == null) {
            return;
        }
        if (!imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)) {
            // The view may not be attached to a focused window yet.
            view.postDelayed(() -> {
                view.requestFocus();
                InputMethodManager again = getInputMethodManager(view.getContext());
                if (again != null) {
                    again.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                }
            }, 100);
        }
    }

    public void hideKeyboard(@NonNull View view) {
        InputMethodManager imm = getInputMethodManager(view.getContext());
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Stops measuring; the live data keep their last values. Observing starts again on the next
     * call that needs it.
     */
    public void stopObserver() {
        // This drops a pending show, so a dialog created but not yet shown never appears.
        mainHandler.removeCallbacksAndMessages(null);
        Activity activity = observedActivity == null ? null : observedActivity.get();
        // An activity that is not a LifecycleOwner is only stopped through stopObserver.
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().removeObserver(destroyObserver);
        }
        observedActivity = null;
        KeyboardDialog dialog = keyboardDialog;
        // The field is cleared first, so the next startObserver builds a new dialog.
        keyboardDialog = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void startObserver() {
        // A dialog means observing is on, and there is at most one per instance.
        if (keyboardDialog != null) {
            return;
        }
        Activity activity = ownerActivity != null ? ownerActivity.get() : null;
        if (activity == null && sTopActivity != null) {
            activity = sTopActivity.get();
        }
        // Without an alive activity, the live data stay unset and the next call tries again.
        if (!ActivityUtils.activityIsAlive(activity)) {
            KLog.i(TAG, "no alive activity to observe the keyboard");
            return;
        }
        final KeyboardDialog dialog = new KeyboardDialog(activity, height -> {
            onKeyboardHeight(height);
            return Unit.INSTANCE;
        });
        keyboardDialog = dialog;
        observedActivity = new WeakReference<>(activity);
        if (activity instanceof LifecycleOwner) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(destroyObserver);
        }
        // Posted, so an activity still in onCreate has its window token when the dialog shows.
        mainHandler.post(() -> {
            // A stopObserver before this runs leaves the dialog unshown.
            if (keyboardDialog == dialog) {
                dialog.show();
            }
        });
    }

    private void onKeyboardHeight(int height) {
        boolean show = height > 0;
        if (show) {
            keyboardHeight = height;
            // Only positive heights are stored, so height() has a value after the keyboard hides.
            KeyboardSp.setLastHeight(height);
        }
        boolean visibleChanged = show != keyboardShow;
        keyboardShow = show;
        Integer old = heightLiveData.getValue();
        int value = show ? height : 0;
        // Equal values are skipped so observers are not called again for the same height. The
        // first value is always set.
        if (old == null || old != value) {
            heightLiveData.setValue(value);
        }
        // The first value is set even when it is false, so observers learn the keyboard is hidden.
        if (visibleChanged || visibleLiveData.getValue() == null) {
            visibleLiveData.setValue(show);
        }
    }

    @Nullable
    private static InputMethodManager getInputMethodManager(Context context) {
        // A null context falls back to the application, which is null before init.
        Context ctx = context != null ? context : sApplication;
        if (ctx == null) {
            return null;
        }
        return (InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
