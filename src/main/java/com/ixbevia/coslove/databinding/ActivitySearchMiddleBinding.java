/*
 * Gives typed access to the views of the activity_search_middle layout, rooted in a
 * RelativeLayout. inflate builds the tree and calls bind, which finds each of the nine required
 * children by ID and passes them to the private constructor. Among them are a RecyclerView and a
 * CustomBanner from com.youth.banner. A missing ID stops binding with a NullPointerException that
 * names the first absent ID in lookup order.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.youth.banner.CustomBanner;

public final class ActivitySearchMiddleBinding implements ViewBinding {
  /**
   * bind casts the given view to RelativeLayout, so this layout's top-level element must be a
   * RelativeLayout or a subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Here clBack is bound as an ImageView. A field's type follows the element in this layout, not
   * the type other bindings give the same ID name.
   */
  @NonNull
  public final ImageView clBack;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout llInputAndClassification;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final View statusBar;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView tvSearch;

  /**
   * The element with this ID must be a CustomBanner or a subclass. The lookup's generic result is
   * assigned without a check, so another type fails with ClassCastException at the assignment in
   * bind.
   */
  @NonNull
  public final CustomBanner vSingleBanner;

  private ActivitySearchMiddleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clBack, @NonNull EditText etSearch, @NonNull ImageView ivClear,
      @NonNull LinearLayout llInputAndClassification, @NonNull RecyclerView recycleView,
      @NonNull View statusBar, @NonNull TextView title1, @NonNull TextView tvSearch,
      @NonNull CustomBanner vSingleBanner) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.llInputAndClassification = llInputAndClassification;
    this.recycleView = recycleView;
    this.statusBar = statusBar;
    this.title1 = title1;
    this.tvSearch = tvSearch;
    this.vSingleBanner = vSingleBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this layout's root. With attachToParent true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.activity_search_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchMiddleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set first so that after a break it identifies the failed view. For example, if
      // clBack and etSearch were found but ivClear was not, the error names ivClear.
      id = R.id.clBack;
      ImageView clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ll_input_and_classification;
      LinearLayout llInputAndClassification = ViewBindings.findChildViewById(rootView, id);
      if (llInputAndClassification == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vSingleBanner;
      CustomBanner vSingleBanner = ViewBindings.findChildViewById(rootView, id);
      if (vSingleBanner == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast happens last.
      return new ActivitySearchMiddleBinding((RelativeLayout) rootView, clBack, etSearch, ivClear,
          llInputAndClassification, recycleView, statusBar, title1, tvSearch, vSingleBanner);
    }
    // The name is resolved only on failure, so the success path does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
