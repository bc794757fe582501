/*
 * Binds the dialog_send_gift_confirm layout, which is rooted at a ConstraintLayout, to six child
 * views: a close image, two LinearLayout panels and three text views. inflate creates the tree
 * from the layout resource and calls bind. bind searches for each id in turn and throws on the
 * first one absent. Otherwise every public field is set, and the root is available through
 * getRoot.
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

public final class DialogSendGiftConfirmBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout, and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llIntimacyRisePanel;

  @NonNull
  public final LinearLayout llPanel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvIntimacyRiseNum;

  /**
   * Private, so a binding exists only after bind has found all six views.
   */
  private DialogSendGiftConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llIntimacyRisePanel, @NonNull LinearLayout llPanel,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvIntimacyRiseNum) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llIntimacyRisePanel = llIntimacyRisePanel;
    this.llPanel = llPanel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvIntimacyRiseNum = tvIntimacyRiseNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendGiftConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendGiftConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A non-null parent only provides layout params, and addView
    // attaches the root separately when asked.
    View root = inflater.inflate(R.layout.dialog_send_gift_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root possibly already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static DialogSendGiftConfirmBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.ivClose;
      // Lookups run in field order, starting with ivClose, so the exception names the earliest
      // missing id.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llIntimacyRisePanel;
      LinearLayout llIntimacyRisePanel = ViewBindings.findChildViewById(rootView, id);
      if (llIntimacyRisePanel == null) {
        break missingId;
      }

      id = R.id.llPanel;
      LinearLayout llPanel = ViewBindings.findChildViewById(rootView, id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvIntimacyRiseNum;
      TextView tvIntimacyRiseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacyRiseNum == null) {
        break missingId;
      }

      // Reached only when all six views were found. The cast requires the root to be a
      // ConstraintLayout.
      return new DialogSendGiftConfirmBinding((ConstraintLayout) rootView, ivClose,
          llIntimacyRisePanel, llPanel, tvConfirm, tvContent, tvIntimacyRiseNum);
    }
    // Converts the failing id to its package:type/entry resource name so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
