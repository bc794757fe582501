/*
 * Wraps the views of a dialog layout with two buttons, three icons, a content container and two
 * text views. inflate produces the root and passes it to bind, which searches the root's children
 * for each id and hands all eight views plus the root to the private constructor. Each field is
 * final and set once, so a binding always holds a complete set of views. If any id is absent bind
 * throws NullPointerException with that id's resource name, and no object is created.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogConfirmSendRedPacketBinding implements ViewBinding {
  /**
   * The root view passed to bind, cast to ConstraintLayout; a root of another type fails that
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * TextView despite the btn prefix; the field type follows the view class in the layout.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivEnergy;

  @NonNull
  public final ImageView ivStone;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvEnergy;

  @NonNull
  public final TextView tvStone;

  private DialogConfirmSendRedPacketBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull ImageView ivAdd,
      @NonNull ImageView ivEnergy, @NonNull ImageView ivStone, @NonNull LinearLayout llContent,
      @NonNull TextView tvEnergy, @NonNull TextView tvStone) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivAdd = ivAdd;
    this.ivEnergy = ivEnergy;
    this.ivStone = ivStone;
    this.llContent = llContent;
    this.tvEnergy = tvEnergy;
    this.tvStone = tvStone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmSendRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmSendRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to LayoutInflater; passing false keeps the return value the
    // root, and the parent is used only for layout params.
    View root = inflater.inflate(R.layout.dialog_confirm_send_red_packet, parent, false);
    // Attachment is done here instead; a true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmSendRedPacketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The snake_case ids in this layout, such as btn_cancel or iv_energy, map to camelCase fields.
    // Each step sets id before its lookup, so when a lookup returns null and the break exits, id
    // names the missing view; only the first missing one in this order is reported.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.iv_energy;
      ImageView ivEnergy = ViewBindings.findChildViewById(rootView, id);
      if (ivEnergy == null) {
        break missingId;
      }

      id = R.id.iv_stone;
      ImageView ivStone = ViewBindings.findChildViewById(rootView, id);
      if (ivStone == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_energy;
      TextView tvEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergy == null) {
        break missingId;
      }

      id = R.id.tv_stone;
      TextView tvStone = ViewBindings.findChildViewById(rootView, id);
      if (tvStone == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view.
      return new DialogConfirmSendRedPacketBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, ivAdd, ivEnergy, ivStone, llContent, tvEnergy, tvStone);
    }
    // The int id of the failed lookup becomes its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
