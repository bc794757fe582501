/*
 * Bridges a web page's payment calls to the native WeChat Pay and Alipay SDKs under the "pay"
 * namespace. checkPayPlatform answers at once with which payment apps are installed. nativePay
 * keeps the caller's completion handler in mHandler, registers for EventBus and starts the SDK on
 * the UI thread. The result comes back later: Alipay reports to CallbackHandler, which calls
 * payCallBack directly or posts an event, and payCallBack replies to the page through mHandler.
 * onDestroy ends the EventBus registration that nativePay began.
 */
package com.ixbevia.coslove.web.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.ixbevia.coslove.base.bus.EventBusBean;
import com.ixbevia.coslove.base.bus.EventBusUtils;
import com.ixbevia.coslove.feature.pay.PaySdk;
import com.ixbevia.coslove.feature.pay.bean.CommonPayBackResult;
import com.ixbevia.coslove.feature.pay.bean.PayParam;
import com.ixbevia.coslove.feature.pay.bean.PayResult;
import com.ixbevia.coslove.http.api.AllUrlApi;
import com.ixbevia.coslove.manager.GlobalActivityManager;
import com.ixbevia.coslove.utils.threadpool.CosThreadExecutor;
import com.ixbevia.coslove.web.bean.JsPayBean;
import com.ixbevia.lib.common.utils.JsonUtil;
import com.ixbevia.lib.common.utils.PackageUtils;
import com.ixbevia.lib.web.BaseJsApi;
import com.ixbevia.lib.web.IBrowserView;
import com.ixbevia.lib.web.dsbridge.CompletionHandler;
import com.ixbevia.lib.web.dsbridge.DWebView;
import com.hjq.http.EasyHttp;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 支付相关JS api
 **/
public class PayJsApi extends BaseJsApi {
    /**
     * The Message.what value that CallbackHandler.handleMessage reacts to; messages with any other
     * what are ignored.
     */
    public static final int SDK_PAY_FLAG = 1;

    public PayJsApi(IBrowserView browserView, DWebView webView) {
        super(browserView, webView);
    }

    @Override
    public String getNameSpace() {
        // Names the JS-side group these methods are exposed under, so a page calls them as
        // pay.checkPayPlatform and pay.nativePay.
        return "pay";
    }


    /**
     * Completion handler of the most recent nativePay call; payCallBack always replies through it,
     * so a second payment started before the first result arrives takes over the reply.
     */
    private CompletionHandler<String> mHandler;

    /**
     * 判断是否安装了对应的支付平台
     */
    @JavascriptInterface
    public void checkPayPlatform(Object data, CompletionHandler<String> handler) {
        // When data, the parsed bean or its types list is null, no reply is sent at all.
        if (data != null) {
            JsPayBean bean = JsonUtil.fromJsonString(data.toString(), JsPayBean.class);
            if (bean != null) {
                if (bean.types != null) {
                    JSONObject returnJo = new JSONObject();
                    for (int i = 0; i < bean.types.size(); i++) {
                        boolean isInstalled = false;
                        // Any type other than the two cases keeps isInstalled false, so unknown
                        // names still appear in the reply.
                        switch (bean.types.get(i)) {
                            case "wxpay":
                                // Builds a WeChat API instance from the browser view's context
                                // only to ask whether the WeChat app is present.
                                IWXAPI api = WXAPIFactory.createWXAPI(getBrowserView().get().getContext(), null);
                                isInstalled = api.isWXAppInstalled();
                                break;
                            case "alipay":
                                // Alipay presence is decided by looking up a fixed package name on
                                // the device.
                                isInstalled = PackageUtils.isInstallApp("com.eg.android.AlipayGphone");
                                break;
                        }
                        returnJo.put(bean.types.get(i), isInstalled);
                    }
                    // For types ["wxpay","alipay","foo"] the reply data is
                    // {"wxpay":true|false,"alipay":true|false,"foo":false} with code "0".
                    responseShare2Js(handler, "0", null, returnJo);
                }
            }
        }
    }

