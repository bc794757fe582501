/*
 * Binds a layout that has a ScrollView and a custom CapsuleShareLayout under a FrameLayout root.
 * inflate builds the tree and hands its root to bind. bind returns an instance only after both ids
 * resolve; otherwise it throws, naming the first id not found.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.capsule.CapsuleShareLayout;

/**
 * A view binding for the layout file shatter_capsule_share_group.xml.
 */
public final class ShatterCapsuleShareGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ScrollView capsuleShareGroup;

  /**
   * The app's CapsuleShareLayout class types this field, so the view under this id must be of that
   * class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CapsuleShareLayout capsuleShareLayout;

  private ShatterCapsuleShareGroupBinding(@NonNull FrameLayout rootView,
      @NonNull ScrollView capsuleShareGroup, @NonNull CapsuleShareLayout capsuleShareLayout) {
    this.rootView = rootView;
    this.capsuleShareGroup = capsuleShareGroup;
    this.capsuleShareLayout = capsuleShareLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterCapsuleShareGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterCapsuleShareGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and the returned view is the layout root;
    // attaching is done below and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.shatter_capsule_share_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterCapsuleShareGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ScrollView is searched first. id always holds the id last tried, so a break leaves the
    // missing one for the message below; if both are absent, only capsuleShareGroup is named.
    missingId: {
      id = R.id.capsuleShareGroup;
      ScrollView capsuleShareGroup = ViewBindings.findChildViewById(rootView, id);
      if (capsuleShareGroup == null) {
        break missingId;
      }

      id = R.id.capsuleShareLayout;
      CapsuleShareLayout capsuleShareLayout = ViewBindings.findChildViewById(rootView, id);
      if (capsuleShareLayout == null) {
        break missingId;
      }

      // The root passed to bind must be a FrameLayout, or this cast throws ClassCastException.
      return new ShatterCapsuleShareGroupBinding((FrameLayout) rootView, capsuleShareGroup,
          capsuleShareLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
