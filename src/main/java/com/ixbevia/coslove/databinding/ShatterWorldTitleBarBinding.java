/*
 * Holds typed references to the views of the shatter_world_title_bar layout, so callers can reach
 * its buttons, bulletin area, three rank images, banner and title without looking each one up.
 * Both inflate overloads inflate the layout without attaching it and hand the result to bind. bind
 * looks up every required child id in a fixed order and builds the binding only when all of them
 * are found. The first absent id stops the search and is reported by its resource name in a
 * NullPointerException.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.gcssloop.widget.RCImageView;
import com.youth.banner.CustomBanner;

public final class ShatterWorldTitleBarBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object as the public rootLayout field.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnBlack;

    @NonNull
    public final ImageView btnMore;

    @NonNull
    public final RelativeLayout bulletinGroup;

    @NonNull
    public final FrameLayout bulletinRoot;

    @NonNull
    public final ImageView bulletinSwitch;

    @NonNull
    public final RCImageView ivRank1;

    @NonNull
    public final RCImageView ivRank2;

    @NonNull
    public final RCImageView ivRank3;

    @NonNull
    public final RelativeLayout rankLayout;

    /**
     * Not found by id: bind fills it with the root view itself, so it is always the same instance
     * that getRoot returns.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final CustomBanner vBanner;

    @NonNull
    public final TextView worldChatTitle;

    /**
     * Private, so instances come only from bind, which passes a non-null view for every parameter.
     */
    private ShatterWorldTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBlack,
            @NonNull ImageView btnMore, @NonNull RelativeLayout bulletinGroup,
            @NonNull FrameLayout bulletinRoot, @NonNull ImageView bulletinSwitch,
            @NonNull RCImageView ivRank1, @NonNull RCImageView ivRank2,
            @NonNull RCImageView ivRank3, @NonNull RelativeLayout rankLayout,
            @NonNull RelativeLayout rootLayout, @NonNull RelativeLayout titleLayout,
            @NonNull CustomBanner vBanner, @NonNull TextView worldChatTitle) {
        this.rootView = rootView;
        this.btnBlack = btnBlack;
        this.btnMore = btnMore;
        this.bulletinGroup = bulletinGroup;
        this.bulletinRoot = bulletinRoot;
        this.bulletinSwitch = bulletinSwitch;
        this.ivRank1 = ivRank1;
        this.ivRank2 = ivRank2;
        this.ivRank3 = ivRank3;
        this.rankLayout = rankLayout;
        this.rootLayout = rootLayout;
        this.titleLayout = titleLayout;
        this.vBanner = vBanner;
        this.worldChatTitle = worldChatTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShatterWorldTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShatterWorldTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false, because inflating with attach set to true
        // would return the parent rather than the layout root; any attaching is done by the
        // addView below.
        View root = inflater.inflate(R.layout.shatter_world_title_bar, parent, false);
        // When attachToParent is true, the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShatterWorldTitleBarBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was missing.
        int id;
        // Every failed lookup breaks out of this block to the throw below; only a complete set of
        // views reaches the return inside it.
        missingId: {
            id = R.id.btnBlack;
            ImageView btnBlack = ViewBindings.findChildViewById(rootView, id);
            if (btnBlack == null) {
                break missingId;
            }

            id = R.id.btnMore;
            ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = R.id.bulletinGroup;
            RelativeLayout bulletinGroup = ViewBindings.findChildViewById(rootView, id);
            if (bulletinGroup == null) {
                break missingId;
            }

            id = R.id.bulletinRoot;
            FrameLayout bulletinRoot = ViewBindings.findChildViewById(rootView, id);
            if (bulletinRoot == null) {
                break missingId;
            }

            id = R.id.bulletinSwitch;
            ImageView bulletinSwitch = ViewBindings.findChildViewById(rootView, id);
            if (bulletinSwitch == null) {
                break missingId;
            }

            id = R.id.ivRank1;
            RCImageView ivRank1 = ViewBindings.findChildViewById(rootView, id);
            if (ivRank1 == null) {
                break missingId;
            }

            id = R.id.ivRank2;
            RCImageView ivRank2 = ViewBindings.findChildViewById(rootView, id);
            if (ivRank2 == null) {
                break missingId;
            }

            id = R.id.ivRank3;
            RCImageView ivRank3 = ViewBindings.findChildViewById(rootView, id);
            if (ivRank3 == null) {
                break missingId;
            }

            id = R.id.rankLayout;
            RelativeLayout rankLayout = ViewBindings.findChildViewById(rootView, id);
            if (rankLayout == null) {
                break missingId;
            }

            // No lookup is made for rootLayout: the root is cast directly, and a root that is not
            // a RelativeLayout fails here with ClassCastException.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.titleLayout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.vBanner;
            CustomBanner vBanner = ViewBindings.findChildViewById(rootView, id);
            if (vBanner == null) {
                break missingId;
            }

            id = R.id.worldChatTitle;
            TextView worldChatTitle = ViewBindings.findChildViewById(rootView, id);
            if (worldChatTitle == null) {
                break missingId;
            }

            return new ShatterWorldTitleBarBinding((RelativeLayout) rootView, btnBlack, btnMore,
                    bulletinGroup, bulletinRoot, bulletinSwitch, ivRank1, ivRank2, ivRank3,
                    rankLayout, rootLayout, titleLayout, vBanner, worldChatTitle);
        }
        // Example: if btnMore is absent, id still equals R.id.btnMore, and the message ends with
        // that id's full resource name in the form package:id/btnMore.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
