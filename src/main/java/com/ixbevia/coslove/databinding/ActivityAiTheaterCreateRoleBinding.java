/*
 * Holds typed references to the views of the activity_ai_theater_create_role layout, so callers
 * can reach them without their own lookups. Callers either go through an inflate overload, which
 * inflates the layout and hands its root to bind, or call bind directly on a root they already
 * have. bind looks up each required id and reaches the private constructor only when every lookup
 * succeeds, so every public field is non-null once an instance exists. The first missing id ends
 * the call with a NullPointerException naming that id, and the root must be a RelativeLayout.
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

public final class ActivityAiTheaterCreateRoleBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower RelativeLayout type; it is the same
   * object bind received, cast only after all child lookups passed.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The public fields are final and set once in the constructor, so a binding always points at the
   * views found when it was bound; a freshly inflated layout needs a new binding.
   */
  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrow3;

  @NonNull
  public final LinearLayout btnAddAiRole;

  @NonNull
  public final LinearLayout btnAddAvatar;

  @NonNull
  public final LinearLayout btnAddVoice;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final TextView btnCreateRole;

  @NonNull
  public final ImageView btnGuide;

  @NonNull
  public final EditText editRoleDesc;

  @NonNull
  public final EditText editRoleName;

  /**
   * Typed as RCImageView, so the view with id iv_cover must be that class or a subclass, or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final RCImageView ivCover;

  @NonNull
  public final View line;

  @NonNull
  public final TextView roleDescCount;

  @NonNull
  public final ImageView roleDescWhy;

  @NonNull
  public final TextView roleNameCount;

  @NonNull
  public final TextView selectTip1;

  @NonNull
  public final TextView selectTip2;

  @NonNull
  public final TextView selectTip3;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView title6;

  @NonNull
  public final TextView title7;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final TextView xin1;

  @NonNull
  public final TextView xin2;

  @NonNull
  public final TextView xin3;

  @NonNull
  public final TextView xin4;

  /**
   * Private, so the only path to an instance is bind, which passes each argument only after its
   * lookup returned non-null. The argument order must match the call in bind exactly: most
   * neighbouring parameters share a type, so a swap would still compile but bind the wrong views.
   */
  private ActivityAiTheaterCreateRoleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow1, @NonNull ImageView arrow2, @NonNull ImageView arrow3,
      @NonNull LinearLayout btnAddAiRole, @NonNull LinearLayout btnAddAvatar,
      @NonNull LinearLayout btnAddVoice, @NonNull ImageView btnBlack,
      @NonNull TextView btnCreateRole, @NonNull ImageView btnGuide, @NonNull EditText editRoleDesc,
      @NonNull EditText editRoleName, @NonNull RCImageView ivCover, @NonNull View line,
      @NonNull TextView roleDescCount, @NonNull ImageView roleDescWhy,
      @NonNull TextView roleNameCount, @NonNull TextView selectTip1, @NonNull TextView selectTip2,
      @NonNull TextView selectTip3, @NonNull View statusBar, @NonNull TextView title,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView title4, @NonNull TextView title5, @NonNull TextView title6,
      @NonNull TextView title7, @NonNull RelativeLayout titleLayout, @NonNull TextView xin1,
      @NonNull TextView xin2, @NonNull TextView xin3, @NonNull TextView xin4) {
    this.rootView = rootView;
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.btnAddAiRole = btnAddAiRole;
    this.btnAddAvatar = btnAddAvatar;
    this.btnAddVoice = btnAddVoice;
    this.btnBlack = btnBlack;
    this.btnCreateRole = btnCreateRole;
    this.btnGuide = btnGuide;
    this.editRoleDesc = editRoleDesc;
    this.editRoleName = editRoleName;
    this.ivCover = ivCover;
    this.line = line;
    this.roleDescCount = roleDescCount;
    this.roleDescWhy = roleDescWhy;
    this.roleNameCount = roleNameCount;
    this.selectTip1 = selectTip1;
    this.selectTip2 = selectTip2;
    this.selectTip3 = selectTip3;
    this.statusBar = statusBar;
    this.title = title;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title5 = title5;
    this.title6 = title6;
    this.title7 = title7;
    this.titleLayout = titleLayout;
    this.xin1 = xin1;
    this.xin2 = xin2;
    this.xin3 = xin3;
    this.xin4 = xin4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and nothing is
   * attached.
   */
  @NonNull
  public static ActivityAiTheaterCreateRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build the root's layout params even though
   * attaching is done separately below. attachToParent true with a null parent fails at addView
   * with a NullPointerException.
   */
  @NonNull
  public static ActivityAiTheaterCreateRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent; bind needs that root both to search its children and for the final cast.
    View root = inflater.inflate(R.layout.activity_ai_theater_create_role, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same end state as letting the inflater attach, while root
      // keeps pointing at the layout root.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout or an equivalent tree: each id is searched under it,
   * and it is cast to RelativeLayout at the end.
   */
  @NonNull
  public static ActivityAiTheaterCreateRoleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the lookup in progress, so after a break it names the view that was missing.
    // The checks run in the listed order and stop at the first gap, so if arrow2 and xin4 are both
    // absent, only arrow2 is reported.
    missingId: {
      id = R.id.arrow1;
      // findChildViewById returns null rather than throwing when nothing under rootView has the
      // id, and the break tests exactly for that.
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.arrow2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.arrow3;
      ImageView arrow3 = ViewBindings.findChildViewById(rootView, id);
      if (arrow3 == null) {
        break missingId;
      }

      id = R.id.btn_add_ai_role;
      LinearLayout btnAddAiRole = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAiRole == null) {
        break missingId;
      }

      id = R.id.btn_add_avatar;
      LinearLayout btnAddAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnAddAvatar == null) {
        break missingId;
      }

      id = R.id.btn_add_voice;
      LinearLayout btnAddVoice = ViewBindings.findChildViewById(rootView, id);
      if (btnAddVoice == null) {
        break missingId;
      }

      id = R.id.btnBlack;
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.btnCreateRole;
      TextView btnCreateRole = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateRole == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      ImageView btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.editRoleDesc;
      EditText editRoleDesc = ViewBindings.findChildViewById(rootView, id);
      if (editRoleDesc == null) {
        break missingId;
      }

      id = R.id.editRoleName;
      EditText editRoleName = ViewBindings.findChildViewById(rootView, id);
      if (editRoleName == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RCImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.roleDescCount;
      TextView roleDescCount = ViewBindings.findChildViewById(rootView, id);
      if (roleDescCount == null) {
        break missingId;
      }

      id = R.id.roleDescWhy;
      ImageView roleDescWhy = ViewBindings.findChildViewById(rootView, id);
      if (roleDescWhy == null) {
        break missingId;
      }

      id = R.id.roleNameCount;
      TextView roleNameCount = ViewBindings.findChildViewById(rootView, id);
      if (roleNameCount == null) {
        break missingId;
      }

      id = R.id.selectTip1;
      TextView selectTip1 = ViewBindings.findChildViewById(rootView, id);
      if (selectTip1 == null) {
        break missingId;
      }

      id = R.id.selectTip2;
      TextView selectTip2 = ViewBindings.findChildViewById(rootView, id);
      if (selectTip2 == null) {
        break missingId;
      }

      id = R.id.selectTip3;
      TextView selectTip3 = ViewBindings.findChildViewById(rootView, id);
      if (selectTip3 == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title5;
      TextView title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.title6;
      TextView title6 = ViewBindings.findChildViewById(rootView, id);
      if (title6 == null) {
        break missingId;
      }

      id = R.id.title7;
      TextView title7 = ViewBindings.findChildViewById(rootView, id);
      if (title7 == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.xin1;
      TextView xin1 = ViewBindings.findChildViewById(rootView, id);
      if (xin1 == null) {
        break missingId;
      }

      id = R.id.xin2;
      TextView xin2 = ViewBindings.findChildViewById(rootView, id);
      if (xin2 == null) {
        break missingId;
      }

      id = R.id.xin3;
      TextView xin3 = ViewBindings.findChildViewById(rootView, id);
      if (xin3 == null) {
        break missingId;
      }

      id = R.id.xin4;
      TextView xin4 = ViewBindings.findChildViewById(rootView, id);
      if (xin4 == null) {
        break missingId;
      }

      // Reached only when all 33 lookups returned non-null. The cast throws ClassCastException if
      // rootView is not a RelativeLayout, in which case the missing-id message is never produced.
      return new ActivityAiTheaterCreateRoleBinding((RelativeLayout) rootView, arrow1, arrow2,
          arrow3, btnAddAiRole, btnAddAvatar, btnAddVoice, btnBlack, btnCreateRole, btnGuide,
          editRoleDesc, editRoleName, ivCover, line, roleDescCount, roleDescWhy, roleNameCount,
          selectTip1, selectTip2, selectTip3, statusBar, title, title1, title2, title3, title4,
          title5, title6, title7, titleLayout, xin1, xin2, xin3, xin4);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so a missing
    // arrow3 yields a message ending in a name of the form package:id/arrow3.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
