/*
 * Gives typed access to the views of the dialog_teenager layout. Both inflate overloads inflate
 * that layout and pass its root to bind, and bind can also be called on a root inflated elsewhere.
 * bind resolves five child views by id and builds the instance only if all are found; otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogTeenagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final TextView btnKnow;

  @NonNull
  public final LinearLayout btnOpen;

  @NonNull
  public final LinearLayout dialogLayout;

  @NonNull
  public final ImageView icon;

  private DialogTeenagerBinding(@NonNull RelativeLayout rootView, @NonNull View bgView,
      @NonNull TextView btnKnow, @NonNull LinearLayout btnOpen, @NonNull LinearLayout dialogLayout,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnKnow = btnKnow;
    this.btnOpen = btnOpen;
    this.dialogLayout = dialogLayout;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTeenagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTeenagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build matching layout params. Attaching is done below,
    // because inflating with attach true would return the parent rather than the layout root that
    // bind needs.
    View root = inflater.inflate(R.layout.dialog_teenager, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTeenagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the first absent view. If
    // btnOpen is missing, bgView and btnKnow pass and the error names btnOpen.
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnKnow;
      TextView btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      LinearLayout btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      LinearLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout, else it throws ClassCastException.
      return new DialogTeenagerBinding((RelativeLayout) rootView, bgView, btnKnow, btnOpen,
          dialogLayout, icon);
    }
    // Reached only by a break; getResourceName gives the id's package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
