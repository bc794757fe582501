/*
 * Binds the pop_layout_ai_chat layout, a RelativeLayout root with two arrow images and three
 * LinearLayouts, into a holder whose fields are all non-null. Both inflate overloads funnel into
 * bind, and bind may also be called on a tree inflated elsewhere. bind searches for icArrowBottom,
 * icArrowTop, itemLayout1, itemLayout2 and rootLayout in that order. It throws on the first one
 * that is absent.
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

public final class PopLayoutAiChatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icArrowBottom;

  @NonNull
  public final ImageView icArrowTop;

  @NonNull
  public final LinearLayout itemLayout1;

  @NonNull
  public final LinearLayout itemLayout2;

  /**
   * This is distinct from rootView: it is an inner LinearLayout located by its ID, while getRoot
   * returns the RelativeLayout root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  private PopLayoutAiChatBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icArrowBottom, @NonNull ImageView icArrowTop,
      @NonNull LinearLayout itemLayout1, @NonNull LinearLayout itemLayout2,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.icArrowBottom = icArrowBottom;
    this.icArrowTop = icArrowTop;
    this.itemLayout1 = itemLayout1;
    this.itemLayout2 = itemLayout2;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutAiChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutAiChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attaching so the inflater returns the layout root itself. If it were
    // true, the inflater would return the parent, and bind would then search and cast the wrong
    // view.
    View root = inflater.inflate(R.layout.pop_layout_ai_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutAiChatBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search is what lets the shared error path report which view was
    // missing. For example, a layout lacking itemLayout2 produces a message naming itemLayout2,
    // even though three views were found first.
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

      id = R.id.itemLayout1;
      LinearLayout itemLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout1 == null) {
        break missingId;
      }

      id = R.id.itemLayout2;
      LinearLayout itemLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout2 == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new PopLayoutAiChatBinding((RelativeLayout) rootView, icArrowBottom, icArrowTop,
          itemLayout1, itemLayout2, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
