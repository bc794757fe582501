/* Stand-in for the StateView library (com.github.nukc.stateview), which Maven Central does not serve:
   a container that shows one of a loading, empty or retry view, or steps aside for the content. The empty view is the
   layout named by the emptyResource attribute, else a plain frame. */
package com.github.nukc.stateview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class StateView extends FrameLayout {

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    private View loadingView;
    private View emptyView;
    private View retryView;
    private OnRetryClickListener onRetryClickListener;
    private int emptyResource;

    public StateView(Context context) {
        this(context, null);
    }

    public StateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only an emptyResource attribute written on the tag itself is read, not one set through a
        // style, and the library also reads loadingResource and retryResource attributes, which
        // this stub ignores.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("emptyResource".equals(attrs.getAttributeName(i))) {
                emptyResource = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        onRetryClickListener = listener;
    }

    public View showLoading() {
        if (loadingView == null) {
            ProgressBar progressBar = new ProgressBar(getContext());
            loadingView = addState(progressBar, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return show(loadingView);
    }

    public View showEmpty() {
        if (emptyView == null) {
            emptyView = addState(emptyResource != 0
                    ? LayoutInflater.from(getContext()).inflate(emptyResource, this, false)
                    : new FrameLayout(getContext()), null);
        }
        return show(emptyView);
    }

    public View showRetry() {
        if (retryView == null) {
            // The retry view is an empty frame with no text or button, unlike the library, which
            // inflates its own default retry layout.
            retryView = addState(new FrameLayout(getContext()), null);
            retryView.setOnClickListener(v -> {
                if (onRetryClickListener != null) {
                    onRetryClickListener.onRetryClick();
                }
            });
        }
        return show(retryView);
    }

    public void showContent() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(GONE);
        }
        setVisibility(GONE);
    }

    private View addState(View view, LayoutParams params) {
        addView(view, params != null ? params
                : new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    private View show(View target) {
        setVisibility(VISIBLE);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == target ? VISIBLE : GONE);
        }
        return target;
    }
}
