/*
 * Wraps the RelativeLayout root of the layout_share_last_msg_item layout, which exposes no child
 * fields. inflate builds the tree, and bind only checks and casts the root, so there is no id
 * lookup and no missing-view error.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixbevia.coslove.R;

public final class LayoutShareLastMsgItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private LayoutShareLastMsgItemBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareLastMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareLastMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; attaching is done by hand below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_share_last_msg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareLastMsgItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView". A root that is not a RelativeLayout
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutShareLastMsgItemBinding((RelativeLayout) rootView);
  }
}
