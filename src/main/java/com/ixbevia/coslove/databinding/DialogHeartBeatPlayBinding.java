/*
 * Wraps the dialog_heart_beat_play layout in a holder of fourteen typed child views. inflate
 * builds the tree from the layout and passes its root to bind, which resolves each child ID in
 * declaration order. bind either returns an instance whose fields are all non-null or throws for
 * the first ID absent from the tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.SourceHanSerifCNMediumWithStrokeTextView;

/**
 * Holds only final references assigned in the private constructor; nothing is re-resolved after
 * bind. If a view in the tree is replaced later, the field still points at the old one.
 */
public final class DialogHeartBeatPlayBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTheaterPanel;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEnterTheater;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final ImageView ivSkip;

  @NonNull
  public final ImageView ivTheaterShoot;

  @NonNull
  public final LinearLayout llRoleName;

  /**
   * The only field using the stroke text view subclass; the layout entry must be of that class or
   * the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SourceHanSerifCNMediumWithStrokeTextView tvActorName;

  @NonNull
  public final TextView tvActorPlayRole;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvHotCount;

  @NonNull
  public final TextView tvTheaterName;

  private DialogHeartBeatPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTheaterPanel, @NonNull ImageView ivBg, @NonNull ImageView ivClose,
      @NonNull ImageView ivEnterTheater, @NonNull ImageView ivFrame, @NonNull ImageView ivRole,
      @NonNull ImageView ivSkip, @NonNull ImageView ivTheaterShoot,
      @NonNull LinearLayout llRoleName,
      @NonNull SourceHanSerifCNMediumWithStrokeTextView tvActorName,
      @NonNull TextView tvActorPlayRole, @NonNull TextView tvAuthor, @NonNull TextView tvHotCount,
      @NonNull TextView tvTheaterName) {
    this.rootView = rootView;
    this.clTheaterPanel = clTheaterPanel;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivEnterTheater = ivEnterTheater;
    this.ivFrame = ivFrame;
    this.ivRole = ivRole;
    this.ivSkip = ivSkip;
    this.ivTheaterShoot = ivTheaterShoot;
    this.llRoleName = llRoleName;
    this.tvActorName = tvActorName;
    this.tvActorPlayRole = tvActorPlayRole;
    this.tvAuthor = tvAuthor;
    this.tvHotCount = tvHotCount;
    this.tvTheaterName = tvTheaterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeartBeatPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_ attributes are not applied until the
    // caller places it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeartBeatPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while false keeps the
    // return value as the root itself. addView then attaches it when requested, which requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_heart_beat_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeartBeatPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search, so breaking out leaves it naming the first child that
    // failed. For example, a layout lacking ivFrame stops there, and ivRole onward are never
    // looked up.
    missingId: {
      id = R.id.clTheaterPanel;
      ConstraintLayout clTheaterPanel = ViewBindings.findChildViewById(rootView, id);
      if (clTheaterPanel == null) {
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

      id = R.id.ivEnterTheater;
      ImageView ivEnterTheater = ViewBindings.findChildViewById(rootView, id);
      if (ivEnterTheater == null) {
        break missingId;
      }

      id = R.id.ivFrame;
      ImageView ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.ivRole;
      ImageView ivRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRole == null) {
        break missingId;
      }

      id = R.id.ivSkip;
      ImageView ivSkip = ViewBindings.findChildViewById(rootView, id);
      if (ivSkip == null) {
        break missingId;
      }

      id = R.id.ivTheaterShoot;
      ImageView ivTheaterShoot = ViewBindings.findChildViewById(rootView, id);
      if (ivTheaterShoot == null) {
        break missingId;
      }

      id = R.id.llRoleName;
      LinearLayout llRoleName = ViewBindings.findChildViewById(rootView, id);
      if (llRoleName == null) {
        break missingId;
      }

      id = R.id.tvActorName;
      SourceHanSerifCNMediumWithStrokeTextView tvActorName = ViewBindings.findChildViewById(rootView, id);
      if (tvActorName == null) {
        break missingId;
      }

      id = R.id.tvActorPlayRole;
      TextView tvActorPlayRole = ViewBindings.findChildViewById(rootView, id);
      if (tvActorPlayRole == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvHotCount;
      TextView tvHotCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHotCount == null) {
        break missingId;
      }

      id = R.id.tvTheaterName;
      TextView tvTheaterName = ViewBindings.findChildViewById(rootView, id);
      if (tvTheaterName == null) {
        break missingId;
      }

      // Only reached when all fourteen lookups are non-null; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new DialogHeartBeatPlayBinding((ConstraintLayout) rootView, clTheaterPanel, ivBg,
          ivClose, ivEnterTheater, ivFrame, ivRole, ivSkip, ivTheaterShoot, llRoleName,
          tvActorName, tvActorPlayRole, tvAuthor, tvHotCount, tvTheaterName);
    }
    // Using the resource name rather than the integer keeps the exception message readable. It is
    // thrown as a NullPointerException, matching the null lookup that caused it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
