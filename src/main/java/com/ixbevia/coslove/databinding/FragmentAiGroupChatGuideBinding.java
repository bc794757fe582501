/*
 * Binds the fragment_ai_group_chat_guide layout to typed references for seven children under a
 * RelativeLayout root. Both inflate overloads lead into bind, which finds each child by id in
 * field order and throws on the first one that is missing. Only when all are found does it cast
 * the root and build the object.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class FragmentAiGroupChatGuideBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast. The same
   * holds for the other guide buttons and statusBar.
   */
  @NonNull
  public final View btnGuide1;

  @NonNull
  public final View btnGuide2;

  @NonNull
  public final View btnGuide3Left;

  @NonNull
  public final View btnGuide3Right;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final LinearLayout layoutGuide3;

  @NonNull
  public final View statusBar;

  /**
   * Private, so the only instances come from bind after every lookup has succeeded.
   */
  private FragmentAiGroupChatGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull View btnGuide1, @NonNull View btnGuide2, @NonNull View btnGuide3Left,
      @NonNull View btnGuide3Right, @NonNull ImageView guideImage,
      @NonNull LinearLayout layoutGuide3, @NonNull View statusBar) {
    this.rootView = rootView;
    this.btnGuide1 = btnGuide1;
    this.btnGuide2 = btnGuide2;
    this.btnGuide3Left = btnGuide3Left;
    this.btnGuide3Right = btnGuide3Right;
    this.guideImage = guideImage;
    this.layoutGuide3 = layoutGuide3;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static FragmentAiGroupChatGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiGroupChatGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_ai_group_chat_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With several views absent, the message names the first in field order; for example, btnGuide1
   * comes before statusBar.
   */
  @NonNull
  public static FragmentAiGroupChatGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.btnGuide1;
      View btnGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide1 == null) {
        break missingId;
      }

      id = R.id.btnGuide2;
      View btnGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide2 == null) {
        break missingId;
      }

      id = R.id.btnGuide3Left;
      View btnGuide3Left = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide3Left == null) {
        break missingId;
      }

      id = R.id.btnGuide3Right;
      View btnGuide3Right = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide3Right == null) {
        break missingId;
      }

      id = R.id.guideImage;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.layoutGuide3;
      LinearLayout layoutGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuide3 == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The cast to RelativeLayout runs only after all seven lookups, so a missing child is
      // reported first.
      return new FragmentAiGroupChatGuideBinding((RelativeLayout) rootView, btnGuide1, btnGuide2,
          btnGuide3Left, btnGuide3Right, guideImage, layoutGuide3, statusBar);
    }
    // Turns the int id of the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces as a NullPointerException that names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
