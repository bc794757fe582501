package xyz.calretra.ad;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;


/**
 * Draws the background of a template view: fill colour, border and rounded corners.
 */
public final class ViewRenderer {

    private ViewRenderer() {
    }

    /**
     * Corner radii in pixels for the eight values of a {@link GradientDrawable}; "50%" is half
     * the view height, a plain number is taken as pixels.
     */
    public static float[] computeRadius(String borderRadius, int height) {
        float radius = 0f;
        if (!TextUtils.isEmpty(borderRadius)) {
            // A negative height counts as 0 before a percentage is resolved.
            radius = ViewStyleUtil.parseSizeValue(borderRadius.trim(), Math.max(height, 0));
        }
        // Every corner gets the same x and y radius. For example, "50%" with height 80 gives 40 in
        // all eight slots.
        return new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    }

    public static void applyStyle(Context context, View view, String bgColor, int borderSize, String borderColor, float[] borderRadius) {
        // A null or empty border colour is passed on unchanged; only a non-empty one is resolved.
        String stroke = TextUtils.isEmpty(borderColor) ? borderColor : ColorResolver.getInstance().resolveColor(borderColor);
        ViewStyleUtil.setViewBackground(context, view, bgColor, borderSize, stroke, 0);
        Drawable background = view.getBackground();
        // Radii apply only when the new background is a GradientDrawable. Any other background
        // keeps square corners.
        if (borderRadius != null && background instanceof GradientDrawable) {
            ((GradientDrawable) background).setCornerRadii(borderRadius);
        }
    }
}
