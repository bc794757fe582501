/*
 * Binds a network status layout: an ImageView, two TextViews and the RelativeLayout root. bind
 * resolves the image and text ids in field order and fills networkLayout from the root itself
 * between them. If any id is missing, it throws naming the first one.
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

/**
 * A view binding for the layout file shatter_chat_network.xml.
 */
public final class ShatterChatNetworkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  /**
   * This is the root itself, assigned by cast in bind, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout networkLayout;

  @NonNull
  public final TextView tvNetworkStatus;

  @NonNull
  public final TextView tvRetryNetwork;

  private ShatterChatNetworkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivStatus,
      @NonNull RelativeLayout networkLayout, @NonNull TextView tvNetworkStatus,
      @NonNull TextView tvRetryNetwork) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.networkLayout = networkLayout;
    this.tvNetworkStatus = tvNetworkStatus;
    this.tvRetryNetwork = tvRetryNetwork;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterChatNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterChatNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and the returned view stays the layout root;
    // attaching follows and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.shatter_chat_network, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterChatNetworkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // These ids use underscore names while the fields are camel case, so match a field to the
      // layout by its id form, such as iv_status for ivStatus.
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // This cast sits between lookups and is not a search, so it cannot break out. A root that is
      // not a RelativeLayout throws ClassCastException here, after iv_status was already found.
      RelativeLayout networkLayout = (RelativeLayout) rootView;

      id = R.id.tv_network_status;
      TextView tvNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkStatus == null) {
        break missingId;
      }

      // If this is the only view absent, the break leaves id at tv_retry_network and the message
      // names it.
      id = R.id.tv_retry_network;
      TextView tvRetryNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryNetwork == null) {
        break missingId;
      }

      return new ShatterChatNetworkBinding((RelativeLayout) rootView, ivStatus, networkLayout,
          tvNetworkStatus, tvRetryNetwork);
    }
    // The stored id of the first missing view becomes its resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
