/*
 * Binds the theater chat layout, whose RelativeLayout root holds a shadow image, a content frame
 * and an included role layout. bind finds the two plain children by ID, then finds the include's
 * root and binds it through FragmentRoleLeftRightBinding, so the role views are reached as a
 * nested binding in flRole. rootLayout is the root itself, taken by cast.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class FragmentTheaterChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgShadow;

  @NonNull
  public final FrameLayout flContent;

  /**
   * A nested binding, not a view. Its root is the view bind found under the flRole ID.
   */
  @NonNull
  public final FragmentRoleLeftRightBinding flRole;

  @NonNull
  public final RelativeLayout rootLayout;

  private FragmentTheaterChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgShadow,
      @NonNull FrameLayout flContent, @NonNull FragmentRoleLeftRightBinding flRole,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.bgShadow = bgShadow;
    this.flContent = flContent;
    this.flRole = flRole;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTheaterChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTheaterChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_theater_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTheaterChatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgShadow;
      ImageView bgShadow = ViewBindings.findChildViewById(rootView, id);
      if (bgShadow == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.flRole;
      // Looked up as a plain View, since it is only handed to the nested binding's bind below.
      View flRole = ViewBindings.findChildViewById(rootView, id);
      if (flRole == null) {
        break missingId;
      }
      // An exception from the nested bind propagates straight out of this method. The missing-ID
      // message below covers only the three lookups in this block.
      FragmentRoleLeftRightBinding flRoleBinding = FragmentRoleLeftRightBinding.bind(flRole);

      // Same object as the root, so getRoot() and rootLayout return one view. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new FragmentTheaterChatBinding((RelativeLayout) rootView, bgShadow, flContent,
          flRoleBinding, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
