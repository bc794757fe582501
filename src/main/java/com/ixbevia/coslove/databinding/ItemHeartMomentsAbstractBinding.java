/*
 * Gives callers typed, non-null access to the required child views of the
 * item_heart_moments_abstract layout. Both inflate overloads build the view tree and pass its root
 * to bind. bind looks up all twelve children by id in a fixed order and calls the private
 * constructor only when every lookup succeeds, so an existing instance never holds a missing view.
 * getRoot hands back the top-level RelativeLayout for adding to a list or container.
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
import com.ixbevia.coslove.mvp.chat.ChatMessageView;
import com.ixbevia.coslove.widget.InterceptLayout;
import com.gcssloop.widget.RCImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemHeartMomentsAbstractBinding implements ViewBinding {
  /**
   * This field is private and is reached only through getRoot. It is the view handed to bind, not
   * the child named rootLayout, which is a separate view found by id beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView avatarView;

  @NonNull
  public final ChatMessageView flContainer;

  @NonNull
  public final RelativeLayout inputIngSvgaLayout;

  @NonNull
  public final SVGAImageView inputIngSvgaView;

  @NonNull
  public final ImageView ivVip1;

  @NonNull
  public final ImageView ivVip2;

  @NonNull
  public final ImageView ivVip3;

  @NonNull
  public final RelativeLayout msgLayout;

  @NonNull
  public final View placeholder;

  @NonNull
  public final View placeholder2;

  @NonNull
  public final InterceptLayout rootLayout;

  @NonNull
  public final TextView tvNickName;

  /**
   * The constructor is private, so bind is the only way in, and bind has already null-checked
   * every argument.
   */
  private ItemHeartMomentsAbstractBinding(@NonNull RelativeLayout rootView,
      @NonNull RCImageView avatarView, @NonNull ChatMessageView flContainer,
      @NonNull RelativeLayout inputIngSvgaLayout, @NonNull SVGAImageView inputIngSvgaView,
      @NonNull ImageView ivVip1, @NonNull ImageView ivVip2, @NonNull ImageView ivVip3,
      @NonNull RelativeLayout msgLayout, @NonNull View placeholder, @NonNull View placeholder2,
      @NonNull InterceptLayout rootLayout, @NonNull TextView tvNickName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.flContainer = flContainer;
    this.inputIngSvgaLayout = inputIngSvgaLayout;
    this.inputIngSvgaView = inputIngSvgaView;
    this.ivVip1 = ivVip1;
    this.ivVip2 = ivVip2;
    this.ivVip3 = ivVip3;
    this.msgLayout = msgLayout;
    this.placeholder = placeholder;
    this.placeholder2 = placeholder2;
    this.rootLayout = rootLayout;
    this.tvNickName = tvNickName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes produce no LayoutParams, so the caller must
   * supply them when adding the view.
   */
  @NonNull
  public static ItemHeartMomentsAbstractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartMomentsAbstractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become LayoutParams for that parent
    // type. false keeps inflate returning the item root instead of the parent, so bind gets the
    // right view once it is attached by hand below.
    View root = inflater.inflate(R.layout.item_heart_moments_abstract, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartMomentsAbstractBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Reaching the return at the end of this block means all twelve lookups found a view. Any
    // failure skips the rest of the block.
    missingId: {
      id = R.id.avatarView;
      // findChildViewById searches the views under rootView, not rootView itself. Setting id
      // before each lookup is what lets the error name the failed view.
      RCImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.flContainer;
      ChatMessageView flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.inputIngSvgaLayout;
      RelativeLayout inputIngSvgaLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputIngSvgaLayout == null) {
        break missingId;
      }

      id = R.id.inputIngSvgaView;
      SVGAImageView inputIngSvgaView = ViewBindings.findChildViewById(rootView, id);
      if (inputIngSvgaView == null) {
        break missingId;
      }

      id = R.id.ivVip1;
      ImageView ivVip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVip1 == null) {
        break missingId;
      }

      id = R.id.ivVip2;
      ImageView ivVip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVip2 == null) {
        break missingId;
      }

      id = R.id.ivVip3;
      ImageView ivVip3 = ViewBindings.findChildViewById(rootView, id);
      if (ivVip3 == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      RelativeLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.placeholder2;
      View placeholder2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder2 == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      InterceptLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // The layout's top-level view must be a RelativeLayout, or this cast throws
      // ClassCastException.
      return new ItemHeartMomentsAbstractBinding((RelativeLayout) rootView, avatarView, flContainer,
          inputIngSvgaLayout, inputIngSvgaView, ivVip1, ivVip2, ivVip3, msgLayout, placeholder,
          placeholder2, rootLayout, tvNickName);
    }
    // Example: if avatarView is found but flContainer is not, id still holds R.id.flContainer, and
    // getResourceName yields its full package:id/flContainer name. Only the first missing view in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
