/*
 * Binds the layout_floating_audio tree, whose root is a RelativeLayout, to a close image, a
 * CircularProgressBar and an RCImageView. Either inflate overload, or bind on an existing tree,
 * looks up those three IDs in a fixed order and hands the views to the private constructor. The
 * first missing ID is reported by name in a NullPointerException, and the final fields keep
 * pointing at the same views afterwards.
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
import com.gcssloop.widget.RCImageView;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class LayoutFloatingAudioBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CircularProgressBar proView;

  @NonNull
  public final RCImageView roleAvatar;

  private LayoutFloatingAudioBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull CircularProgressBar proView, @NonNull RCImageView roleAvatar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.proView = proView;
    this.roleAvatar = roleAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters during inflation but is attached only by the optional
    // addView below. That step throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_floating_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingAudioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order btnClose, proView, roleAvatar, and each sets id first. If proView
    // and roleAvatar are both absent, the search stops at proView and the message names only
    // proView.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.proView;
      // findChildViewById returns a generic type, so a view with ID proView that is not a
      // CircularProgressBar throws ClassCastException at this assignment.
      CircularProgressBar proView = ViewBindings.findChildViewById(rootView, id);
      if (proView == null) {
        break missingId;
      }

      id = R.id.roleAvatar;
      RCImageView roleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roleAvatar == null) {
        break missingId;
      }

      // The root cast runs only after all three children are found. A tree missing a child
      // therefore reports the missing ID before any root type mismatch can show up.
      return new LayoutFloatingAudioBinding((RelativeLayout) rootView, btnClose, proView,
          roleAvatar);
    }
    // getResourceName turns the ID that failed into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
