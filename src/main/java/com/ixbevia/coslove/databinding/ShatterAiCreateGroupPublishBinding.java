/*
 * Collects the children of the shatter_ai_create_group_publish layout: a LinearLayout root with an
 * ImageView, a nested LinearLayout, a SwitchCompatX from the app's widget package and a TextView.
 * Both inflate overloads inflate the layout and delegate to bind, which resolves the four IDs in
 * the order shown and passes them with the cast root to the private constructor. Lookups stop at
 * the first failure, so one missing child aborts binding with a NullPointerException and no
 * instance is created.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.SwitchCompatX;

public final class ShatterAiCreateGroupPublishBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCheckAnonymous;

  @NonNull
  public final LinearLayout llAnonymous;

  @NonNull
  public final SwitchCompatX switchPublish;

  @NonNull
  public final TextView tvPublicTip;

  private ShatterAiCreateGroupPublishBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCheckAnonymous, @NonNull LinearLayout llAnonymous,
      @NonNull SwitchCompatX switchPublish, @NonNull TextView tvPublicTip) {
    this.rootView = rootView;
    this.btnCheckAnonymous = btnCheckAnonymous;
    this.llAnonymous = llAnonymous;
    this.switchPublish = switchPublish;
    this.tvPublicTip = tvPublicTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterAiCreateGroupPublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterAiCreateGroupPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached afterwards, because bind needs the layout root
    // as its result. With attachToParent true and a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.shatter_ai_create_group_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterAiCreateGroupPublishBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_check_anonymous;
      ImageView btnCheckAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckAnonymous == null) {
        break missingId;
      }

      id = R.id.ll_anonymous;
      LinearLayout llAnonymous = ViewBindings.findChildViewById(rootView, id);
      if (llAnonymous == null) {
        break missingId;
      }

      id = R.id.switch_publish;
      // The lookup result is cast to SwitchCompatX on assignment, so the view under switch_publish
      // must be that class or a subclass; any other class throws ClassCastException rather than
      // giving a null result.
      SwitchCompatX switchPublish = ViewBindings.findChildViewById(rootView, id);
      if (switchPublish == null) {
        break missingId;
      }

      id = R.id.tv_public_tip;
      TextView tvPublicTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicTip == null) {
        break missingId;
      }

      // This line is reached only when all four lookups returned non-null, and the root itself
      // must be a LinearLayout for this cast to succeed.
      return new ShatterAiCreateGroupPublishBinding((LinearLayout) rootView, btnCheckAnonymous,
          llAnonymous, switchPublish, tvPublicTip);
    }
    // Only the first absent child in lookup order is reported. For example, if ll_anonymous and
    // tv_public_tip are both missing, the message ends with "com.ixbevia.coslove:id/ll_anonymous".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
