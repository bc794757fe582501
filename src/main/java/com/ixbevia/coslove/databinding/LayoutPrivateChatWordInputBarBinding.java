/*
 * Binds the layout_private_chat_word_input_bar layout and exposes its emoji and voice buttons,
 * send text view, voice input text view and the EmojiEditTextView used for typing. The inflate
 * overloads inflate the layout detached, optionally add it to a parent, and hand the root to bind.
 * bind finds the five children in order and, when all exist, builds the binding around a
 * LinearLayout root; otherwise it throws naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.widget.EmojiEditTextView;

public final class LayoutPrivateChatWordInputBarBinding implements ViewBinding {
    /**
     * Root of the input bar. getRoot returns it typed as LinearLayout, so callers can use
     * LinearLayout methods without a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView btnEmoji;

    @NonNull
    public final TextView btnSend;

    @NonNull
    public final ImageView btnVoice;

    @NonNull
    public final TextView chatVoiceInputView;

    @NonNull
    public final EmojiEditTextView inputEditView;

    private LayoutPrivateChatWordInputBarBinding(@NonNull LinearLayout rootView,
                                                 @NonNull ImageView btnEmoji, @NonNull TextView btnSend,
                                                 @NonNull ImageView btnVoice, @NonNull TextView chatVoiceInputView,
                                                 @NonNull EmojiEditTextView inputEditView) {
        this.rootView = rootView;
        this.btnEmoji = btnEmoji;
        this.btnSend = btnSend;
        this.btnVoice = btnVoice;
        this.chatVoiceInputView = chatVoiceInputView;
        this.inputEditView = inputEditView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument inflate with a null parent and false, so the result is
     * detached and has no parent-derived layout parameters.
     */
    @NonNull
    public static LayoutPrivateChatWordInputBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPrivateChatWordInputBarBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_private_chat_word_input_bar, parent, false);
        // Attaching is a separate addView after a detached inflate, which requires parent to be
        // non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPrivateChatWordInputBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnEmoji;
            ImageView btnEmoji = ViewBindings.findChildViewById(rootView, id);
            if (btnEmoji == null) {
                break missingId;
            }

            id = R.id.btnSend;
            TextView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }

            id = R.id.btnVoice;
            ImageView btnVoice = ViewBindings.findChildViewById(rootView, id);
            if (btnVoice == null) {
                break missingId;
            }

            id = R.id.chatVoiceInputView;
            TextView chatVoiceInputView = ViewBindings.findChildViewById(rootView, id);
            if (chatVoiceInputView == null) {
                break missingId;
            }

            id = R.id.inputEditView;
            // findChildViewById is generic, so its result is checked against EmojiEditTextView on
            // assignment. A view with this id of another type therefore fails with
            // ClassCastException.
            EmojiEditTextView inputEditView = ViewBindings.findChildViewById(rootView, id);
            if (inputEditView == null) {
                break missingId;
            }

            return new LayoutPrivateChatWordInputBarBinding((LinearLayout) rootView, btnEmoji,
                    btnSend, btnVoice, chatVoiceInputView, inputEditView);
        }
        // Reached only after a break, with id holding the first child not found. For example, it
        // is btnVoice when btnEmoji and btnSend were both present.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
