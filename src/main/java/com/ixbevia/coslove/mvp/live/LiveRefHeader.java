/*
 * Pull-to-refresh header that shows only a spinning grey ProgressDrawable from its own layout and
 * hides the classic arrow, title, update-time and progress views. Each change into the
 * PullDownToRefresh state is reported to a caller-supplied callback. onFinish just returns the
 * inherited finish duration without updating any text.
 */
package com.ixbevia.coslove.mvp.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixbevia.coslove.R;
import com.scwang.smart.drawable.ProgressDrawable;
import com.scwang.smart.refresh.classics.ClassicsAbstract;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

public class LiveRefHeader extends ClassicsAbstract<LiveRefHeader> implements RefreshHeader {
    protected TextView mLastUpdateText;
    private PullDownToRefreshCallback callback;

    public LiveRefHeader(Context context,PullDownToRefreshCallback callback) {
        this(context, null,callback);
    }

    public LiveRefHeader(Context context, AttributeSet attrs,PullDownToRefreshCallback callback) {
        super(context, attrs, 0);
        this.callback = callback;
        // The layout must be inflated before the findViewById calls, which fill the inherited view
        // fields so that methods such as setAccentColor have views to work on.
        View.inflate(context, R.layout.layout_live_classics_header, this);

        mArrowView = findViewById(R.id.srl_classics_arrow);
        mLastUpdateText = findViewById(R.id.srl_classics_update);
        mProgressView = findViewById(R.id.srl_classics_progress);
        mTitleText = findViewById(R.id.srl_classics_title);

        mArrowView.setVisibility(INVISIBLE);
        mLastUpdateText.setVisibility(INVISIBLE);
        mProgressView.setVisibility(INVISIBLE);
        mTitleText.setVisibility(INVISIBLE);

        ImageView loadingView = findViewById(R.id.loadingView);
        mProgressDrawable = new ProgressDrawable();
        // Opaque grey in ARGB.
        mProgressDrawable.setColor(0xff666666);
        loadingView.setImageDrawable(mProgressDrawable);

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        return mFinishDuration;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Fires on every change into PullDownToRefresh, and the callback may be null.
        if (newState == RefreshState.PullDownToRefresh){
            if (callback != null) callback.pullDownToRefresh();
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    @Override
    public LiveRefHeader setAccentColor(int accentColor) {
        // Keeps the accent's RGB and forces the alpha to 0xcc; for example, 0xff3366ff becomes
        // 0xcc3366ff.
        mLastUpdateText.setTextColor(0xcc000000 | (accentColor & 0xffffff));
        return super.setAccentColor(accentColor);
    }

    public interface PullDownToRefreshCallback{
        void pullDownToRefresh();
    }
}
