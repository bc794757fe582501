/*
 * Binds the fragment_custom_bg layout by checking that fourteen child views exist under a
 * ConstraintLayout root and keeping typed references to them in final public fields. Callers
 * either use an inflate overload, which ends in bind, or call bind directly on a view they already
 * inflated. Either way, a missing child stops construction with an exception rather than leaving a
 * null field. The root stays private and is reachable only through getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.NoScrollRecyclerView;

public final class FragmentCustomBgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoAlbum;

  @NonNull
  public final ImageView ivNoAlbum;

  @NonNull
  public final LinearLayout llPanel1;

  /**
   * This field and llPanel3 are typed ConstraintLayout despite their prefix. The views with these
   * IDs in the layout must be ConstraintLayouts, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llPanel2;

  @NonNull
  public final ConstraintLayout llPanel3;

  @NonNull
  public final LinearLayout llSaveImage;

  @NonNull
  public final LinearLayout llSetBg;

  @NonNull
  public final LinearLayout llWholeSort;

  /**
   * The three list fields use NoScrollRecyclerView, so the layout must declare that exact widget
   * class for rvDefault, rvOtherUpload and rvSelfUpload. A plain RecyclerView under those IDs
   * would fail the typed lookup.
   */
  @NonNull
  public final NoScrollRecyclerView rvDefault;

  @NonNull
  public final NoScrollRecyclerView rvOtherUpload;

  @NonNull
  public final NoScrollRecyclerView rvSelfUpload;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView tvTittle2;

  @NonNull
  public final TextView tvTittle3;

  /**
   * Parameter order must match the argument order in bind's constructor call. Several parameters
   * share a type, such as the four LinearLayouts, so swapping two would still compile but store
   * the wrong views.
   */
  private FragmentCustomBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoAlbum, @NonNull ImageView ivNoAlbum,
      @NonNull LinearLayout llPanel1, @NonNull ConstraintLayout llPanel2,
      @NonNull ConstraintLayout llPanel3, @NonNull LinearLayout llSaveImage,
      @NonNull LinearLayout llSetBg, @NonNull LinearLayout llWholeSort,
      @NonNull NoScrollRecyclerView rvDefault, @NonNull NoScrollRecyclerView rvOtherUpload,
      @NonNull NoScrollRecyclerView rvSelfUpload, @NonNull NestedScrollView svContent,
      @NonNull TextView tvTittle2, @NonNull TextView tvTittle3) {
    this.rootView = rootView;
    this.clNoAlbum = clNoAlbum;
    this.ivNoAlbum = ivNoAlbum;
    this.llPanel1 = llPanel1;
    this.llPanel2 = llPanel2;
    this.llPanel3 = llPanel3;
    this.llSaveImage = llSaveImage;
    this.llSetBg = llSetBg;
    this.llWholeSort = llWholeSort;
    this.rvDefault = rvDefault;
    this.rvOtherUpload = rvOtherUpload;
    this.rvSelfUpload = rvSelfUpload;
    this.svContent = svContent;
    this.tvTittle2 = tvTittle2;
    this.tvTittle3 = tvTittle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attaching to the addView call below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_custom_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomBgBinding bind(@NonNull View rootView) {
    // The first absent view breaks out to the missing-view error below.
    int id;
    missingId: {
      // The checks run in field order, so when several views are missing, the error names the
      // first one in this sequence, clNoAlbum before ivNoAlbum and so on down to tvTittle3.
      id = R.id.clNoAlbum;
      ConstraintLayout clNoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (clNoAlbum == null) {
        break missingId;
      }

      id = R.id.ivNoAlbum;
      ImageView ivNoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivNoAlbum == null) {
        break missingId;
      }

      id = R.id.llPanel1;
      LinearLayout llPanel1 = ViewBindings.findChildViewById(rootView, id);
      if (llPanel1 == null) {
        break missingId;
      }

      id = R.id.llPanel2;
      ConstraintLayout llPanel2 = ViewBindings.findChildViewById(rootView, id);
      if (llPanel2 == null) {
        break missingId;
      }

      id = R.id.llPanel3;
      ConstraintLayout llPanel3 = ViewBindings.findChildViewById(rootView, id);
      if (llPanel3 == null) {
        break missingId;
      }

      id = R.id.llSaveImage;
      LinearLayout llSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (llSaveImage == null) {
        break missingId;
      }

      id = R.id.llSetBg;
      LinearLayout llSetBg = ViewBindings.findChildViewById(rootView, id);
      if (llSetBg == null) {
        break missingId;
      }

      id = R.id.llWholeSort;
      LinearLayout llWholeSort = ViewBindings.findChildViewById(rootView, id);
      if (llWholeSort == null) {
        break missingId;
      }

      id = R.id.rvDefault;
      NoScrollRecyclerView rvDefault = ViewBindings.findChildViewById(rootView, id);
      if (rvDefault == null) {
        break missingId;
      }

      id = R.id.rvOtherUpload;
      NoScrollRecyclerView rvOtherUpload = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherUpload == null) {
        break missingId;
      }

      id = R.id.rvSelfUpload;
      NoScrollRecyclerView rvSelfUpload = ViewBindings.findChildViewById(rootView, id);
      if (rvSelfUpload == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tvTittle2;
      TextView tvTittle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle2 == null) {
        break missingId;
      }

      id = R.id.tvTittle3;
      TextView tvTittle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTittle3 == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups return non-null. The root cast requires the
      // layout's top-level view to be a ConstraintLayout.
      return new FragmentCustomBgBinding((ConstraintLayout) rootView, clNoAlbum, ivNoAlbum,
          llPanel1, llPanel2, llPanel3, llSaveImage, llSetBg, llWholeSort, rvDefault,
          rvOtherUpload, rvSelfUpload, svContent, tvTittle2, tvTittle3);
    }
    // Example: if the first thirteen lookups succeed and tvTittle3 is absent, id holds
    // R.id.tvTittle3, and the exception message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
