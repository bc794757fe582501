/*
 * Binds the view_ai_group_avatar_4 layout: four RCImageView children, iv1 to iv4, inside a
 * ConstraintLayout root. inflate inflates the layout detached, optionally adds it to a parent, and
 * calls bind. bind resolves iv_1 through iv_4 in order and builds the binding only when all four
 * are found. When one is absent, it reports the first missing id by resource name in a
 * NullPointerException, and the ids after it are not searched.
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

public final class ViewAiGroupAvatar4Binding implements ViewBinding {
    /**
     * Returned by getRoot; bind fills it by casting the passed view to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RCImageView iv1;

    @NonNull
    public final RCImageView iv2;

    @NonNull
    public final RCImageView iv3;

    @NonNull
    public final RCImageView iv4;

    /**
     * Only bind calls this constructor, with all four images found.
     */
    private ViewAiGroupAvatar4Binding(@NonNull ConstraintLayout rootView, @NonNull RCImageView iv1,
            @NonNull RCImageView iv2, @NonNull RCImageView iv3, @NonNull RCImageView iv4) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.iv4 = iv4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAiGroupAvatar4Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAiGroupAvatar4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so that the layout root is returned; when
        // attachToParent is true, the parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.view_ai_group_avatar_4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAiGroupAvatar4Binding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it names the view that was not found.
        int id;
        // Any failed lookup breaks out of this block; only when all four succeed does the return
        // inside it run.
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

            id = R.id.iv_3;
            RCImageView iv3 = ViewBindings.findChildViewById(rootView, id);
            if (iv3 == null) {
                break missingId;
            }

            id = R.id.iv_4;
            RCImageView iv4 = ViewBindings.findChildViewById(rootView, id);
            if (iv4 == null) {
                break missingId;
            }

            // The cast expects the root passed to bind to be a ConstraintLayout; any other type
            // throws ClassCastException here, after all four lookups have succeeded.
            return new ViewAiGroupAvatar4Binding((ConstraintLayout) rootView, iv1, iv2, iv3, iv4);
        }
        // Example: if iv_4 alone is absent, three lookups succeed first, and the message ends with
        // the resource name of R.id.iv_4.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
