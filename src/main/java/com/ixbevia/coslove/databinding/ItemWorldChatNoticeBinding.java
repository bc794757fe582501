/*
 * Wraps the item_world_chat_notice layout: inflate builds the views and bind finds the
 * bulletinLayout RelativeLayout, the bulletinTitle TextView and the icNb ImageView beneath the
 * ConstraintLayout root, passing all four to the private constructor or throwing with the name of
 * the first ID that has no view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemWorldChatNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bulletinLayout is a RelativeLayout child looked up by its own ID; bulletinTitle and icNb are
   * each looked up from rootView, not from inside this field.
   */
  @NonNull
  public final RelativeLayout bulletinLayout;

  @NonNull
  public final TextView bulletinTitle;

  @NonNull
  public final ImageView icNb;

  private ItemWorldChatNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bulletinLayout, @NonNull TextView bulletinTitle,
      @NonNull ImageView icNb) {
    this.rootView = rootView;
    this.bulletinLayout = bulletinLayout;
    this.bulletinTitle = bulletinTitle;
    this.icNb = icNb;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorldChatNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorldChatNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent without attaching gives the root layout params from parent while inflate
    // still returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.item_world_chat_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorldChatNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go bulletinLayout, bulletinTitle, icNb; if both of the last two are missing, only
      // bulletinTitle is named because the first failure breaks out.
      id = R.id.bulletinLayout;
      RelativeLayout bulletinLayout = ViewBindings.findChildViewById(rootView, id);
      if (bulletinLayout == null) {
        break missingId;
      }

      id = R.id.bulletinTitle;
      TextView bulletinTitle = ViewBindings.findChildViewById(rootView, id);
      if (bulletinTitle == null) {
        break missingId;
      }

      id = R.id.icNb;
      ImageView icNb = ViewBindings.findChildViewById(rootView, id);
      if (icNb == null) {
        break missingId;
      }

      return new ItemWorldChatNoticeBinding((ConstraintLayout) rootView, bulletinLayout,
          bulletinTitle, icNb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
