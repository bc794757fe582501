/*
 * Binds the pop_message_item layout, a RelativeLayout root with a background image, an inner
 * LinearLayout and two text views, into a holder object. inflate produces the tree and passes it
 * to bind. bind finds bgView, rootLayout, tvDelete and tvPinToTop in that order and builds the
 * holder only if all four exist; otherwise it throws with the first missing ID.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class PopMessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgView;

  /**
   * This is not the same view as getRoot: it is the inner LinearLayout found by ID under the
   * RelativeLayout root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvPinToTop;

  private PopMessageItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgView,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvDelete,
      @NonNull TextView tvPinToTop) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.rootLayout = rootLayout;
    this.tvDelete = tvDelete;
    this.tvPinToTop = tvPinToTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pop_message_item, parent, false);
    // Reached only when attachToParent is true. The root is added with the layout params generated
    // from parent during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopMessageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvPinToTop;
      TextView tvPinToTop = ViewBindings.findChildViewById(rootView, id);
      if (tvPinToTop == null) {
        break missingId;
      }

      return new PopMessageItemBinding((RelativeLayout) rootView, bgView, rootLayout, tvDelete,
          tvPinToTop);
    }
    // Reached only through a break, with id naming the missing view. For example, if tvDelete is
    // absent, the message carries tvDelete's resource name, and the failure surfaces as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
