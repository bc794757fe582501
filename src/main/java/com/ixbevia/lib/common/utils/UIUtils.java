package com.ixbevia.lib.common.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

/**
 * Screen, resource and unit helpers backed by the application context of AppUtils.
 */
public class UIUtils {

    /**
     * Read once and reused by dip2px and px2dip.
     */
    private static DisplayMetrics sDisplayMetrics;

    /**
     * Caches the display metrics; must run after AppUtils.init.
     */
    public static void init() {
        sDisplayMetrics = getContext().getResources().getDisplayMetrics();
    }

    public static Context getContext() {
        return AppUtils.getContext();
    }

    private static DisplayMetrics getDisplayMetrics() {
        if (sDisplayMetrics == null) {
            // Lazy init lets dip2px work without an explicit init, as long as AppUtils already
            // holds a context.
            init();
        }
        return sDisplayMetrics;
    }

    /**
     * Width in px of the window area the app can use.
     */
    public static int getScreenWidth(Context context) {
        return getWindowMetrics(context).widthPixels;
    }

    /**
     * Height in px of the window area the app can use, without the navigation bar.
     */
    public static int getScreenHeight(Context context) {
        return getWindowMetrics(context).heightPixels;
    }

    private static DisplayMetrics getWindowMetrics(Context context) {
        // A null context falls back to the application context.
        Context ctx = context == null ? getContext() : context;
        // A new object is made on each call, so callers may change the result.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        } else {
            // Without a window manager, the resource metrics of the context are used instead.
            metrics.setTo(ctx.getResources().getDisplayMetrics());
        }
        return metrics;
    }

    public static int dip2px(float dip) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 is 27.5 + 0.5, giving 28 px.
        return (int) (dip * getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(float px) {
        // The same rounding applies in reverse: 28 px at density 2.75 is about 10.18 + 0.5, giving
        // 10 dp.
        return (int) (px / getDisplayMetrics().density + 0.5f);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public static String getString(int stringId) {
        return getContext().getResources().getString(stringId);
    }

    /**
     * Dimension resource in px, unrounded.
     */
    public static float getDimenSize(int dimenId) {
        // getDimension keeps fractions such as 10.5 px, unlike getDimensionPixelSize.
        return getContext().getResources().getDimension(dimenId);
    }

    /**
     * Parses "#RRGGBB" / "#AARRGGBB" (the "#" may be left out); an empty or invalid value gives
     * black.
     */
    public static int parseColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return Color.BLACK;
        }
        try {
            // Only hex forms parse once "#" is added. A color name such as "red" becomes "#red"
            // and gives black.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (Exception e) {
            e.printStackTrace();
            return Color.BLACK;
        }
    }

    /**
     * Sets visibility on each non-null view.
     */
    public static void changeVisible(int visibility, View... views) {
        if (views == null) return;
        for (View view : views) {
            // A view already at the requested visibility is left untouched.
            if (view != null && view.getVisibility() != visibility) {
                view.setVisibility(visibility);
            }
        }
    }
}
