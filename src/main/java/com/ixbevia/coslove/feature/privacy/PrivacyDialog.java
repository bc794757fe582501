/*
 * Non-cancelable first-run consent dialog whose two texts get clickable agreement links from
 * PrivacyPolicyManager. Confirming stores the current privacy version string through KvModel,
 * which is what makes PrivacyPolicyManager.isNeedShow later return false. Cancelling dismisses
 * without storing anything. The static isShowing flag follows show and dismiss so that other code
 * can query it.
 */
package com.ixbevia.coslove.feature.privacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.base.kvpre.KvModel;
import com.ixbevia.lib.common.utils.UIUtils;

public class PrivacyDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    public static boolean isShowing = false;


    /**
     * Only this constructor records the Activity, and dismiss needs that Activity before it will
     * close the window.
     */
    public PrivacyDialog(Context context) {
        this(context, R.style.dialog_privacy);
        mActivity = (Activity) context;
    }


    public PrivacyDialog(Context context, int theme) {
        super(context, theme);
        init();

    }



    private void init() {
        setContentView(R.layout.main_dialog_privacy);
        //调整dialog背景大小
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The dialog takes 80% of screen width, e.g. 1080 px gives 864.
        params.width = (int) (UIUtils.getScreenWidth(getContext()) * 0.8);
        window.setAttributes(params);
        // Back key and outside touches are disabled, so the user must press one of the two
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView tvContent = findViewById(R.id.tv_privacy);
        TextView tvContentBottom = findViewById(R.id.tv_privacy_bottom);
        TextView tVCancel = findViewById(R.id.tv_privacy_cancel);
        TextView tvOk = findViewById(R.id.tv_privacy_ok);
        tVCancel.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        String content = tvContent.getText().toString();
        String contentBottom = tvContentBottom.getText().toString();
        PrivacyPolicyManager.setPrivacyLinkClick(tvContent, content,Color.BLACK,Color.BLACK,
                "《Cos Love服务协议》", "《Cos Love隐私权政策》");
        PrivacyPolicyManager.setPrivacyLinkClick2(tvContentBottom, contentBottom,Color.BLACK,Color.BLACK,
                "《cos love用户行为规范》");
    }


    @Override
    public void onClick(View view) {
       // Any other clicked view is treated as the OK button.
       if (view.getId() == R.id.tv_privacy_cancel) {
            dismiss();
        } else {
            String version = getContext().getResources().getString(R.string.privacy_tips_version);
            KvModel.INSTANCE.setPrivacyDialogVersion(version);
            dismiss();
        }
        GravityEngineAutoTrackHelper.trackViewOnClick(view, "");
    }

    @Override
    public void dismiss() {
        // Skips the real dismissal when no Activity was recorded or it is finishing, yet still
        // clears isShowing.
        if (mActivity != null && !mActivity.isFinishing()){
            super.dismiss();
        }
        isShowing = false;
    }

    @Override
    public void show() {
        super.show();
        isShowing = true;
    }


}
