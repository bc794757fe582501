/*
 * Binds the shatter_live_chat_ban layout, a RelativeLayout root exposed both through getRoot and
 * as banLayout, with one required TextView, banTitle.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ShatterLiveChatBanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout banLayout;

  @NonNull
  public final TextView banTitle;

  private ShatterLiveChatBanBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout banLayout, @NonNull TextView banTitle) {
    this.rootView = rootView;
    this.banLayout = banLayout;
    this.banTitle = banTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterLiveChatBanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams while inflating; when attachToParent is true the root is
   * added explicitly, which needs a non-null parent.
   */
  @NonNull
  public static ShatterLiveChatBanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shatter_live_chat_ban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup there is no labeled block. The root is cast first, so a root that is not
   * a RelativeLayout throws a ClassCastException before banTitle is checked, and a missing
   * banTitle throws a NullPointerException naming its resource.
   */
  @NonNull
  public static ShatterLiveChatBanBinding bind(@NonNull View rootView) {
    RelativeLayout banLayout = (RelativeLayout) rootView;

    int id = R.id.banTitle;
    TextView banTitle = ViewBindings.findChildViewById(rootView, id);
    if (banTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ShatterLiveChatBanBinding((RelativeLayout) rootView, banLayout, banTitle);
  }
}
