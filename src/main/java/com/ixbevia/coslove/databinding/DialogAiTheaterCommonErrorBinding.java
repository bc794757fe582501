/*
 * Wraps the dialog_ai_theater_common_error layout. inflate builds the view tree and passes it to
 * bind, which finds clPanel, ivClose and tvReStart beneath the ConstraintLayout root and only then
 * constructs the holder. Every field is final and set once in the private constructor, so a
 * binding either has all three child views or is never created.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogAiTheaterCommonErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPanel;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvReStart;

  private DialogAiTheaterCommonErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPanel, @NonNull ImageView ivClose, @NonNull TextView tvReStart) {
    this.rootView = rootView;
    this.clPanel = clPanel;
    this.ivClose = ivClose;
    this.tvReStart = tvReStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiTheaterCommonErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiTheaterCommonErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached by the explicit addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ai_theater_common_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiTheaterCommonErrorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that was not found. For
    // example, if clPanel and ivClose exist but tvReStart does not, id is R.id.tvReStart.
    missingId: {
      id = R.id.clPanel;
      ConstraintLayout clPanel = ViewBindings.findChildViewById(rootView, id);
      if (clPanel == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvReStart;
      TextView tvReStart = ViewBindings.findChildViewById(rootView, id);
      if (tvReStart == null) {
        break missingId;
      }

      return new DialogAiTheaterCommonErrorBinding((ConstraintLayout) rootView, clPanel, ivClose,
          tvReStart);
    }
    // The resource name, not the raw integer, goes into the message, so the failure reads as the
    // missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
