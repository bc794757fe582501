/*
 * Wraps the chat top bar layout, whose root is a LinearLayout, in one object with a typed,
 * non-null field for each of its block, cancel and share controls, energy and intimacy indicators,
 * relation level, nickname and tvPro views. Callers get an instance either from inflate, which
 * builds the layout and passes its root to bind, or from bind on a view that is already inflated.
 * bind resolves every child id in a fixed order before it calls the private constructor, so an
 * instance exists only when each looked-up view was found.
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
import com.ixbevia.coslove.mvp.chat.view.EnergyView;
import com.ixbevia.coslove.widget.FinancialNumberHeavyItalicTextView;
import com.ixbevia.coslove.widget.FinancialNumberHeavyTextView;
import com.ixbevia.coslove.widget.FinancialNumberRegularTextView;
import com.ixbevia.coslove.widget.LongMemoryHeartView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ShatterChatTopBarBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the same LinearLayout it assigns to tabBar.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBlack;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LongMemoryHeartView btnShare;

  @NonNull
  public final RelativeLayout energyLayout;

  @NonNull
  public final SVGAImageView energySvga;

  @NonNull
  public final EnergyView energyView;

  @NonNull
  public final ImageView energyWebp;

  @NonNull
  public final ImageView intimacyIcon;

  @NonNull
  public final RelativeLayout intimacyLayout;

  @NonNull
  public final FinancialNumberHeavyItalicTextView intimacyLevel;

  @NonNull
  public final SVGAImageView intimacySvga;

  @NonNull
  public final ImageView ivRelationHeart;

  @NonNull
  public final RelativeLayout noEnergyView;

  @NonNull
  public final RelativeLayout relationLayout;

  @NonNull
  public final FinancialNumberHeavyTextView relationLevel;

  /**
   * Not a child lookup: bind assigns the root itself here, so tabBar and getRoot() refer to the
   * same view.
   */
  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final FinancialNumberRegularTextView tvPro;

  /**
   * Only bind in this class calls this constructor, and only after every lookup succeeded, so each
   * final field holds a non-null view for the life of the binding.
   */
  private ShatterChatTopBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBlack,
      @NonNull TextView btnCancel, @NonNull LongMemoryHeartView btnShare,
      @NonNull RelativeLayout energyLayout, @NonNull SVGAImageView energySvga,
      @NonNull EnergyView energyView, @NonNull ImageView energyWebp, @NonNull ImageView intimacyIcon,
      @NonNull RelativeLayout intimacyLayout,
      @NonNull FinancialNumberHeavyItalicTextView intimacyLevel,
      @NonNull SVGAImageView intimacySvga, @NonNull ImageView ivRelationHeart,
      @NonNull RelativeLayout noEnergyView, @NonNull RelativeLayout relationLayout,
      @NonNull FinancialNumberHeavyTextView relationLevel, @NonNull LinearLayout tabBar,
      @NonNull View topView, @NonNull TextView tvNickName, @NonNull FinancialNumberRegularTextView tvPro) {
    this.rootView = rootView;
    this.btnBlack = btnBlack;
    this.btnCancel = btnCancel;
    this.btnShare = btnShare;
    this.energyLayout = energyLayout;
    this.energySvga = energySvga;
    this.energyView = energyView;
    this.energyWebp = energyWebp;
    this.intimacyIcon = intimacyIcon;
    this.intimacyLayout = intimacyLayout;
    this.intimacyLevel = intimacyLevel;
    this.intimacySvga = intimacySvga;
    this.ivRelationHeart = ivRelationHeart;
    this.noEnergyView = noEnergyView;
    this.relationLayout = relationLayout;
    this.relationLevel = relationLevel;
    this.tabBar = tabBar;
    this.topView = topView;
    this.tvNickName = tvNickName;
    this.tvPro = tvPro;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached, so the XML layout params of the root are
   * not resolved against any container.
   */
  @NonNull
  public static ShatterChatTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent throws a NullPointerException at addView, because the parent
   * is used without a check.
   */
  @NonNull
  public static ShatterChatTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches afterwards, because LayoutInflater
    // returns the parent rather than the new root when it attaches, and bind needs the layout's
    // own root.
    View root = inflater.inflate(R.layout.shatter_chat_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShatterChatTopBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming exactly the missing
    // view. For example, if btnBlack and btnCancel resolve but btnShare does not, the block exits
    // there and energyLayout and the later views are never searched.
    missingId: {
      id = R.id.btnBlack;
      // findChildViewById searches below rootView, so the root itself cannot satisfy any of these
      // ids.
      ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
      if (btnBlack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnShare;
      LongMemoryHeartView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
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

      id = R.id.energyWebp;
      ImageView energyWebp = ViewBindings.findChildViewById(rootView, id);
      if (energyWebp == null) {
        break missingId;
      }

      id = R.id.intimacyIcon;
      ImageView intimacyIcon = ViewBindings.findChildViewById(rootView, id);
      if (intimacyIcon == null) {
        break missingId;
      }

      id = R.id.intimacyLayout;
      RelativeLayout intimacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (intimacyLayout == null) {
        break missingId;
      }

      id = R.id.intimacyLevel;
      FinancialNumberHeavyItalicTextView intimacyLevel = ViewBindings.findChildViewById(rootView, id);
      if (intimacyLevel == null) {
        break missingId;
      }

      id = R.id.intimacySvga;
      SVGAImageView intimacySvga = ViewBindings.findChildViewById(rootView, id);
      if (intimacySvga == null) {
        break missingId;
      }

      id = R.id.ivRelationHeart;
      ImageView ivRelationHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivRelationHeart == null) {
        break missingId;
      }

      id = R.id.noEnergyView;
      RelativeLayout noEnergyView = ViewBindings.findChildViewById(rootView, id);
      if (noEnergyView == null) {
        break missingId;
      }

      id = R.id.relationLayout;
      RelativeLayout relationLayout = ViewBindings.findChildViewById(rootView, id);
      if (relationLayout == null) {
        break missingId;
      }

      id = R.id.relationLevel;
      FinancialNumberHeavyTextView relationLevel = ViewBindings.findChildViewById(rootView, id);
      if (relationLevel == null) {
        break missingId;
      }

      // tabBar needs no id or null check because it is the root cast to LinearLayout; a root of
      // any other type throws ClassCastException here.
      LinearLayout tabBar = (LinearLayout) rootView;

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvPro;
      FinancialNumberRegularTextView tvPro = ViewBindings.findChildViewById(rootView, id);
      if (tvPro == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and tabBar end up as
      // the same object.
      return new ShatterChatTopBarBinding((LinearLayout) rootView, btnBlack, btnCancel, btnShare,
          energyLayout, energySvga, energyView, energyWebp, intimacyIcon, intimacyLayout,
          intimacyLevel, intimacySvga, ivRelationHeart, noEnergyView, relationLayout, relationLevel,
          tabBar, topView, tvNickName, tvPro);
    }
    // Reached only through a break. getResourceName turns the last assigned id into its full
    // resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull contract of bind and of every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
