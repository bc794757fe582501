/*
 * Binds the layout_search_empty2 layout, exposing its ivSearchNo image and tvSearchNo text view
 * over a ConstraintLayout root. The inflate overloads inflate detached, optionally add to a
 * parent, and delegate to bind. bind requires both children and throws naming the first missing
 * id.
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

public final class LayoutSearchEmpty2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSearchNo;

    @NonNull
    public final TextView tvSearchNo;

    private LayoutSearchEmpty2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSearchNo,
                                      @NonNull TextView tvSearchNo) {
        this.rootView = rootView;
        this.ivSearchNo = ivSearchNo;
        this.tvSearchNo = tvSearchNo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchEmpty2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given but attachToParent is false, the parent only shapes the root's layout
     * parameters. The caller then remains responsible for adding getRoot to a hierarchy.
     */
    @NonNull
    public static LayoutSearchEmpty2Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_search_empty2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order, ivSearchNo then tvSearchNo. If both are missing, only
     * ivSearchNo is reported, because the first failed lookup breaks out of the labeled block.
     */
    @NonNull
    public static LayoutSearchEmpty2Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivSearchNo;
            ImageView ivSearchNo = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchNo == null) {
                break missingId;
            }

            id = R.id.tvSearchNo;
            TextView tvSearchNo = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchNo == null) {
                break missingId;
            }

            // Casting to ConstraintLayout fails with ClassCastException if the layout's root is
            // another type.
            return new LayoutSearchEmpty2Binding((ConstraintLayout) rootView, ivSearchNo, tvSearchNo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
