/*
 * Binds the dialog_public_bg layout to its panel and three TextViews. inflate passes the inflated
 * root to bind, which resolves clPanel, tvContent, tvKeepPrivate and tvPublic in that order. All
 * four views must exist, and the root itself must be a ConstraintLayout.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class DialogPublicBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by id beneath the root rather than taken from the root itself, unlike clBg-style
   * root fields.
   */
  @NonNull
  public final ConstraintLayout clPanel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvKeepPrivate;

  @NonNull
  public final TextView tvPublic;

  private DialogPublicBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPanel, @NonNull TextView tvContent,
      @NonNull TextView tvKeepPrivate, @NonNull TextView tvPublic) {
    this.rootView = rootView;
    this.clPanel = clPanel;
    this.tvContent = tvContent;
    this.tvKeepPrivate = tvKeepPrivate;
    this.tvPublic = tvPublic;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublicBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublicBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Needs a non-null parent when attachToParent is true; when it is false, the root is returned
    // unattached.
    View root = inflater.inflate(R.layout.dialog_public_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublicBgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out of this block with id still set to that view's id, skipping the
    // constructor.
    missingId: {
      id = R.id.clPanel;
      ConstraintLayout clPanel = ViewBindings.findChildViewById(rootView, id);
      if (clPanel == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvKeepPrivate;
      TextView tvKeepPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvKeepPrivate == null) {
        break missingId;
      }

      id = R.id.tvPublic;
      TextView tvPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvPublic == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogPublicBgBinding((ConstraintLayout) rootView, clPanel, tvContent,
          tvKeepPrivate, tvPublic);
    }
    // Example: with tvKeepPrivate absent, clPanel and tvContent resolve first, then the break
    // leaves id at R.id.tvKeepPrivate, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
