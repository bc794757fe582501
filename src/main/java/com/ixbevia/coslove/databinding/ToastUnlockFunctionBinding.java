/*
 * Binds the toast_unlock_function layout: an image named ivIcon and a text named tvTips inside a
 * ConstraintLayout root. Callers reach the two views through the public fields after inflate or
 * bind. inflate inflates the layout detached, optionally adds it to a parent, and calls bind. bind
 * resolves both ids in order and throws a NullPointerException naming the first absent one.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ToastUnlockFunctionBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting the given view to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTips;

    private ToastUnlockFunctionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivIcon, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToastUnlockFunctionBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastUnlockFunctionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that the layout root is returned; when attachToParent is true, the
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.toast_unlock_function, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastUnlockFunctionBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this block to the throw below, with id still set to
        // the id that failed.
        missingId: {
            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvTips;
            TextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            return new ToastUnlockFunctionBinding((ConstraintLayout) rootView, ivIcon, tvTips);
        }
        // Example: if ivIcon is absent, the search stops at once, tvTips is never looked up, and
        // the message names ivIcon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
