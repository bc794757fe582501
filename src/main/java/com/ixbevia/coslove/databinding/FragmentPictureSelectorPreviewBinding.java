/*
 * Binds the four child views of the fragment_picture_selector_preview layout, whose root is a
 * RelativeLayout, to final fields. The inflate overloads inflate the layout and pass its root to
 * bind. bind finds btnBack, the title container, textNums and the ViewPager in that order, and
 * builds the holder only when all four exist; otherwise it throws with the resource name of the
 * first missing id.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ixbevia.coslove.R;

public final class FragmentPictureSelectorPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout dynamicPhotoPreviewTitle;

  @NonNull
  public final TextView textNums;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so only bind constructs it, and only with non-null views.
   */
  private FragmentPictureSelectorPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBack, @NonNull RelativeLayout dynamicPhotoPreviewTitle,
      @NonNull TextView textNums, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.dynamicPhotoPreviewTitle = dynamicPhotoPreviewTitle;
    this.textNums = textNums;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPictureSelectorPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPictureSelectorPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used only for LayoutParams. Attaching happens through addView, so
    // bind receives the inflated root; a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_picture_selector_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPictureSelectorPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    // If dynamic_photo_preview_title is absent, btnBack is found first, id then holds
    // R.id.dynamic_photo_preview_title, and the throw below names it. The ViewPager is never
    // looked up in that case.
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.dynamic_photo_preview_title;
      RelativeLayout dynamicPhotoPreviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (dynamicPhotoPreviewTitle == null) {
        break missingId;
      }

      id = R.id.textNums;
      TextView textNums = ViewBindings.findChildViewById(rootView, id);
      if (textNums == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so a layout whose root is another class fails
      // with ClassCastException even when all four children exist.
      return new FragmentPictureSelectorPreviewBinding((RelativeLayout) rootView, btnBack,
          dynamicPhotoPreviewTitle, textNums, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
