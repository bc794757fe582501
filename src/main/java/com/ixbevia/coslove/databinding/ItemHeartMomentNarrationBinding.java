/*
 * Binds the item_heart_moment_narration layout: a LinearLayout root holding two placeholder views,
 * a nested RelativeLayout and a title text. bind looks up each one once, in a fixed order, and
 * either returns a complete binding or throws naming the first missing id. The inflate overloads
 * feed it a freshly inflated tree.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class ItemHeartMomentNarrationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View placeholder;

  @NonNull
  public final View placeholder2;

  /**
   * rootLayout is a child found by id, not the tree's root; getRoot returns rootView, which is a
   * different object.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvTitle;

  private ItemHeartMomentNarrationBinding(@NonNull LinearLayout rootView,
      @NonNull View placeholder, @NonNull View placeholder2, @NonNull RelativeLayout rootLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.placeholder = placeholder;
    this.placeholder2 = placeholder2;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeartMomentNarrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeartMomentNarrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_heart_moment_narration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeartMomentNarrationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.placeholder2;
      View placeholder2 = ViewBindings.findChildViewById(rootView, id);
      if (placeholder2 == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      // findChildViewById searches only beneath the root, so this id cannot resolve to the root
      // view itself.
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast runs after the four lookups.
      return new ItemHeartMomentNarrationBinding((LinearLayout) rootView, placeholder, placeholder2,
          rootLayout, tvTitle);
    }
    // id holds the first failed lookup. For example, a missing tvTitle means the three lookups
    // before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
