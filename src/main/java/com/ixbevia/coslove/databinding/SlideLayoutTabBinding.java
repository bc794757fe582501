/*
 * Binds the slide_layout_tab layout: a tab with an icon, a title, a text tip, a MsgView tip and a
 * RelativeLayout named llTap inside a RelativeLayout root. inflate inflates the layout detached
 * and attaches it only on request, then calls bind. bind looks up the five ids in order and throws
 * a NullPointerException naming the first one that is absent. Nothing is cached across calls, so
 * each bind call creates a fresh lookup and a fresh instance.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.slidetab.MsgView;

public final class SlideLayoutTabBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the passed view to RelativeLayout, so binding any other root
     * type fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivTabIcon;

    @NonNull
    public final RelativeLayout llTap;

    @NonNull
    public final TextView rtvMsgDotTip;

    @NonNull
    public final MsgView rtvMsgTip;

    @NonNull
    public final TextView tvTabTitle;

    /**
     * Reached only from bind, after every view has been found.
     */
    private SlideLayoutTabBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivTabIcon,
            @NonNull RelativeLayout llTap, @NonNull TextView rtvMsgDotTip,
            @NonNull MsgView rtvMsgTip, @NonNull TextView tvTabTitle) {
        this.rootView = rootView;
        this.ivTabIcon = ivTabIcon;
        this.llTap = llTap;
        this.rtvMsgDotTip = rtvMsgDotTip;
        this.rtvMsgTip = rtvMsgTip;
        this.tvTabTitle = tvTabTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SlideLayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the returned root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SlideLayoutTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned root is the layout's own view; the
        // optional attach is done below, and then a parent is required.
        View root = inflater.inflate(R.layout.slide_layout_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SlideLayoutTabBinding bind(@NonNull View rootView) {
        // Set before each lookup, so the throw below reports the id that failed.
        int id;
        missingId: {
            id = R.id.iv_tab_icon;
            ImageView ivTabIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTabIcon == null) {
                break missingId;
            }

            id = R.id.ll_tap;
            RelativeLayout llTap = ViewBindings.findChildViewById(rootView, id);
            if (llTap == null) {
                break missingId;
            }

            id = R.id.rtv_msg_dot_tip;
            TextView rtvMsgDotTip = ViewBindings.findChildViewById(rootView, id);
            if (rtvMsgDotTip == null) {
                break missingId;
            }

            id = R.id.rtv_msg_tip;
            // The lookup is typed as MsgView; if the view with this id has another class, the
            // assignment fails with ClassCastException rather than returning null.
            MsgView rtvMsgTip = ViewBindings.findChildViewById(rootView, id);
            if (rtvMsgTip == null) {
                break missingId;
            }

            id = R.id.tv_tab_title;
            TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTabTitle == null) {
                break missingId;
            }

            return new SlideLayoutTabBinding((RelativeLayout) rootView, ivTabIcon, llTap,
                    rtvMsgDotTip, rtvMsgTip, tvTabTitle);
        }
        // Example: if rtv_msg_tip is absent, lookups stop after rtv_msg_dot_tip succeeds, and the
        // message names rtv_msg_tip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
