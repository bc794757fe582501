/*
 * Binds a title bar layout: a title TextView, two ImageViews and a RelativeLayout under a
 * FrameLayout root. Both inflate overloads end in bind. bind checks the four ids in order and
 * builds the instance only when every one is found. A layout missing one of them yields a
 * NullPointerException naming it.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

/**
 * A view binding for the layout file shatter_capsule_titlebar.xml.
 */
public final class ShatterCapsuleTitlebarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView barTitle;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final RelativeLayout titleBar;

  private ShatterCapsuleTitlebarBinding(@NonNull FrameLayout rootView, @NonNull TextView barTitle,
      @NonNull ImageView btnBlack, @NonNull ImageView btnShare, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.barTitle = barTitle;
    this.btnBlack = btnBlack;
    this.btnShare = btnShare;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterCapsuleTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand uses no parent, so the root stays detached and its XML layout params have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterCapsuleTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root; it is then added by
    // hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shatter_capsule_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterCapsuleTitlebarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before the lookup, so breaking at the first null leaves that id for
    // the message. For example, with barTitle and btnBlack present but btnShare absent, the third
    // check breaks and titleBar is never searched.
    missingId: {
      id = R.id.barTitle;
      TextView barTitle = ViewBindings.findChildViewById(rootView, id);
      if (barTitle == null) {
        break missingId;
      }

      id = R.id.btnBlack;
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // This line is reached only after all four lookups succeed; the root must be a FrameLayout
      // for this cast.
      return new ShatterCapsuleTitlebarBinding((FrameLayout) rootView, barTitle, btnBlack, btnShare,
          titleBar);
    }
    // The stored id of the first missing view becomes its resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
