/*
 * Decides whether the privacy consent must be shown and drives the matching dialog. checkShow
 * calls isNeedShow, which compares the stored agreed version with the current resource version and
 * records the result in the static DIALOG_TYPE. showPrivacy then reads DIALOG_TYPE, so the two
 * must run in that order. Each dialog path ends by reporting through OnResultCallback whether
 * consent is now stored, re-checked with isNeedShow. The static link helpers attach ClickableSpans
 * to dialog texts; each span opens its page in a browser while consent is still pending, and
 * through Router.go otherwise.
 */
package com.ixbevia.coslove.feature.privacy;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.base.WebUrl;
import com.ixbevia.coslove.base.kvpre.KvModel;
import com.ixbevia.coslove.utils.Router;
import com.ixbevia.lib.common.utils.AppUtils;

public class PrivacyPolicyManager {

    /**
     * Shared across instances: it is -1 until isNeedShow sets it to one of the two instance
     * constants below.
     */
    public static int DIALOG_TYPE = -1;
    public final int DIALOG_PRIVACY_ORIGINAL = 0;
    public final int DIALOG_PRIVACY_UPDATE = 1;

    private static volatile PrivacyPolicyManager mPrivacyManager;


    public PrivacyPolicyManager() {
    }

    public static PrivacyPolicyManager getInstance() {
        if (mPrivacyManager == null) {
            synchronized (PrivacyPolicyManager.class) {
                if (mPrivacyManager == null) {
                    mPrivacyManager = new PrivacyPolicyManager();
                }
            }
        }
        return mPrivacyManager;
    }

    /**
     * Reports true at once when no dialog is needed; otherwise the callback fires only after the
     * dialog closes. A null callback is allowed.
     */
    public void checkShow(OnResultCallback onResultCallback,Context context) {
        if (!isNeedShow()) {
            if (onResultCallback != null) {
                onResultCallback.onFinish(true);
            }
        } else showPrivacy(onResultCallback,context);
    }

    /**
     * Worked cases: nothing stored gives ORIGINAL and true; stored "1.0" with current "1.1" gives
     * UPDATE and true; stored equal to or above current gives false and leaves DIALOG_TYPE
     * unchanged. Versions compare as floats, so both strings must parse as numbers.
     */
    public boolean isNeedShow() {
        String spPrivacyVersion = KvModel.INSTANCE.getPrivacyDialogVersion();
        String currentVersion = AppUtils.getContext().getResources().getString(R.string.privacy_tips_version);
        if (TextUtils.isEmpty(spPrivacyVersion)) {
            DIALOG_TYPE = DIALOG_PRIVACY_ORIGINAL;
            return true;
        } else {
            if (Float.parseFloat(currentVersion) > Float.parseFloat(spPrivacyVersion)) {
                DIALOG_TYPE = DIALOG_PRIVACY_UPDATE;
                return true;
            }
        }
    return false;
    }

    /**
     * If DIALOG_TYPE matches neither constant, nothing is shown and the callback is never called.
     */
    private void showPrivacy(OnResultCallback onDialogFinishListener,Context context) {
        if (DIALOG_TYPE == DIALOG_PRIVACY_ORIGINAL) {
            PrivacyDialog privacyDialog = new PrivacyDialog(context);
            // Fires after PrivacyDialog really closes. OK has already stored the version, so
            // !isNeedShow() gives true for OK and false for cancel.
            privacyDialog.setOnDismissListener(dialogInterface -> {
                if (onDialogFinishListener != null) {
                    onDialogFinishListener.onFinish(!isNeedShow());
                }
            });
            privacyDialog.show();

        } else if (DIALOG_TYPE == DIALOG_PRIVACY_UPDATE) {
            PrivacyUpdateDialog privacyUpdateDialog = new PrivacyUpdateDialog(context,PrivacyUpdateDialog.STYLE_UPDATE);
            // The first cancel in the update style reaches here without closing the dialog; the
            // dialog is switched to the retain text and shown again. A cancel in the retain style,
            // or an agree, closes it and reports the re-checked consent.
            privacyUpdateDialog.setOnCustomDismissListener((dialog, textStyle, isAgree) -> {
                if (isAgree) {
                    if (onDialogFinishListener != null) {
                        onDialogFinishListener.onFinish(!isNeedShow());
                    }
                } else {
                    if (textStyle == PrivacyUpdateDialog.STYLE_UPDATE) {
                            privacyUpdateDialog.setTextStyle(PrivacyUpdateDialog.STYLE_RETAIN);
                            privacyUpdateDialog.show();

                    } else if (textStyle == PrivacyUpdateDialog.STYLE_RETAIN) {
                        if (onDialogFinishListener != null) {
                            onDialogFinishListener.onFinish(!isNeedShow());
                        }
                    }
                }
            });
            privacyUpdateDialog.show();
        }

    }

    public interface OnResultCallback {
        void onFinish(boolean isAgree);
    }


    /**
     * Both phrases are located once by indexOf. If either is missing, its index is -1 and setSpan
     * throws; the catch then skips any span not yet set, and the text is still shown unlinked.
     * Only privacyColor is applied, with underline.
     */
    public static void setPrivacyLinkClick(TextView textView, String content, int lightColor, int privacyColor,
                                           String str1, String str2) {
        int indexClick1 = content.indexOf(str1);
        int indexClick2 = content.indexOf(str2);

        SpannableString spannableString = new SpannableString(content);
        try {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(privacyColor);
                    ds.setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
                }

                @Override
                public void onClick(View view) {
                    if (PrivacyPolicyManager.getInstance().isNeedShow()) {
                        Router.goBrowser(WebUrl.getLINK_USER_PROTOCOL());
                    } else {
                        Router.go(WebUrl.getLINK_USER_PROTOCOL());
                    }
                    GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
                }
            }, indexClick1, indexClick1 + str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(privacyColor);
                    ds.setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
                }

                @Override
                public void onClick(View view) {
                    if (PrivacyPolicyManager.getInstance().isNeedShow()) {
                        Router.goBrowser(WebUrl.getLINK_USER_PROVICY());
                    } else {
                        Router.go(WebUrl.getLINK_USER_PROVICY());
                    }
                    GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
                }
            }, indexClick2, indexClick2 + str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setText(spannableString);
        // LinkMovementMethod is required for ClickableSpan clicks to reach onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Single-link variant: it links the first occurrence of str1 to the user-protocol page, with
     * the same missing-phrase handling.
     */
    public static void setPrivacyLinkClick2(TextView textView, String content, int lightColor, int privacyColor,
                                           String str1) {
        int indexClick1 = content.indexOf(str1);

        SpannableString spannableString = new SpannableString(content);
        try {
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(privacyColor);
                    ds.setFlags(TextPaint.UNDERLINE_TEXT_FLAG);
                }

                @Override
                public void onClick(View view) {
                    if (PrivacyPolicyManager.getInstance().isNeedShow()) {
                        Router.goBrowser(WebUrl.getLINK_USER_PROTOCOL());
                    } else {
                        Router.go(WebUrl.getLINK_USER_PROTOCOL());
                    }
                    GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
                }
            }, indexClick1, indexClick1 + str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        } catch (Exception e) {
            e.printStackTrace();
        }
        textView.setText(spannableString);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
