/*
 * Binds the toast_save_image_tips layout: an image named ivIcon and a text named tvTips inside a
 * ConstraintLayout root. inflate inflates the layout detached, optionally adds it to a parent, and
 * then calls bind. bind resolves both ids in order, builds the binding when both are present, and
 * otherwise throws a NullPointerException naming the missing id.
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

public final class ToastSaveImageTipsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting the given view to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTips;

    private ToastSaveImageTipsBinding(@NonNull ConstraintLayout rootView,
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
    public static ToastSaveImageTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastSaveImageTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so that the layout root is returned; with
        // attachToParent true, the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.toast_save_image_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastSaveImageTipsBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks from this block; id then holds the id of the view that was not
        // found.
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

            return new ToastSaveImageTipsBinding((ConstraintLayout) rootView, ivIcon, tvTips);
        }
        // Example: if tvTips is absent, ivIcon has been found, id equals R.id.tvTips, and the
        // message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
