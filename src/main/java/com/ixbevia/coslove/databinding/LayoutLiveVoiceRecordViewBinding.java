/*
 * Holds references to the layout_live_voice_record_view layout's cancel button, progress bar and
 * its container, record container, horizontal scroll view and two text views. The inflate
 * overloads inflate the layout detached, optionally add it to a parent, and pass the root to bind.
 * bind resolves all seven children by id in a fixed order and stops at the first missing one. Only
 * when all are found does it build the binding, with the root cast to RelativeLayout.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;

public final class LayoutLiveVoiceRecordViewBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; callers add this view to a hierarchy
     * themselves when they inflate without attaching.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnCancel;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final RelativeLayout recordLayout;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvTime;

    private LayoutLiveVoiceRecordViewBinding(@NonNull RelativeLayout rootView,
                                             @NonNull ImageView btnCancel, @NonNull ProgressBar progressBar,
                                             @NonNull LinearLayout progressLayout, @NonNull RelativeLayout recordLayout,
                                             @NonNull HorizontalScrollView scrollView, @NonNull TextView title,
                                             @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.recordLayout = recordLayout;
        this.scrollView = scrollView;
        this.title = title;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent and no attachment. The layout's own root layout
     * attributes then get no parent to produce layout parameters from.
     */
    @NonNull
    public static LayoutLiveVoiceRecordViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent fails at addView with a NullPointerException, so
     * callers that attach must pass a parent.
     */
    @NonNull
    public static LayoutLiveVoiceRecordViewBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_live_voice_record_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutLiveVoiceRecordViewBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup so that, after a break, it names exactly the child
        // that was not found.
        int id;
        missingId: {
            id = R.id.btnCancel;
            ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressLayout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.recordLayout;
            RelativeLayout recordLayout = ViewBindings.findChildViewById(rootView, id);
            if (recordLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The order of lookups only affects which missing id is reported; all seven children
            // must be present for a binding to be returned.
            return new LayoutLiveVoiceRecordViewBinding((RelativeLayout) rootView, btnCancel,
                    progressBar, progressLayout, recordLayout, scrollView, title, tvTime);
        }
        // getResourceName turns the numeric id into its full resource name for the message. For
        // example, a missing tvTime reports that id's name after the six earlier lookups succeed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
