/*
 * Binds the shatter_heart_moments_hurry layout, a RelativeLayout root with eleven required
 * descendants, to typed fields so callers avoid repeated lookups. inflate builds the tree and
 * passes it to bind. bind checks every descendant in a fixed order before the private constructor
 * runs, so a returned binding never holds a null view. The root also serves as heartMomentsHurry,
 * so that field and getRoot return the same object.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.CircleBarView;
import com.ixbevia.coslove.widget.FinancialNumberHeavyTextView;

public final class ShatterHeartMomentsHurryBinding implements ViewBinding {
  /**
   * Same object as heartMomentsHurry; bind assigns both from the view it is given.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final RelativeLayout btnHurry;

  @NonNull
  public final CircleBarView circleBarView;

  /**
   * Refers to the root itself, not to a child, so changes made through it, such as to visibility,
   * apply to the whole inflated tree.
   */
  @NonNull
  public final RelativeLayout heartMomentsHurry;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView roleListLayout;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView tvHurryContent;

  @NonNull
  public final FinancialNumberHeavyTextView tvProgress;

  @NonNull
  public final TextView tvSearchDesc;

  @NonNull
  public final TextView tvUrgeStone;

  @NonNull
  public final TextView tvWish;

  /**
   * Called only from bind after all eleven lookups have succeeded; it stores the references and
   * does nothing else.
   */
  private ShatterHeartMomentsHurryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bgView, @NonNull RelativeLayout btnHurry,
      @NonNull CircleBarView circleBarView, @NonNull RelativeLayout heartMomentsHurry,
      @NonNull ImageView icon, @NonNull RecyclerView roleListLayout,
      @NonNull LinearLayout tipLayout, @NonNull TextView tvHurryContent,
      @NonNull FinancialNumberHeavyTextView tvProgress, @NonNull TextView tvSearchDesc,
      @NonNull TextView tvUrgeStone, @NonNull TextView tvWish) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.btnHurry = btnHurry;
    this.circleBarView = circleBarView;
    this.heartMomentsHurry = heartMomentsHurry;
    this.icon = icon;
    this.roleListLayout = roleListLayout;
    this.tipLayout = tipLayout;
    this.tvHurryContent = tvHurryContent;
    this.tvProgress = tvProgress;
    this.tvSearchDesc = tvSearchDesc;
    this.tvUrgeStone = tvUrgeStone;
    this.tvWish = tvWish;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterHeartMomentsHurryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation itself never attaches, so the parent only provides LayoutParams, and the root is
   * added explicitly when attachToParent is true. Passing true with a null parent makes
   * parent.addView throw a NullPointerException.
   */
  @NonNull
  public static ShatterHeartMomentsHurryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shatter_heart_moments_hurry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout. It is cast for heartMomentsHurry only after bgView,
   * btnHurry and circleBarView are found, so a wrong root type throws a ClassCastException at that
   * point, while a missing earlier view is reported first as a NullPointerException.
   */
  @NonNull
  public static ShatterHeartMomentsHurryBinding bind(@NonNull View rootView) {
    // Tracks the id under test so the error path after the labeled block knows which lookup
    // failed; if tvProgress is absent, id is R.id.tvProgress when the break happens.
    int id;
    missingId: {
      id = R.id.bgView;
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnHurry;
      RelativeLayout btnHurry = ViewBindings.findChildViewById(rootView, id);
      if (btnHurry == null) {
        break missingId;
      }

      id = R.id.circleBarView;
      CircleBarView circleBarView = ViewBindings.findChildViewById(rootView, id);
      if (circleBarView == null) {
        break missingId;
      }

      // The root carries this id, so it is cast instead of searched for; no null check is needed
      // because rootView itself is non-null.
      RelativeLayout heartMomentsHurry = (RelativeLayout) rootView;

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.roleListLayout;
      RecyclerView roleListLayout = ViewBindings.findChildViewById(rootView, id);
      if (roleListLayout == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tvHurryContent;
      TextView tvHurryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHurryContent == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      FinancialNumberHeavyTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvSearchDesc;
      TextView tvSearchDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDesc == null) {
        break missingId;
      }

      id = R.id.tvUrgeStone;
      TextView tvUrgeStone = ViewBindings.findChildViewById(rootView, id);
      if (tvUrgeStone == null) {
        break missingId;
      }

      id = R.id.tvWish;
      TextView tvWish = ViewBindings.findChildViewById(rootView, id);
      if (tvWish == null) {
        break missingId;
      }

      return new ShatterHeartMomentsHurryBinding((RelativeLayout) rootView, bgView, btnHurry,
          circleBarView, heartMomentsHurry, icon, roleListLayout, tipLayout, tvHurryContent,
          tvProgress, tvSearchDesc, tvUrgeStone, tvWish);
    }
    // Runs only after a break; it turns the numeric id into its resource name so the exception
    // message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
