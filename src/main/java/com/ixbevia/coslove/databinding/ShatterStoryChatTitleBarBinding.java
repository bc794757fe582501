/*
 * Gives typed access to the views of the shatter_story_chat_title_bar layout. Either inflate
 * overload builds the tree and passes its root to bind. bind looks up nine ids in order and then
 * casts the root itself for rootLayout. Only when every lookup succeeds does it call the private
 * constructor. The first id not found is turned into a NullPointerException naming that resource,
 * so no field of a returned binding is null.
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

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.chat.view.EnergyView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ShatterStoryChatTitleBarBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot and also stored as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final TextView btnCancelSelect;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final RelativeLayout energyLayout;

  @NonNull
  public final SVGAImageView energySvga;

  @NonNull
  public final EnergyView energyView;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final RelativeLayout noEnergyView;

  /**
   * The same object as rootView, taken by casting the root rather than by an id lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Reached only from bind, after every view has been checked for null.
   */
  private ShatterStoryChatTitleBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView btnBlack, @NonNull TextView btnCancelSelect, @NonNull ImageView btnMore,
      @NonNull RelativeLayout energyLayout, @NonNull SVGAImageView energySvga,
      @NonNull EnergyView energyView, @NonNull TextView groupTitle,
      @NonNull RelativeLayout noEnergyView, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.btnBlack = btnBlack;
    this.btnCancelSelect = btnCancelSelect;
    this.btnMore = btnMore;
    this.energyLayout = energyLayout;
    this.energySvga = energySvga;
    this.energyView = energyView;
    this.groupTitle = groupTitle;
    this.noEnergyView = noEnergyView;
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root unattached and with no parent to resolve its layout params; the caller adds it
   * to a container later.
   */
  @NonNull
  public static ShatterStoryChatTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is then added to it with
   * addView.
   */
  @NonNull
  public static ShatterStoryChatTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching happens in the
    // next step, if at all.
    View root = inflater.inflate(R.layout.shatter_story_chat_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, and every id listed below must exist somewhere under it.
   */
  @NonNull
  public static ShatterStoryChatTitleBarBinding bind(@NonNull View rootView) {
    int id;
    // Any break here jumps to the throw after the block, with id still holding the lookup that
    // failed.
    missingId: {
      id = R.id.btnBlack;
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.btnCancelSelect;
      TextView btnCancelSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelSelect == null) {
        break missingId;
      }

      id = R.id.btnMore;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.energyLayout;
      RelativeLayout energyLayout = ViewBindings.findChildViewById(rootView, id);
      if (energyLayout == null) {
        break missingId;
      }

      id = R.id.energySvga;
      SVGAImageView energySvga = ViewBindings.findChildViewById(rootView, id);
      if (energySvga == null) {
        break missingId;
      }

      id = R.id.energyView;
      EnergyView energyView = ViewBindings.findChildViewById(rootView, id);
      if (energyView == null) {
        break missingId;
      }

      id = R.id.groupTitle;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.noEnergyView;
      RelativeLayout noEnergyView = ViewBindings.findChildViewById(rootView, id);
      if (noEnergyView == null) {
        break missingId;
      }

      // Not found by id. The cast requires the root to be a RelativeLayout and throws
      // ClassCastException otherwise.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new ShatterStoryChatTitleBarBinding((RelativeLayout) rootView, btnBlack, btnCancelSelect,
          btnMore, energyLayout, energySvga, energyView, groupTitle, noEnergyView, rootLayout,
          titleLayout);
    }
    // Converts the failing numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers never receive a binding with a
    // missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
