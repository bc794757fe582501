/*
 * Binds the item_create_group_role_list_foot layout, a LinearLayout root with one TextView at
 * tv_tip. inflate builds the tree and passes it to bind, which fails with a NullPointerException
 * naming tv_tip if that view is absent.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemCreateGroupRoleListFootBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTip;

  private ItemCreateGroupRoleListFootBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateGroupRoleListFootBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateGroupRoleListFootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching with true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.item_create_group_role_list_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateGroupRoleListFootBinding bind(@NonNull View rootView) {
    // With a single required view, the lookup is checked directly and throws on the spot, so no
    // labeled block is needed to carry the failing id.
    int id = R.id.tv_tip;
    TextView tvTip = ViewBindings.findChildViewById(rootView, id);
    if (tvTip == null) {
      // The message reads "Missing required view with ID: com.ixbevia.coslove:id/tv_tip".
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the root handed to bind to be a LinearLayout.
    return new ItemCreateGroupRoleListFootBinding((LinearLayout) rootView, tvTip);
  }
}
