/*
 * Binds the share variant of the video row from R.layout.item_chat_msg_video_share. It exposes the
 * same six children as fields, but its root is a plain RelativeLayout. Both inflate overloads pass
 * the inflated view to bind. bind resolves the children in declaration order and throws
 * NullPointerException naming the first ID not found. The root also serves as itemLayout.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCRelativeLayout;

public final class ItemChatMsgVideoShareBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind requires the inflated root to be one; any other root type
   * fails at the cast into itemLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView callStatus;

  @NonNull
  public final ImageView callStatusIcon;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final RCRelativeLayout layoutVideo;

  @NonNull
  public final TextView title;

  private ItemChatMsgVideoShareBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgImage,
      @NonNull TextView callStatus, @NonNull ImageView callStatusIcon, @NonNull CheckBox checkbox,
      @NonNull RelativeLayout itemLayout, @NonNull RCRelativeLayout layoutVideo,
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
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMsgVideoShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout parameters; the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMsgVideoShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that parent only supplies layout parameters; addView then
    // attaches the view, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_msg_video_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMsgVideoShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so leaving this labeled block early lets
    // the code after it report exactly which view the layout lacks.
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

      // Cast after the four lookups above, so a missing bgImage, callStatus, callStatusIcon or
      // checkbox is reported before a wrong root type raises ClassCastException.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.layoutVideo;
      RCRelativeLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.title;
      // Last lookup. The constructor runs only once title is found, so no partially filled binding
      // is ever created.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemChatMsgVideoShareBinding((RelativeLayout) rootView, bgImage, callStatus,
          callStatusIcon, checkbox, itemLayout, layoutVideo, title);
    }
    // Resolves the stored ID into a name such as package:id/title for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
