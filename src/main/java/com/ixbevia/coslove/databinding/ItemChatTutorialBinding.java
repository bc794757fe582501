/*
 * Wraps the item_chat_tutorial layout, whose only bound view is its RelativeLayout root. Inflation
 * creates the layout unattached and then binds it. bind looks up no children, so it cannot report
 * a missing view.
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

public final class ItemChatTutorialBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rootLayout;

  private ItemChatTutorialBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_tutorial, parent, false);
    // The inflater never attaches, so this is the only step that adds the root to parent, and it
    // needs parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatTutorialBinding bind(@NonNull View rootView) {
    // This explicit check gives a null argument a NullPointerException named "rootView" rather
    // than a failure at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rootLayout and the root are the same RelativeLayout; a root of another type throws
    // ClassCastException.
    RelativeLayout rootLayout = (RelativeLayout) rootView;

    return new ItemChatTutorialBinding((RelativeLayout) rootView, rootLayout);
  }
}
