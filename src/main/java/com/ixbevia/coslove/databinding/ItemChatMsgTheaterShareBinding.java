/*
 * Binds the share variant of the theater row from R.layout.item_chat_msg_theater_share, with the
 * same InterceptLayout root and the same three children: checkbox, contentLayout and
 * horizontalScrollView. Both inflate overloads go through bind, which resolves the children in
 * that order and fails fast on the first missing one. The root also fills itemLayout, so getRoot
 * and itemLayout return one object.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.InterceptLayout;

public final class ItemChatMsgTheaterShareBinding implements ViewBinding {
  @NonNull
  private final InterceptLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Holds the root view itself, not a separately found child.
   */
  @NonNull
  public final InterceptLayout itemLayout;

  private ItemChatMsgTheaterShareBinding(@NonNull InterceptLayout rootView,
      @NonNull CheckBox checkbox, @NonNull LinearLayout contentLayout,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull InterceptLayout itemLayout) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.contentLayout = contentLayout;
    this.horizontalScrollView = horizontalScrollView;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public InterceptLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgTheaterShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout parameters taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgTheaterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView means the parent's layout
    // parameters are applied either way. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_msg_theater_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgTheaterShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the constructor call. Because id was assigned just
    // before the failed lookup, it names the missing view for the exception below.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      // The root is cast only after the lookups succeed, so a missing child is reported before a
      // root of the wrong type causes ClassCastException.
      InterceptLayout itemLayout = (InterceptLayout) rootView;

      return new ItemChatMsgTheaterShareBinding((InterceptLayout) rootView, checkbox, contentLayout,
          horizontalScrollView, itemLayout);
    }
    // Turns the numeric ID into its resource name, so a layout lacking horizontalScrollView yields
    // a message ending in id/horizontalScrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
