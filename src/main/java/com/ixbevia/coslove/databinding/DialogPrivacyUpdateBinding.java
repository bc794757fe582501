/*
 * Binds the dialog_privacy_update layout, rooted in a LinearLayout, to its cancel, content and ok
 * TextViews. inflate passes the inflated root to bind, which finds the three views by id in that
 * order. The binding is built only when all three exist; otherwise bind throws, naming the first
 * missing id.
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

public final class DialogPrivacyUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrivacyCancel;

  @NonNull
  public final TextView tvPrivacyContent;

  @NonNull
  public final TextView tvPrivacyOk;

  /**
   * Private; bind is the only caller, and it calls this only after each TextView has been found.
   */
  private DialogPrivacyUpdateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPrivacyCancel, @NonNull TextView tvPrivacyContent,
      @NonNull TextView tvPrivacyOk) {
    this.rootView = rootView;
    this.tvPrivacyCancel = tvPrivacyCancel;
    this.tvPrivacyContent = tvPrivacyContent;
    this.tvPrivacyOk = tvPrivacyOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and parent is null, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_privacy_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookups use the underscore ids tv_privacy_*, while the fields use camel-case names.
      id = R.id.tv_privacy_cancel;
      TextView tvPrivacyCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyCancel == null) {
        break missingId;
      }

      id = R.id.tv_privacy_content;
      TextView tvPrivacyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyContent == null) {
        break missingId;
      }

      id = R.id.tv_privacy_ok;
      TextView tvPrivacyOk = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyOk == null) {
        break missingId;
      }

      return new DialogPrivacyUpdateBinding((LinearLayout) rootView, tvPrivacyCancel,
          tvPrivacyContent, tvPrivacyOk);
    }
    // Example: if tv_privacy_ok is absent, both earlier lookups pass, id ends as
    // R.id.tv_privacy_ok, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
