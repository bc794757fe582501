/*
 * Binds the layout_permiss_introduce layout and exposes its two TextViews, descTitle and
 * permissionDesc. inflate inflates the layout detached, optionally adds it to a parent, and passes
 * the root to bind. bind requires both text views under the root and a RelativeLayout root.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class LayoutPermissIntroduceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView descTitle;

    @NonNull
    public final TextView permissionDesc;

    private LayoutPermissIntroduceBinding(@NonNull RelativeLayout rootView, @NonNull TextView descTitle,
                                          @NonNull TextView permissionDesc) {
        this.rootView = rootView;
        this.descTitle = descTitle;
        this.permissionDesc = permissionDesc;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPermissIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is not null, it supplies layout parameters for the inflated root even though
     * attachToRoot is false. Adding to the parent happens only through addView, and only when
     * attachToParent is true.
     */
    @NonNull
    public static LayoutPermissIntroduceBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_permiss_introduce, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If descTitle is missing, the method reports its id without ever looking for permissionDesc.
     * If only permissionDesc is missing, descTitle was found and permissionDesc is the id named in
     * the exception.
     */
    @NonNull
    public static LayoutPermissIntroduceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.descTitle;
            TextView descTitle = ViewBindings.findChildViewById(rootView, id);
            if (descTitle == null) {
                break missingId;
            }

            id = R.id.permissionDesc;
            TextView permissionDesc = ViewBindings.findChildViewById(rootView, id);
            if (permissionDesc == null) {
                break missingId;
            }

            // The root cast happens only after both lookups succeed, so a missing child is
            // reported before a wrong root type would be.
            return new LayoutPermissIntroduceBinding((RelativeLayout) rootView, descTitle,
                    permissionDesc);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
