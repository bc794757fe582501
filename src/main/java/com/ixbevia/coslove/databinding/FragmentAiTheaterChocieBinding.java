/*
 * Wraps one inflated layout and holds typed references to seventeen of its views, plus its root.
 * Callers get an instance from either inflate overload or from bind. Inflate loads the layout and
 * always passes the result to bind. Bind looks up each required id in a fixed order. It then
 * either builds the object through the private constructor or throws, naming the first id it could
 * not find. Every reference is final and set once, so a binding stays tied to the view tree it was
 * built from.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.mvp.theater.VoiceInputView;
import com.ixbevia.coslove.widget.FinancialNumberMediumTextView;
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class FragmentAiTheaterChocieBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the same object as clRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clChoicePanel;

  /**
   * Not looked up by id: bind casts the root view itself into this field, so clRoot and getRoot()
   * return the same instance.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTextInput;

  @NonNull
  public final LinearLayout energyLayout;

  @NonNull
  public final EditText etTextInput;

  @NonNull
  public final FrameLayout flRole;

  @NonNull
  public final ImageView ivSwitchInputMode;

  @NonNull
  public final LinearLayout llInputBar;

  @NonNull
  public final LinearLayout llReduceNum;

  @NonNull
  public final VoiceInputView llVoiceInput;

  @NonNull
  public final RecyclerView rvChoice;

  @NonNull
  public final SVGAImageView svgaLoading;

  @NonNull
  public final SourceHanSerifCNMediumTextView tvQuestion;

  @NonNull
  public final TextView tvReduceNum;

  @NonNull
  public final FinancialNumberMediumTextView tvTotalStone;

  @NonNull
  public final View vEnablePanel;

  @NonNull
  public final View vJustOneChoicePanel;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, which is what
   * lets each parameter be marked non-null.
   */
  private FragmentAiTheaterChocieBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clChoicePanel, @NonNull ConstraintLayout clRoot,
      @NonNull ConstraintLayout clTextInput, @NonNull LinearLayout energyLayout,
      @NonNull EditText etTextInput, @NonNull FrameLayout flRole,
      @NonNull ImageView ivSwitchInputMode, @NonNull LinearLayout llInputBar,
      @NonNull LinearLayout llReduceNum, @NonNull VoiceInputView llVoiceInput,
      @NonNull RecyclerView rvChoice, @NonNull SVGAImageView svgaLoading,
      @NonNull SourceHanSerifCNMediumTextView tvQuestion, @NonNull TextView tvReduceNum,
      @NonNull FinancialNumberMediumTextView tvTotalStone, @NonNull View vEnablePanel,
      @NonNull View vJustOneChoicePanel) {
    this.rootView = rootView;
    this.clChoicePanel = clChoicePanel;
    this.clRoot = clRoot;
    this.clTextInput = clTextInput;
    this.energyLayout = energyLayout;
    this.etTextInput = etTextInput;
    this.flRole = flRole;
    this.ivSwitchInputMode = ivSwitchInputMode;
    this.llInputBar = llInputBar;
    this.llReduceNum = llReduceNum;
    this.llVoiceInput = llVoiceInput;
    this.rvChoice = rvChoice;
    this.svgaLoading = svgaLoading;
    this.tvQuestion = tvQuestion;
    this.tvReduceNum = tvReduceNum;
    this.tvTotalStone = tvTotalStone;
    this.vEnablePanel = vEnablePanel;
    this.vJustOneChoicePanel = vJustOneChoicePanel;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentAiTheaterChocieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the addView
   * call below throws a NullPointerException.
   */
  @NonNull
  public static FragmentAiTheaterChocieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent, while parent still supplies the root's layout params; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.fragment_ai_theater_chocie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  /**
   * Precondition: rootView must be the root of this layout, a ConstraintLayout containing every id
   * below, or the cast or one of the lookups fails.
   */
  @NonNull
  public static FragmentAiTheaterChocieBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup in progress, so when a check breaks out of this block
    // the code after it knows which view was missing; a successful run returns from inside and
    // never reaches that code.
    missingId: {
      id = R.id.clChoicePanel;
      // findChildViewById searches the root's descendants, not the root itself, which is why
      // clRoot below is taken by casting rather than by lookup.
      ConstraintLayout clChoicePanel = ViewBindings.findChildViewById(rootView, id);
      if (clChoicePanel == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException even if later ids are also missing.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.clTextInput;
      ConstraintLayout clTextInput = ViewBindings.findChildViewById(rootView, id);
      if (clTextInput == null) {
        break missingId;
      }

      id = R.id.energyLayout;
      LinearLayout energyLayout = ViewBindings.findChildViewById(rootView, id);
      if (energyLayout == null) {
        break missingId;
      }

      id = R.id.etTextInput;
      EditText etTextInput = ViewBindings.findChildViewById(rootView, id);
      if (etTextInput == null) {
        break missingId;
      }

      id = R.id.flRole;
      FrameLayout flRole = ViewBindings.findChildViewById(rootView, id);
      if (flRole == null) {
        break missingId;
      }

      id = R.id.ivSwitchInputMode;
      ImageView ivSwitchInputMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchInputMode == null) {
        break missingId;
      }

      id = R.id.llInputBar;
      LinearLayout llInputBar = ViewBindings.findChildViewById(rootView, id);
      if (llInputBar == null) {
        break missingId;
      }

      id = R.id.llReduceNum;
      LinearLayout llReduceNum = ViewBindings.findChildViewById(rootView, id);
      if (llReduceNum == null) {
        break missingId;
      }

      id = R.id.llVoiceInput;
      VoiceInputView llVoiceInput = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceInput == null) {
        break missingId;
      }

      id = R.id.rvChoice;
      RecyclerView rvChoice = ViewBindings.findChildViewById(rootView, id);
      if (rvChoice == null) {
        break missingId;
      }

      id = R.id.svgaLoading;
      SVGAImageView svgaLoading = ViewBindings.findChildViewById(rootView, id);
      if (svgaLoading == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      SourceHanSerifCNMediumTextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tvReduceNum;
      TextView tvReduceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvReduceNum == null) {
        break missingId;
      }

      id = R.id.tvTotalStone;
      FinancialNumberMediumTextView tvTotalStone = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStone == null) {
        break missingId;
      }

      id = R.id.vEnablePanel;
      View vEnablePanel = ViewBindings.findChildViewById(rootView, id);
      if (vEnablePanel == null) {
        break missingId;
      }

      // Last check; reaching the return below means all sixteen looked-up views were found.
      id = R.id.vJustOneChoicePanel;
      View vJustOneChoicePanel = ViewBindings.findChildViewById(rootView, id);
      if (vJustOneChoicePanel == null) {
        break missingId;
      }

      // rootView is cast again here for the root field, so the root field and clRoot end up
      // holding the same object.
      return new FragmentAiTheaterChocieBinding((ConstraintLayout) rootView, clChoicePanel, clRoot,
          clTextInput, energyLayout, etTextInput, flRole, ivSwitchInputMode, llInputBar,
          llReduceNum, llVoiceInput, rvChoice, svgaLoading, tvQuestion, tvReduceNum, tvTotalStone,
          vEnablePanel, vJustOneChoicePanel);
    }
    // Only reached through a break; getResourceName turns the numeric id into its
    // package:type/entry form, e.g. a missing rvChoice yields a message ending in ":id/rvChoice".
    String missingId = rootView.getResources().getResourceName(id);
    // Checks run in declaration order and stop at the first failure, so only one missing id is
    // reported even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
