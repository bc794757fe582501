/*
 * Binds the video message row from R.layout.item_chat_msg_video, which has an InterceptLayout root
 * with bgImage, callStatus, callStatusIcon, checkbox, layoutVideo and title. Both inflate
 * overloads funnel into bind. bind finds the six children in declaration order, casts the root
 * into itemLayout partway through, and throws NullPointerException naming the first missing ID. A
 * returned binding therefore has every field non-null.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.InterceptLayout;
import com.gcssloop.widget.RCRelativeLayout;

public final class ItemChatMsgVideoBinding implements ViewBinding {
  @NonNull
  private final InterceptLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView callStatus;

  @NonNull
  public final ImageView callStatusIcon;

  @NonNull
  public final CheckBox checkbox;

  /**
   * Same object as rootView; no child is looked up for this field.
   */
  @NonNull
  public final InterceptLayout itemLayout;

  @NonNull
  public final RCRelativeLayout layoutVideo;

  @NonNull
  public final TextView title;

  private ItemChatMsgVideoBinding(@NonNull InterceptLayout rootView, @NonNull ImageView bgImage,
      @NonNull TextView callStatus, @NonNull ImageView callStatusIcon, @NonNull CheckBox checkbox,
      @NonNull InterceptLayout itemLayout, @NonNull RCRelativeLayout layoutVideo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.callStatus = callStatus;
    this.callStatusIcon = callStatusIcon;
    this.checkbox = checkbox;
    this.itemLayout = itemLayout;
    this.layoutVideo = layoutVideo;
    this.title = title;
  }

  @Override
  @NonNull
  public InterceptLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root is returned detached, with no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching happens afterwards through addView,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_msg_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id on the view not found. For
    // example, if callStatusIcon is missing, bgImage and callStatus are found, id becomes
    // R.id.callStatusIcon, and the block ends there without checking checkbox, layoutVideo or
    // title.
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.callStatus;
      TextView callStatus = ViewBindings.findChildViewById(rootView, id);
      if (callStatus == null) {
        break missingId;
      }

      id = R.id.callStatusIcon;
      ImageView callStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (callStatusIcon == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The root cast sits between the checkbox and layoutVideo lookups. A missing bgImage,
      // callStatus, callStatusIcon or checkbox is reported before a wrong root type would raise
      // ClassCastException. A missing layoutVideo or title is only checked after the cast has
      // succeeded.
      InterceptLayout itemLayout = (InterceptLayout) rootView;

      id = R.id.layoutVideo;
      // findChildViewById is generic, so its result is assigned directly as RCRelativeLayout. A
      // view with this ID but of another type fails with ClassCastException instead of reaching
      // the null check.
      RCRelativeLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemChatMsgVideoBinding((InterceptLayout) rootView, bgImage, callStatus,
          callStatusIcon, checkbox, itemLayout, layoutVideo, title);
    }
    // Only reachable through a break, with id still holding the missing view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
