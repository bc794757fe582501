/*
 * Binds the five child views of the second chat bottom item layout, a RelativeLayout root, to
 * typed fields. inflate builds the tree and hands its root to bind, which looks up each child by
 * id in order and passes them to the private constructor. Unlike the first chat bottom binding, no
 * field here is the root itself.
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
import com.gcssloop.widget.RCRelativeLayout;

public final class ItemChatBottom2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cjmsTag;

  /**
   * A rounded-corner container from the RCRelativeLayout library, found by id like the other
   * children.
   */
  @NonNull
  public final RCRelativeLayout cjmsTagLayout;

  @NonNull
  public final View icRedDot;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  private ItemChatBottom2Binding(@NonNull RelativeLayout rootView, @NonNull TextView cjmsTag,
      @NonNull RCRelativeLayout cjmsTagLayout, @NonNull View icRedDot, @NonNull ImageView icon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cjmsTag = cjmsTag;
    this.cjmsTagLayout = cjmsTagLayout;
    this.icRedDot = icRedDot;
    this.icon = icon;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBottom2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBottom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is a separate addView step and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_bottom2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBottom2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first failed lookup breaks out with id naming the missing view; all five must succeed to
    // reach the return.
    missingId: {
      id = R.id.cjmsTag;
      // The inferred type fixes the cast, so a view of another class under this id throws
      // ClassCastException.
      TextView cjmsTag = ViewBindings.findChildViewById(rootView, id);
      if (cjmsTag == null) {
        break missingId;
      }

      id = R.id.cjmsTagLayout;
      RCRelativeLayout cjmsTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (cjmsTagLayout == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast needs a RelativeLayout; another root type fails here even after every lookup
      // passes.
      return new ItemChatBottom2Binding((RelativeLayout) rootView, cjmsTag, cjmsTagLayout,
          icRedDot, icon, title);
    }
    // Worked case: without R.id.icon, the three lookups before it pass, and the message names
    // package:id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
