/*
 * Asks for camera permission and, once it is granted, opens a full-screen QR scanner whose
 * optional look comes from a ScanData passed as the "data" extra. The callback is kept in a static
 * field, so the static launcher and the activity instance the system creates later share it. That
 * callback gets the decoded text, the jump URLs from the optional image and right button, or a
 * cancel code when permission is refused. The camera runs only between onStart and onStop, and the
 * flashlight is switched off whenever the screen stops.
 */
package com.ixbevia.lib_scan;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.core.ScanBoxView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.ixbevia.lib.common.imageloader.ImageLoader;
import com.ixbevia.lib.common.ui.BaseActivity;
import com.ixbevia.lib.common.utils.UIUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * Description: 扫码
 */
public class ScanActivity extends BaseActivity implements View.OnClickListener, QRCodeView.Delegate {

    /**
     * Static so the activity instance started later can reach the callback set in startScan; each
     * startScan call replaces the previous one.
     */
    private static IScanCallBack mCallBack;

    private ImageView mIvBack;
    private TextView mTvRight;
    private ZXingView mZxv;
    private ImageView mIvLightControl;
    private ImageView mIvCursor;
    /**
     * Null when startScan received null data; initView then leaves the image and right button
     * unconfigured.
     */
    private ScanData data;
    /**
     * Tracks the flashlight state so the toggle knows which way to switch; only changeLight writes
     * it.
     */
    private boolean isOpenLight = false;

    /**
     * success receives the decoded text and cancel receives an error code; the default methods
     * receive jump URLs from the configured image and right button.
     */
    public interface IScanCallBack {

        void success(String result);

        void cancel(int error);

        default void onImgClick(String url) {
        }
        default void onRightClick(String url) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lib_scan_activity_scan;
    }

    /**
     * 开启扫码
     *  @param activity activity
     * @param data 可配置内容
     */
    public static void startScan(Activity activity, ScanData data, IScanCallBack callBack) {
        // Stored before the permission request so that onDenied and the later scan events can
        // reach it.
        mCallBack = callBack;
        XXPermissions.with(activity)
                .permission(Manifest.permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        Intent intent = new Intent(activity, ScanActivity.class);
                        // The extra is attached only when data is present, so initView reads null
                        // otherwise.
                        if (data != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", data);
                            intent.putExtras(bundle);
                        }
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        Toast.makeText(activity, "无拍照权限",Toast.LENGTH_SHORT).show();
                        // Denial ends the flow here with code 1001 and the activity is never
                        // started.
                        mCallBack.cancel(1001);
                    }
                });

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        data = (ScanData) getIntent().getSerializableExtra("data");
        ConstraintLayout mParent =  findViewById(R.id.scan_parent);
        // Pads the root by the status bar height so the content starts below the status bar; the
        // next line switches the status bar to dark icons.
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        mParent.setPadding(0, statusBarHeight, 0, 0);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mIvBack =  findViewById(R.id.scan_iv_back);
        mTvRight =  findViewById(R.id.scan_tv_rightbtn);
        mZxv =  findViewById(R.id.scan_zxv);
        // Scan results and camera events come back through the QRCodeView.Delegate methods below.
        mZxv.setDelegate(this);
        mIvLightControl =  findViewById(R.id.scan_iv_light_control);
        mIvCursor =  findViewById(R.id.scan_iv_course);
        mIvBack.setOnClickListener(this);
        mIvLightControl.setOnClickListener(this);

        ScanBoxView scanBoxView = mZxv.getScanBoxView();
        // 扫码框距顶部偏移
        scanBoxView.setTopOffset(UIUtils.dip2px(40.0F));

        // The image is shown and made clickable only for non-empty image data, and the right
        // button only when its params exist, so onClick's branches for those views are reached
        // only when they were configured here.
        if (data != null) {
            if (!TextUtils.isEmpty(data.getImageData())) {
                ImageLoader.Companion.load(this, data.getImageData(), null, null, mIvCursor, null);
                mIvCursor.setOnClickListener(this);
            }
            if (data.getRightButtonParams() != null) {
                mTvRight.setText(data.getRightButtonParams().getText());
                // Size and colour arrive as strings, e.g. "16" becomes 16sp; a non-numeric size
                // makes parseFloat throw, and an unparsable colour makes Color.parseColor throw.
                mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(data.getRightButtonParams().getFontSize()));
                mTvRight.setTextColor(Color.parseColor(data.getRightButtonParams().getTextColor()));
                mTvRight.setOnClickListener(this);
            }
        }

    }

    /**
     * 切换闪光灯开关
     */
    private void changeLight(boolean openFlag) {
        // The button background is close_light while the flash is on and open_light while it is
        // off; isOpenLight is set only after the hardware call.
        if (openFlag) {
            mZxv.openFlashlight();
            mIvLightControl.setBackgroundResource(R.drawable.close_light);
        } else {
            mZxv.closeFlashlight();
            mIvLightControl.setBackgroundResource(R.drawable.open_light);
        }
        isOpenLight = openFlag;
    }


    @Override
    public void onScanQRCodeSuccess(String result) {
        // Reports the decoded text and then closes the scanner.
        mCallBack.success(result);
        finish();
    }

    /**
     * Left empty, so a brightness change or a camera-open error produces no UI change and no
     * callback.
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the preview and recognition each time the screen becomes visible, paired with
        // stopCamera in onStop.
        mZxv.startCamera();
        mZxv.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mZxv.stopCamera();
        // Resets the flash and its icon so that the screen shows the light as off when the user
        // comes back.
        changeLight(false);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; listeners are registered only in initView.
        int i = v.getId();
        if (i == R.id.scan_iv_back) {
            finish();
        } else if (i == R.id.scan_iv_light_control) {
            changeLight(!isOpenLight);
        } else if (i == R.id.scan_iv_course) {
            mCallBack.onImgClick(data.getJumpUrl());
        } else if (i == R.id.scan_tv_rightbtn) {
            mCallBack.onRightClick(data.getRightButtonParams().getJumpUrl());
        }
        // Runs after every handled click, including back.
        GravityEngineAutoTrackHelper.trackViewOnClick(v,"");
    }

    @Override
    protected void onDestroy() {
        // mZxv is assigned only in initView, hence the null check before releasing the flash and
        // the view.
        if (mZxv != null) {
            mZxv.closeFlashlight();
            mZxv.onDestroy();
        }
        super.onDestroy();
    }
}
