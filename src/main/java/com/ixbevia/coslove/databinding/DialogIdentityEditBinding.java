/*
 * Holds typed references to the views of the dialog_identity_edit layout, so callers can reach
 * them without repeated lookups. A caller gets an instance from inflate, which inflates the layout
 * and then delegates to bind, or from bind directly on an already inflated tree. bind resolves
 * twenty-four child ids in a fixed order and stops at the first one that is absent, throwing a
 * NullPointerException that names it. Otherwise it hands every resolved view to the private
 * constructor. All fields are final, so the references stay fixed for the life of the binding, and
 * the root must be a RelativeLayout for the casts in bind to succeed.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;
import com.kyleduo.switchbutton.SwitchButton;

public final class DialogIdentityEditBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot. bind also stores this same object in rootLayout, so
   * both references point to one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RCImageView avatarView;

  @NonNull
  public final ImageView bgTop;

  @NonNull
  public final View bgView;

  @NonNull
  public final ImageView bottomBg;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final RelativeLayout dialogLayout;

  @NonNull
  public final EditText editDesc;

  @NonNull
  public final EditText editName;

  @NonNull
  public final ImageView ivSelectBoy;

  @NonNull
  public final ImageView ivSelectBoy2;

  @NonNull
  public final ImageView ivSelectGirl;

  @NonNull
  public final ImageView ivSelectGirl2;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final TextView nameDesc;

  @NonNull
  public final TextView nameSex;

  @NonNull
  public final TextView nameTitle;

  /**
   * Same object as rootView. bind casts the root itself rather than searching for it, because the
   * child-id search runs beneath the root and would not match the root's own id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SwitchButton sfSwitch;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleTip;

  @NonNull
  public final TextView tvSelectBoy;

  @NonNull
  public final TextView tvSelectGirl;

  /**
   * Private, so instances come only from bind. It stores the views in the order bind resolved them
   * and makes no checks of its own.
   */
  private DialogIdentityEditBinding(@NonNull RelativeLayout rootView,
      @NonNull RCImageView avatarView, @NonNull ImageView bgTop, @NonNull View bgView,
      @NonNull ImageView bottomBg, @NonNull ImageView btnCamera, @NonNull ImageView btnClose,
      @NonNull TextView btnEnter, @NonNull RelativeLayout dialogLayout,
      @NonNull EditText editDesc, @NonNull EditText editName, @NonNull ImageView ivSelectBoy,
      @NonNull ImageView ivSelectBoy2, @NonNull ImageView ivSelectGirl,
      @NonNull ImageView ivSelectGirl2, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull TextView nameDesc, @NonNull TextView nameSex,
      @NonNull TextView nameTitle, @NonNull RelativeLayout rootLayout,
      @NonNull SwitchButton sfSwitch, @NonNull TextView title, @NonNull TextView titleTip,
      @NonNull TextView tvSelectBoy, @NonNull TextView tvSelectGirl) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bgTop = bgTop;
    this.bgView = bgView;
    this.bottomBg = bottomBg;
    this.btnCamera = btnCamera;
    this.btnClose = btnClose;
    this.btnEnter = btnEnter;
    this.dialogLayout = dialogLayout;
    this.editDesc = editDesc;
    this.editName = editName;
    this.ivSelectBoy = ivSelectBoy;
    this.ivSelectBoy2 = ivSelectBoy2;
    this.ivSelectGirl = ivSelectGirl;
    this.ivSelectGirl2 = ivSelectGirl2;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.nameDesc = nameDesc;
    this.nameSex = nameSex;
    this.nameTitle = nameTitle;
    this.rootLayout = rootLayout;
    this.sfSwitch = sfSwitch;
    this.title = title;
    this.titleTip = titleTip;
    this.tvSelectBoy = tvSelectBoy;
    this.tvSelectGirl = tvSelectGirl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container supplies layout params for the root, and the root
   * is left unattached for the caller to place.
   */
  @NonNull
  public static DialogIdentityEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdentityEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, so the inflater returns
    // the layout root itself rather than the parent. A non-null parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.dialog_identity_edit, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing id throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout. The root must be a RelativeLayout, or the
   * cast to it throws ClassCastException.
   */
  @NonNull
  public static DialogIdentityEditBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to report the first missing view.
    int id;
    // The labelled block exits early via break. id always holds the last id tried, so after a
    // break it names the view that was null. For example, if editName is absent, the nine lookups
    // before it succeed, id is left at R.id.editName, and the code after the block reports that
    // name.
    missingId: {
      id = R.id.avatarView;
      // findChildViewById is generic in its return type, so the assignment target fixes the type.
      // A view with the right id but another class therefore surfaces as ClassCastException here
      // rather than as a missing-view error.
      RCImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.bg_top;
      ImageView bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bottomBg;
      ImageView bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnEnter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.dialogLayout;
      RelativeLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.editDesc;
      EditText editDesc = ViewBindings.findChildViewById(rootView, id);
      if (editDesc == null) {
        break missingId;
      }

      id = R.id.editName;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.ivSelectBoy;
      ImageView ivSelectBoy = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBoy == null) {
        break missingId;
      }

      id = R.id.ivSelectBoy2;
      ImageView ivSelectBoy2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectBoy2 == null) {
        break missingId;
      }

      id = R.id.ivSelectGirl;
      ImageView ivSelectGirl = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectGirl == null) {
        break missingId;
      }

      id = R.id.ivSelectGirl2;
      ImageView ivSelectGirl2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectGirl2 == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.nameDesc;
      TextView nameDesc = ViewBindings.findChildViewById(rootView, id);
      if (nameDesc == null) {
        break missingId;
      }

      id = R.id.nameSex;
      TextView nameSex = ViewBindings.findChildViewById(rootView, id);
      if (nameSex == null) {
        break missingId;
      }

      id = R.id.nameTitle;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      // No lookup and no null check for the root: it cannot be missing, since it is the view
      // passed in.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.sfSwitch;
      SwitchButton sfSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sfSwitch == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleTip;
      TextView titleTip = ViewBindings.findChildViewById(rootView, id);
      if (titleTip == null) {
        break missingId;
      }

      id = R.id.tvSelectBoy;
      TextView tvSelectBoy = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBoy == null) {
        break missingId;
      }

      id = R.id.tvSelectGirl;
      TextView tvSelectGirl = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectGirl == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups found a view, so every @NonNull field really is
      // non-null.
      return new DialogIdentityEditBinding((RelativeLayout) rootView, avatarView, bgTop, bgView,
          bottomBg, btnCamera, btnClose, btnEnter, dialogLayout, editDesc, editName, ivSelectBoy,
          ivSelectBoy2, ivSelectGirl, ivSelectGirl2, layout1, layout2, nameDesc, nameSex, nameTitle,
          rootLayout, sfSwitch, title, titleTip, tvSelectBoy, tvSelectGirl);
    }
    // Resolves the numeric id to its package:type/entry resource name, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported and later lookups are never attempted, so fixing one
    // id can reveal another.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
