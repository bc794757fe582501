/*
 * Binds the theater message row from R.layout.item_chat_msg_theater, whose InterceptLayout root
 * holds checkbox, contentLayout and horizontalScrollView. Both inflate overloads hand the inflated
 * view to bind. bind finds the three children in that order and throws NullPointerException naming
 * the first one absent. The root is exposed as both getRoot and itemLayout, and the two are the
 * same object.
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

public final class ItemChatMsgTheaterBinding implements ViewBinding {
  @NonNull
  private final InterceptLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  /**
   * Not looked up by ID: bind casts the root itself into this field.
   */
  @NonNull
  public final InterceptLayout itemLayout;

  private ItemChatMsgTheaterBinding(@NonNull InterceptLayout rootView, @NonNull CheckBox checkbox,
      @NonNull LinearLayout contentLayout,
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
  public static ItemChatMsgTheaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root comes back detached and without layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgTheaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters; addView below attaches the view, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_msg_theater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgTheaterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it on the failing ID. For example, a missing
    // contentLayout breaks with id equal to R.id.contentLayout even though checkbox was already
    // found.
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

      // This cast runs only after all three children are found, so a layout missing a child
      // reports that child before a wrong root type could raise ClassCastException.
      InterceptLayout itemLayout = (InterceptLayout) rootView;

      return new ItemChatMsgTheaterBinding((InterceptLayout) rootView, checkbox, contentLayout,
          horizontalScrollView, itemLayout);
    }
    // getResourceName converts the integer ID into its resource name, so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
