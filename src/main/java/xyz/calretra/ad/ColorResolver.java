/*
 * Normalises template colour strings: it adds a missing '#', expands three-digit shorthand by
 * doubling each digit, and returns transparent for empty input or any length other than six or
 * eight digits.
 */
package xyz.calretra.ad;

import android.text.TextUtils;

/**
 * Turns the colours of a template ("#RGB", "#RRGGBB", "#AARRGGBB") into a form
 * {@link android.graphics.Color#parseColor} reads; a missing colour is transparent.
 */
public final class ColorResolver {

    private static final String TRANSPARENT = "#00000000";

    private ColorResolver() {
    }

    private static class SingletonHolder {
        private static final ColorResolver instance = new ColorResolver();
    }

    public static ColorResolver getInstance() {
        return SingletonHolder.instance;
    }

    public String resolveColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return TRANSPARENT;
        }
        String value = color.trim();
        if (!value.startsWith("#")) {
            value = "#" + value;
        }
        // Example: "f0a" becomes "#f0a", length 4, then "#ff00aa".
        if (value.length() == 4) {
            StringBuilder sb = new StringBuilder("#");
            for (int i = 1; i < 4; i++) {
                sb.append(value.charAt(i)).append(value.charAt(i));
            }
            value = sb.toString();
        }
        // Only the length is checked here; whether the characters are hex digits is left to the
        // caller's parse.
        if (value.length() != 7 && value.length() != 9) {
            return TRANSPARENT;
        }
        return value;
    }
}
