/* Stand-in for SVGAPlayer (com.opensource.svgaplayer): a plain ImageView; with no SVGA renderer a started animation has no frames and ends at once in SVGACallback.onFinished. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    /**
     * Only Forward exists here; SVGAPlayer also offers Backward.
     */
    public enum FillMode {
        Forward
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable finishRunnable = () -> {
        SVGACallback cb = getCallback();
        if (cb != null) {
            cb.onFinished();
        }
    };

    private int loops;
    private boolean clearsAfterStop = true;
    private FillMode fillMode = FillMode.Forward;
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public FillMode getFillMode() {
        return fillMode;
    }

    public void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    /**
     * Posts onFinished once whatever loops holds, with no onStep or onRepeat; in SVGAPlayer a
     * loops of 0 repeats without end.
     */
    public void startAnimation() {
        mainHandler.removeCallbacks(finishRunnable);
        mainHandler.post(finishRunnable);
    }

    /**
     * Calls no onPause, unlike SVGAPlayer.
     */
    public void pauseAnimation() {
        mainHandler.removeCallbacks(finishRunnable);
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        mainHandler.removeCallbacks(finishRunnable);
        if (clear) {
            setImageDrawable(null);
        }
    }

    public void stepToFrame(int frame, boolean andPlay) {
        if (andPlay) {
            startAnimation();
        }
    }
}
