/*
 * Binds the moments_theater_sound_effect layout, whose root must be a ConstraintLayout, to four
 * typed children: clickLayout, flRole, llShine and tvEffectName. inflate builds the view tree and
 * hands the root to bind. bind looks the ids up in that order and throws a NullPointerException
 * naming the first one it cannot find.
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

/**
 * Provides direct access to all the views for a view.
 */
public final class MomentsTheaterSoundEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View clickLayout;

  @NonNull
  public final FrameLayout flRole;

  @NonNull
  public final LinearLayout llShine;

  @NonNull
  public final SourceHanSerifCNMediumTextView tvEffectName;

  /**
   * Private; bind creates instances only after checking each view for null.
   */
  private MomentsTheaterSoundEffectBinding(@NonNull ConstraintLayout rootView,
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
  public static MomentsTheaterSoundEffectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentsTheaterSoundEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attachment, when asked for, is done by
    // addView and then needs a non-null parent.
    View root = inflater.inflate(R.layout.moments_theater_sound_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentsTheaterSoundEffectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id records the current lookup, so a break reports the right view. With clickLayout present
      // and flRole absent, the exception names R.id.flRole.
      id = R.id.clickLayout;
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
      SourceHanSerifCNMediumTextView tvEffectName = ViewBindings.findChildViewById(rootView, id);
      if (tvEffectName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MomentsTheaterSoundEffectBinding((ConstraintLayout) rootView, clickLayout, flRole,
          llShine, tvEffectName);
    }
    // Turns the stored id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
