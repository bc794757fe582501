/*
 * Blur view that lets callers choose which view serves as the blur source in place of the
 * activity's decor view.
 */
package com.ixbevia.coslove.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import net.center.blurview.ShapeBlurView;

public class LocalShapeBlurView extends ShapeBlurView {

    private View customView = null;

    public LocalShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View getActivityDecorView() {
        if (customView != null) {
            return customView;
        }
        return super.getActivityDecorView();
    }

    /**
     * Passing null restores the default decor view source.
     */
    public void setBlurBgBase(View view) {
        customView = view;
    }
}
