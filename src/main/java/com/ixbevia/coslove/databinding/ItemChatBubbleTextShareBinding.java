/*
 * Binds the item_chat_bubble_text_share layout, a text bubble with the same view ids and field
 * types as the plain text bubble binding. Callers either inflate through this class or pass an
 * existing root to bind. bind checks the checkbox, then the bubble container, then the text view,
 * and reports the first one it cannot find. The root view doubles as itemLayout.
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
public final class ItemChatBubbleTextShareBinding implements ViewBinding {
    /**
     * Returned by getRoot and identical to itemLayout.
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

    private ItemChatBubbleTextShareBinding(@NonNull InterceptLayout rootView, @NonNull CheckBox checkbox,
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

    public static ItemChatBubbleTextShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemChatBubbleTextShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so parent only provides layout params; if the caller
        // asked to attach, the root is added explicitly before binding.
        View root = inflater.inflate(R.layout.item_chat_bubble_text_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatBubbleTextShareBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups run in a fixed order and stop at the first miss, leaving id set to that
            // view's id for the error message.
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox != null) {
                // Casting the root assumes the layout's top element is an InterceptLayout; a
                // different root throws ClassCastException here.
                InterceptLayout itemLayout = (InterceptLayout) rootView;
                id = R.id.layoutBubble;
                RelativeLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
                if (layoutBubble != null) {
                    id = R.id.tvBubble;
                    EmojiTextView tvBubble = ViewBindings.findChildViewById(rootView, id);
                    if (tvBubble != null) {
                        return new ItemChatBubbleTextShareBinding((InterceptLayout) rootView, checkbox, itemLayout,
                                layoutBubble, tvBubble);
                    }
                }
            }
            break missingId;
        }
        // Turns the numeric id into its resource name so the exception says which view the layout
        // lacks, e.g. the tvBubble entry when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
