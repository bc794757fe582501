/*
 * Wraps the item_create_ai_theater_role_list layout, a LinearLayout row with an avatar, a tag icon
 * and a name. The avatar is an RCImageView from the gcssloop widget library, not a plain
 * ImageView. Both inflate paths inflate detached and then call bind, which fills all three fields
 * by id or throws for the first one missing.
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
import com.gcssloop.widget.RCImageView;

public final class ItemCreateAiTheaterRoleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvName;

  private ItemCreateAiTheaterRoleListBinding(@NonNull LinearLayout rootView,
      @NonNull RCImageView ivAvatar, @NonNull ImageView ivTag, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivTag = ivTag;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCreateAiTheaterRoleListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container the row keeps only its own layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCreateAiTheaterRoleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_create_ai_theater_role_list, parent, false);
    // Attaching happens only here, so attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCreateAiTheaterRoleListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The layout ids use snake case (iv_avatar, iv_tag, tv_name) while the fields are camel
      // case, so the id names must be kept in step with the layout file when renaming.
      id = R.id.iv_avatar;
      // The lookup returns the type the variable declares, so a view with this id that is not an
      // RCImageView throws ClassCastException rather than the missing-view error.
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed.
      return new ItemCreateAiTheaterRoleListBinding((LinearLayout) rootView, ivAvatar, ivTag,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
