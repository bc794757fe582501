/*
 * Binds the tab_layout_tabitem_main layout: a RelativeLayout root holding a ConstraintLayout, a
 * logo image, a name, an unread-count text and a plain View named vRedDot. inflate inflates the
 * layout detached, optionally adds it to a parent, and calls bind. bind resolves the five ids in
 * order and returns a binding only when every one of them is found; otherwise it throws a
 * NullPointerException carrying the missing id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class TabLayoutTabitemMainBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it receives to RelativeLayout to fill this field.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ConstraintLayout llTabRoot;

    @NonNull
    public final ImageView mainIvLogo;

    @NonNull
    public final TextView mainTvName;

    @NonNull
    public final TextView unReadNum;

    /**
     * Typed only as View, so the lookup accepts a view of any class with this id.
     */
    @NonNull
    public final View vRedDot;

    /**
     * Only bind calls this constructor, and only with non-null views.
     */
    private TabLayoutTabitemMainBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout llTabRoot, @NonNull ImageView mainIvLogo,
            @NonNull TextView mainTvName, @NonNull TextView unReadNum, @NonNull View vRedDot) {
        this.rootView = rootView;
        this.llTabRoot = llTabRoot;
        this.mainIvLogo = mainIvLogo;
        this.mainTvName = mainTvName;
        this.unReadNum = unReadNum;
        this.vRedDot = vRedDot;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabLayoutTabitemMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the view is not added anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabLayoutTabitemMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that the method returns the layout root rather than the parent; the
        // parent, if given, still supplies the root's layout params.
        View root = inflater.inflate(R.layout.tab_layout_tabitem_main, parent, false);
        // With attachToParent true, the parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabLayoutTabitemMainBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup leaves this block early; falling through to the throw means one
        // required view was absent.
        missingId: {
            id = R.id.ll_tab_root;
            ConstraintLayout llTabRoot = ViewBindings.findChildViewById(rootView, id);
            if (llTabRoot == null) {
                break missingId;
            }

            id = R.id.main_iv_logo;
            ImageView mainIvLogo = ViewBindings.findChildViewById(rootView, id);
            if (mainIvLogo == null) {
                break missingId;
            }

            id = R.id.main_tv_name;
            TextView mainTvName = ViewBindings.findChildViewById(rootView, id);
            if (mainTvName == null) {
                break missingId;
            }

            id = R.id.unReadNum;
            TextView unReadNum = ViewBindings.findChildViewById(rootView, id);
            if (unReadNum == null) {
                break missingId;
            }

            id = R.id.vRedDot;
            View vRedDot = ViewBindings.findChildViewById(rootView, id);
            if (vRedDot == null) {
                break missingId;
            }

            return new TabLayoutTabitemMainBinding((RelativeLayout) rootView, llTabRoot, mainIvLogo,
                    mainTvName, unReadNum, vRedDot);
        }
        // Example: if only vRedDot is absent, four lookups succeed, id ends as R.id.vRedDot, and
        // that id's resource name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
