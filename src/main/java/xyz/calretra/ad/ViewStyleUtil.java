/*
 * Helpers for view styling. They build a rectangular background with fill, rounded corners and a
 * border from string colours and dp sizes, and turn a size string into pixels, either as a
 * percentage of a parent size or as a plain integer. Colour strings are checked with StringUtil
 * before being parsed.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import xyz.calretra.common.v2.dev.info.ScreenUtil;
import xyz.calretra.common.v2.tool.str.StringUtil;

public class ViewStyleUtil {

    public static void setViewBackground(Context context, View view, String backgroundColor, int borderWidth, String borderColor, int radius) {
        Drawable backgroundDrawable = createBackgroundDrawable(context, backgroundColor, borderWidth, borderColor, radius);
        view.setBackground(backgroundDrawable);
    }

    private static Drawable createBackgroundDrawable(Context context, String backgroundColor, int borderWidth, String borderColor, int radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Only colours that pass the check are parsed, so an invalid or empty colour falls back to
        // a transparent fill instead of reaching Color.parseColor.
        if (StringUtil.isValidColor(backgroundColor)) {
            gradientDrawable.setColor(Color.parseColor(backgroundColor));
        } else {
            gradientDrawable.setColor(Color.TRANSPARENT);
        }
        // radius is in dp and is converted to pixels. Zero or negative values leave square
        // corners.
        if (radius > 0) {
            gradientDrawable.setCornerRadius(ScreenUtil.Calculate.dip2px(context, radius));
        }
        // A stroke is drawn only when the width is positive and the colour is valid; if either is
        // missing, no border is drawn at all.
        if (borderWidth > 0 && StringUtil.isValidColor(borderColor)) {
            gradientDrawable.setStroke(ScreenUtil.Calculate.dip2px(context, borderWidth), Color.parseColor(borderColor));
        }
        return gradientDrawable;
    }

    public static int parseSizeValue(String sizeModel, int parentSize) {
        if (!TextUtils.isEmpty(sizeModel)) {
           // Percentage strings are scaled by parentSize, and the int cast truncates the product
           // toward zero. Other strings are parsed as plain integers.
           if (StringUtil.modelSizeByPercent(sizeModel)) {
               return (int)(parentSize * StringUtil.parseSizePercent(sizeModel));
           } else {
               return StringUtil.parseInt(sizeModel);
           }
        } else {
            // A null or empty size string yields 0.
            return 0;
        }
    }
}
