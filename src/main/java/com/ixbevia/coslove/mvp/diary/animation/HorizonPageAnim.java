package com.ixbevia.coslove.mvp.diary.animation;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A horizontal page turn between the current page and the next one, each drawn into a bitmap of
 * the view's size; a turn the user takes back is cancelled.
 */
public abstract class HorizonPageAnim extends PageAnimation {

    protected Bitmap mCurBitmap;
    protected Bitmap mNextBitmap;
    protected boolean isCancel = false;

    public HorizonPageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
        // RGB_565 stores two bytes a pixel and no alpha, so a 1080×1920 view takes about 4 MB per
        // bitmap.
        mCurBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        mNextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
    }
}
