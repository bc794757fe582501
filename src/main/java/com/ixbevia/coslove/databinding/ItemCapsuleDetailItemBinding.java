/*
 * Binds the item_capsule_detail_item layout: a FrameLayout root holding itemBgLayout and an
 * itemLayout of the app's ChatItemStyleLayout type. inflate builds the views and delegates to
 * bind. bind finds both children in order and throws a NullPointerException naming the first one
 * that is absent; otherwise it returns a binding whose fields are all set.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.chat.chatitem.ChatItemStyleLayout;

public final class ItemCapsuleDetailItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemBgLayout;

  /**
   * The view with this id must be a ChatItemStyleLayout or a subclass. The generic result of
   * findChildViewById is cast at the assignment in bind, so a different class fails there with
   * ClassCastException.
   */
  @NonNull
  public final ChatItemStyleLayout itemLayout;

  private ItemCapsuleDetailItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemBgLayout, @NonNull ChatItemStyleLayout itemLayout) {
    this.rootView = rootView;
    this.itemBgLayout = itemBgLayout;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCapsuleDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCapsuleDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes layout params from parent without attaching. Attachment happens next,
    // only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_capsule_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCapsuleDetailItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id tracks the view currently being looked up. If itemBgLayout exists but itemLayout does
      // not, id ends as R.id.itemLayout and that name appears in the exception.
      id = R.id.itemBgLayout;
      FrameLayout itemBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemBgLayout == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ChatItemStyleLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      return new ItemCapsuleDetailItemBinding((FrameLayout) rootView, itemBgLayout, itemLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
