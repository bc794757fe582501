/*
 * Exposes the views of the item_capsule_detail_top layout as final fields under a FrameLayout
 * root. The fields mix platform widgets, ConstraintLayouts, the app's AvatarFrameView, and library
 * views RCImageView and SVGAImageView. inflate creates the hierarchy and passes its root to bind.
 * bind checks each required id in field order and either throws at the first missing one or builds
 * the binding through the private constructor. Every field is therefore set once, and none is
 * null.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.AvatarFrameView;
import com.gcssloop.widget.RCImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemCapsuleDetailTopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView aiGroupIcon;

  @NonNull
  public final LinearLayout aiGroupInfoLayout;

  @NonNull
  public final LinearLayout aiGroupLayout;

  /**
   * AvatarFrameView is the app's own widget; the layout must use it, or a subclass, under this id,
   * or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AvatarFrameView aiGroupUserAvatar;

  @NonNull
  public final TextView aiGroupUserName;

  @NonNull
  public final TextView capsuleDesc;

  @NonNull
  public final TextView capsuleLock;

  @NonNull
  public final TextView capsuleTitle;

  @NonNull
  public final ConstraintLayout clTopCapsulePanel;

  @NonNull
  public final TextView icOfficial;

  @NonNull
  public final LinearLayout llEnterChat;

  /**
   * Declared as ConstraintLayout even though its name starts like the LinearLayout fields. The
   * type, not the name, decides what bind requires of the view with this id.
   */
  @NonNull
  public final ConstraintLayout llStoryBar;

  @NonNull
  public final LinearLayout llUserPanel;

  @NonNull
  public final ImageView loveIcon;

  /**
   * RCImageView comes from the gcssloop widget library; the layout's view under this id has to be
   * of that class for bind to succeed.
   */
  @NonNull
  public final RCImageView roleAvatar;

  @NonNull
  public final TextView roleName;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvGroupTittle;

  @NonNull
  public final TextView tvStoryDesc;

  @NonNull
  public final TextView tvStoryTittle;

  @NonNull
  public final AvatarFrameView userAvatar;

  @NonNull
  public final TextView userName;

  /**
   * SVGAImageView comes from the svgaplayer library; as with the other custom types, a mismatched
   * class in the layout fails at the assignment in bind.
   */
  @NonNull
  public final SVGAImageView vLevelTag;

  /**
   * Private, so instances come only from bind, and every argument has already been checked for
   * null there.
   */
  private ItemCapsuleDetailTopBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView aiGroupIcon, @NonNull LinearLayout aiGroupInfoLayout,
      @NonNull LinearLayout aiGroupLayout, @NonNull AvatarFrameView aiGroupUserAvatar,
      @NonNull TextView aiGroupUserName, @NonNull TextView capsuleDesc,
      @NonNull TextView capsuleLock, @NonNull TextView capsuleTitle,
      @NonNull ConstraintLayout clTopCapsulePanel, @NonNull TextView icOfficial,
      @NonNull LinearLayout llEnterChat, @NonNull ConstraintLayout llStoryBar,
      @NonNull LinearLayout llUserPanel, @NonNull ImageView loveIcon,
      @NonNull RCImageView roleAvatar, @NonNull TextView roleName,
      @NonNull LinearLayout titleLayout, @NonNull TextView tvGroupTittle,
      @NonNull TextView tvStoryDesc, @NonNull TextView tvStoryTittle,
      @NonNull AvatarFrameView userAvatar, @NonNull TextView userName,
      @NonNull SVGAImageView vLevelTag) {
    this.rootView = rootView;
    this.aiGroupIcon = aiGroupIcon;
    this.aiGroupInfoLayout = aiGroupInfoLayout;
    this.aiGroupLayout = aiGroupLayout;
    this.aiGroupUserAvatar = aiGroupUserAvatar;
    this.aiGroupUserName = aiGroupUserName;
    this.capsuleDesc = capsuleDesc;
    this.capsuleLock = capsuleLock;
    this.capsuleTitle = capsuleTitle;
    this.clTopCapsulePanel = clTopCapsulePanel;
    this.icOfficial = icOfficial;
    this.llEnterChat = llEnterChat;
    this.llStoryBar = llStoryBar;
    this.llUserPanel = llUserPanel;
    this.loveIcon = loveIcon;
    this.roleAvatar = roleAvatar;
    this.roleName = roleName;
    this.titleLayout = titleLayout;
    this.tvGroupTittle = tvGroupTittle;
    this.tvStoryDesc = tvStoryDesc;
    this.tvStoryTittle = tvStoryTittle;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.vLevelTag = vLevelTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCapsuleDetailTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCapsuleDetailTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params during inflation. Adding to parent is done separately and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_capsule_detail_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks every required child before building anything, so a partly filled binding is never
   * returned.
   */
  @NonNull
  public static ItemCapsuleDetailTopBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups follow the field order and exit at the first null, so later ids are never
      // assigned. If both capsuleDesc and userName were missing, only capsuleDesc would be named
      // in the exception.
      id = R.id.aiGroupIcon;
      ImageView aiGroupIcon = ViewBindings.findChildViewById(rootView, id);
      if (aiGroupIcon == null) {
        break missingId;
      }

      id = R.id.aiGroupInfoLayout;
      LinearLayout aiGroupInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiGroupInfoLayout == null) {
        break missingId;
      }

      id = R.id.aiGroupLayout;
      LinearLayout aiGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (aiGroupLayout == null) {
        break missingId;
      }

      id = R.id.aiGroupUserAvatar;
      AvatarFrameView aiGroupUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (aiGroupUserAvatar == null) {
        break missingId;
      }

      id = R.id.aiGroupUserName;
      TextView aiGroupUserName = ViewBindings.findChildViewById(rootView, id);
      if (aiGroupUserName == null) {
        break missingId;
      }

      id = R.id.capsuleDesc;
      TextView capsuleDesc = ViewBindings.findChildViewById(rootView, id);
      if (capsuleDesc == null) {
        break missingId;
      }

      id = R.id.capsuleLock;
      TextView capsuleLock = ViewBindings.findChildViewById(rootView, id);
      if (capsuleLock == null) {
        break missingId;
      }

      id = R.id.capsuleTitle;
      TextView capsuleTitle = ViewBindings.findChildViewById(rootView, id);
      if (capsuleTitle == null) {
        break missingId;
      }

      id = R.id.clTopCapsulePanel;
      ConstraintLayout clTopCapsulePanel = ViewBindings.findChildViewById(rootView, id);
      if (clTopCapsulePanel == null) {
        break missingId;
      }

      id = R.id.icOfficial;
      TextView icOfficial = ViewBindings.findChildViewById(rootView, id);
      if (icOfficial == null) {
        break missingId;
      }

      id = R.id.llEnterChat;
      LinearLayout llEnterChat = ViewBindings.findChildViewById(rootView, id);
      if (llEnterChat == null) {
        break missingId;
      }

      id = R.id.llStoryBar;
      ConstraintLayout llStoryBar = ViewBindings.findChildViewById(rootView, id);
      if (llStoryBar == null) {
        break missingId;
      }

      id = R.id.llUserPanel;
      LinearLayout llUserPanel = ViewBindings.findChildViewById(rootView, id);
      if (llUserPanel == null) {
        break missingId;
      }

      id = R.id.loveIcon;
      ImageView loveIcon = ViewBindings.findChildViewById(rootView, id);
      if (loveIcon == null) {
        break missingId;
      }

      id = R.id.roleAvatar;
      RCImageView roleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roleAvatar == null) {
        break missingId;
      }

      id = R.id.roleName;
      TextView roleName = ViewBindings.findChildViewById(rootView, id);
      if (roleName == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tvGroupTittle;
      TextView tvGroupTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupTittle == null) {
        break missingId;
      }

      id = R.id.tvStoryDesc;
      TextView tvStoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryDesc == null) {
        break missingId;
      }

      id = R.id.tvStoryTittle;
      TextView tvStoryTittle = ViewBindings.findChildViewById(rootView, id);
      if (tvStoryTittle == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      AvatarFrameView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.vLevelTag;
      SVGAImageView vLevelTag = ViewBindings.findChildViewById(rootView, id);
      if (vLevelTag == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Many share a type, such as the
      // TextViews, so swapping two of them would still compile but wire the wrong views.
      return new ItemCapsuleDetailTopBinding((FrameLayout) rootView, aiGroupIcon, aiGroupInfoLayout,
          aiGroupLayout, aiGroupUserAvatar, aiGroupUserName, capsuleDesc, capsuleLock, capsuleTitle,
          clTopCapsulePanel, icOfficial, llEnterChat, llStoryBar, llUserPanel, loveIcon, roleAvatar,
          roleName, titleLayout, tvGroupTittle, tvStoryDesc, tvStoryTittle, userAvatar, userName,
          vLevelTag);
    }
    // Reached only by a break, with id holding the first lookup that returned null; its resource
    // name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
