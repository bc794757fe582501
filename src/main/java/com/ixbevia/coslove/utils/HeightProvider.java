/*
 * Finds the soft keyboard height with a zero-width, full-height popup whose window uses
 * ADJUST_RESIZE, so its visible display frame shrinks when the keyboard opens. On each global
 * layout, the bottom of that frame is compared with the largest bottom seen so far, which starts
 * at the screen height. The difference counts as the keyboard height only above a 100 dp
 * threshold. Construct it, call init to show the popup, attach a listener with setHeightListener,
 * and call close to detach the layout listener and dismiss the popup.
 */
package com.ixbevia.coslove.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Measures the soft keyboard height with a zero-width, full-height popup that the keyboard
 * resizes, and reports it on every change (0 when hidden).
 */
public class HeightProvider extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface HeightListener {
        void onHeightChanged(int height);
    }

    private final Activity activity;
    private final View rootView;
    private HeightListener listener;
    private int baseBottom;
    /**
     * Starting at -1 guarantees that the first measurement is reported, even when it is 0.
     */
    private int lastHeight = -1;
    private final Rect rect = new Rect();

    public HeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;
        rootView = new View(activity);
        setContentView(rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // The baseline starts at the display height, and onGlobalLayout raises it whenever a
        // taller visible frame shows up.
        baseBottom = activity == null ? 0 : activity.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Shows the measuring popup once the activity's window is ready.
     */
    public HeightProvider init() {
        if (activity == null || isShowing()) {
            return this;
        }
        final View decor = activity.getWindow().getDecorView();
        // Posting to the decor view delays showing until the activity window is attached.
        // showAtLocation needs a window token, which is why the token is checked again inside the
        // posted task.
        decor.post(() -> {
            if (!isShowing() && decor.getWindowToken() != null && !activity.isFinishing()) {
                showAtLocation(decor, Gravity.NO_GRAVITY, 0, 0);
            }
        });
        return this;
    }

    public HeightProvider setHeightListener(HeightListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Stops measuring and removes the popup.
     */
    public void close() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener = null;
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onGlobalLayout() {
        rootView.getWindowVisibleDisplayFrame(rect);
        // A bottom of zero or less means the frame has not been measured yet, so it is skipped
        // rather than read as a full-screen keyboard.
        if (rect.bottom <= 0) {
            return;
        }
        if (rect.bottom > baseBottom) {
            baseBottom = rect.bottom;
        }
        int diff = baseBottom - rect.bottom;
        // Smaller differences are reported as 0. For example, at density 3 the threshold is 300
        // px, so with baseBottom 2400 and a frame bottom of 1500 the difference is 900, and 900 is
        // reported.
        int minKeyboard = (int) (100 * rootView.getResources().getDisplayMetrics().density);
        int height = diff > minKeyboard ? diff : 0;
        // Only changes reach the listener, so repeated layouts with the same height are not passed
        // on.
        if (height != lastHeight) {
            lastHeight = height;
            if (listener != null) {
                listener.onHeightChanged(height);
            }
        }
    }
}
