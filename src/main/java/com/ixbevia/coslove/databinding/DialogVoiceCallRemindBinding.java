/*
 * Binds the dialog_voice_call_remind layout to typed references under a ConstraintLayout root,
 * including an SVGAImageView and a CallRemindDialogRootLayout among its children. Both inflate
 * overloads end in bind, which finds eleven children by id, throws on the first missing one, and
 * only then creates the object. clRoot is not looked up by id: it is the root view itself, so
 * clRoot and getRoot() return the same object.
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
import com.ixbevia.coslove.widget.CallRemindDialogRootLayout;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogVoiceCallRemindBinding implements ViewBinding {
  /**
   * The same object as clRoot, because bind passes the cast root for both arguments.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCallingPanel;

  @NonNull
  public final ConstraintLayout clPanel;

  @NonNull
  public final ConstraintLayout clRefusePanel;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final SVGAImageView ivConnect;

  @NonNull
  public final ImageView ivHangUp;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReCall;

  @NonNull
  public final CallRemindDialogRootLayout vGesture;

  /**
   * Private and reached only from bind, once every lookup and the root cast have succeeded.
   */
  private DialogVoiceCallRemindBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCallingPanel, @NonNull ConstraintLayout clPanel,
      @NonNull ConstraintLayout clRefusePanel, @NonNull ConstraintLayout clRoot,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBg, @NonNull SVGAImageView ivConnect,
      @NonNull ImageView ivHangUp, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvReCall, @NonNull CallRemindDialogRootLayout vGesture) {
    this.rootView = rootView;
    this.clCallingPanel = clCallingPanel;
    this.clPanel = clPanel;
    this.clRefusePanel = clRefusePanel;
    this.clRoot = clRoot;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivConnect = ivConnect;
    this.ivHangUp = ivHangUp;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvReCall = tvReCall;
    this.vGesture = vGesture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static DialogVoiceCallRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceCallRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the parent supply layout params without attaching the root.
    // Attaching is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_voice_call_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoiceCallRemindBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    // Lookups run in field order, so the id reported is the first missing one in that order. For
    // example, clPanel is reported ahead of ivAvatar when both are absent.
    missingId: {
      id = R.id.clCallingPanel;
      ConstraintLayout clCallingPanel = ViewBindings.findChildViewById(rootView, id);
      if (clCallingPanel == null) {
        break missingId;
      }

      id = R.id.clPanel;
      ConstraintLayout clPanel = ViewBindings.findChildViewById(rootView, id);
      if (clPanel == null) {
        break missingId;
      }

      id = R.id.clRefusePanel;
      ConstraintLayout clRefusePanel = ViewBindings.findChildViewById(rootView, id);
      if (clRefusePanel == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by a cast instead of
      // an id lookup. This cast runs before the remaining lookups, so a root that is not a
      // ConstraintLayout fails here with a ClassCastException even when ivAvatar or later views
      // are also missing.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivConnect;
      // findChildViewById is generic, so the declared type is checked only on assignment. A view
      // with this id that is not an SVGAImageView throws a ClassCastException rather than being
      // reported as missing.
      SVGAImageView ivConnect = ViewBindings.findChildViewById(rootView, id);
      if (ivConnect == null) {
        break missingId;
      }

      id = R.id.ivHangUp;
      ImageView ivHangUp = ViewBindings.findChildViewById(rootView, id);
      if (ivHangUp == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReCall;
      TextView tvReCall = ViewBindings.findChildViewById(rootView, id);
      if (tvReCall == null) {
        break missingId;
      }

      id = R.id.vGesture;
      CallRemindDialogRootLayout vGesture = ViewBindings.findChildViewById(rootView, id);
      if (vGesture == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument. It is already known to be a
      // ConstraintLayout, because the clRoot cast above has passed.
      return new DialogVoiceCallRemindBinding((ConstraintLayout) rootView, clCallingPanel, clPanel,
          clRefusePanel, clRoot, ivAvatar, ivBg, ivConnect, ivHangUp, tvDesc, tvName, tvReCall,
          vGesture);
    }
    // Converts the int id left by the failed lookup into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException that names the missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
