/*
 * Binds the item_appear layout to typed references for its root, an ExposureConstraintLayout from
 * the app's utils package, and twelve descendant views. Both inflate overloads end in bind, which
 * looks up each view by id in a fixed order and throws on the first one absent. exposureRoot is
 * not looked up; it is the root itself, so it always refers to the same object getRoot returns.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.utils.exposure.view.ExposureConstraintLayout;
import com.gcssloop.widget.RCImageView;

public final class ItemAppearBinding implements ViewBinding {
  /**
   * Typed as ExposureConstraintLayout so getRoot returns it without a cast.
   */
  @NonNull
  private final ExposureConstraintLayout rootView;

  @NonNull
  public final TextView belongTo;

  @NonNull
  public final TextView chattedUsers;

  /**
   * Alias of the root view, filled by casting rootView in bind rather than by an id lookup.
   */
  @NonNull
  public final ExposureConstraintLayout exposureRoot;

  @NonNull
  public final RCImageView img;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final LinearLayout llEnterStory;

  @NonNull
  public final LinearLayout llNameBar;

  /**
   * Only the RecyclerView reference; nothing here sets an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rcyTags;

  @NonNull
  public final ImageView sex;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSayHello;

  /**
   * Private, so instances come only from bind, which supplies every reference non-null.
   */
  private ItemAppearBinding(@NonNull ExposureConstraintLayout rootView,
      @NonNull TextView belongTo, @NonNull TextView chattedUsers,
      @NonNull ExposureConstraintLayout exposureRoot, @NonNull RCImageView img,
      @NonNull ImageView imgChat, @NonNull LinearLayout llEnterStory,
      @NonNull LinearLayout llNameBar, @NonNull RecyclerView rcyTags, @NonNull ImageView sex,
      @NonNull TextView tvContent, @NonNull TextView tvDesc, @NonNull TextView tvName,
      @NonNull TextView tvSayHello) {
    this.rootView = rootView;
    this.belongTo = belongTo;
    this.chattedUsers = chattedUsers;
    this.exposureRoot = exposureRoot;
    this.img = img;
    this.imgChat = imgChat;
    this.llEnterStory = llEnterStory;
    this.llNameBar = llNameBar;
    this.rcyTags = rcyTags;
    this.sex = sex;
    this.tvContent = tvContent;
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
  public static ItemAppearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item's own root. Passing parent still lets
    // the inflater derive the root's layout params from it.
    View root = inflater.inflate(R.layout.item_appear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppearBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids in this layout are camelCase and match the field names exactly, for example
      // R.id.belongTo for belongTo.
      id = R.id.belongTo;
      TextView belongTo = ViewBindings.findChildViewById(rootView, id);
      if (belongTo == null) {
        break missingId;
      }

      id = R.id.chattedUsers;
      TextView chattedUsers = ViewBindings.findChildViewById(rootView, id);
      if (chattedUsers == null) {
        break missingId;
      }

      // The cast runs after the first two lookups and before the rest. A root of another class
      // therefore throws ClassCastException only once belongTo and chattedUsers have been found.
      ExposureConstraintLayout exposureRoot = (ExposureConstraintLayout) rootView;

      id = R.id.img;
      RCImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.imgChat;
      ImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.llEnterStory;
      LinearLayout llEnterStory = ViewBindings.findChildViewById(rootView, id);
      if (llEnterStory == null) {
        break missingId;
      }

      id = R.id.llNameBar;
      LinearLayout llNameBar = ViewBindings.findChildViewById(rootView, id);
      if (llNameBar == null) {
        break missingId;
      }

      id = R.id.rcyTags;
      RecyclerView rcyTags = ViewBindings.findChildViewById(rootView, id);
      if (rcyTags == null) {
        break missingId;
      }

      id = R.id.sex;
      ImageView sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      id = R.id.tvSayHello;
      TextView tvSayHello = ViewBindings.findChildViewById(rootView, id);
      if (tvSayHello == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; rootView is passed both as the private
      // root and as exposureRoot.
      return new ItemAppearBinding((ExposureConstraintLayout) rootView, belongTo, chattedUsers,
          exposureRoot, img, imgChat, llEnterStory, llNameBar, rcyTags, sex, tvContent, tvDesc,
          tvName, tvSayHello);
    }
    // Builds the message from the resource name of the id that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
