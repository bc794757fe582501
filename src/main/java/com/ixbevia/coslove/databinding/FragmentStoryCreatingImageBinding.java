/*
 * Wraps the story image creating layout so callers reach its six required child views through
 * typed final fields. Both inflate overloads build the view tree from the layout resource and pass
 * its root to bind. bind finds each child by ID in a fixed order and either builds the holder or
 * throws, naming the first ID it could not find. getRoot returns that same root, which bind
 * requires to be a ConstraintLayout.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class FragmentStoryCreatingImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCreating;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvProgress1;

  @NonNull
  public final TextView tvProgress2;

  @NonNull
  public final TextView tvProgress3;

  @NonNull
  public final TextView tvProgress4;

  private FragmentStoryCreatingImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCreating, @NonNull TextView tv1, @NonNull TextView tvProgress1,
      @NonNull TextView tvProgress2, @NonNull TextView tvProgress3, @NonNull TextView tvProgress4) {
    this.rootView = rootView;
    this.clCreating = clCreating;
    this.tv1 = tv1;
    this.tvProgress1 = tvProgress1;
    this.tvProgress2 = tvProgress2;
    this.tvProgress3 = tvProgress3;
    this.tvProgress4 = tvProgress4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoryCreatingImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStoryCreatingImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root gets the parent's layout params.
    // Attaching is left to addView below, so the returned view is always the layout's own top
    // view, never the parent.
    View root = inflater.inflate(R.layout.fragment_story_creating_image, parent, false);
    if (attachToParent) {
      // The parent is nullable, so passing attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoryCreatingImageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block to the throw below, with id still holding
    // the ID just tried. The first missing view in lookup order is the one reported.
    missingId: {
      id = R.id.clCreating;
      ConstraintLayout clCreating = ViewBindings.findChildViewById(rootView, id);
      if (clCreating == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvProgress1;
      TextView tvProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress1 == null) {
        break missingId;
      }

      id = R.id.tvProgress2;
      TextView tvProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress2 == null) {
        break missingId;
      }

      id = R.id.tvProgress3;
      TextView tvProgress3 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress3 == null) {
        break missingId;
      }

      id = R.id.tvProgress4;
      TextView tvProgress4 = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress4 == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout. Any other type throws
      // ClassCastException, and only after every child was found.
      return new FragmentStoryCreatingImageBinding((ConstraintLayout) rootView, clCreating,
          tv1, tvProgress1, tvProgress2, tvProgress3, tvProgress4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
