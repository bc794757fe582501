/*
 * Binds the item_story_detail_role layout to typed fields. bind looks up three child views by id,
 * takes the root itself as rootLayout, and passes all of them to the private constructor. Both
 * inflate overloads build the view tree first and then delegate to bind, so every path goes
 * through the same checks and the same failure message.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class ItemStoryDetailRoleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView avatarView;

  @NonNull
  public final ImageView icPrivate;

  @NonNull
  public final TextView nickname;

  /**
   * Refers to the same object as rootView: bind takes it from the root itself, cast to
   * RelativeLayout, rather than from a child lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private ItemStoryDetailRoleBinding(@NonNull RelativeLayout rootView,
      @NonNull RCImageView avatarView, @NonNull ImageView icPrivate, @NonNull TextView nickname,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.icPrivate = icPrivate;
    this.nickname = nickname;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryDetailRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only shapes the root's layout params during inflation; attaching is
   * done here, and attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemStoryDetailRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_story_detail_role, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks avatarView, icPrivate and nickname in that order; the first one not found ends the
   * search and its name goes into the thrown exception.
   */
  @NonNull
  public static ItemStoryDetailRoleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.avatarView;
      RCImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.icPrivate;
      ImageView icPrivate = ViewBindings.findChildViewById(rootView, id);
      if (icPrivate == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      // No lookup is done here; this cast and the one in the constructor call act on one object,
      // and both need the layout's root to be a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new ItemStoryDetailRoleBinding((RelativeLayout) rootView, avatarView, icPrivate,
          nickname, rootLayout);
    }
    // Reached only through a break, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
