package com.ixbevia.coslove.mvp.diary.animation;

import android.graphics.Canvas;
import android.view.View;

/**
 * A diary page-turn animation over a view of the given size: draws the pages while the finger
 * moves, once the page rests, and runs the turn itself.
 */
public abstract class PageAnimation {

    protected final View mView;
    protected final int mViewWidth;
    protected final int mViewHeight;
    protected final OnPageChangeListener mListener;

    /**
     * w and h must be positive, because HorizonPageAnim sizes its bitmaps from them and
     * Bitmap.createBitmap rejects a zero or negative size.
     */
    public PageAnimation(int w, int h, View view, OnPageChangeListener listener) {
        mViewWidth = w;
        mViewHeight = h;
        mView = view;
        mListener = listener;
    }

    public abstract void drawStatic(Canvas canvas);

    public abstract void drawMove(Canvas canvas);

    public abstract void startAnim();

    /** Told when the animation turns the page. */
    public interface OnPageChangeListener {
    }
}
