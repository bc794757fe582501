/*
 * Gives typed access to the chat bottom inspiration layout: a RelativeLayout root with
 * preInspiration and nextInspiration images, btnRetry inside errorLayout, a lack-of-energy row and
 * inspirationViewGroup. All inflation ends in bind, which requires nine child views found in a
 * fixed order and throws naming the first id it cannot find. The root is exposed twice, through
 * getRoot and through the inspirationLayout field.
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

public final class LayoutChatBottomInspirationReplayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnLackOfEnergy;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final LinearLayout changeInspiration;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final RelativeLayout inspirationLayout;

  @NonNull
  public final LinearLayout inspirationViewGroup;

  @NonNull
  public final LinearLayout llLackOfEnergy;

  @NonNull
  public final ImageView nextInspiration;

  @NonNull
  public final ImageView preInspiration;

  @NonNull
  public final TextView tvJinLi;

  private LayoutChatBottomInspirationReplayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnLackOfEnergy, @NonNull TextView btnRetry,
      @NonNull LinearLayout changeInspiration, @NonNull LinearLayout errorLayout,
      @NonNull RelativeLayout inspirationLayout, @NonNull LinearLayout inspirationViewGroup,
      @NonNull LinearLayout llLackOfEnergy, @NonNull ImageView nextInspiration,
      @NonNull ImageView preInspiration, @NonNull TextView tvJinLi) {
    this.rootView = rootView;
    this.btnLackOfEnergy = btnLackOfEnergy;
    this.btnRetry = btnRetry;
    this.changeInspiration = changeInspiration;
    this.errorLayout = errorLayout;
    this.inspirationLayout = inspirationLayout;
    this.inspirationViewGroup = inspirationViewGroup;
    this.llLackOfEnergy = llLackOfEnergy;
    this.nextInspiration = nextInspiration;
    this.preInspiration = preInspiration;
    this.tvJinLi = tvJinLi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatBottomInspirationReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatBottomInspirationReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a parent only supplies layout params, and attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_chat_bottom_inspiration_replay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatBottomInspirationReplayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is snake case while the field is camel case; the layout must keep this
      // exact id name for the R.id reference to compile.
      id = R.id.btn_lack_of_energy;
      TextView btnLackOfEnergy = ViewBindings.findChildViewById(rootView, id);
      if (btnLackOfEnergy == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.changeInspiration;
      LinearLayout changeInspiration = ViewBindings.findChildViewById(rootView, id);
      if (changeInspiration == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      // inspirationLayout is the root itself, taken by cast rather than lookup because
      // findChildViewById searches only beneath the root. The cast runs before the remaining
      // lookups, so a root that is not a RelativeLayout throws ClassCastException even if later
      // children are also missing.
      RelativeLayout inspirationLayout = (RelativeLayout) rootView;

      // The cast above leaves id untouched, which does no harm because that step has no break.
      id = R.id.inspirationViewGroup;
      LinearLayout inspirationViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (inspirationViewGroup == null) {
        break missingId;
      }

      // Like btn_lack_of_energy, this snake case id maps to the camelCase field llLackOfEnergy.
      id = R.id.ll_lack_of_energy;
      LinearLayout llLackOfEnergy = ViewBindings.findChildViewById(rootView, id);
      if (llLackOfEnergy == null) {
        break missingId;
      }

      id = R.id.nextInspiration;
      ImageView nextInspiration = ViewBindings.findChildViewById(rootView, id);
      if (nextInspiration == null) {
        break missingId;
      }

      id = R.id.preInspiration;
      ImageView preInspiration = ViewBindings.findChildViewById(rootView, id);
      if (preInspiration == null) {
        break missingId;
      }

      id = R.id.tvJinLi;
      TextView tvJinLi = ViewBindings.findChildViewById(rootView, id);
      if (tvJinLi == null) {
        break missingId;
      }

      // rootView and inspirationLayout are the same object here, so the private root and the
      // public field point to one RelativeLayout.
      return new LayoutChatBottomInspirationReplayBinding((RelativeLayout) rootView,
          btnLackOfEnergy, btnRetry, changeInspiration, errorLayout, inspirationLayout,
          inspirationViewGroup, llLackOfEnergy, nextInspiration, preInspiration, tvJinLi);
    }
    // Reached only through a break; id names the first missing child, for example errorLayout when
    // btnLackOfEnergy, btnRetry and changeInspiration were found but errorLayout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
