/*
 * Wraps dialog_ai_chat_capture_lock_item, a LinearLayout root holding one TextView, in a holder.
 * inflate loads the layout detached and optionally attaches it before delegating to bind. bind
 * resolves tvText and throws with its resource name if it is missing.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogAiChatCaptureLockItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvText;

  private DialogAiChatCaptureLockItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiChatCaptureLockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiChatCaptureLockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root because attachToRoot is false. Attaching happens only
    // through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ai_chat_capture_lock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiChatCaptureLockItemBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the only way out of this block without returning is a missing
    // tvText.
    missingId: {
      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout.
      return new DialogAiChatCaptureLockItemBinding((LinearLayout) rootView, tvText);
    }
    // id is R.id.tvText whenever this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
