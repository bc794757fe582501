/*
 * Consent dialog for an updated privacy version, with two text styles. setTextStyle picks the body
 * and cancel label, and setDialogInfo turns every occurrence of the two agreement phrases into
 * blue links, counted by getCount and placed by setSpannableString. Pressing OK stores the current
 * version through KvModel and closes the dialog. Cancel in STYLE_UPDATE only notifies the
 * listener, leaving the caller to switch to STYLE_RETAIN, while cancel in STYLE_RETAIN closes. The
 * listener hears the style and the agree flag from each close and from the first cancel.
 */
package com.ixbevia.coslove.feature.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.base.WebUrl;
import com.ixbevia.coslove.base.kvpre.KvModel;
import com.ixbevia.coslove.dialog.PriorityDialog;
import com.ixbevia.coslove.utils.Router;
import com.ixbevia.lib.common.utils.UIUtils;

public class PrivacyUpdateDialog extends PriorityDialog implements View.OnClickListener {

    public static final int STYLE_UPDATE = 1;
    public static final int STYLE_RETAIN = 2;
    private Activity mActivity;
    private TextView mTvcancel;
    private TextView mTvContent;
    /**
     * Current text style; onClick and the listener's type argument read it to choose between the
     * retain step and closing.
     */
    private int mTextStyle;
    private OnCustomDismissListener mDismissListener;

    /**
     * Set by onClick before dismiss, so the listener reports which button closed the dialog.
     */
    private boolean agree;


    public PrivacyUpdateDialog(Context context, int textStyle) {
        this(context, R.style.dialog_privacy,textStyle);
    }


    public PrivacyUpdateDialog(Context context, int theme,int textStyle) {
        super(context, theme);
        // The context must be an Activity: resources, show and dismiss all go through it.
        mActivity = (Activity) context;
        mTextStyle = textStyle;
        init();

    }

    private void init() {
        setContentView(R.layout.dialog_privacy_update);
        //调整dialog背景大小
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The dialog takes 72% of screen width, e.g. 1080 px gives 777 after truncation.
        params.width = (int) (UIUtils.getScreenWidth(getContext()) * 0.72);
        window.setAttributes(params);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mTvContent = findViewById(R.id.tv_privacy_content);
        mTvcancel = findViewById(R.id.tv_privacy_cancel);
        TextView tvOk = findViewById(R.id.tv_privacy_ok);
        mTvcancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        setTextStyle(mTextStyle);
    }

    /**
     * Can be called again on a visible dialog to swap its texts; the manager does this before
     * re-showing in the retain style.
     */
    public void setTextStyle(int type) {
        this.mTextStyle = type;
        if (mTvcancel != null) {
            setDialogInfo();
        } else {
            mTvcancel.post(() -> {
                setDialogInfo();
            });
        }
    }

    private void setDialogInfo() {
        String str = "";
        if (mTextStyle == STYLE_RETAIN) {
            str = mActivity.getResources().getString(R.string.privacy_content_update_2nd_pop);
            mTvcancel.setText(mActivity.getResources().getString(R.string.privacy_update_cancel_2nd_pop));
        } else {
            str = mActivity.getResources().getString(R.string.privacy_content_update);
            mTvcancel.setText(mActivity.getResources().getString(R.string.privacy_update_cancel));
        }
        // Counts stay 0 when a phrase is absent, so no spans are attempted for it.
        int count1 = 0;
        String str1 = "《龙猫服务协议》";
        if (str.contains(str1)) {
            count1 = getCount(str, str1);
        }

        SpannableString spannableString = new SpannableString(str);
        if (count1 > 0) {
            setSpannableString(str,spannableString, str1, count1,WebUrl.getLINK_USER_PROTOCOL());
        }
        int count2 = 0;
        String str2 = "《龙猫隐私权政策》";
        if (str.contains(str2)) {
            count2 = getCount(str, str2);
        }
        if (count2 > 0) {
            setSpannableString(str,spannableString, str2, count2,WebUrl.getLINK_USER_PROVICY());
        }
        mTvContent.setText(spannableString);
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setSpannableString(String mainStr,SpannableString spannableString,String subStr, int subStrCount,String jumpUrl){
        int indexClickStart = 0;
        // Each search starts where the previous match ended, so every occurrence gets its own
        // span. For example, matches at 3 and 20 of a 9-char phrase give spans 3-12 and 20-29.
        for (int i = 0; i < subStrCount; i++) {
            indexClickStart = mainStr.indexOf(subStr, indexClickStart);
            try {
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(UIUtils.parseColor("#3C74FF"));
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View view) {
                        Router.goBrowser(jumpUrl);
                        GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
                    }
                }, indexClickStart, indexClickStart + subStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            indexClickStart += subStr.length();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // In the update style, cancel does not close the dialog; the listener gets
            // STYLE_UPDATE and false and decides what comes next.
            case R.id.tv_privacy_cancel:
                agree = false;
                if (mTextStyle == STYLE_RETAIN) {
                    dismiss();
                } else {
                    if (mDismissListener != null) {
                        mDismissListener.onDismiss(this, mTextStyle,false);
                    }
                }
                break;
            case R.id.tv_privacy_ok:
                agree = true;
                // The stored version equals the current one, so PrivacyPolicyManager.isNeedShow
                // returns false afterwards.
                String version = getContext().getResources().getString(R.string.privacy_tips_version);
                KvModel.INSTANCE.setPrivacyDialogVersion(version);
                dismiss();
                break;
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
    }

    @Override
    public void dismiss() {
        // The listener is notified only when the window is actually dismissed, never for a
        // finishing Activity.
        if (mActivity != null && !mActivity.isFinishing()){
            super.dismiss();
            if (mDismissListener != null) {
                mDismissListener.onDismiss(this, mTextStyle, agree);
            }
        }
    }

    @Override
    public void show() {
        if (mActivity != null && !mActivity.isFinishing()){
            super.show();
        }
    }

    public void setOnCustomDismissListener(OnCustomDismissListener listener) {
        this.mDismissListener = listener;
    }

    /**
     * Fixed priority handed to the PriorityDialog base.
     */
    @Override
    public int getPriority() {
        return 1;
    }

    public interface OnCustomDismissListener {
        void onDismiss(DialogInterface dialog, int type,boolean isAgree);
    }

    /**
     * 判断主串中有多少个相同子串
     *
     * @param main 主串
     * @param sub 其中一个相同子串
     * @return 返回子串sub在主串main中出现的次数，0表示不存在，-1表示子串比主串长
     */
    private int getCount(String main, String sub) {
        // 如果子串sub的长度大于主串main的长度，则返回值为-1，表示不相同,
        int mainLength = main.length();
        int sunLength = sub.length();
        int count = 0;
        int index = 0;

        // Returns -1 when sub is longer than main; setDialogInfo only calls this after contains
        // succeeds, so it never sees that value.
        if ((mainLength<sunLength)) {
            return -1;
        } else {
            // 利用String的indexOf方法逐个查找子串
            while ((index = main.indexOf(sub,index)) != -1) {
                count++;
                // Skipping past each match counts non-overlapping occurrences: "aaaa" with "aa"
                // counts 2.
                index = index + sunLength;
            }
        }
        return count;
    }
}
