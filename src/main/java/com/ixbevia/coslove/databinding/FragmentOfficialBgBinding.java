/*
 * Binds the views of the fragment_official_bg layout to typed final fields so callers can reach
 * them without doing their own lookups. Callers either use an inflate overload, which inflates the
 * layout and hands the root to bind, or call bind directly on a root they already hold. bind looks
 * up all nineteen child views and only then runs the private constructor. An instance therefore
 * exists only when every field is filled; otherwise bind throws before any instance is made. The
 * fields never change after construction.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.NoScrollRecyclerView;

public final class FragmentOfficialBgBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and handed out through getRoot. bind casts the given
   * root to ConstraintLayout, so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clNoAlbum;

  @NonNull
  public final ConstraintLayout clNoCard;

  @NonNull
  public final ImageView ivGoChatTips;

  @NonNull
  public final ImageView ivNoCardTips;

  @NonNull
  public final LinearLayout llPanel1;

  /**
   * Typed ConstraintLayout to match how bind looks it up. If the view class in the layout changes,
   * this type must change too, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llPanel2;

  @NonNull
  public final ConstraintLayout llPanel3;

  @NonNull
  public final LinearLayout llSaveImage;

  @NonNull
  public final LinearLayout llSetBg;

  @NonNull
  public final NoScrollRecyclerView rvAlbum;

  @NonNull
  public final NoScrollRecyclerView rvCard;

  @NonNull
  public final NoScrollRecyclerView rvDefault;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView tvGetCard;

  @NonNull
  public final TextView tvGoChatTips;

  @NonNull
  public final TextView tvGoUnlock;

  @NonNull
  public final TextView tvNoCardTips;

  @NonNull
  public final TextView tvTitle3;

  /**
   * Private, so the only way to get an instance is through bind, which passes only non-null views.
   * Parameter order must match the argument order in bind's return statement, because many
   * parameters share a type and a swap would compile and silently bind the wrong views.
   */
  private FragmentOfficialBgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clNoAlbum, @NonNull ConstraintLayout clNoCard,
      @NonNull ImageView ivGoChatTips, @NonNull ImageView ivNoCardTips,
      @NonNull LinearLayout llPanel1, @NonNull ConstraintLayout llPanel2,
      @NonNull ConstraintLayout llPanel3, @NonNull LinearLayout llSaveImage,
      @NonNull LinearLayout llSetBg, @NonNull NoScrollRecyclerView rvAlbum,
      @NonNull NoScrollRecyclerView rvCard, @NonNull NoScrollRecyclerView rvDefault,
      @NonNull NestedScrollView svContent, @NonNull TextView title2, @NonNull TextView tvGetCard,
      @NonNull TextView tvGoChatTips, @NonNull TextView tvGoUnlock, @NonNull TextView tvNoCardTips,
      @NonNull TextView tvTitle3) {
    this.rootView = rootView;
    this.clNoAlbum = clNoAlbum;
    this.clNoCard = clNoCard;
    this.ivGoChatTips = ivGoChatTips;
    this.ivNoCardTips = ivNoCardTips;
    this.llPanel1 = llPanel1;
    this.llPanel2 = llPanel2;
    this.llPanel3 = llPanel3;
    this.llSaveImage = llSaveImage;
    this.llSetBg = llSetBg;
    this.rvAlbum = rvAlbum;
    this.rvCard = rvCard;
    this.rvDefault = rvDefault;
    this.svContent = svContent;
    this.title2 = title2;
    this.tvGetCard = tvGetCard;
    this.tvGoChatTips = tvGoChatTips;
    this.tvGoUnlock = tvGoUnlock;
    this.tvNoCardTips = tvNoCardTips;
    this.tvTitle3 = tvTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOfficialBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_width and layout_height are not resolved
    // against any container, and the caller must add getRoot to a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOfficialBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams of the
    // parent's type. Attaching is left to the explicit addView below, so the value handed to bind
    // is the inflated root rather than the parent, which LayoutInflater would return if it
    // attached.
    View root = inflater.inflate(R.layout.fragment_official_bg, parent, false);
    // Attaching needs a non-null parent: with attachToParent true and parent null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOfficialBgBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    // The labelled block lets every failed lookup jump past the return to one shared throw. id is
    // assigned before each lookup, so it holds the one that failed. For example, if the layout
    // lacks tvGetCard, the first fourteen lookups succeed, id is R.id.tvGetCard, and the message
    // names that resource.
    missingId: {
      id = R.id.clNoAlbum;
      // findChildViewById searches the views beneath rootView, not rootView itself. Its generic
      // result is cast to the declared type at assignment, so a view of another class under this
      // id throws ClassCastException instead of reaching the missing-view error.
      ConstraintLayout clNoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (clNoAlbum == null) {
        break missingId;
      }

      id = R.id.clNoCard;
      ConstraintLayout clNoCard = ViewBindings.findChildViewById(rootView, id);
      if (clNoCard == null) {
        break missingId;
      }

      id = R.id.ivGoChatTips;
      ImageView ivGoChatTips = ViewBindings.findChildViewById(rootView, id);
      if (ivGoChatTips == null) {
        break missingId;
      }

      id = R.id.ivNoCardTips;
      ImageView ivNoCardTips = ViewBindings.findChildViewById(rootView, id);
      if (ivNoCardTips == null) {
        break missingId;
      }

      id = R.id.llPanel1;
      LinearLayout llPanel1 = ViewBindings.findChildViewById(rootView, id);
      if (llPanel1 == null) {
        break missingId;
      }

      id = R.id.llPanel2;
      ConstraintLayout llPanel2 = ViewBindings.findChildViewById(rootView, id);
      if (llPanel2 == null) {
        break missingId;
      }

      id = R.id.llPanel3;
      ConstraintLayout llPanel3 = ViewBindings.findChildViewById(rootView, id);
      if (llPanel3 == null) {
        break missingId;
      }

      id = R.id.llSaveImage;
      LinearLayout llSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (llSaveImage == null) {
        break missingId;
      }

      id = R.id.llSetBg;
      LinearLayout llSetBg = ViewBindings.findChildViewById(rootView, id);
      if (llSetBg == null) {
        break missingId;
      }

      id = R.id.rvAlbum;
      NoScrollRecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.rvCard;
      NoScrollRecyclerView rvCard = ViewBindings.findChildViewById(rootView, id);
      if (rvCard == null) {
        break missingId;
      }

      id = R.id.rvDefault;
      NoScrollRecyclerView rvDefault = ViewBindings.findChildViewById(rootView, id);
      if (rvDefault == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.tvGetCard;
      TextView tvGetCard = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCard == null) {
        break missingId;
      }

      id = R.id.tvGoChatTips;
      TextView tvGoChatTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGoChatTips == null) {
        break missingId;
      }

      id = R.id.tvGoUnlock;
      TextView tvGoUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvGoUnlock == null) {
        break missingId;
      }

      id = R.id.tvNoCardTips;
      TextView tvNoCardTips = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCardTips == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups have returned non-null; the root is cast here and
      // not checked earlier.
      return new FragmentOfficialBgBinding((ConstraintLayout) rootView, clNoAlbum, clNoCard,
          ivGoChatTips, ivNoCardTips, llPanel1, llPanel2, llPanel3, llSaveImage, llSetBg, rvAlbum,
          rvCard, rvDefault, svContent, title2, tvGetCard, tvGoChatTips, tvGoUnlock, tvNoCardTips,
          tvTitle3);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the id by
    // name rather than by number. It can itself throw Resources.NotFoundException if id has no
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this exception, so it reaches whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
