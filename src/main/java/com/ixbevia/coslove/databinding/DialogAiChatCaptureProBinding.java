/*
 * Wraps dialog_ai_chat_capture_pro, rooted in a RelativeLayout, in a holder for its image views, a
 * plain View, two LinearListLayout containers and two SVGAImageView instances. inflate loads the
 * layout without attaching it, adds it to the parent on request and passes it to bind. bind
 * resolves twelve child IDs in sequence, and the holder exists only when every lookup succeeds;
 * otherwise it reports the first missing ID. All fields are final and set once in the private
 * constructor, so a holder never changes which views it refers to.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.linearlistlayout.LinearListLayout;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogAiChatCaptureProBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnGift;

  @NonNull
  public final ImageView btnGz;

  @NonNull
  public final ImageView btnLock;

  /**
   * Declared as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View holder;

  @NonNull
  public final LinearListLayout leftLayout;

  @NonNull
  public final ImageView line;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearListLayout rightLayout;

  @NonNull
  public final SVGAImageView svga1;

  @NonNull
  public final SVGAImageView svga2;

  /**
   * The constructor is private, so instances come only from bind, which passes it non-null views
   * for every parameter.
   */
  private DialogAiChatCaptureProBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgView, @NonNull ImageView btnClose, @NonNull ImageView btnGift,
      @NonNull ImageView btnGz, @NonNull ImageView btnLock, @NonNull View holder,
      @NonNull LinearListLayout leftLayout, @NonNull ImageView line, @NonNull ImageView logo,
      @NonNull LinearListLayout rightLayout, @NonNull SVGAImageView svga1,
      @NonNull SVGAImageView svga2) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnClose = btnClose;
    this.btnGift = btnGift;
    this.btnGz = btnGz;
    this.btnLock = btnLock;
    this.holder = holder;
    this.leftLayout = leftLayout;
    this.line = line;
    this.logo = logo;
    this.rightLayout = rightLayout;
    this.svga1 = svga1;
    this.svga2 = svga2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiChatCaptureProBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiChatCaptureProBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself. The parent, when given,
    // still supplies layout params, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.dialog_ai_chat_capture_pro, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which therefore needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiChatCaptureProBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned right before each lookup, it always names the most recent search.
    // If the first eleven views resolve and svga2 does not, the exception names svga2's resource.
    missingId: {
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGift;
      ImageView btnGift = ViewBindings.findChildViewById(rootView, id);
      if (btnGift == null) {
        break missingId;
      }

      id = R.id.btnGz;
      ImageView btnGz = ViewBindings.findChildViewById(rootView, id);
      if (btnGz == null) {
        break missingId;
      }

      id = R.id.btnLock;
      ImageView btnLock = ViewBindings.findChildViewById(rootView, id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.holder;
      // Asking for type View accepts any view carrying this ID, whatever its class.
      View holder = ViewBindings.findChildViewById(rootView, id);
      if (holder == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      // The result type is inferred from the variable, so a view with this ID but of another class
      // fails with ClassCastException at this assignment.
      LinearListLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rightLayout;
      LinearListLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.svga1;
      // The two SVGAImageView lookups are checked like the rest; the holder is never built with
      // either one null.
      SVGAImageView svga1 = ViewBindings.findChildViewById(rootView, id);
      if (svga1 == null) {
        break missingId;
      }

      id = R.id.svga2;
      SVGAImageView svga2 = ViewBindings.findChildViewById(rootView, id);
      if (svga2 == null) {
        break missingId;
      }

      // All twelve children are non-null at this point. The root must be a RelativeLayout for the
      // cast to succeed.
      return new DialogAiChatCaptureProBinding((RelativeLayout) rootView, bgView, btnClose, btnGift,
          btnGz, btnLock, holder, leftLayout, line, logo, rightLayout, svga1, svga2);
    }
    // Only the failing lookup's ID reaches this line, so the message names a single view even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
