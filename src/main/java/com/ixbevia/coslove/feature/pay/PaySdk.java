/*
 * Process-wide singleton that turns payment data into SDK requests. wxPay copies every PayParam
 * field into a WeChat PayReq and registers with the app id carried in that PayParam. wxSign
 * instead registers with the app id fixed at construction and sends a business-webview request
 * keyed by the given id. aliPay runs the blocking Alipay call on a new thread and hands its result
 * map to the caller's Handler.
 */
package com.ixbevia.coslove.feature.pay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.ixbevia.coslove.feature.pay.bean.PayParam;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessWebview;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class PaySdk implements IPay {
    /**
     * Message.what value used for Alipay results, so the receiving Handler can tell them apart
     * from other messages.
     */
    public static final int SDK_PAY_FLAG = 1;
    private static volatile PaySdk mInstance = null;
    private String mWxAppId;

    private PaySdk(String appId){
        mWxAppId = appId;
    }

    /**
     * Double-checked locking on the volatile field; the appId from the first call is kept and
     * later arguments are ignored.
     */
    public static PaySdk getInstance(String appId) {
        if (mInstance == null) {
            synchronized (PaySdk.class) {
                if (mInstance == null) {
                    mInstance = new PaySdk(appId);
                }
            }
        }
        return mInstance;
    }

    @Override
    public void wxPay(Context currentActivity,PayParam payParam) {
        IWXAPI api = WXAPIFactory.createWXAPI(currentActivity, null);
        api.registerApp(payParam.getAppid());
        PayReq request = new PayReq();
        request.appId =  payParam.getAppid();
        request.partnerId =  payParam.getPartnerid();
        request.prepayId =  payParam.getPrepayid();
        request.packageValue =  payParam.getPackageX();
        request.nonceStr =  payParam.getNoncestr();
        request.timeStamp =  payParam.getTimestamp();
        request.sign =  payParam.getSign();
        // Fixed extra data sent with every WeChat pay request.
        request.extData = "app data";
        api.sendReq(request);
    }

    @Override
    public void wxSign(Context currentActivity,String id) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI msgApi = WXAPIFactory.createWXAPI(currentActivity, null);
        msgApi.registerApp(mWxAppId);
        WXOpenBusinessWebview.Req req = new WXOpenBusinessWebview.Req();
        req.businessType = 12;
        HashMap<String, String> queryInfo = new HashMap<>();
        queryInfo.put("pre_entrustweb_id", id);

        req.queryInfo = queryInfo;
        msgApi.sendReq(req);
    }

    @Override
    public void aliPay(final Activity currentActivity,String aliPayInfo,Handler mHandler){
        // Runs off the calling thread; the result reaches the caller only through mHandler, with
        // msg.obj holding the map that payV2 returned.
        Runnable payRunnable = () -> {

            PayTask alipay = new PayTask(currentActivity);
            Map<String, String> result = alipay.payV2(aliPayInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
