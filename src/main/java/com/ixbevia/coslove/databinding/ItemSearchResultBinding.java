/*
 * Binds the search result item, whose root is an ExposureConstraintLayout from the app's exposure
 * utilities. It exposes a connect-it container and icon, avatar, sex icon, tag list and four text
 * views. inflate builds R.layout.item_search_result and hands it to bind. bind checks each child
 * by id in a fixed order, stores the root as exposureRoot as well, and throws naming the first id
 * it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.utils.exposure.view.ExposureConstraintLayout;
import com.gcssloop.widget.RCImageView;

public final class ItemSearchResultBinding implements ViewBinding {
  @NonNull
  private final ExposureConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clConnectIt;

  /**
   * The same object as rootView, because bind assigns the passed root to it rather than looking it
   * up.
   */
  @NonNull
  public final ExposureConstraintLayout exposureRoot;

  @NonNull
  public final RCImageView ivAvatar;

  @NonNull
  public final ImageView ivConnectIt;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final RecyclerView rcyTags;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSayHello;

  private ItemSearchResultBinding(@NonNull ExposureConstraintLayout rootView,
      @NonNull ConstraintLayout clConnectIt, @NonNull ExposureConstraintLayout exposureRoot,
      @NonNull RCImageView ivAvatar, @NonNull ImageView ivConnectIt, @NonNull ImageView ivSex,
      @NonNull RecyclerView rcyTags, @NonNull TextView tvData, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvSayHello) {
    this.rootView = rootView;
    this.clConnectIt = clConnectIt;
    this.exposureRoot = exposureRoot;
    this.ivAvatar = ivAvatar;
    this.ivConnectIt = ivConnectIt;
    this.ivSex = ivSex;
    this.rcyTags = rcyTags;
    this.tvData = tvData;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvSayHello = tvSayHello;
  }

  @Override
  @NonNull
  public ExposureConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, which receives the view through addView.
   */
  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params at this point; the view is added to it, if at all, in
    // the next step.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    // Set before each child lookup, so the failure path names the view that was absent. For
    // example, if cl_connect_it through rcyTags resolve but tv_data does not, the message reports
    // R.id.tv_data.
    int id;
    missingId: {
      id = R.id.cl_connect_it;
      ConstraintLayout clConnectIt = ViewBindings.findChildViewById(rootView, id);
      if (clConnectIt == null) {
        break missingId;
      }

      // This cast runs after the cl_connect_it lookup. If that view is missing, the
      // NullPointerException for it wins; if it is present, a root of the wrong type throws
      // ClassCastException here. The cast does not touch id.
      ExposureConstraintLayout exposureRoot = (ExposureConstraintLayout) rootView;

      id = R.id.ivAvatar;
      RCImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_connect_it;
      ImageView ivConnectIt = ViewBindings.findChildViewById(rootView, id);
      if (ivConnectIt == null) {
        break missingId;
      }

      id = R.id.ivSex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.rcyTags;
      RecyclerView rcyTags = ViewBindings.findChildViewById(rootView, id);
      if (rcyTags == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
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

      // Last lookup: when this passes, all nine child fields and exposureRoot are non-null.
      id = R.id.tvSayHello;
      TextView tvSayHello = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHello == null) {
        break missingId;
      }

      // rootView is passed both as the root and as exposureRoot, so getRoot and the field return
      // the same view.
      return new ItemSearchResultBinding((ExposureConstraintLayout) rootView, clConnectIt,
          exposureRoot, ivAvatar, ivConnectIt, ivSex, rcyTags, tvData, tvDesc, tvName, tvSayHello);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
