/*
 * Gives typed access to the four id-bearing views of the shatter_world_bulletin layout and its
 * FrameLayout root. inflate builds the tree and calls bind. bind finds each id in order, and only
 * a complete set reaches the private constructor. The first missing id is reported as a
 * NullPointerException naming that resource.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ShatterWorldBulletinBinding implements ViewBinding {
  /**
   * FrameLayout root returned by getRoot. Unlike the other fields it is not found by id but taken
   * directly from the argument of bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bulletinClose;

  @NonNull
  public final RelativeLayout bulletinLayout;

  @NonNull
  public final ImageView icNb;

  @NonNull
  public final TextView tvTitle;

  private ShatterWorldBulletinBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView bulletinClose, @NonNull RelativeLayout bulletinLayout,
      @NonNull ImageView icNb, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bulletinClose = bulletinClose;
    this.bulletinLayout = bulletinLayout;
    this.icNb = icNb;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterWorldBulletinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterWorldBulletinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; adding it to the parent is left to the
    // attachToParent check, which needs a non-null parent.
    View root = inflater.inflate(R.layout.shatter_world_bulletin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterWorldBulletinBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block by break skips the return, so the code below runs only when a
    // lookup came back null.
    missingId: {
      id = R.id.bulletinClose;
      ImageView bulletinClose = ViewBindings.findChildViewById(rootView, id);
      if (bulletinClose == null) {
        break missingId;
      }

      id = R.id.bulletinLayout;
      RelativeLayout bulletinLayout = ViewBindings.findChildViewById(rootView, id);
      if (bulletinLayout == null) {
        break missingId;
      }

      id = R.id.icNb;
      ImageView icNb = ViewBindings.findChildViewById(rootView, id);
      if (icNb == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new ShatterWorldBulletinBinding((FrameLayout) rootView, bulletinClose, bulletinLayout,
          icNb, tvTitle);
    }
    // id still holds the lookup that failed, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
