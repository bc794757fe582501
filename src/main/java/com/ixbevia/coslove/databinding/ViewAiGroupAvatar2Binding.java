/*
 * Binds the view_ai_group_avatar_2 layout: two RCImageView children, iv1 and iv2, inside a
 * ConstraintLayout root. inflate inflates the layout detached, optionally adds it to a parent, and
 * calls bind. bind resolves the ids iv_1 and iv_2 in that order and returns a binding only when
 * both exist; otherwise it throws a NullPointerException with the missing id's resource name.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class ViewAiGroupAvatar2Binding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it receives to ConstraintLayout to fill this field.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RCImageView iv1;

    @NonNull
    public final RCImageView iv2;

    /**
     * Only bind calls this constructor, and only after both images are found.
     */
    private ViewAiGroupAvatar2Binding(@NonNull ConstraintLayout rootView,
            @NonNull RCImageView iv1, @NonNull RCImageView iv2) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.iv2 = iv2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAiGroupAvatar2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAiGroupAvatar2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so that the layout root is returned; when
        // attachToParent is true, the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.view_ai_group_avatar_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAiGroupAvatar2Binding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out to the throw below, with id set to the id that failed.
        missingId: {
            id = R.id.iv_1;
            RCImageView iv1 = ViewBindings.findChildViewById(rootView, id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv_2;
            RCImageView iv2 = ViewBindings.findChildViewById(rootView, id);
            if (iv2 == null) {
                break missingId;
            }

            return new ViewAiGroupAvatar2Binding((ConstraintLayout) rootView, iv1, iv2);
        }
        // Example: if iv_2 is absent, iv_1 is found first, id equals R.id.iv_2, and the message
        // ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
