/*
 * Wraps the item_moments_theater_image_select layout in typed fields. inflate builds the views and
 * calls bind on the root. bind finds eight required children by ID and gives them to the private
 * constructor. The resulting object only holds these references.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

/**
 * Fields are set once by bind and are never null. The root itself is reachable only through
 * getRoot.
 */
public final class ItemMomentsTheaterImageSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView animView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final RelativeLayout btnStone;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView imageName;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView ivStone;

  @NonNull
  public final TextView textStone;

  /**
   * Private so that only bind, after its null checks, can create an instance.
   */
  private ItemMomentsTheaterImageSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView animView, @NonNull ImageView bgView, @NonNull RelativeLayout btnStone,
      @NonNull ImageView imageIcon, @NonNull TextView imageName, @NonNull RelativeLayout itemLayout,
      @NonNull ImageView ivStone, @NonNull TextView textStone) {
    this.rootView = rootView;
    this.animView = animView;
    this.bgView = bgView;
    this.btnStone = btnStone;
    this.imageIcon = imageIcon;
    this.imageName = imageName;
    this.itemLayout = itemLayout;
    this.ivStone = ivStone;
    this.textStone = textStone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentsTheaterImageSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller owns placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentsTheaterImageSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the inflater returns the layout root for bind. Parent is
    // used only to build layout params.
    View root = inflater.inflate(R.layout.item_moments_theater_image_select, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentsTheaterImageSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so a break reports exactly the child that
    // was not found. Later lookups are skipped.
    missingId: {
      id = R.id.animView;
      // Matches only descendants of the root, not the root itself. A view of another class under
      // this ID throws ClassCastException.
      ImageView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnStone;
      RelativeLayout btnStone = ViewBindings.findChildViewById(rootView, id);
      if (btnStone == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.imageName;
      TextView imageName = ViewBindings.findChildViewById(rootView, id);
      if (imageName == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      // Found by ID among the descendants, so itemLayout is not the root; the root is cast
      // separately when the binding is built.
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.ivStone;
      ImageView ivStone = ViewBindings.findChildViewById(rootView, id);
      if (ivStone == null) {
        break missingId;
      }

      id = R.id.textStone;
      TextView textStone = ViewBindings.findChildViewById(rootView, id);
      if (textStone == null) {
        break missingId;
      }

      // Runs only after all eight lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new ItemMomentsTheaterImageSelectBinding((RelativeLayout) rootView, animView, bgView,
          btnStone, imageIcon, imageName, itemLayout, ivStone, textStone);
    }
    // For example, if ivStone is absent, the name ends in ":id/ivStone" and the message carries
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
