/*
 * Binds the fragment_sound_effect layout, whose root is a ConstraintLayout, to four required
 * children: a plain View, a FrameLayout, a LinearLayout and a SourceHanSerifCNMediumTextView from
 * the project's widget package. The inflate overloads delegate to bind, which looks up each child
 * by id. bind refuses to construct the binding unless all four are present, reporting the first
 * one that is absent.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumTextView;

public final class FragmentSoundEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View clickLayout;

  @NonNull
  public final FrameLayout flRole;

  @NonNull
  public final LinearLayout llShine;

  @NonNull
  public final SourceHanSerifCNMediumTextView tvEffectName;

  private FragmentSoundEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull View clickLayout, @NonNull FrameLayout flRole, @NonNull LinearLayout llShine,
      @NonNull SourceHanSerifCNMediumTextView tvEffectName) {
    this.rootView = rootView;
    this.clickLayout = clickLayout;
    this.flRole = flRole;
    this.llShine = llShine;
    this.tvEffectName = tvEffectName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than the parent; if
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_sound_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSoundEffectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.clickLayout;
      // findChildViewById returns null when no descendant of rootView has this id, and that null
      // is the only thing that sends control to the error path.
      View clickLayout = ViewBindings.findChildViewById(rootView, id);
      if (clickLayout == null) {
        break missingId;
      }

      id = R.id.flRole;
      FrameLayout flRole = ViewBindings.findChildViewById(rootView, id);
      if (flRole == null) {
        break missingId;
      }

      id = R.id.llShine;
      LinearLayout llShine = ViewBindings.findChildViewById(rootView, id);
      if (llShine == null) {
        break missingId;
      }

      id = R.id.tvEffectName;
      // The lookup is generic, so assigning to SourceHanSerifCNMediumTextView casts the result; a
      // view with this id but another class raises ClassCastException instead of the missing-view
      // error.
      SourceHanSerifCNMediumTextView tvEffectName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentSoundEffectBinding((ConstraintLayout) rootView, clickLayout, flRole,
          llShine, tvEffectName);
    }
    // Resolves the first missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
