/*
 * Binds the layout_chat_msg_theater views to typed final fields. inflate builds the tree and
 * passes the root to bind, which takes the FrameLayout root as itemLayout and then looks up the
 * remaining children by id in field order. The first missing id ends the search and is reported in
 * a NullPointerException, so no binding is ever returned with a null field.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCRelativeLayout;

public final class LayoutChatMsgTheaterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView, filled in bind by a cast instead of an id lookup.
   */
  @NonNull
  public final FrameLayout itemLayout;

  @NonNull
  public final RelativeLayout rvMore;

  @NonNull
  public final ImageView theaterCover;

  @NonNull
  public final RCRelativeLayout theaterOneLayout;

  @NonNull
  public final ImageView theaterShadow;

  @NonNull
  public final TextView theaterTitle;

  @NonNull
  public final TextView tvTypeTag;

  /**
   * Called only from bind, after every lookup has produced a view.
   */
  private LayoutChatMsgTheaterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemLayout, @NonNull RelativeLayout rvMore,
      @NonNull ImageView theaterCover, @NonNull RCRelativeLayout theaterOneLayout,
      @NonNull ImageView theaterShadow, @NonNull TextView theaterTitle, @NonNull TextView tvTypeTag) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.rvMore = rvMore;
    this.theaterCover = theaterCover;
    this.theaterOneLayout = theaterOneLayout;
    this.theaterShadow = theaterShadow;
    this.theaterTitle = theaterTitle;
    this.tvTypeTag = tvTypeTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatMsgTheaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true with a null parent fails at addView, so a parent is required in
   * that case.
   */
  @NonNull
  public static LayoutChatMsgTheaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent even though attaching is deferred to the addView
    // below.
    View root = inflater.inflate(R.layout.layout_chat_msg_theater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatMsgTheaterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // The cast runs before id is first assigned, so a root that is not a FrameLayout throws
      // ClassCastException and never reaches the message code that reads id.
      FrameLayout itemLayout = (FrameLayout) rootView;

      id = R.id.rvMore;
      // A child with this id but of another class throws ClassCastException when assigned to the
      // typed local.
      RelativeLayout rvMore = ViewBindings.findChildViewById(rootView, id);
      if (rvMore == null) {
        break missingId;
      }

      id = R.id.theaterCover;
      ImageView theaterCover = ViewBindings.findChildViewById(rootView, id);
      if (theaterCover == null) {
        break missingId;
      }

      id = R.id.theaterOneLayout;
      RCRelativeLayout theaterOneLayout = ViewBindings.findChildViewById(rootView, id);
      if (theaterOneLayout == null) {
        break missingId;
      }

      id = R.id.theaterShadow;
      ImageView theaterShadow = ViewBindings.findChildViewById(rootView, id);
      if (theaterShadow == null) {
        break missingId;
      }

      id = R.id.theaterTitle;
      TextView theaterTitle = ViewBindings.findChildViewById(rootView, id);
      if (theaterTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeTag;
      TextView tvTypeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeTag == null) {
        break missingId;
      }

      return new LayoutChatMsgTheaterBinding((FrameLayout) rootView, itemLayout, rvMore,
          theaterCover, theaterOneLayout, theaterShadow, theaterTitle, tvTypeTag);
    }
    // For example, if tvTypeTag is the only absent view, the five earlier lookups succeed, id
    // holds R.id.tvTypeTag, and the message ends with its id/tvTypeTag name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
