/*
 * Gives page script a "miniProgram" namespace with one method that opens a mini program. Platform
 * 1 sends a WeChat OpenSDK launch request, using the app id read from application metadata.
 * Platform 0 opens bean.url with an ACTION_VIEW intent.
 */
package com.ixbevia.coslove.web.api;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.utils.TextUtils;
import com.ixbevia.coslove.manager.MetaDataManager;
import com.ixbevia.coslove.web.bean.MiniProgramBean;
import com.ixbevia.lib.common.utils.AppUtils;
import com.ixbevia.lib.common.utils.JsonUtil;
import com.ixbevia.lib.web.BaseJsApi;
import com.ixbevia.lib.web.IBrowserView;
import com.ixbevia.lib.web.dsbridge.CompletionHandler;
import com.ixbevia.lib.web.dsbridge.DWebView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MiniProgram extends BaseJsApi {
    public MiniProgram(IBrowserView mView, DWebView webView) {
        super(mView, webView);
    }

    @Override
    public String getNameSpace() {
        return "miniProgram";
    }


    /**
     * 拉起微信或支付宝小程序
     *
     * @param data
     * @param handler
     */
    @JavascriptInterface
    public void openMiniProgram(Object data, CompletionHandler<String> handler) {
        // A null data argument would throw here, because toString is called before any null check.
        MiniProgramBean bean = JsonUtil.fromJsonString(data.toString(), MiniProgramBean.class);
        if (bean != null) {
            // Platform values other than 1 and 0 get no reply.
            if (bean.platform == 1) {
                IWXAPI api = WXAPIFactory.createWXAPI(AppUtils.getContext(), MetaDataManager.Companion.getApplicationMetaData("WECAT_APPID"));
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = bean.appId; // 填小程序原始id
                if (!TextUtils.isEmpty(bean.path)) {
                    req.path = bean.path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                }

                // A type of -1 means none was given, so the release build is opened.
                if (bean.type != -1) {
                    req.miniprogramType = bean.type;// 可选打开 开发版，体验版和正式版
                } else {
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                }
                api.sendReq(req);
                // Success here only means the request was handed to the SDK, not that WeChat
                // opened the mini program.
                responseShare2Js(handler, "0", "正在拉起微信小程序", null);
            } else if (bean.platform == 0) {
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    // Any app that handles the parsed URI can receive it.
                    intent.setData(Uri.parse(bean.url));
                    getBrowserView().get().getContext().startActivity(intent);
                    responseShare2Js(handler, "0", "成功", null);
                } catch (Exception e) {
                    // Failures such as no activity able to handle the URI are caught and reported
                    // as "-1".
                    responseShare2Js(handler, "-1", "拉起支付宝小程序失败", null);
                }
            }
        } else {
            responseShare2Js(handler, "-1", "参数传递错误", null);
        }
    }


}
