/*
 * Binds the layout_reward_adv_top_bar layout, whose only referenced child is the btnSkip TextView.
 * The inflate overloads inflate the layout detached, optionally add it to a parent, and pass the
 * root to bind. bind throws a NullPointerException naming btnSkip's id if that view is absent.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class LayoutRewardAdvTopBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnSkip;

    private LayoutRewardAdvTopBarBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSkip) {
        this.rootView = rootView;
        this.btnSkip = btnSkip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRewardAdvTopBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because attaching is done by parent.addView
     * after a detached inflate.
     */
    @NonNull
    public static LayoutRewardAdvTopBarBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_reward_adv_top_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRewardAdvTopBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnSkip;
            TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; the cast runs only once btnSkip has been found.
            return new LayoutRewardAdvTopBarBinding((RelativeLayout) rootView, btnSkip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
