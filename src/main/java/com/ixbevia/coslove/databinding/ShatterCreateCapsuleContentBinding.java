/*
 * Binds a FrameLayout-rooted layout with an edit-cover button text, a description icon and title,
 * and a message container, and exposes each through a typed field. inflate creates the layout and
 * passes its root to bind, which looks the four views up in order and creates the binding only if
 * every one is found. Otherwise it throws a NullPointerException that names the first missing id.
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

public final class ShatterCreateCapsuleContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnEditCover;

  @NonNull
  public final ImageView descIcon;

  @NonNull
  public final TextView descTitle;

  @NonNull
  public final LinearLayout msgLayout;

  /**
   * Private and reached only from bind after all four lookups returned non-null, so each field is
   * set once to a non-null view.
   */
  private ShatterCreateCapsuleContentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnEditCover, @NonNull ImageView descIcon, @NonNull TextView descTitle,
      @NonNull LinearLayout msgLayout) {
    this.rootView = rootView;
    this.btnEditCover = btnEditCover;
    this.descIcon = descIcon;
    this.descTitle = descTitle;
    this.msgLayout = msgLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShatterCreateCapsuleContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShatterCreateCapsuleContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root with addView only when asked, so bind always
    // sees the layout's own root; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.shatter_create_capsule_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterCreateCapsuleContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of the lookups decides which id is reported. For example, if btnEditCover and
    // descIcon both resolve but descTitle is missing, id holds R.id.descTitle and msgLayout is
    // never searched.
    missingId: {
      id = R.id.btnEditCover;
      TextView btnEditCover = ViewBindings.findChildViewById(rootView, id);
      if (btnEditCover == null) {
        break missingId;
      }

      id = R.id.descIcon;
      ImageView descIcon = ViewBindings.findChildViewById(rootView, id);
      if (descIcon == null) {
        break missingId;
      }

      id = R.id.descTitle;
      TextView descTitle = ViewBindings.findChildViewById(rootView, id);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.msgLayout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a FrameLayout.
      return new ShatterCreateCapsuleContentBinding((FrameLayout) rootView, btnEditCover, descIcon,
          descTitle, msgLayout);
    }
    // getResourceName expands the failing id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
