/* Stand-in for YYEVA (com.yy.yyeva): a plain FrameLayout; with no alpha-video decoder every startPlay ends in IEvaAnimListener.onFailed. */
package com.yy.yyeva.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yy.yyeva.inter.IEvaAnimListener;

import java.io.File;

public class EvaAnimViewV3 extends FrameLayout {

    private IEvaAnimListener animListener;
    private int loop = 1;

    public EvaAnimViewV3(Context context) {
        this(context, null);
    }

    public EvaAnimViewV3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EvaAnimViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAnimListener(IEvaAnimListener listener) {
        this.animListener = listener;
    }

    public void setLoop(int loop) {
        this.loop = loop;
    }

    public void startPlay(File file) {
        if (animListener != null) {
            animListener.onFailed(EvaAnimView.ERROR_TYPE_UNAVAILABLE, EvaAnimView.ERROR_MSG_UNAVAILABLE);
        }
    }

    /**
     * Both arguments are ignored. This only reports the same onFailed as the File overload,
     * whereas YYEVA plays the named asset.
     */
    public void startPlay(AssetManager assetManager, String assetsPath) {
        startPlay((File) null);
    }
}
