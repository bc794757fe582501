/*
 * Wraps the layout_msg_center_empty layout, whose binding holds only its ConstraintLayout root and
 * no child references. The inflate overloads inflate the layout detached, optionally add it to a
 * parent, and pass the root to bind.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixbevia.coslove.R;

public final class LayoutMsgCenterEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private LayoutMsgCenterEmptyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMsgCenterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMsgCenterEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_msg_center_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With no children to look up, bind only rejects a null rootView with a NullPointerException
     * carrying the message "rootView". It then casts the view, so a root of any other type throws
     * ClassCastException.
     */
    @NonNull
    public static LayoutMsgCenterEmptyBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutMsgCenterEmptyBinding((ConstraintLayout) rootView);
    }
}
