/*
 * Binds fragment_get_card by collecting nine child views under a ConstraintLayout root into final
 * fields. These include the custom CustomTextTureView and DrawingView widgets and an EvaAnimView.
 * Both inflate overloads pass through bind, which confirms each ID exists in a fixed order and
 * throws on the first missing one. Because of that check, callers can use every field without null
 * checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.DrawingView;
import com.ixbevia.coslove.widget.costum.CustomTextTureView;
import com.yy.yyeva.view.EvaAnimView;

public final class FragmentGetCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CustomTextTureView. The layout view with ID cardGuideView must be that class, or the
   * typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CustomTextTureView cardGuideView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llConsume;

  @NonNull
  public final RelativeLayout rlRest;

  @NonNull
  public final TextView tvConsume;

  @NonNull
  public final TextView tvRest;

  @NonNull
  public final DrawingView vDraw;

  @NonNull
  public final EvaAnimView vGetCardAndExit;

  /**
   * Parameters must line up with the argument order in bind. The ImageView pair ivBg and ivClose
   * and the TextView pair tvConsume and tvRest share types, so swapping either pair would compile
   * but store the wrong views.
   */
  private FragmentGetCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextTureView cardGuideView, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull LinearLayout llConsume, @NonNull RelativeLayout rlRest, @NonNull TextView tvConsume,
      @NonNull TextView tvRest, @NonNull DrawingView vDraw, @NonNull EvaAnimView vGetCardAndExit) {
    this.rootView = rootView;
    this.cardGuideView = cardGuideView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.llConsume = llConsume;
    this.rlRest = rlRest;
    this.tvConsume = tvConsume;
    this.tvRest = tvRest;
    this.vDraw = vDraw;
    this.vGetCardAndExit = vGetCardAndExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGetCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attachment to the addView call below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_get_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGetCardBinding bind(@NonNull View rootView) {
    // The first absent view breaks out to the missing-view error below.
    int id;
    missingId: {
      // Order runs cardGuideView, ivBg, ivClose, llConsume, rlRest, tvConsume, tvRest, vDraw,
      // vGetCardAndExit. This order decides which ID the error names when several are absent.
      id = R.id.cardGuideView;
      CustomTextTureView cardGuideView = ViewBindings.findChildViewById(rootView, id);
      if (cardGuideView == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llConsume;
      LinearLayout llConsume = ViewBindings.findChildViewById(rootView, id);
      if (llConsume == null) {
        break missingId;
      }

      id = R.id.rlRest;
      RelativeLayout rlRest = ViewBindings.findChildViewById(rootView, id);
      if (rlRest == null) {
        break missingId;
      }

      id = R.id.tvConsume;
      TextView tvConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvConsume == null) {
        break missingId;
      }

      id = R.id.tvRest;
      TextView tvRest = ViewBindings.findChildViewById(rootView, id);
      if (tvRest == null) {
        break missingId;
      }

      id = R.id.vDraw;
      DrawingView vDraw = ViewBindings.findChildViewById(rootView, id);
      if (vDraw == null) {
        break missingId;
      }

      id = R.id.vGetCardAndExit;
      EvaAnimView vGetCardAndExit = ViewBindings.findChildViewById(rootView, id);
      if (vGetCardAndExit == null) {
        break missingId;
      }

      // Reached only with all nine views found. The cast requires a ConstraintLayout as the
      // layout's top-level view.
      return new FragmentGetCardBinding((ConstraintLayout) rootView, cardGuideView, ivBg, ivClose,
          llConsume, rlRest, tvConsume, tvRest, vDraw, vGetCardAndExit);
    }
    // Example: if vDraw is the first view missing, id holds R.id.vDraw, vGetCardAndExit is
    // skipped, and the message carries vDraw's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
