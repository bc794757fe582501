/*
 * Wraps the layout_ai_group_chat_item_pop_view layout: inflate builds the views and bind looks up
 * two ImageViews, icArrowBottom and icArrowTop, plus a LinearLayout, rootLayout, under the
 * RelativeLayout root, storing all four through the private constructor or ending with a
 * NullPointerException that names the absent child's resource.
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

public final class LayoutAiGroupChatItemPopViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icArrowBottom;

  @NonNull
  public final ImageView icArrowTop;

  /**
   * Despite its name this is a child found by ID, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private LayoutAiGroupChatItemPopViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icArrowBottom, @NonNull ImageView icArrowTop,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.icArrowBottom = icArrowBottom;
    this.icArrowTop = icArrowTop;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAiGroupChatItemPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAiGroupChatItemPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching lets the root take layout params from parent and
    // keeps the returned view the layout root.
    View root = inflater.inflate(R.layout.layout_ai_group_chat_item_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAiGroupChatItemPopViewBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, break leaves id at the missing view's ID; for example, if icArrowTop is
    // absent, id equals R.id.icArrowTop and getResourceName below turns it into the resource name
    // in the message.
    missingId: {
      id = R.id.icArrowBottom;
      ImageView icArrowBottom = ViewBindings.findChildViewById(rootView, id);
      if (icArrowBottom == null) {
        break missingId;
      }

      id = R.id.icArrowTop;
      ImageView icArrowTop = ViewBindings.findChildViewById(rootView, id);
      if (icArrowTop == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new LayoutAiGroupChatItemPopViewBinding((RelativeLayout) rootView, icArrowBottom,
          icArrowTop, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
