/*
 * Binds the activity_phone_login layout, rooted in a RelativeLayout, to fourteen typed views:
 * input controls, icons, four quickLoginTest buttons and the layout holding them, the title bar,
 * switchHJ and two text views. inflate builds the tree and gives its root to bind. bind checks the
 * fourteen ids in declaration order and either builds the binding or throws naming the first id it
 * could not find. Some ids are written with underscores, such as iv_back, while their fields use
 * camel case.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * Immutable once built; every field refers to a view of the tree passed to bind.
 */
public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under the id checkbox and cast to CheckBox, so a plain view of another class there fails
   * bind.
   */
  @NonNull
  public final CheckBox checkbox;

  /**
   * Must be an EditText or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final EditText edittext;

  @NonNull
  public final ImageView imgPhone;

  /**
   * Backed by the id iv_back, not by an id spelled like the field.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  /**
   * Each of the four quickLoginTest buttons is required on its own, so removing any one from the
   * layout makes bind throw.
   */
  @NonNull
  public final Button quickLoginTest1;

  @NonNull
  public final Button quickLoginTest2;

  @NonNull
  public final Button quickLoginTest3;

  @NonNull
  public final Button quickLoginTest4;

  @NonNull
  public final LinearLayout quickLoginTestLayout;

  /**
   * Backed by the id rl_title_bar.
   */
  @NonNull
  public final RelativeLayout rlTitleBar;

  @NonNull
  public final Button switchHJ;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Private; the only caller is bind, which passes its fifteen arguments in this order after
   * null-checking them.
   */
  private ActivityPhoneLoginBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox checkbox,
      @NonNull EditText edittext, @NonNull ImageView imgPhone, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull Button quickLoginTest1, @NonNull Button quickLoginTest2,
      @NonNull Button quickLoginTest3, @NonNull Button quickLoginTest4,
      @NonNull LinearLayout quickLoginTestLayout, @NonNull RelativeLayout rlTitleBar,
      @NonNull Button switchHJ, @NonNull TextView tvGetCode, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.edittext = edittext;
    this.imgPhone = imgPhone;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.quickLoginTest1 = quickLoginTest1;
    this.quickLoginTest2 = quickLoginTest2;
    this.quickLoginTest3 = quickLoginTest3;
    this.quickLoginTest4 = quickLoginTest4;
    this.quickLoginTestLayout = quickLoginTestLayout;
    this.rlTitleBar = rlTitleBar;
    this.switchHJ = switchHJ;
    this.tvGetCode = tvGetCode;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same RelativeLayout instance that bind cast from its argument.
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root rather than parent,
    // which bind relies on. The manual attach that follows needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a failure reports the exact id that was missing, for example
    // iv_clear if the first four views were found.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.imgPhone;
      ImageView imgPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgPhone == null) {
        break missingId;
      }

      // Field and id spelling differ here: the lookup uses iv_back, and the result is stored in
      // ivBack.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.quickLoginTest1;
      Button quickLoginTest1 = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginTest1 == null) {
        break missingId;
      }

      id = R.id.quickLoginTest2;
      Button quickLoginTest2 = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginTest2 == null) {
        break missingId;
      }

      id = R.id.quickLoginTest3;
      Button quickLoginTest3 = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginTest3 == null) {
        break missingId;
      }

      id = R.id.quickLoginTest4;
      Button quickLoginTest4 = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginTest4 == null) {
        break missingId;
      }

      // The container of the four buttons is looked up independently of them, so all five must
      // exist.
      id = R.id.quickLoginTestLayout;
      LinearLayout quickLoginTestLayout = ViewBindings.findChildViewById(rootView, id);
      if (quickLoginTestLayout == null) {
        break missingId;
      }

      id = R.id.rl_title_bar;
      RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleBar == null) {
        break missingId;
      }

      id = R.id.switchHJ;
      Button switchHJ = ViewBindings.findChildViewById(rootView, id);
      if (switchHJ == null) {
        break missingId;
      }

      // tv_get_code and tv_privacy are the last two checks; a missing tv_privacy is reported only
      // after every earlier view was found.
      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the root is then cast to RelativeLayout.
      return new ActivityPhoneLoginBinding((RelativeLayout) rootView, checkbox, edittext, imgPhone,
          ivBack, ivClear, quickLoginTest1, quickLoginTest2, quickLoginTest3, quickLoginTest4,
          quickLoginTestLayout, rlTitleBar, switchHJ, tvGetCode, tvPrivacy);
    }
    // Reached only through a break; converts the tracked id into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
