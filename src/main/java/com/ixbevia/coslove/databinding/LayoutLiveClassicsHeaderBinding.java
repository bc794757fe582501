/*
 * Binds the layout_live_classics_header layout into a caller-supplied parent and exposes its
 * loading view, arrow, center container, progress image and two text views. Unlike a detached
 * inflate, inflate adds the layout's views straight into the parent and then binds the parent
 * itself, so the parent becomes the binding's root. bind resolves the six children in order and
 * throws on the first one missing.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class LayoutLiveClassicsHeaderBinding implements ViewBinding {
    /**
     * The root is the parent the layout was inflated into, or whatever view was passed to bind. It
     * is kept as a plain View because no cast is applied.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView loadingView;

    @NonNull
    public final ImageView srlClassicsArrow;

    @NonNull
    public final LinearLayout srlClassicsCenter;

    @NonNull
    public final ImageView srlClassicsProgress;

    @NonNull
    public final TextView srlClassicsTitle;

    @NonNull
    public final TextView srlClassicsUpdate;

    private LayoutLiveClassicsHeaderBinding(@NonNull View rootView, @NonNull ImageView loadingView,
                                            @NonNull ImageView srlClassicsArrow, @NonNull LinearLayout srlClassicsCenter,
                                            @NonNull ImageView srlClassicsProgress, @NonNull TextView srlClassicsTitle,
                                            @NonNull TextView srlClassicsUpdate) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.srlClassicsArrow = srlClassicsArrow;
        this.srlClassicsCenter = srlClassicsCenter;
        this.srlClassicsProgress = srlClassicsProgress;
        this.srlClassicsTitle = srlClassicsTitle;
        this.srlClassicsUpdate = srlClassicsUpdate;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Only a two-argument inflate exists here, since the layout is always attached to a parent.
     * The explicit check turns a null parent into a NullPointerException with the message "parent"
     * before any inflation starts.
     */
    @NonNull
    public static LayoutLiveClassicsHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                          @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument LayoutInflater.inflate attaches to the given root, so the inflated
        // views end up as children of parent and the call's return value is not needed.
        inflater.inflate(R.layout.layout_live_classics_header, parent);
        // Binding the parent means the id lookups search everything under it, not only the views
        // this call added.
        return bind(parent);
    }

    @NonNull
    public static LayoutLiveClassicsHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.loadingView;
            ImageView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.srl_classics_arrow;
            ImageView srlClassicsArrow = ViewBindings.findChildViewById(rootView, id);
            if (srlClassicsArrow == null) {
                break missingId;
            }

            id = R.id.srl_classics_center;
            LinearLayout srlClassicsCenter = ViewBindings.findChildViewById(rootView, id);
            if (srlClassicsCenter == null) {
                break missingId;
            }

            id = R.id.srl_classics_progress;
            ImageView srlClassicsProgress = ViewBindings.findChildViewById(rootView, id);
            if (srlClassicsProgress == null) {
                break missingId;
            }

            id = R.id.srl_classics_title;
            TextView srlClassicsTitle = ViewBindings.findChildViewById(rootView, id);
            if (srlClassicsTitle == null) {
                break missingId;
            }

            id = R.id.srl_classics_update;
            TextView srlClassicsUpdate = ViewBindings.findChildViewById(rootView, id);
            if (srlClassicsUpdate == null) {
                break missingId;
            }

            return new LayoutLiveClassicsHeaderBinding(rootView, loadingView, srlClassicsArrow,
                    srlClassicsCenter, srlClassicsProgress, srlClassicsTitle, srlClassicsUpdate);
        }
        // Reaching here means one lookup failed, and id is the id of that first missing child. For
        // example, it is srl_classics_progress when the first three lookups succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
