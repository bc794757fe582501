package com.ixbevia.coslove.utils;

import android.util.DisplayMetrics;

import com.ixbevia.lib.common.utils.AppUtils;

public class ScreenUtils {

    private static DisplayMetrics metrics() {
        return AppUtils.getContext().getResources().getDisplayMetrics();
    }

    /**
     * The width of the app's display area in pixels.
     */
    public static int getWidthPixels() {
        return metrics().widthPixels;
    }

    /**
     * The height of the app's display area in pixels.
     */
    public static int getHeightPixels() {
        return metrics().heightPixels;
    }
}
