/* Stand-in for YYEVA (com.yy.yyeva): a plain FrameLayout; with no alpha-video decoder every startPlay ends in IEvaAnimListener.onFailed. */
package com.yy.yyeva.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yy.yyeva.inter.IEvaAnimListener;
import com.yy.yyeva.util.ScaleType;

import java.io.File;

public class EvaAnimView extends FrameLayout {

    static final int ERROR_TYPE_UNAVAILABLE = -1;
    static final String ERROR_MSG_UNAVAILABLE = "EVA alpha-video playback is not available";

    private IEvaAnimListener animListener;
    /**
     * loop, fps and scaleType are stored but nothing reads them here. In YYEVA they shape
     * playback.
     */
    private int loop = 1;
    private int fps;
    private ScaleType scaleType = ScaleType.CENTER_CROP;

    public EvaAnimView(Context context) {
        this(context, null);
    }

    public EvaAnimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(IEvaAnimListener listener) {
        this.animListener = listener;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public void setScaleType(ScaleType type) {
        this.scaleType = type;
    }

    public void startPlay(File file) {
        fail();
    }

    public void startPlay(AssetManager assetManager, String assetsPath) {
        fail();
    }

    /**
     * This does nothing in this stub, whereas YYEVA stops the running animation.
     */
    public void stopPlay() {
    }

    private void fail() {
        if (animListener != null) {
            animListener.onFailed(ERROR_TYPE_UNAVAILABLE, ERROR_MSG_UNAVAILABLE);
        }
    }
}
