/*
 * Binds the five RCImageView children of the view_ai_group_avatar_5 layout to final fields on a
 * holder whose root is a ConstraintLayout. inflate builds the layout and passes its root to bind.
 * bind resolves iv_1 to iv_5 in that order and returns the holder only when all five are found;
 * otherwise it throws, naming the first missing ID.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class ViewAiGroupAvatar5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RCImageView iv1;

  @NonNull
  public final RCImageView iv2;

  @NonNull
  public final RCImageView iv3;

  @NonNull
  public final RCImageView iv4;

  @NonNull
  public final RCImageView iv5;

  /**
   * Private, so only bind calls it, after it has checked each view for null.
   */
  private ViewAiGroupAvatar5Binding(@NonNull ConstraintLayout rootView, @NonNull RCImageView iv1,
      @NonNull RCImageView iv2, @NonNull RCImageView iv3, @NonNull RCImageView iv4,
      @NonNull RCImageView iv5) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.iv5 = iv5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiGroupAvatar5Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and takes no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiGroupAvatar5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets it supply layout params while attaching is left to addView
    // below; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.view_ai_group_avatar_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiGroupAvatar5Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view not found; for example it
    // names iv_3 when iv_1 and iv_2 exist, even if iv_5 is missing too.
    missingId: {
      id = R.id.iv_1;
      RCImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      RCImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_3;
      RCImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv_4;
      RCImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.iv_5;
      RCImageView iv5 = ViewBindings.findChildViewById(rootView, id);
      if (iv5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewAiGroupAvatar5Binding((ConstraintLayout) rootView, iv1, iv2, iv3, iv4, iv5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
