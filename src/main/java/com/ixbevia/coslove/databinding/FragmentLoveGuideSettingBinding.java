/*
 * Wraps the fragment_love_guide_setting layout in one object with a final field for each of eleven
 * child views. The root is a ConstraintLayout. Besides standard views, the children include a
 * NoScrollRecyclerView and a FinancialNumberBoldTextView. inflate creates the view tree and
 * delegates to bind. bind resolves each child by id in a fixed order, casts the root, and calls
 * the private constructor. The first id that cannot be found stops binding with a
 * NullPointerException that names it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.FinancialNumberBoldTextView;
import com.ixbevia.coslove.widget.NoScrollRecyclerView;

public final class FragmentLoveGuideSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoveTopBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final LinearLayout llEnterEnergy;

  @NonNull
  public final LinearLayout llFemale;

  @NonNull
  public final LinearLayout llMale;

  /**
   * Uses the custom NoScrollRecyclerView type, so R.id.rcy in this layout must hold that class. A
   * plain RecyclerView would fail the cast during lookup.
   */
  @NonNull
  public final NoScrollRecyclerView rcy;

  /**
   * Typed as FinancialNumberBoldTextView, so the view under R.id.tvEnergy must be of that class or
   * a subclass.
   */
  @NonNull
  public final FinancialNumberBoldTextView tvEnergy;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  private FragmentLoveGuideSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoveTopBar, @NonNull ImageView ivClose,
      @NonNull ImageView ivFemale, @NonNull ImageView ivMale, @NonNull LinearLayout llEnterEnergy,
      @NonNull LinearLayout llFemale, @NonNull LinearLayout llMale,
      @NonNull NoScrollRecyclerView rcy, @NonNull FinancialNumberBoldTextView tvEnergy,
      @NonNull TextView tvFemale, @NonNull TextView tvMale) {
    this.rootView = rootView;
    this.clLoveTopBar = clLoveTopBar;
    this.ivClose = ivClose;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.llEnterEnergy = llEnterEnergy;
    this.llFemale = llFemale;
    this.llMale = llMale;
    this.rcy = rcy;
    this.tvEnergy = tvEnergy;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoveGuideSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving layout params to whoever adds the
    // root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoveGuideSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. parent only supplies layout params, and the optional attach
    // happens on the next lines, which need a non-null parent.
    View root = inflater.inflate(R.layout.fragment_love_guide_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoveGuideSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks to the code after this labeled block, so the constructor call is
    // reached only when all eleven children are found.
    missingId: {
      // id is updated before each lookup. After a break it still holds the first id that returned
      // null, which the error message reports.
      id = R.id.clLoveTopBar;
      ConstraintLayout clLoveTopBar = ViewBindings.findChildViewById(rootView, id);
      if (clLoveTopBar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFemale;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.ivMale;
      ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.llEnterEnergy;
      LinearLayout llEnterEnergy = ViewBindings.findChildViewById(rootView, id);
      if (llEnterEnergy == null) {
        break missingId;
      }

      id = R.id.llFemale;
      LinearLayout llFemale = ViewBindings.findChildViewById(rootView, id);
      if (llFemale == null) {
        break missingId;
      }

      id = R.id.llMale;
      LinearLayout llMale = ViewBindings.findChildViewById(rootView, id);
      if (llMale == null) {
        break missingId;
      }

      id = R.id.rcy;
      // The lookup's generic result is cast at assignment. A view of the wrong class under this id
      // throws ClassCastException instead of counting as missing.
      NoScrollRecyclerView rcy = ViewBindings.findChildViewById(rootView, id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.tvEnergy;
      FinancialNumberBoldTextView tvEnergy = ViewBindings.findChildViewById(rootView, id);
      if (tvEnergy == null) {
        break missingId;
      }

      id = R.id.tvFemale;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tvMale;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed. A non-ConstraintLayout root therefore
      // throws ClassCastException only when no child is missing.
      return new FragmentLoveGuideSettingBinding((ConstraintLayout) rootView, clLoveTopBar, ivClose,
          ivFemale, ivMale, llEnterEnergy, llFemale, llMale, rcy, tvEnergy, tvFemale, tvMale);
    }
    // getResourceName maps the numeric id to its resource name. A missing tvMale, for example,
    // yields a message naming tvMale.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
