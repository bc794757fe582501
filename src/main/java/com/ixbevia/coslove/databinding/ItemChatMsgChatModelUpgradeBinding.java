/*
 * Inflates the chat-model-upgrade list item, or wraps an already inflated one, and keeps typed
 * references to its RelativeLayout root and four child views. Both inflate overloads end in bind,
 * which resolves each child by id once, so callers read fields instead of repeating lookups. bind
 * throws on the first absent child, so a returned instance has every field non-null.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.LocalShapeBlurView;
import com.gcssloop.widget.RCRelativeLayout;

public final class ItemChatMsgChatModelUpgradeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the view passed to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LocalShapeBlurView blueView;

  @NonNull
  public final TextView btnUpgrade;

  /**
   * Found by id among the root's descendants, so it is a separate view from rootView.
   */
  @NonNull
  public final RCRelativeLayout rootLayout;

  @NonNull
  public final TextView title;

  private ItemChatMsgChatModelUpgradeBinding(@NonNull RelativeLayout rootView,
      @NonNull LocalShapeBlurView blueView, @NonNull TextView btnUpgrade,
      @NonNull RCRelativeLayout rootLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.blueView = blueView;
    this.btnUpgrade = btnUpgrade;
    this.rootLayout = rootLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgChatModelUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgChatModelUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the item view, because inflating with attach true returns the
    // parent instead. The parent is still passed so the item gets its layout params.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_msg_chat_model_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgChatModelUpgradeBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id to report it below.
    int id;
    // Lookups run in this order, so when several views are absent only the first is reported. The
    // RelativeLayout cast runs last, and only after all four views are found.
    missingId: {
      id = R.id.blueView;
      LocalShapeBlurView blueView = ViewBindings.findChildViewById(rootView, id);
      if (blueView == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      RCRelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemChatMsgChatModelUpgradeBinding((RelativeLayout) rootView, blueView,
          btnUpgrade, rootLayout, title);
    }
    // getResourceName gives a full name of the form package:id/btnUpgrade, so the message names
    // the absent view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
