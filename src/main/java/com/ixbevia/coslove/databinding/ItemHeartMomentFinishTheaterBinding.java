/*
 * Binds the item_heart_moment_finish_theater layout. Its LinearLayout root holds a RelativeLayout
 * named as a replay button, a text labelled btnText, a cover image, two placeholder views and two
 * text views. inflate builds the tree and calls bind, which resolves the seven children in
 * declaration order and throws naming the first one that is absent. The binding keeps the root
 * private behind getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemHeartMomentFinishTheaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnRePlayTheater and btnText are looked up separately; bind searches all descendants, so it
   * does not check whether btnText is nested inside the RelativeLayout.
   */
  @NonNull
  public final RelativeLayout btnRePlayTheater;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final ImageView chapterCover;

  /**
   * Typed as plain View, so any view class under these ids satisfies bind without a cast failure.
   */
  @NonNull
  public final View placeholder;

  @NonNull
  public final View placeholder2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Invoked only by bind, with all seven children found.
   */
  private ItemHeartMomentFinishTheaterBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnRePlayTheater, @NonNull TextView btnText,
      @NonNull ImageView chapterCover, @NonNull View placeholder, @NonNull View placeholder2,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRePlayTheater = btnRePlayTheater;
    this.btnText = btnText;
    this.chapterCover = chapterCover;
    this.placeholder = placeholder;
    this.placeholder2 = placeholder2;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartMomentFinishTheaterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the XML root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartMomentFinishTheaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The branch below does the attaching and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_heart_moment_finish_theater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartMomentFinishTheaterBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.btnRePlayTheater;
      RelativeLayout btnRePlayTheater = ViewBindings.findChildViewById(rootView, id);
      if (btnRePlayTheater == null) {
        break missingId;
      }

      id = R.id.btnText;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.chapterCover;
      ImageView chapterCover = ViewBindings.findChildViewById(rootView, id);
      if (chapterCover == null) {
        break missingId;
      }

      id = R.id.placeholder;
      // Because the declared type is View, this check fails only when the id is absent, never
      // because the class differs.
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.placeholder2;
      View placeholder2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder2 == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a root of another type shows up as ClassCastException
      // only after the lookups pass.
      return new ItemHeartMomentFinishTheaterBinding((LinearLayout) rootView, btnRePlayTheater,
          btnText, chapterCover, placeholder, placeholder2, tvContent, tvTitle);
    }
    // id is the value of the first failed lookup. A missing chapterCover reports
    // R.id.chapterCover, since btnRePlayTheater and btnText were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
