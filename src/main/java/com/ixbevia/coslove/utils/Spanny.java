package com.ixbevia.coslove.utils;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.CharacterStyle;

/**
 * A SpannableStringBuilder that appends text together with its spans and chains every append.
 */
public class Spanny extends SpannableStringBuilder {

    private final int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

    public Spanny() {
        super("");
    }

    public Spanny(CharSequence text) {
        super(text == null ? "" : text);
    }

    public Spanny(CharSequence text, Object... spans) {
        super(text == null ? "" : text);
        for (Object span : spans) {
            setSpan(span, 0, length());
        }
    }

    /**
     * Appends the text with every given span over it. Null text appends nothing.
     */
    public Spanny append(CharSequence text, Object... spans) {
        if (text == null) {
            return this;
        }
        int start = length();
        super.append(text);
        for (Object span : spans) {
            setSpan(span, start, length());
        }
        return this;
    }

    /**
     * Null text appends nothing.
     */
    @Override
    public Spanny append(CharSequence text) {
        if (text != null) {
            super.append(text);
        }
        return this;
    }

    @Override
    public Spanny append(char text) {
        super.append(text);
        return this;
    }

    /**
     * Applies the spans to every occurrence of the text. A span object can cover one range only,
     * so later occurrences get character style spans wrapped anew.
     */
    public Spanny findAndSpan(CharSequence textToSpan, Object... spans) {
        if (TextUtils.isEmpty(textToSpan)) {
            return this;
        }
        String content = toString();
        String target = textToSpan.toString();
        int index = content.indexOf(target);
        boolean first = true;
        while (index != -1) {
            int end = index + target.length();
            for (Object span : spans) {
                if (first) {
                    setSpan(span, index, end);
                } else if (span instanceof CharacterStyle) {
                    setSpan(CharacterStyle.wrap((CharacterStyle) span), index, end);
                }
            }
            first = false;
            index = content.indexOf(target, end);
        }
        return this;
    }

    private void setSpan(Object span, int start, int end) {
        if (span == null || start >= end) {
            return;
        }
        setSpan(span, start, end, flag);
    }
}
