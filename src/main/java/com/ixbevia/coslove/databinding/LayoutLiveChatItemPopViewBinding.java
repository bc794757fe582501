/*
 * Wraps the layout_live_chat_item_pop_view layout and holds direct references to its two arrow
 * ImageViews and its inner LinearLayout, so callers avoid repeated id lookups. Both inflate
 * overloads inflate the layout detached, optionally add it to a parent, and hand the root to bind.
 * bind resolves every child by id and either builds the binding or throws.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class LayoutLiveChatItemPopViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icArrowBottom;

    @NonNull
    public final ImageView icArrowTop;

    @NonNull
    public final LinearLayout rootLayout;

    private LayoutLiveChatItemPopViewBinding(@NonNull RelativeLayout rootView,
                                             @NonNull ImageView icArrowBottom, @NonNull ImageView icArrowTop,
                                             @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.icArrowBottom = icArrowBottom;
        this.icArrowTop = icArrowTop;
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutLiveChatItemPopViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so a given parent only supplies layout parameters for the
     * root. Attaching is done separately by addView, which means a true attachToParent needs a
     * non-null parent.
     */
    @NonNull
    public static LayoutLiveChatItemPopViewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_live_chat_item_pop_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order. The first one not found ends the labeled
     * block early while the id variable still holds its id, and that id is turned into a resource
     * name for the exception message.
     */
    @NonNull
    public static LayoutLiveChatItemPopViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icArrowBottom;
            ImageView icArrowBottom = ViewBindings.findChildViewById(rootView, id);
            if (icArrowBottom == null) {
                break missingId;
            }

            id = R.id.icArrowTop;
            ImageView icArrowTop = ViewBindings.findChildViewById(rootView, id);
            if (icArrowTop == null) {
                break missingId;
            }

            id = R.id.rootLayout;
            LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a RelativeLayout; any other root type fails
            // here with a ClassCastException.
            return new LayoutLiveChatItemPopViewBinding((RelativeLayout) rootView, icArrowBottom,
                    icArrowTop, rootLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
