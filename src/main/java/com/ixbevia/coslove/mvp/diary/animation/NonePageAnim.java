/*
 * Page-turn animation with no motion: both the static and the moving frame draw one whole page
 * bitmap at the origin, and startAnim does nothing.
 */
package com.ixbevia.coslove.mvp.diary.animation;

import android.graphics.Canvas;
import android.view.View;

public class NonePageAnim extends HorizonPageAnim {

    public NonePageAnim(int w, int h, View view, PageAnimation.OnPageChangeListener listener) {
        super(w, h, view, listener);
    }

    @Override
    public void drawStatic(Canvas canvas) {
        // isCancel picks the page; a cancelled turn keeps the current bitmap, otherwise the next
        // bitmap replaces it at once with no offset.
        if (isCancel) {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
        }
    }

    @Override
    public void drawMove(Canvas canvas) {
        if (isCancel) {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(mNextBitmap, 0, 0, null);

        }
    }

    @Override
    public void startAnim() {
    }

}
