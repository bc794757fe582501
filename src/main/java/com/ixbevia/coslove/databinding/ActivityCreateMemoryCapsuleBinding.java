/*
 * Wraps the activity_create_memory_capsule layout in a holder rooted at a RelativeLayout. The
 * holder exposes a back ImageView, a title bar, a top view and five FrameLayout containers.
 * inflate produces the view tree and passes its root to bind. bind checks the eight ids in field
 * order and builds the holder only when all are present, so no field of a returned object is null.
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

public final class ActivityCreateMemoryCapsuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.btnBlack, so the id and the field share one spelling.
   */
  @NonNull
  public final ImageView btnBlack;

  /**
   * The first of five FrameLayout containers whose ids begin with capsule. The binding only
   * exposes them and places nothing in them.
   */
  @NonNull
  public final FrameLayout capsuleAiGroupLayout;

  @NonNull
  public final FrameLayout capsuleBaseInfoLayout;

  @NonNull
  public final FrameLayout capsuleBottomLayout;

  @NonNull
  public final FrameLayout capsulePreviewLayout;

  @NonNull
  public final FrameLayout capsuleStoryLayout;

  @NonNull
  public final RelativeLayout titleBar;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View topView;

  /**
   * Private, so instances come only from bind, after every reference has been checked. It stores
   * them as given.
   */
  private ActivityCreateMemoryCapsuleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBlack, @NonNull FrameLayout capsuleAiGroupLayout,
      @NonNull FrameLayout capsuleBaseInfoLayout, @NonNull FrameLayout capsuleBottomLayout,
      @NonNull FrameLayout capsulePreviewLayout, @NonNull FrameLayout capsuleStoryLayout,
      @NonNull RelativeLayout titleBar, @NonNull View topView) {
    this.rootView = rootView;
    this.btnBlack = btnBlack;
    this.capsuleAiGroupLayout = capsuleAiGroupLayout;
    this.capsuleBaseInfoLayout = capsuleBaseInfoLayout;
    this.capsuleBottomLayout = capsuleBottomLayout;
    this.capsulePreviewLayout = capsulePreviewLayout;
    this.capsuleStoryLayout = capsuleStoryLayout;
    this.titleBar = titleBar;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateMemoryCapsuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateMemoryCapsuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the code below; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_create_memory_capsule, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if capsuleStoryLayout is missing, the first five lookups succeed, id is set to
   * R.id.capsuleStoryLayout, and the break fires. titleBar and topView are then never searched.
   * The error names only capsuleStoryLayout.
   */
  @NonNull
  public static ActivityCreateMemoryCapsuleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnBlack;
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.capsuleAiGroupLayout;
      FrameLayout capsuleAiGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (capsuleAiGroupLayout == null) {
        break missingId;
      }

      id = R.id.capsuleBaseInfoLayout;
      FrameLayout capsuleBaseInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (capsuleBaseInfoLayout == null) {
        break missingId;
      }

      id = R.id.capsuleBottomLayout;
      FrameLayout capsuleBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (capsuleBottomLayout == null) {
        break missingId;
      }

      id = R.id.capsulePreviewLayout;
      FrameLayout capsulePreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (capsulePreviewLayout == null) {
        break missingId;
      }

      id = R.id.capsuleStoryLayout;
      FrameLayout capsuleStoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (capsuleStoryLayout == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // The assignment casts the result. A view under titleBar that is not a RelativeLayout throws
      // ClassCastException rather than taking the break.
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires the inflated root to be a
      // RelativeLayout.
      return new ActivityCreateMemoryCapsuleBinding((RelativeLayout) rootView, btnBlack,
          capsuleAiGroupLayout, capsuleBaseInfoLayout, capsuleBottomLayout, capsulePreviewLayout,
          capsuleStoryLayout, titleBar, topView);
    }
    // id still holds the lookup that failed. getResourceName gives its full package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
