/*
 * Wraps the item_chat_bubble_text layout and keeps typed references to its checkbox, bubble
 * container and emoji text view. Both inflate overloads end in bind, which looks up each required
 * child by id and throws if any is absent, so an instance exists only when every field is
 * non-null. getRoot returns the same InterceptLayout that itemLayout also points to.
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
 * view binding 生成的文本样式item
 * view binding generated text style item
 */
public final class ItemChatBubbleTextBinding implements ViewBinding {
    /**
     * Same object as itemLayout, held privately so getRoot can return it.
     */
    @NonNull
    private final InterceptLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final InterceptLayout itemLayout;

    @NonNull
    public final RelativeLayout layoutBubble;

    @NonNull
    public final EmojiTextView tvBubble;

    private ItemChatBubbleTextBinding(@NonNull InterceptLayout rootView, @NonNull CheckBox checkbox,
                                      @NonNull InterceptLayout itemLayout, @NonNull RelativeLayout layoutBubble,
                                      @NonNull EmojiTextView tvBubble) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.itemLayout = itemLayout;
        this.layoutBubble = layoutBubble;
        this.tvBubble = tvBubble;
    }

    @NonNull
    @Override
    public InterceptLayout getRoot() {
        return rootView;
    }

    public static ItemChatBubbleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatBubbleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attaching is done by addView below so the
        // inflated root, not the parent, is what reaches bind.
        View root = inflater.inflate(R.layout.item_chat_bubble_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatBubbleTextBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id always holds the id of the lookup in progress, so a null result leaves it naming
            // that view; e.g. checkbox found but layoutBubble missing leaves id at
            // R.id.layoutBubble for the message below.
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox != null) {
                // The root itself must be an InterceptLayout; any other root type fails here with
                // a ClassCastException rather than the missing-id error.
                InterceptLayout itemLayout = (InterceptLayout) rootView;
                id = R.id.layoutBubble;
                RelativeLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
                if (layoutBubble != null) {
                    id = R.id.tvBubble;
                    EmojiTextView tvBubble = ViewBindings.findChildViewById(rootView, id);
                    if (tvBubble != null) {
                        return new ItemChatBubbleTextBinding((InterceptLayout) rootView, checkbox, itemLayout,
                                layoutBubble, tvBubble);
                    }
                }
            }
            // Reached only when a lookup returned null, since the success path returns from inside
            // the block.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
