/*
 * Holds typed references to the views of the calling screen layout, so callers need no repeated id
 * lookups. Both inflate paths build the layout and hand its root to bind. Bind looks up each
 * required child by id, casts the root to RelativeLayout and passes everything to the private
 * constructor. A binding is produced only when every lookup succeeds; the first absent id ends
 * binding with a NullPointerException that names it. All fields are final, so a binding stays tied
 * to the one view tree it was built from.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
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
import com.ixbevia.coslove.mvp.chat.view.EdgeTransparentView;
import com.ixbevia.coslove.widget.FadeInTextView;
import com.ixbevia.coslove.widget.MyLoadStateView;

public final class ActivityCallingBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. The trailing underscore keeps it apart from
   * the public rootView field, which bind fills with the very same object.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnHangUp;

  @NonNull
  public final View contentHolder;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final ImageView nicknameIcon;

  @NonNull
  public final ConstraintLayout nicknameLayout;

  @NonNull
  public final ImageView nicknameLine;

  /**
   * Not a child lookup: bind sets it to the root view itself, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MyLoadStateView stateView;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final FadeInTextView tvContent;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final ImageView userAvatar;

  @NonNull
  public final EdgeTransparentView userAvatarLayout;

  @NonNull
  public final ImageView userDefImage;

  /**
   * Private, so instances come only from bind after every view has been found; it stores the
   * references without further checks.
   */
  private ActivityCallingBinding(@NonNull RelativeLayout rootView_, @NonNull ImageView bgView,
      @NonNull ImageView btnClose, @NonNull ImageView btnHangUp, @NonNull View contentHolder,
      @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout contentRoot,
      @NonNull ImageView nicknameIcon, @NonNull ConstraintLayout nicknameLayout,
      @NonNull ImageView nicknameLine, @NonNull RelativeLayout rootView,
      @NonNull MyLoadStateView stateView, @NonNull SurfaceView surfaceView,
      @NonNull LinearLayout tipLayout, @NonNull TextView tipText, @NonNull FadeInTextView tvContent,
      @NonNull TextView tvNickname, @NonNull ImageView userAvatar,
      @NonNull EdgeTransparentView userAvatarLayout, @NonNull ImageView userDefImage) {
    this.rootView_ = rootView_;
    this.bgView = bgView;
    this.btnClose = btnClose;
    this.btnHangUp = btnHangUp;
    this.contentHolder = contentHolder;
    this.contentLayout = contentLayout;
    this.contentRoot = contentRoot;
    this.nicknameIcon = nicknameIcon;
    this.nicknameLayout = nicknameLayout;
    this.nicknameLine = nicknameLine;
    this.rootView = rootView;
    this.stateView = stateView;
    this.surfaceView = surfaceView;
    this.tipLayout = tipLayout;
    this.tipText = tipText;
    this.tvContent = tvContent;
    this.tvNickname = tvNickname;
    this.userAvatar = userAvatar;
    this.userAvatarLayout = userAvatarLayout;
    this.userDefImage = userDefImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityCallingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, passing parent only so the root's layout params are generated for
    // it; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_calling, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. The view is added before bind runs, so it stays attached even if bind
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the view that was not
    // found. The statements after this block run only on such a break.
    missingId: {
      id = R.id.bgView;
      // The generic result is assigned to the declared type, so a view of another class carrying
      // this id fails with ClassCastException rather than returning null.
      ImageView bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnHangUp;
      ImageView btnHangUp = ViewBindings.findChildViewById(rootView, id);
      if (btnHangUp == null) {
        break missingId;
      }

      id = R.id.contentHolder;
      View contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.contentRoot;
      RelativeLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.nicknameIcon;
      ImageView nicknameIcon = ViewBindings.findChildViewById(rootView, id);
      if (nicknameIcon == null) {
        break missingId;
      }

      id = R.id.nicknameLayout;
      ConstraintLayout nicknameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLayout == null) {
        break missingId;
      }

      id = R.id.nicknameLine;
      ImageView nicknameLine = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLine == null) {
        break missingId;
      }

      // The root itself fills the rootView field. This cast sits in alphabetical position among
      // the lookups, so a root that is not a RelativeLayout throws ClassCastException here, before
      // the remaining ids are checked.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      id = R.id.stateView;
      MyLoadStateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }

      id = R.id.surfaceView;
      SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tipLayout;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tipText;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.tvContent;
      FadeInTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userAvatarLayout;
      EdgeTransparentView userAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarLayout == null) {
        break missingId;
      }

      id = R.id.userDefImage;
      ImageView userDefImage = ViewBindings.findChildViewById(rootView, id);
      if (userDefImage == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. The root is passed twice, once as the private root
      // and once as the public rootView field.
      return new ActivityCallingBinding((RelativeLayout) rootView, bgView, btnClose, btnHangUp,
          contentHolder, contentLayout, contentRoot, nicknameIcon, nicknameLayout, nicknameLine,
          rootView_, stateView, surfaceView, tipLayout, tipText, tvContent, tvNickname, userAvatar,
          userAvatarLayout, userDefImage);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning a partly filled binding, so callers never see a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
