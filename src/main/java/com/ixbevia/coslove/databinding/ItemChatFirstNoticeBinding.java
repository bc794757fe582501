/*
 * Binds the item_chat_first_notice layout, whose content sits in layoutFirstNotice instead of a
 * layoutBubble and is otherwise shaped like the text bubble bindings. inflate creates the view
 * tree and hands it to bind; bind resolves the checkbox, the notice container and tvBubble in that
 * order. Any absent child ends the lookup and raises a NullPointerException naming its resource.
 * The root InterceptLayout is exposed twice, through getRoot and itemLayout.
 */
package com.ixbevia.coslove.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.EmojiTextView;
import com.ixbevia.coslove.widget.InterceptLayout;

/**
 * view binding 生成的标记消息，显示在消息列表顶部的样式
 * view binding generated to mark the message, displayed in the style at the top of the message list
 */
public final class ItemChatFirstNoticeBinding implements ViewBinding {
    /**
     * The root view, also exposed as the public itemLayout field.
     */
    @NonNull
    private final InterceptLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final InterceptLayout itemLayout;

    @NonNull
    public final RelativeLayout layoutFirstNotice;

    @NonNull
    public final EmojiTextView tvBubble;

    private ItemChatFirstNoticeBinding(@NonNull InterceptLayout rootView, @NonNull CheckBox checkbox,
                                       @NonNull InterceptLayout itemLayout, @NonNull RelativeLayout layoutFirstNotice,
                                       @NonNull EmojiTextView tvBubble) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.itemLayout = itemLayout;
        this.layoutFirstNotice = layoutFirstNotice;
        this.tvBubble = tvBubble;
    }

    @NonNull
    @Override
    public InterceptLayout getRoot() {
        return rootView;
    }

    public static ItemChatFirstNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root has no layout params from a container until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    public static ItemChatFirstNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the addView below does the attaching,
        // which keeps the returned root as the bound view.
        View root = inflater.inflate(R.layout.item_chat_first_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatFirstNoticeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Each step overwrites id before searching, so after a failed search id names the view
            // that was not found.
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox != null) {
                // The root is cast after the checkbox is found; a root that is not an
                // InterceptLayout throws ClassCastException instead of the missing-view error.
                InterceptLayout itemLayout = (InterceptLayout) rootView;
                id = R.id.layoutFirstNotice;
                RelativeLayout layoutFirstNotice = ViewBindings.findChildViewById(rootView, id);
                if (layoutFirstNotice != null) {
                    id = R.id.tvBubble;
                    EmojiTextView tvBubble = ViewBindings.findChildViewById(rootView, id);
                    if (tvBubble != null) {
                        return new ItemChatFirstNoticeBinding((InterceptLayout) rootView, checkbox, itemLayout,
                                layoutFirstNotice, tvBubble);
                    }
                }
            }
            break missingId;
        }
        // Only runs after a null lookup; e.g. a layout lacking layoutFirstNotice produces a
        // message ending in that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
