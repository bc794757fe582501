/*
 * Binds the first chat bottom item layout, whose root is a RelativeLayout, to typed fields.
 * inflate builds the tree and passes the root to bind, which finds three children by id and takes
 * rootLayout by casting the root before calling the private constructor.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemChatBottomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View icRedDot;

  @NonNull
  public final ImageView icon;

  /**
   * The same object as getRoot's result, since bind casts the root into this field instead of
   * searching for it.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView title;

  private ItemChatBottomBinding(@NonNull RelativeLayout rootView, @NonNull View icRedDot,
      @NonNull ImageView icon, @NonNull RelativeLayout rootLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.icRedDot = icRedDot;
    this.icon = icon;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned tree has no parent; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; the parent only sets layout params, and the optional
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBottomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any missing child breaks here with id set to its id, and falls through to the exception.
    missingId: {
      id = R.id.icRedDot;
      View icRedDot = ViewBindings.findChildViewById(rootView, id);
      if (icRedDot == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast is what makes this field and the root the same view; a root of another type
      // throws ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemChatBottomBinding((RelativeLayout) rootView, icRedDot, icon, rootLayout,
          title);
    }
    // Worked case: without R.id.title, the message ends with id/title after the other lookups
    // pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
