/*
 * Gives typed access to the views of the dialog_unlock_role_tips layout, including an EvaAnimView
 * from a library. Both inflate overloads inflate that layout and pass its root to bind, which
 * resolves four child views by id and builds the instance only when all are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.yy.yyeva.view.EvaAnimView;

public final class DialogUnlockRoleTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EvaAnimView playerView;

  @NonNull
  public final TextView tvGetRightNow;

  private DialogUnlockRoleTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContent, @NonNull ImageView ivClose,
      @NonNull EvaAnimView playerView, @NonNull TextView tvGetRightNow) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.ivClose = ivClose;
    this.playerView = playerView;
    this.tvGetRightNow = tvGetRightNow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockRoleTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockRoleTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below so that bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.dialog_unlock_role_tips, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockRoleTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before searching, so a break leaves id on the first absent view, checked
    // in the order flContent, ivClose, playerView, tvGetRightNow.
    missingId: {
      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The generic lookup casts to the assigned type, so a view with this id that is not an
      // EvaAnimView throws ClassCastException here.
      EvaAnimView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvGetRightNow;
      TextView tvGetRightNow = ViewBindings.findChildViewById(rootView, id);
      if (tvGetRightNow == null) {
        break missingId;
      }

      return new DialogUnlockRoleTipsBinding((ConstraintLayout) rootView, flContent, ivClose,
          playerView, tvGetRightNow);
    }
    // id names the lookup that failed; getResourceName gives its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
