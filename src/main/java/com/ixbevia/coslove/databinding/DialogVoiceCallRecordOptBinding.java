/*
 * Binds the dialog_voice_call_record_opt layout to typed references for its eleven child views
 * under a RelativeLayout root. Both inflate overloads end in bind, and bind can also be called on
 * a view that is already inflated. bind finds each child by id and throws on the first one it
 * cannot find, and only then builds the object, so a binding that exists holds a reference in
 * every field.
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
import com.gcssloop.widget.RCRelativeLayout;

public final class DialogVoiceCallRecordOptBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and handed out only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgView;

  @NonNull
  public final LinearLayout bmyLayout;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RCRelativeLayout contentView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imgBmy;

  @NonNull
  public final ImageView imgMy;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout myLayout;

  @NonNull
  public final TextView tvBmy;

  @NonNull
  public final TextView tvMy;

  /**
   * Private, so the only instances come from bind after all eleven lookups have succeeded. The
   * arguments are stored exactly as given.
   */
  private DialogVoiceCallRecordOptBinding(@NonNull RelativeLayout rootView, @NonNull View bgView,
      @NonNull LinearLayout bmyLayout, @NonNull ImageView btnClose,
      @NonNull RCRelativeLayout contentView, @NonNull TextView dialogTitle,
      @NonNull ImageView imgBmy, @NonNull ImageView imgMy, @NonNull View line,
      @NonNull LinearLayout myLayout, @NonNull TextView tvBmy, @NonNull TextView tvMy) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bmyLayout = bmyLayout;
    this.btnClose = btnClose;
    this.contentView = contentView;
    this.dialogTitle = dialogTitle;
    this.imgBmy = imgBmy;
    this.imgMy = imgMy;
    this.line = line;
    this.myLayout = myLayout;
    this.tvBmy = tvBmy;
    this.tvMy = tvMy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DialogVoiceCallRecordOptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoiceCallRecordOptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root here. Attaching is done
    // separately by addView below, which is called on parent, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_voice_call_record_opt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in field order. If several are missing, only the first one checked is
   * reported; for example, bgView is reported before btnClose.
   */
  @NonNull
  public static DialogVoiceCallRecordOptBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.bmyLayout;
      LinearLayout bmyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bmyLayout == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.contentView;
      RCRelativeLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.imgBmy;
      ImageView imgBmy = ViewBindings.findChildViewById(rootView, id);
      if (imgBmy == null) {
        break missingId;
      }

      id = R.id.imgMy;
      ImageView imgMy = ViewBindings.findChildViewById(rootView, id);
      if (imgMy == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.myLayout;
      LinearLayout myLayout = ViewBindings.findChildViewById(rootView, id);
      if (myLayout == null) {
        break missingId;
      }

      id = R.id.tvBmy;
      TextView tvBmy = ViewBindings.findChildViewById(rootView, id);
      if (tvBmy == null) {
        break missingId;
      }

      id = R.id.tvMy;
      TextView tvMy = ViewBindings.findChildViewById(rootView, id);
      if (tvMy == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout. It runs only after every lookup has
      // passed, so a missing child is reported before a wrong root type.
      return new DialogVoiceCallRecordOptBinding((RelativeLayout) rootView, bgView, bmyLayout,
          btnClose, contentView, dialogTitle, imgBmy, imgMy, line, myLayout, tvBmy, tvMy);
    }
    // getResourceName turns the int id left by the failed lookup into its full resource name, so
    // the message names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view surfaces here as a NullPointerException that carries its name. A binding
    // with a null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
