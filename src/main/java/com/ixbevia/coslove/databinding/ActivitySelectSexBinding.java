/*
 * Gives typed access to the views of the activity_select_sex layout, rooted in a ConstraintLayout.
 * inflate creates the tree, and bind looks up eleven required children by ID in a fixed order and
 * passes them to the private constructor, so an instance exists only when all are present. The
 * first ID that cannot be found is turned into its resource name and thrown as a
 * NullPointerException.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ActivitySelectSexBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final ConstraintLayout clTalkWithPeople;

  @NonNull
  public final ImageView ivBoy;

  @NonNull
  public final ImageView ivGirl;

  @NonNull
  public final ImageView ivPeople;

  /**
   * Typed as plain View, so any element type with this ID binds here; callers needing more than
   * View methods must cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final LinearLayout lvBoyLayout;

  @NonNull
  public final LinearLayout lvGirlLayout;

  /**
   * The element with this ID must be a SwitchCompat or a subclass. A different class fails with
   * ClassCastException at the assignment in bind, not with the missing-ID error.
   */
  @NonNull
  public final SwitchCompat switchPeople;

  /**
   * Bound as an ImageView here, although the ID title1 is bound as a TextView for
   * activity_search_middle; each binding follows its own layout.
   */
  @NonNull
  public final ImageView title1;

  private ActivitySelectSexBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnEnter,
      @NonNull ConstraintLayout clTalkWithPeople, @NonNull ImageView ivBoy,
      @NonNull ImageView ivGirl, @NonNull ImageView ivPeople, @NonNull View line,
      @NonNull LinearLayout llToolbar, @NonNull LinearLayout lvBoyLayout,
      @NonNull LinearLayout lvGirlLayout, @NonNull SwitchCompat switchPeople,
      @NonNull ImageView title1) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.clTalkWithPeople = clTalkWithPeople;
    this.ivBoy = ivBoy;
    this.ivGirl = ivGirl;
    this.ivPeople = ivPeople;
    this.line = line;
    this.llToolbar = llToolbar;
    this.lvBoyLayout = lvBoyLayout;
    this.lvGirlLayout = lvGirlLayout;
    this.switchPeople = switchPeople;
    this.title1 = title1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectSexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectSexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's root because attach is false. addView below runs only when
    // attachToParent is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_sex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectSexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out of this block to the throw below, so no partly filled binding is
    // ever constructed.
    missingId: {
      // Order matters for reporting. If btnEnter is present but both ivBoy and title1 are missing,
      // id is R.id.ivBoy at the break, so only ivBoy is named.
      id = R.id.btnEnter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.cl_talk_with_people;
      ConstraintLayout clTalkWithPeople = ViewBindings.findChildViewById(rootView, id);
      if (clTalkWithPeople == null) {
        break missingId;
      }

      id = R.id.ivBoy;
      ImageView ivBoy = ViewBindings.findChildViewById(rootView, id);
      if (ivBoy == null) {
        break missingId;
      }

      id = R.id.ivGirl;
      ImageView ivGirl = ViewBindings.findChildViewById(rootView, id);
      if (ivGirl == null) {
        break missingId;
      }

      id = R.id.iv_people;
      ImageView ivPeople = ViewBindings.findChildViewById(rootView, id);
      if (ivPeople == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_toolbar;
      LinearLayout llToolbar = ViewBindings.findChildViewById(rootView, id);
      if (llToolbar == null) {
        break missingId;
      }

      id = R.id.lvBoyLayout;
      LinearLayout lvBoyLayout = ViewBindings.findChildViewById(rootView, id);
      if (lvBoyLayout == null) {
        break missingId;
      }

      id = R.id.lvGirlLayout;
      LinearLayout lvGirlLayout = ViewBindings.findChildViewById(rootView, id);
      if (lvGirlLayout == null) {
        break missingId;
      }

      id = R.id.switch_people;
      SwitchCompat switchPeople = ViewBindings.findChildViewById(rootView, id);
      if (switchPeople == null) {
        break missingId;
      }

      id = R.id.title1;
      ImageView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all eleven children were found.
      return new ActivitySelectSexBinding((ConstraintLayout) rootView, btnEnter, clTalkWithPeople,
          ivBoy, ivGirl, ivPeople, line, llToolbar, lvBoyLayout, lvGirlLayout, switchPeople,
          title1);
    }
    // getResourceName maps the numeric id back to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
