/*
 * Binds the view_red_packet_detail_head layout, whose root is a LinearLayout. It exposes fifteen
 * child views: containers, two images, two plain View separators and several text views, two of
 * them FinancialNumberBoldItalicTextView. The inflate overloads feed bind, which looks up each
 * child under the root in a fixed order and keeps the results in final fields. The first child
 * that cannot be found ends bind with a NullPointerException naming its id, so a usable object
 * always has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.FinancialNumberBoldItalicTextView;

public final class ViewRedPacketDetailHeadBinding implements ViewBinding {
  /**
   * The root is a LinearLayout rather than a ConstraintLayout, which is why getRoot returns that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * clCountCenter is declared as a LinearLayout, and bind assigns it the lookup result under that
   * type.
   */
  @NonNull
  public final LinearLayout clCountCenter;

  @NonNull
  public final FrameLayout flEnergy;

  @NonNull
  public final FrameLayout flStone;

  @NonNull
  public final ImageView ivAvatarBack;

  @NonNull
  public final ImageView ivLuck;

  /**
   * line and lineCenter are held as plain View, so any view class with those ids satisfies the
   * lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineCenter;

  @NonNull
  public final LinearLayout llEnergy;

  @NonNull
  public final LinearLayout llStone;

  /**
   * tvEnergy and tvStone use the widget type FinancialNumberBoldItalicTextView. The generic lookup
   * result is cast on assignment, so a view of another class under the same id throws a
   * ClassCastException.
   */
  @NonNull
  public final FinancialNumberBoldItalicTextView tvEnergy;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final FinancialNumberBoldItalicTextView tvStone;

  @NonNull
  public final TextView tvTipCenter;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvUser;

  private ViewRedPacketDetailHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clCountCenter, @NonNull FrameLayout flEnergy,
      @NonNull FrameLayout flStone, @NonNull ImageView ivAvatarBack, @NonNull ImageView ivLuck,
      @NonNull View line, @NonNull View lineCenter, @NonNull LinearLayout llEnergy,
      @NonNull LinearLayout llStone, @NonNull FinancialNumberBoldItalicTextView tvEnergy,
      @NonNull TextView tvName, @NonNull FinancialNumberBoldItalicTextView tvStone,
      @NonNull TextView tvTipCenter, @NonNull TextView tvTotal, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.clCountCenter = clCountCenter;
    this.flEnergy = flEnergy;
    this.flStone = flStone;
    this.ivAvatarBack = ivAvatarBack;
    this.ivLuck = ivLuck;
    this.line = line;
    this.lineCenter = lineCenter;
    this.llEnergy = llEnergy;
    this.llStone = llStone;
    this.tvEnergy = tvEnergy;
    this.tvName = tvName;
    this.tvStone = tvStone;
    this.tvTipCenter = tvTipCenter;
    this.tvTotal = tvTotal;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRedPacketDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRedPacketDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. The separate addView below attaches
    // the root, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_red_packet_detail_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRedPacketDetailHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups follow the field order, from cl_count_center to tv_user. If tv_name and
      // tv_total are both absent, id is left at R.id.tv_name and only that name reaches the
      // message.
      id = R.id.cl_count_center;
      LinearLayout clCountCenter = ViewBindings.findChildViewById(rootView, id);
      if (clCountCenter == null) {
        break missingId;
      }

      id = R.id.fl_energy;
      FrameLayout flEnergy = ViewBindings.findChildViewById(rootView, id);
      if (flEnergy == null) {
        break missingId;
      }

      id = R.id.fl_stone;
      FrameLayout flStone = ViewBindings.findChildViewById(rootView, id);
      if (flStone == null) {
        break missingId;
      }

      id = R.id.iv_avatar_back;
      ImageView ivAvatarBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarBack == null) {
        break missingId;
      }

      id = R.id.iv_luck;
      ImageView ivLuck = ViewBindings.findChildViewById(rootView, id);
      if (ivLuck == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_center;
      View lineCenter = ViewBindings.findChildViewById(rootView, id);
      if (lineCenter == null) {
        break missingId;
      }

      id = R.id.ll_energy;
      LinearLayout llEnergy = ViewBindings.findChildViewById(rootView, id);
      if (llEnergy == null) {
        break missingId;
      }

      id = R.id.ll_stone;
      LinearLayout llStone = ViewBindings.findChildViewById(rootView, id);
      if (llStone == null) {
        break missingId;
      }

      id = R.id.tv_energy;
      // The lookup's generic return type is inferred from this declaration, so no explicit cast
      // appears. The type check still happens at the assignment.
      FinancialNumberBoldItalicTextView tvEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergy == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_stone;
      FinancialNumberBoldItalicTextView tvStone = ViewBindings.findChildViewById(rootView, id);
      if (tvStone == null) {
        break missingId;
      }

      id = R.id.tv_tip_center;
      TextView tvTipCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvTipCenter == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here. A root of any other type fails only at this point,
      // after all fifteen lookups have succeeded.
      return new ViewRedPacketDetailHeadBinding((LinearLayout) rootView, clCountCenter, flEnergy,
          flStone, ivAvatarBack, ivLuck, line, lineCenter, llEnergy, llStone, tvEnergy, tvName,
          tvStone, tvTipCenter, tvTotal, tvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the remembered id into a full <package>:id/<entry> name, such as one
    // ending in id/tv_name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
