package com.ixbevia.coslove.base.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Root view of every {@link MaterialDialog}. The behavior hands over the title, message and button
 * views it inflated; a custom view replaces that default content.
 */
public class DialogLayout extends FrameLayout {

    /**
     * These are the views the behavior inflated. Each is null until it is handed over, and each
     * stays referenced after a custom view replaces the content.
     */
    @Nullable
    private TextView titleView;
    @Nullable
    private TextView messageView;
    @Nullable
    private TextView leftButton;
    @Nullable
    private TextView btnCenter;
    @Nullable
    private RelativeLayout rightButton;
    @Nullable
    private ImageView rightButtonIcon;
    @Nullable
    private TextView rightButtonText;
    @Nullable
    private View btnClose;
    @Nullable
    private View customView;

    public DialogLayout(@NonNull Context context) {
        this(context, null);
    }

    public DialogLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DialogLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Nullable
    public TextView getTitleView() {
        return titleView;
    }

    public void setTitleView(@Nullable TextView titleView) {
        this.titleView = titleView;
    }

    @Nullable
    public TextView getMessageView() {
        return messageView;
    }

    public void setMessageView(@Nullable TextView messageView) {
        this.messageView = messageView;
    }

    @Nullable
    public TextView getLeftButton() {
        return leftButton;
    }

    public void setLeftButton(@Nullable TextView leftButton) {
        this.leftButton = leftButton;
    }

    @Nullable
    public TextView getBtnCenter() {
        return btnCenter;
    }

    public void setBtnCenter(@Nullable TextView btnCenter) {
        this.btnCenter = btnCenter;
    }

    @Nullable
    public RelativeLayout getRightButton() {
        return rightButton;
    }

    public void setRightButton(@Nullable RelativeLayout rightButton) {
        this.rightButton = rightButton;
    }

    @Nullable
    public ImageView getRightButtonIcon() {
        return rightButtonIcon;
    }

    public void setRightButtonIcon(@Nullable ImageView rightButtonIcon) {
        this.rightButtonIcon = rightButtonIcon;
    }

    @Nullable
    public TextView getRightButtonText() {
        return rightButtonText;
    }

    public void setRightButtonText(@Nullable TextView rightButtonText) {
        this.rightButtonText = rightButtonText;
    }

    @Nullable
    public View getBtnClose() {
        return btnClose;
    }

    public void setBtnClose(@Nullable View btnClose) {
        this.btnClose = btnClose;
    }

    /**
     * The view added by {@link #addCustomView}, or null while the default content is shown.
     */
    @Nullable
    public View getCustomView() {
        return customView;
    }

    /**
     * Replaces the current content with a layout resource or a ready view; the resource wins when
     * both are given, and nothing changes when both are null.
     */
    public void addCustomView(@Nullable @LayoutRes Integer viewRes, @Nullable View view) {
        View content = null;
        // viewRes is boxed so that null can mean "no resource".
        if (viewRes != null) {
            // The layout is inflated against this view so its layout params come from FrameLayout.
            // It is not attached here; addView below does that.
            content = LayoutInflater.from(getContext()).inflate(viewRes, this, false);
        } else if (view != null) {
            content = view;
        }
        if (content == null) {
            return;
        }
        // A view can have only one parent, and addView throws while the view is still attached
        // elsewhere.
        ViewGroup oldParent = (ViewGroup) content.getParent();
        if (oldParent != null) {
            oldParent.removeView(content);
        }
        // This drops the default content or an earlier custom view, so only one child remains.
        removeAllViews();
        customView = content;
        addView(content);
    }

    /**
     * Stops running animations and drops focus so nothing keeps drawing or holding the keyboard
     * once the window is gone; the views themselves stay for a later show.
     */
    public void clearView() {
        clearFocus();
        clearAnimations(this);
    }

    /**
     * Recurses through every descendant, stopping both view animations and property animators
     * started with animate().
     */
    private static void clearAnimations(View view) {
        view.clearAnimation();
        view.animate().cancel();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clearAnimations(group.getChildAt(i));
            }
        }
    }
}
