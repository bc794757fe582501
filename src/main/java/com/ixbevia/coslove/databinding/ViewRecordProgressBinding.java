/*
 * Binds the view_record_progress layout. It exposes the root ConstraintLayout, the llAddContent
 * container and eight SVGAImageView animation views, svga1 to svga8. bind looks up llAddContent
 * and then each svga view in numeric order, stopping at the first one it cannot find. svContent
 * needs no lookup because it is the root itself, so the object holds the same view under two
 * names.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ViewRecordProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llAddContent;

  /**
   * svContent is the same object as the private root: bind assigns it from rootView, so getRoot()
   * and svContent return one view.
   */
  @NonNull
  public final ConstraintLayout svContent;

  /**
   * svga1 to svga8 are required. bind returns only after all eight are found.
   */
  @NonNull
  public final SVGAImageView svga1;

  @NonNull
  public final SVGAImageView svga2;

  @NonNull
  public final SVGAImageView svga3;

  @NonNull
  public final SVGAImageView svga4;

  @NonNull
  public final SVGAImageView svga5;

  @NonNull
  public final SVGAImageView svga6;

  @NonNull
  public final SVGAImageView svga7;

  @NonNull
  public final SVGAImageView svga8;

  private ViewRecordProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llAddContent, @NonNull ConstraintLayout svContent,
      @NonNull SVGAImageView svga1, @NonNull SVGAImageView svga2, @NonNull SVGAImageView svga3,
      @NonNull SVGAImageView svga4, @NonNull SVGAImageView svga5, @NonNull SVGAImageView svga6,
      @NonNull SVGAImageView svga7, @NonNull SVGAImageView svga8) {
    this.rootView = rootView;
    this.llAddContent = llAddContent;
    this.svContent = svContent;
    this.svga1 = svga1;
    this.svga2 = svga2;
    this.svga3 = svga3;
    this.svga4 = svga4;
    this.svga5 = svga5;
    this.svga6 = svga6;
    this.svga7 = svga7;
    this.svga8 = svga8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through addView, so parent may be
    // null only when attachToParent is false.
    View root = inflater.inflate(R.layout.view_record_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llAddContent;
      LinearLayout llAddContent = ViewBindings.findChildViewById(rootView, id);
      if (llAddContent == null) {
        break missingId;
      }

      // Because svContent is the root cast to ConstraintLayout, it cannot be missing and adds no
      // check. A root of another type throws a ClassCastException here, before any svga lookup.
      ConstraintLayout svContent = (ConstraintLayout) rootView;

      // id is updated before each lookup. For example, if svga3 and svga6 are both absent, the
      // break leaves id at R.id.svga3 and only that view is named.
      id = R.id.svga1;
      SVGAImageView svga1 = ViewBindings.findChildViewById(rootView, id);
      if (svga1 == null) {
        break missingId;
      }

      id = R.id.svga2;
      SVGAImageView svga2 = ViewBindings.findChildViewById(rootView, id);
      if (svga2 == null) {
        break missingId;
      }

      id = R.id.svga3;
      SVGAImageView svga3 = ViewBindings.findChildViewById(rootView, id);
      if (svga3 == null) {
        break missingId;
      }

      id = R.id.svga4;
      SVGAImageView svga4 = ViewBindings.findChildViewById(rootView, id);
      if (svga4 == null) {
        break missingId;
      }

      id = R.id.svga5;
      SVGAImageView svga5 = ViewBindings.findChildViewById(rootView, id);
      if (svga5 == null) {
        break missingId;
      }

      id = R.id.svga6;
      SVGAImageView svga6 = ViewBindings.findChildViewById(rootView, id);
      if (svga6 == null) {
        break missingId;
      }

      id = R.id.svga7;
      SVGAImageView svga7 = ViewBindings.findChildViewById(rootView, id);
      if (svga7 == null) {
        break missingId;
      }

      id = R.id.svga8;
      SVGAImageView svga8 = ViewBindings.findChildViewById(rootView, id);
      if (svga8 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as svContent.
      return new ViewRecordProgressBinding((ConstraintLayout) rootView, llAddContent, svContent,
          svga1, svga2, svga3, svga4, svga5, svga6, svga7, svga8);
    }
    // getResourceName returns the full <package>:type/entry form, such as <package>:id/svga3, for
    // the id left over at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
