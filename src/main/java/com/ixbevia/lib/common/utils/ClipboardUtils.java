/*
 * Reads and writes plain text on the system clipboard through the application context from
 * AppUtils, logging and swallowing any failure instead of throwing.
 */
package com.ixbevia.lib.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.hjq.toast.ToastUtils;

public class ClipboardUtils {

    public static void copyText(CharSequence text) {
        // Copies without a confirmation toast.
        copyText(text, false);
    }

    /**
     * Puts text on the system clipboard; with showToast a "已复制到剪贴板" toast confirms it.
     */
    public static void copyText(CharSequence text, boolean showToast) {
        try {
            ClipboardManager cm = (ClipboardManager) AppUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // With no clipboard service the copy is skipped silently, so no toast appears either.
            if (cm == null) return;
            // The package name serves as the clip label.
            cm.setPrimaryClip(ClipData.newPlainText(AppUtils.getContext().getPackageName(), text));
            if (showToast) {
                ToastUtils.show("已复制到剪贴板");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Text of the first clipboard item, or null when the clipboard is empty.
     */
    public static CharSequence getText() {
        try {
            ClipboardManager cm = (ClipboardManager) AppUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null) return null;
            ClipData clip = cm.getPrimaryClip();
            if (clip != null && clip.getItemCount() > 0) {
                // coerceToText also gives text for items that hold only a URI or an intent.
                return clip.getItemAt(0).coerceToText(AppUtils.getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also reached when reading threw.
        return null;
    }
}