    @JavascriptInterface
    public void nativePay(Object data, CompletionHandler<String> handler) {
        if (data != null) {
            mHandler = handler;
            JsPayBean bean = null;
            // Registration happens lazily on the first payment and stays in place until onDestroy,
            // so payCallBack only receives events after nativePay has run once.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }

            try {
                bean = JsonUtil.fromJsonString(data.toString(), JsPayBean.class);
            } catch (Exception e) {
                // A parse failure leaves bean null, so control also reaches the final else branch
                // below.
                responseShare2Js(handler, "-1", "传参数据解析错误", null);
            }
            if (bean != null && bean.data != null) {
                if (TextUtils.equals(bean.type, "wxpay")) {
                    // bean.data is converted to a fastjson object and reparsed so its fields land
                    // in a PayParam.
                    JSONObject jo = (JSONObject) JSONObject.toJSON(bean.data);
                    final PayParam paramBean = JsonUtil.fromJsonString(jo.toJSONString(), PayParam.class);
                    // No reply is sent here; the page hears the outcome only when payCallBack
                    // receives a matching event.
                    CosThreadExecutor.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Activity activity = GlobalActivityManager.INSTANCE.getCurrentActivity();
                            if (activity != null) {
                                PaySdk.getInstance("YOUR_WX_APP_ID").wxPay(activity, paramBean);
                            }
                        }
                    });
                } else if (TextUtils.equals(bean.type, "alipay")) {
                    // Effectively final copy of bean so the lambda can capture it.
                    JsPayBean finalBean = bean;
                    CosThreadExecutor.runOnUiThread(() -> {
                        Activity activity = GlobalActivityManager.INSTANCE.getCurrentActivity();
                        if (activity != null) {
                            // CallbackHandler is built inside the UI-thread runnable, so its
                            // no-arg Handler constructor binds it to the main looper; the
                            // JS-supplied url is kept for the server check after success.
                            PaySdk.getInstance("YOUR_WX_APP_ID").aliPay(activity, finalBean.data.toString(), new CallbackHandler(this, finalBean.url));
                        }
                    });

                } else {
                    responseShare2Js(handler, "-1", "传参数据解析错误", null);
                }
            } else {
                responseShare2Js(handler, "-1", "传参数据解析错误", null);
            }
        }
    }

    /**
     * Receives the Alipay SDK result as a Message and turns it into a CommonPayBackResult; holds
     * PayJsApi weakly so a pending result does not keep the page's API object alive.
     */
    private static class CallbackHandler extends Handler {

        /**
         * payRemark and payStatus record the last outcome; alipayStatus is given the same values
         * directly, not read from these fields.
         */
        String payRemark;
        int payStatus;
        WeakReference<PayJsApi> mTarget;
        String alipayUrl;

        /**
         * Passes an empty url, which makes handleMessage skip checkAliPayPayResult even on
         * success.
         */
        CallbackHandler(PayJsApi target) {
            this(target, "");
        }

        CallbackHandler(PayJsApi target, String alipayUrl) {
            mTarget = new WeakReference<>(target);
            this.alipayUrl = alipayUrl;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj must be the String-to-String map PayResult reads; any other object
                    // type fails this cast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        payStatus = 0;
                        payRemark = "支付成功";
                        alipayStatus(mTarget, 0, "支付成功");
                        // The server is told of the result only on success and only when the page
                        // supplied a url.
                        if (!TextUtils.isEmpty(alipayUrl)) {
                            checkAliPayPayResult(alipayUrl, resultInfo);
                        }
                    } else {
                        if (TextUtils.equals(resultStatus, "6001")) {
                            payStatus = 1;
                            payRemark = "取消支付";
                            alipayStatus(mTarget, 1, "取消支付");
                        } else {
                            payStatus = -1;
                            payRemark = "支付失败";
                            alipayStatus(mTarget, -1, "支付失败");
                        }
                    }
                }
            }
        }

        /**
         * 回调服务端支付信息
         */
        public void checkAliPayPayResult(String url, String payResult) {
            // Sends a GET to the page-supplied url with mode=1 and data set to the SDK's result
            // string, bound to the application lifecycle rather than to any page.
            EasyHttp.get(ApplicationLifecycle.getInstance()).api(new AllUrlApi(url).params("mode", "1").params("data", payResult)).request(new OnHttpListener<String>() {
                @Override
                public void onSucceed(String result) {


                }

                @Override
                public void onFail(Exception e) {
                }
            });
        }

        /**
         * Calls payCallBack directly while the PayJsApi instance still exists; once it has been
         * collected, the result is posted as an event under the same key instead.
         */
        private void alipayStatus(WeakReference<PayJsApi> mTarget, int payStatus, String payRemark) {
            CommonPayBackResult result = new CommonPayBackResult();
            result.setPayStatus(payStatus);
            result.setPayRemark(payRemark);
            result.setType("alipay");
            PayJsApi newPayPlugin = mTarget.get();
            if (newPayPlugin != null) {
                newPayPlugin.payCallBack(new EventBusBean<>("key_jsbridge_data_payjsapi_wxpayentryactivity", result));
            } else {
                EventBusUtils.post(new EventBusBean<>("key_jsbridge_data_payjsapi_wxpayentryactivity", result));
            }
        }
    }


    /**
     * 支付结果回调，将结果返回给JS
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payCallBack(EventBusBean<CommonPayBackResult> bean) {
        // Only the two payment keys are handled; the Alipay path uses the first key.
        String key = bean.getKey();
        switch (key) {
            case "key_jsbridge_data_payjsapi_wxpayentryactivity":
            case "key_jsbridge_data_payjsapi_wxentryactivity":
                Activity activity = GlobalActivityManager.INSTANCE.getCurrentActivity();
                if (activity != null) {
                    // The reply is dropped when the current activity is gone, finishing or
                    // destroyed, and mHandler is left unchanged.
                    if (!(activity.isDestroyed() || activity.isFinishing())) {
                        CommonPayBackResult payResult = bean.getData();
                        JSONObject returnJo = new JSONObject();
                        returnJo.put("type", payResult.getType());
                        returnJo.put("status", payResult.getPayStatus());
                        returnJo.put("message", payResult.getPayRemark());
                        // Example reply data: {"type":"alipay","status":1,"message":"取消支付"} with
                        // code "0" and the remark as message.
                        responseShare2Js(mHandler, "0", payResult.getPayRemark(), returnJo);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the lazy registration from nativePay so the bus no longer delivers events to this
        // instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
