/*
 * Wraps dialog_ai_chat_send_image, rooted in a RelativeLayout, in a holder for its cancel and
 * enter text views, an EmojiEditTextView with a hint label, an RCImageView and its container, and
 * the surrounding layouts. inflate loads the layout detached, attaches it on request and delegates
 * to bind. bind resolves seven child IDs in order and throws, naming the first one missing. The
 * root view serves both as the result of getRoot and as the rootLayout field.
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
import com.ixbevia.coslove.widget.EmojiEditTextView;
import com.gcssloop.widget.RCImageView;

public final class DialogAiChatSendImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final EmojiEditTextView editView;

  @NonNull
  public final TextView editViewHint;

  @NonNull
  public final RCImageView ivImage;

  @NonNull
  public final RelativeLayout layoutImage;

  /**
   * This is the same object as rootView; bind assigns it from the root instead of searching for
   * it.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The constructor is private, so bind is the only way to build a holder, and it supplies every
   * argument non-null.
   */
  private DialogAiChatSendImageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnEnter,
      @NonNull RelativeLayout dialogLayout, @NonNull EmojiEditTextView editView,
      @NonNull TextView editViewHint, @NonNull RCImageView ivImage,
      @NonNull RelativeLayout layoutImage, @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnter = btnEnter;
    this.dialogLayout = dialogLayout;
    this.editView = editView;
    this.editViewHint = editViewHint;
    this.ivImage = ivImage;
    this.layoutImage = layoutImage;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiChatSendImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiChatSendImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root. A true attachToParent then
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.dialog_ai_chat_send_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiChatSendImageBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so the value at a break identifies the failed
    // view. For example, when editView resolves but editViewHint does not, the error names
    // editViewHint.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnEnter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      RelativeLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.editView;
      EmojiEditTextView editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.editViewHint;
      TextView editViewHint = ViewBindings.findChildViewById(rootView, id);
      if (editViewHint == null) {
        break missingId;
      }

      id = R.id.ivImage;
      // RCImageView is a library view type. A view with this ID of a different class fails the
      // inferred cast here.
      RCImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      RelativeLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      // The root itself is the rootLayout view, and child lookup searches only beneath rootView.
      // So the root is taken by cast, and no missing-ID check applies to it.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // rootView is passed twice, once as the private root and once as rootLayout. Both casts need
      // a RelativeLayout root.
      return new DialogAiChatSendImageBinding((RelativeLayout) rootView, btnCancel, btnEnter,
          dialogLayout, editView, editViewHint, ivImage, layoutImage, rootLayout);
    }
    // The resource name is resolved only when a lookup has failed, and id then holds that lookup's
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
