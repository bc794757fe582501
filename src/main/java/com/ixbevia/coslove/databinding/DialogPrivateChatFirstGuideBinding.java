/*
 * Binds the dialog_private_chat_first_guide layout, whose root must be a ConstraintLayout, to two
 * plain View children, vGoSetting and vKnowIt. The inflate overloads pass the root to bind. bind
 * checks both ids in order and throws for the first missing one.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogPrivateChatFirstGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers can attach listeners or change visibility but get no
   * widget-specific API.
   */
  @NonNull
  public final View vGoSetting;

  @NonNull
  public final View vKnowIt;

  private DialogPrivateChatFirstGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull View vGoSetting, @NonNull View vKnowIt) {
    this.rootView = rootView;
    this.vGoSetting = vGoSetting;
    this.vKnowIt = vKnowIt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivateChatFirstGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivateChatFirstGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches afterwards, so bind receives the layout root and not the
    // parent; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_private_chat_first_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivateChatFirstGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // On a break, id holds whichever of the two ids was tried last, which is the one not found.
    missingId: {
      id = R.id.vGoSetting;
      View vGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (vGoSetting == null) {
        break missingId;
      }

      id = R.id.vKnowIt;
      View vKnowIt = ViewBindings.findChildViewById(rootView, id);
      if (vKnowIt == null) {
        break missingId;
      }

      return new DialogPrivateChatFirstGuideBinding((ConstraintLayout) rootView, vGoSetting,
          vKnowIt);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
