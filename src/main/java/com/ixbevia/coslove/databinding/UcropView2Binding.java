/*
 * Binds the ucrop_view2 layout's crop image view and overlay view under a caller-supplied parent.
 * Unlike a detached inflate, its only inflate overload requires a parent, inflates the layout
 * straight into it, and binds the parent itself. The parent therefore becomes the root that
 * getRoot returns. bind throws a NullPointerException naming the first of the two ids it cannot
 * find.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.yalantis.ucrop.view.MyGestureCropImageView;
import com.yalantis.ucrop.view.OverlayView;

public final class UcropView2Binding implements ViewBinding {
    /**
     * Typed as plain View because it holds whatever view is passed to bind; after inflate, that
     * view is the caller's parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final MyGestureCropImageView imageViewCrop;

    @NonNull
    public final OverlayView viewOverlay;

    private UcropView2Binding(@NonNull View rootView,
            @NonNull MyGestureCropImageView imageViewCrop, @NonNull OverlayView viewOverlay) {
        this.rootView = rootView;
        this.imageViewCrop = imageViewCrop;
        this.viewOverlay = viewOverlay;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static UcropView2Binding inflate(@NonNull LayoutInflater inflater,
            @NonNull  ViewGroup parent) {
        // The NonNull annotation is not enforced at run time, so a null parent is rejected here
        // with the message "parent".
        if (parent == null) {
          throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to the non-null parent, so the
        // children exist under parent when bind searches it.
        inflater.inflate(R.layout.ucrop_view2, parent);
        return bind(parent);
    }

    @NonNull
    public static UcropView2Binding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks from this block; id then names the missing view.
        missingId: {
            id = R.id.image_view_crop;
            MyGestureCropImageView imageViewCrop = ViewBindings.findChildViewById(rootView, id);
            if (imageViewCrop == null) {
                break missingId;
            }

            id = R.id.view_overlay;
            OverlayView viewOverlay = ViewBindings.findChildViewById(rootView, id);
            if (viewOverlay == null) {
                break missingId;
            }

            // No cast is made: the passed view is stored as it is, so any view holding both
            // children can be bound.
            return new UcropView2Binding(rootView, imageViewCrop, viewOverlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
