/*
 * Binds the shatter_private_chat_tittle_bar layout, rooted at a ConstraintLayout, to seven typed
 * child views: two image buttons, four text views and an SVGAImageView. inflate creates the tree
 * and delegates to bind, which resolves the children by ID in declaration order. If one is absent,
 * bind reports the first missing ID with a NullPointerException and builds no holder.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ShatterPrivateChatTittleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView icOfficial;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnReadNum;

  /**
   * Typed as SVGAImageView from the svgaplayer library, so the view with this ID must be of that
   * class or bind fails with ClassCastException.
   */
  @NonNull
  public final SVGAImageView vLevelTag;

  private ShatterPrivateChatTittleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBlack, @NonNull ImageView btnMore, @NonNull TextView icOfficial,
      @NonNull TextView tvOnlineStatus, @NonNull TextView tvTitle, @NonNull TextView tvUnReadNum,
      @NonNull SVGAImageView vLevelTag) {
    this.rootView = rootView;
    this.btnBlack = btnBlack;
    this.btnMore = btnMore;
    this.icOfficial = icOfficial;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvTitle = tvTitle;
    this.tvUnReadNum = tvUnReadNum;
    this.vLevelTag = vLevelTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterPrivateChatTittleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated unattached so a non-null parent only supplies layout parameters; addView
   * attaches it when requested, and a null parent with attachToParent true throws there.
   */
  @NonNull
  public static ShatterPrivateChatTittleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shatter_private_chat_tittle_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterPrivateChatTittleBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before every lookup means a break carries the failing ID out of the block. If
    // btnMore is the only missing view, id holds R.id.btnMore and that name appears in the
    // message.
    missingId: {
      id = R.id.btnBlack;
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.icOfficial;
      TextView icOfficial = ViewBindings.findChildViewById(rootView, id);
      if (icOfficial == null) {
        break missingId;
      }

      id = R.id.tvOnlineStatus;
      TextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnReadNum;
      TextView tvUnReadNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadNum == null) {
        break missingId;
      }

      id = R.id.vLevelTag;
      SVGAImageView vLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (vLevelTag == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById does not match the root
      // itself; a non-ConstraintLayout root throws ClassCastException.
      return new ShatterPrivateChatTittleBarBinding((ConstraintLayout) rootView, btnBlack, btnMore,
          icOfficial, tvOnlineStatus, tvTitle, tvUnReadNum, vLevelTag);
    }
    // Reached only through a break, so id is always one of the seven IDs above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
