/*
 * Binds the item_chat_mode layout, a card holding a background image, selected and unselected
 * images, an SVGA-animated star and title and description texts. inflate builds the view tree and
 * passes it to bind, which resolves six children by id in a fixed order and throws on the first
 * one missing. Only after all six are found is the root cast to ConstraintLayout and the binding
 * built, so every field is non-null in any returned instance.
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
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Unlike the bubble bindings, no checkbox or separate item layout field exists; the root is
 * reachable only through getRoot.
 */
public final class ItemChatModeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBg;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final SVGAImageView ivStar;

    @NonNull
    public final ImageView ivUnselect;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    private ItemChatModeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
                                @NonNull ImageView ivSelect, @NonNull SVGAImageView ivStar,
                                @NonNull ImageView ivUnselect, @NonNull TextView tvDesc,
                                @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBg = ivBg;
        this.ivSelect = ivSelect;
        this.ivStar = ivStar;
        this.ivUnselect = ivUnselect;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ItemChatModeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false gives the root its layout params without adding it;
        // addView below attaches when requested.
        View root = inflater.inflate(R.layout.item_chat_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatModeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Search order is iv_bg, iv_select, iv_star, iv_unselect, tv_desc, tv_title; id tracks
            // the current one, so a missing iv_unselect leaves id at R.id.iv_unselect even though
            // earlier views were found.
            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg != null) {
                id = R.id.iv_select;
                ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
                if (ivSelect != null) {
                    id = R.id.iv_star;
                    // Resolved as an SVGAImageView from the svgaplayer library; a plain ImageView
                    // with this id would fail the implicit cast.
                    SVGAImageView ivStar = ViewBindings.findChildViewById(rootView, id);
                    if (ivStar != null) {
                        id = R.id.iv_unselect;
                        ImageView ivUnselect = ViewBindings.findChildViewById(rootView, id);
                        if (ivUnselect != null) {
                            id = R.id.tv_desc;
                            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
                            if (tvDesc != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                    // The ConstraintLayout cast happens only here, after all six
                                    // lookups succeed; a root of another type throws
                                    // ClassCastException at this point.
                                    return new ItemChatModeBinding((ConstraintLayout) rootView, ivBg, ivSelect,
                                            ivStar, ivUnselect, tvDesc, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
            // Control arrives here only when some lookup returned null.
            break missingId;
        }
        // Converts the last attempted id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
