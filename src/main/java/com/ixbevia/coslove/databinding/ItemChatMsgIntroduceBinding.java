/*
 * Inflates the introduction chat item and binds its RelativeLayout root together with a title
 * TextView, an ImageView and an XQJustifyTextView. bind resolves the three children by id in order
 * and stops at the first absent one. The rootLayout field is the root view cast, not a looked-up
 * child.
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
import com.ixbevia.coslove.widget.XQJustifyTextView;

public final class ItemChatMsgIntroduceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView descTitle;

  @NonNull
  public final ImageView expandImage;

  @NonNull
  public final XQJustifyTextView expandableText;

  /**
   * Same object as rootView and getRoot(), filled in by a cast in bind.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ItemChatMsgIntroduceBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView descTitle, @NonNull ImageView expandImage,
      @NonNull XQJustifyTextView expandableText, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.descTitle = descTitle;
    this.expandImage = expandImage;
    this.expandableText = expandableText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false returns the item itself. When attachToParent is true, the addView below
    // attaches it, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_chat_msg_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgIntroduceBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it below.
    int id;
    missingId: {
      id = R.id.descTitle;
      TextView descTitle = ViewBindings.findChildViewById(rootView, id);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.expandImage;
      ImageView expandImage = ViewBindings.findChildViewById(rootView, id);
      if (expandImage == null) {
        break missingId;
      }

      // The resource id uses the underscored name expandable_text while the field is
      // expandableText, so a missing view is reported under the resource name.
      id = R.id.expandable_text;
      XQJustifyTextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      // Cast only after all three lookups succeed, so a missing child is reported before any
      // ClassCastException from a wrong root type.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ItemChatMsgIntroduceBinding((RelativeLayout) rootView, descTitle, expandImage,
          expandableText, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
