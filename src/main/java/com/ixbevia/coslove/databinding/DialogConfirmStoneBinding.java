/*
 * Binds the views of a dialog layout with a RelativeLayout root to typed fields, among them a
 * close icon, a clickable-looking RelativeLayout, a description block and two text views. inflate
 * creates the root and passes it to bind, which finds every child by id and builds the object only
 * when all seven are present. A missing child makes bind throw NullPointerException with that
 * child's resource name. getRoot returns the same root bind received.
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

public final class DialogConfirmStoneBinding implements ViewBinding {
  /**
   * The view bind was given, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * A RelativeLayout, not a Button or TextView, so callers treat it as a container; btnText below
   * is a separate TextView.
   */
  @NonNull
  public final RelativeLayout btnEnter;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final LinearLayout descLayout;

  @NonNull
  public final TextView descTitle;

  @NonNull
  public final TextView tvTotalStone;

  @NonNull
  public final TextView tvUseStone;

  private DialogConfirmStoneBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnClose,
      @NonNull RelativeLayout btnEnter, @NonNull TextView btnText,
      @NonNull LinearLayout descLayout, @NonNull TextView descTitle,
      @NonNull TextView tvTotalStone, @NonNull TextView tvUseStone) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnEnter = btnEnter;
    this.btnText = btnText;
    this.descLayout = descLayout;
    this.descTitle = descTitle;
    this.tvTotalStone = tvTotalStone;
    this.tvUseStone = tvUseStone;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmStoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmStoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater never attaches here, so the parent only sizes the root's layout params and
    // the return is always the root.
    View root = inflater.inflate(R.layout.dialog_confirm_stone, parent, false);
    // If this is true the parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmStoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in alphabetical field order and id is set before each one; a break leaves id
    // pointing at the first view not found.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnEnter;
      RelativeLayout btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.descLayout;
      LinearLayout descLayout = ViewBindings.findChildViewById(rootView, id);
      if (descLayout == null) {
        break missingId;
      }

      id = R.id.descTitle;
      TextView descTitle = ViewBindings.findChildViewById(rootView, id);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalStone;
      TextView tvTotalStone = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStone == null) {
        break missingId;
      }

      id = R.id.tvUseStone;
      TextView tvUseStone = ViewBindings.findChildViewById(rootView, id);
      if (tvUseStone == null) {
        break missingId;
      }

      // Only reached when all seven lookups returned a view.
      return new DialogConfirmStoneBinding((RelativeLayout) rootView, btnClose, btnEnter, btnText,
          descLayout, descTitle, tvTotalStone, tvUseStone);
    }
    // Turns the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
