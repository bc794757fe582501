/*
 * Binds the moments-theater replay dialog layout, whose RelativeLayout root holds three ImageView
 * buttons and three SourceHanSerifCNMediumTextView titles. inflate builds
 * R.layout.dialog_moments_theater_replay and hands the root to bind. bind looks up each of the six
 * children by ID and throws NullPointerException naming the first one that is absent. getRoot
 * returns the root, and no public field holds it.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumTextView;

public final class DialogMomentsTheaterReplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnLeft;

  @NonNull
  public final ImageView btnRight;

  @NonNull
  public final SourceHanSerifCNMediumTextView title1;

  @NonNull
  public final SourceHanSerifCNMediumTextView title2;

  @NonNull
  public final SourceHanSerifCNMediumTextView title3;

  private DialogMomentsTheaterReplayBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView btnLeft, @NonNull ImageView btnRight,
      @NonNull SourceHanSerifCNMediumTextView title1, @NonNull SourceHanSerifCNMediumTextView title2,
      @NonNull SourceHanSerifCNMediumTextView title3) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMomentsTheaterReplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent without attaching, so the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMomentsTheaterReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView then attaches the root when asked, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_moments_theater_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMomentsTheaterReplayBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing child; lookups search
    // descendants only, so the root's own ID is never matched.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      ImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btnRight;
      ImageView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.title1;
      SourceHanSerifCNMediumTextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      SourceHanSerifCNMediumTextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      SourceHanSerifCNMediumTextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated layout's root is not a
      // RelativeLayout.
      return new DialogMomentsTheaterReplayBinding((RelativeLayout) rootView, btnClose, btnLeft,
          btnRight, title1, title2, title3);
    }
    // Example: if only title3 is missing, the first five lookups succeed, id ends as R.id.title3,
    // and that resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
