/*
 * Binds the layout_search_empty layout, exposing the ivSearchNo and tvSearchNo ImageViews and the
 * tvSearchCreate TextView over a ConstraintLayout root. The inflate overloads inflate detached,
 * optionally add to a parent, and delegate to bind. bind looks the three children up in order and
 * throws naming the first one absent.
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

public final class LayoutSearchEmptyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSearchNo;

    @NonNull
    public final TextView tvSearchCreate;

    /**
     * tvSearchNo is typed as ImageView here, while the field of the same name in
     * LayoutSearchEmpty2Binding is a TextView. Code using this binding must treat it as an
     * ImageView.
     */
    @NonNull
    public final ImageView tvSearchNo;

    private LayoutSearchEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSearchNo,
                                     @NonNull TextView tvSearchCreate, @NonNull ImageView tvSearchNo) {
        this.rootView = rootView;
        this.ivSearchNo = ivSearchNo;
        this.tvSearchCreate = tvSearchCreate;
        this.tvSearchNo = tvSearchNo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching happens through addView after a detached inflate, so attachToParent set to true
     * with a null parent throws NullPointerException.
     */
    @NonNull
    public static LayoutSearchEmptyBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_search_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ivSearchNo;
            ImageView ivSearchNo = ViewBindings.findChildViewById(rootView, id);
            if (ivSearchNo == null) {
                break missingId;
            }

            id = R.id.tvSearchCreate;
            TextView tvSearchCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchCreate == null) {
                break missingId;
            }

            id = R.id.tvSearchNo;
            // The declared ImageView type is checked when the found view is assigned, so a view
            // with this id of another type throws ClassCastException instead of producing a
            // binding.
            ImageView tvSearchNo = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchNo == null) {
                break missingId;
            }

            return new LayoutSearchEmptyBinding((ConstraintLayout) rootView, ivSearchNo,
                    tvSearchCreate, tvSearchNo);
        }
        // Reached after a failed lookup. For example, with ivSearchNo present and tvSearchCreate
        // missing, id holds tvSearchCreate, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
