/*
 * Holds typed references to the views of the fragment_chat_list layout, so callers can reach them
 * without repeated lookups. An instance comes from inflate, which builds the layout and passes its
 * root to bind, or from bind applied to a tree that is already inflated. bind looks up ten child
 * views by ID in a fixed order. It then either hands all of them to the private constructor or
 * throws, naming the first ID it could not find. After that the object only stores the references,
 * and getRoot returns the ConstraintLayout at the top.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;

public final class FragmentChatListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final ImageView btnCreateRole;

  @NonNull
  public final ImageView btnSignIn;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final RelativeLayout layoutTop;

  @NonNull
  public final RelativeLayout networkLayout;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RCImageView redDot;

  @NonNull
  public final TextView tvNetworkStatus;

  @NonNull
  public final TextView tvRetryNetwork;

  /**
   * Private, so each instance has passed bind's null checks and every public field is non-null for
   * its whole life.
   */
  private FragmentChatListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView barTitle,
      @NonNull ImageView btnCreateRole, @NonNull ImageView btnSignIn, @NonNull ImageView ivStatus,
      @NonNull RelativeLayout layoutTop, @NonNull RelativeLayout networkLayout,
      @NonNull RecyclerView recycleView, @NonNull RCImageView redDot,
      @NonNull TextView tvNetworkStatus, @NonNull TextView tvRetryNetwork) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.btnCreateRole = btnCreateRole;
    this.btnSignIn = btnSignIn;
    this.ivStatus = ivStatus;
    this.layoutTop = layoutTop;
    this.networkLayout = networkLayout;
    this.recycleView = recycleView;
    this.redDot = redDot;
    this.tvNetworkStatus = tvNetworkStatus;
    this.tvRetryNetwork = tvRetryNetwork;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching, so the root's layout params are not
   * resolved against any container.
   */
  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, only supplies layout params to the inflater. Attaching is a separate
   * step so that bind always sees the layout's own root. A true attachToParent needs a non-null
   * parent, or addView throws.
   */
  @NonNull
  public static FragmentChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatListBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, after a break, it still holds the ID that was not
    // found.
    int id;
    missingId: {
      id = R.id.barTitle;
      // findChildViewById searches below the root, not the root itself, and yields null when the
      // ID is absent.
      TextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.btnCreateRole;
      ImageView btnCreateRole = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateRole == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      ImageView btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layoutTop;
      RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.networkLayout;
      RelativeLayout networkLayout = ViewBindings.findChildViewById(rootView, id);
      if (networkLayout == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.redDot;
      RCImageView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.tv_network_status;
      TextView tvNetworkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkStatus == null) {
        break missingId;
      }

      id = R.id.tv_retry_network;
      TextView tvRetryNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryNetwork == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups pass; a root that is not a ConstraintLayout
      // fails with ClassCastException.
      return new FragmentChatListBinding((ConstraintLayout) rootView, barTitle, btnCreateRole,
          btnSignIn, ivStatus, layoutTop, networkLayout, recycleView, redDot, tvNetworkStatus,
          tvRetryNetwork);
    }
    // Reached only through a break; the integer ID becomes its resource name, so a missing redDot
    // yields a message ending in id/redDot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
