/*
 * Serves the web page's "share" namespace, turning JSON share requests into native shares. share
 * hands a ShareBean to ShareHelper on the UI thread and replies through that call's own callback.
 * shareToChannel stores the caller's handler in mHandler, maps the channel name to a
 * SharePluginInfo, decodes any base64 images, builds a web or image payload and starts a
 * ShareAction. The copy channel replies at once. The other channels reply later from
 * umShareListener through mHandler, and mCurrentSharePluginInfo supplies the platform label for
 * error messages.
 */
package com.ixbevia.coslove.web.api;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSONObject;
import com.ixbevia.coslove.R;
import com.ixbevia.coslove.feature.privacy.call.PrivacyProxyCall;
import com.ixbevia.coslove.manager.GlobalActivityManager;
import com.ixbevia.coslove.utils.Base64Utils;
import com.ixbevia.coslove.utils.ImageUtils;
import com.ixbevia.coslove.utils.threadpool.CosThreadExecutor;
import com.ixbevia.coslove.web.ShareCallback;
import com.ixbevia.coslove.web.ShareHelper;
import com.ixbevia.coslove.web.bean.JsShareBean;
import com.ixbevia.coslove.web.bean.ShareBean;
import com.ixbevia.coslove.web.bean.SharePluginInfo;
import com.ixbevia.lib.common.utils.JsonUtil;
import com.ixbevia.lib.web.BaseJsApi;
import com.ixbevia.lib.web.IBrowserView;
import com.ixbevia.lib.web.dsbridge.CompletionHandler;
import com.ixbevia.lib.web.dsbridge.DWebView;
import com.hjq.toast.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * @Description 分享相关JS api
 **/
public class ShareJsApi extends BaseJsApi {

    /**
     * Both objects go to BaseJsApi, which supplies getBrowserView and responseShare2Js to the
     * methods here.
     */
    public ShareJsApi(IBrowserView browserView, DWebView webView) {
        super(browserView, webView);
    }

    @Override
    public String getNameSpace() {
        // Names the JS-side group these methods are exposed under, so a page calls them as
        // share.share and share.shareToChannel.
        return "share";
    }

    @JavascriptInterface
    public void share(Object data, CompletionHandler<String> handler) {
        // Uses whatever activity is currently on top, not the browser view's context; with none,
        // the call returns and the page gets no reply.
        FragmentActivity activity = (FragmentActivity)GlobalActivityManager.INSTANCE.getCurrentActivity();
        if (activity == null) {
            return;
        }
        ShareBean bean = JsonUtil.fromJsonString(data.toString(), ShareBean.class);
        // The callback replies to this call's handler, so these results never pass through
        // mHandler or umShareListener; lifecycle ties the helper to the activity's ON_DESTROY.
        CosThreadExecutor.runOnUiThread(() -> ShareHelper.from(null).setShareCallback(new ShareCallback() {
            @Override
            public void onStareFail(int code, String msg) {
                responseShare2Js(handler, "-1", msg, null);
            }

            @Override
            public void onShareSuccess() {
                // Success here means the target platform was launched, not that the user finished
                // sharing.
                responseShare2Js(handler, "0", "唤起平台成功", null);
            }
        }).lifecycle(activity, Lifecycle.Event.ON_DESTROY).setPlatform(bean.getPlatform()).parseShareBean(bean).share());
    }


    /**
     * Handler of the latest shareToChannel call; umShareListener replies through it, so a newer
     * call takes over the pending reply of an older one.
     */
    private CompletionHandler<String> mHandler;

    @JavascriptInterface
    public void shareToChannel(Object data, CompletionHandler<String> handler) {
        // Stored before any check so listener callbacks for this request reach the right page
        // call.
        mHandler = handler;
        if (data != null) {
            JsShareBean bean = JsonUtil.fromJsonString(data.toString(), JsShareBean.class);
            String bizType = bean.bizType;
            // A request needs at least one of imageData, imageUrl, content or url; a null param
            // sends no reply.
            if (bean.param != null) {
                if (!TextUtils.isEmpty(bean.param.imageData) || !TextUtils.isEmpty(bean.param.imageUrl)) {
                    // Both branches take the same path; image fields and text fields are told
                    // apart later in share2Platform.
                    handlerMsgToShare(handler, bean, null);
                } else if (!TextUtils.isEmpty(bean.param.content) || !TextUtils.isEmpty(bean.param.url)) {
                    handlerMsgToShare(handler, bean, null);
                } else {
                    responseShare2Js(handler, "-1", "分享的信息为空", null);
                }
            }
        }
    }

    /**
     * 处理分享的内容
     *
     * @param bean
     */
    private void handlerMsgToShare(CompletionHandler<String> handler, JsShareBean bean, Bitmap bitmap) {
        // The channel name from JS picks a numeric key, and setVisiableByCount turns that key into
        // platform info.
        String value = bean.name;
        SharePluginInfo sharePluginInfo = null;
        if (value.equals("wxsession")) {
            // 微信好友
            sharePluginInfo = setVisiableByCount(1001, value);
        } else if (value.equals("wxtimeline")) {
            // 微信朋友圈
            sharePluginInfo = setVisiableByCount(1002, value);
        } else if (value.equals("sina")) {
            // 新浪微博
            sharePluginInfo = setVisiableByCount(1003, value);
        } else if (value.equals("qq")) {
            // qq好友
            sharePluginInfo = setVisiableByCount(1004, value);
        } else if (value.equals("qqzone")) {
            // qq空间
            sharePluginInfo = setVisiableByCount(1005, value);
        } else if (value.equals("copy")) {
            // 复制链接
            sharePluginInfo = setVisiableByCount(1006, value);
        } else if (value.equals("photoShare")) {
            // 分享图片
            sharePluginInfo = setVisiableByCount(1008, value);
        } else {
            // Unknown names leave sharePluginInfo null, and share2Platform then answers as well
            // with "分享的平台字段不正确".
            responseShare2Js(handler, "-1", "分享错误", null);
        }
        share2Platform(sharePluginInfo, bean, bitmap, handler);
    }

    /**
     * Builds the icon, label, share flag, SDK media and the JS name for a channel key. Only 1001,
     * 1002, 1006 and 1008 produce an object; any other key, 1003 to 1005 included, returns null.
     */
    private SharePluginInfo setVisiableByCount(int key, String value) {
        SharePluginInfo sharePluginInfo = null;
        switch (key) {
            case 1001:
                sharePluginInfo = new SharePluginInfo();
                sharePluginInfo.setDrawableId(R.drawable.share_wechat);
                sharePluginInfo.setText("微信");
                sharePluginInfo.setShareFlag(1001);
                sharePluginInfo.setShare_media(SHARE_MEDIA.WEIXIN);
                sharePluginInfo.setReturnValue(value);
                break;
            case 1002:
                sharePluginInfo = new SharePluginInfo();
                sharePluginInfo.setDrawableId(R.drawable.share_wechat_circle);
                sharePluginInfo.setText("朋友圈");
                sharePluginInfo.setShareFlag(1002);
                sharePluginInfo.setShare_media(SHARE_MEDIA.WEIXIN_CIRCLE);
                sharePluginInfo.setReturnValue(value);
                break;
            case 1006:
                sharePluginInfo = new SharePluginInfo();
                sharePluginInfo.setDrawableId(R.drawable.share_copy_line);
                sharePluginInfo.setText("复制链接");
                sharePluginInfo.setShareFlag(1006);
                sharePluginInfo.setShare_media(null);
                sharePluginInfo.setReturnValue(value);
                break;
            case 1008:
                sharePluginInfo = new SharePluginInfo();
                sharePluginInfo.setDrawableId(R.drawable.share_photo);
                sharePluginInfo.setText("分享图片");
                sharePluginInfo.setShareFlag(1008);
                sharePluginInfo.setShare_media(null);
                sharePluginInfo.setReturnValue(value);
                break;
        }
        return sharePluginInfo;
    }

    /**
     * Platform info of the share in progress, kept so onError can name the platform by its display
     * label.
     */
    private SharePluginInfo mCurrentSharePluginInfo = null;

    private void share2Platform(SharePluginInfo sharePluginInfo, JsShareBean shareBean, Bitmap mBitmapThum, CompletionHandler<String> handler) {
        // Stored even when null, so a failed lookup clears the label a previous share left behind.
        mCurrentSharePluginInfo = sharePluginInfo;
        Context context = getBrowserView().get().getContext();
        // Needs the browser view's context to be an Activity; otherwise the method returns without
        // a reply.
        if (!(context instanceof Activity)) {
            return;
        }
        Activity mActivity = (Activity) context;
        Bitmap mPhotoShareBitmap = null;
        if (!TextUtils.isEmpty(shareBean.param.imageData)) {
            // getBase64Type reports a leading type prefix; when it returns one, that prefix is cut
            // off before decoding, and when empty the whole string is decoded.
            String base64Type = Base64Utils.getBase64Type(shareBean.param.imageData);
            if (TextUtils.isEmpty(base64Type)) {
                mPhotoShareBitmap = ImageUtils.base64String2Bitmap(shareBean.param.imageData);
            } else {
                mPhotoShareBitmap = ImageUtils.base64String2Bitmap(shareBean.param.imageData.substring(base64Type.length()));
            }
        }
        // 非网络地址的imageUrl按base64图片解析
        if (mBitmapThum == null && !TextUtils.isEmpty(shareBean.param.imageUrl)
                && !URLUtil.isNetworkUrl(shareBean.param.imageUrl)) {
            Bitmap mBitmap = ImageUtils.base64String2Bitmap(shareBean.param.imageUrl);
            mBitmapThum = mBitmap;
        }
        // Checked only after decoding, so an unknown channel still decodes its images before the
        // error reply.
        if (sharePluginInfo == null) {
            responseShare2Js(handler, "-1", "分享的平台字段不正确", null);
            return;
        }

        ShareAction shareAction = new ShareAction(mActivity);
        // Media priority: a web link when there is no thumbnail bitmap and a url exists, then the
        // thumbnail bitmap, then the decoded imageData bitmap, then the imageUrl as a remote
        // image. Example: a url plus a network imageUrl gives a UMWeb card with that image as its
        // thumb.
        if (mBitmapThum == null && shareBean.param != null && !TextUtils.isEmpty(shareBean.param.url)) {
            final UMWeb web = new UMWeb(shareBean.param.url);
            web.setTitle(shareBean.param.title);
            web.setThumb(new UMImage(mActivity, shareBean.param.imageUrl));
            web.setDescription(shareBean.param.content);
            shareAction.withMedia(web);
        } else if (mBitmapThum != null) {
            Bitmap bitmap;
            if (!TextUtils.isEmpty(shareBean.param.imageData)) {
                // Expects imageData in "prefix,base64" form: the part after the first comma is
                // decoded, so imageData with no comma cannot be handled here.
                byte[] decode = android.util.Base64.decode(shareBean.param.imageData.split(",")[1], android.util.Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
            } else {
                bitmap = mBitmapThum;
            }
            UMImage umImage = new UMImage(mActivity, bitmap);
            umImage.compressStyle = UMImage.CompressStyle.QUALITY;
            umImage.setThumb(new UMImage(mActivity, mBitmapThum));
            shareAction.withMedia(umImage);
        } else if (mPhotoShareBitmap != null) {
            UMImage umImage = new UMImage(mActivity, mPhotoShareBitmap);
            umImage.compressStyle = UMImage.CompressStyle.QUALITY;
            umImage.setThumb(new UMImage(mActivity, mPhotoShareBitmap));
            shareAction.withMedia(umImage);
        } else if (!TextUtils.isEmpty(shareBean.param.imageUrl)) {
            final UMImage umImage = new UMImage(mActivity, shareBean.param.imageUrl);
            umImage.setTitle(shareBean.param.title);
            umImage.setThumb(new UMImage(mActivity, shareBean.param.imageUrl));
            umImage.setDescription(shareBean.param.content);
            shareAction.withMedia(umImage);
        } else {
            // This reply does not stop the method; the switch below still runs with no media
            // attached.
            responseShare2Js(handler, "-1", "分享url为空", null);
        }
        // Flag 1008 has no case, so a photoShare request builds its media but nothing is shared or
        // replied from here.
        switch (sharePluginInfo.getShareFlag()) {
            case 1001:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).share();
                break;
            case 1002:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).share();
                break;
            case 1004:
                shareAction.setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).share();
                break;
            case 1005:
                shareAction.setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).share();
                break;
            case 1003:
                shareAction.setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener).share();
                break;
            case 1006: {
                ClipboardManager cmb = (ClipboardManager) mActivity
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // The copy channel puts param.url on the clipboard through PrivacyProxyCall and
                // replies at once with shareResult true, without involving umShareListener.
                PrivacyProxyCall.Proxy.setPrimaryClip(cmb, ClipData.newPlainText(null, shareBean.param.url));
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("shareResult", true);
                responseShare2Js(handler, "0", null, jsonObject);
                break;
            }
        }
    }

    /**
     * Shared by every SDK share started in share2Platform; every reply goes to mHandler, the
     * handler of the latest shareToChannel call.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shareResult", true);
            // Success reply: code "0" with {"shareResult":true}.
            responseShare2Js(mHandler, "0", null, jsonObject);
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Context context = getBrowserView().get().getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // The SDK's install check decides the wording: a platform that is installed gets
                // "分享到…失败", one that is missing gets the not-installed text.
                boolean isInstalled = UMShareAPI.get(getBrowserView().get().getContext()).isInstall(activity, platform);
                String platformName = "";
                if (mCurrentSharePluginInfo != null && !TextUtils.isEmpty(mCurrentSharePluginInfo.getText())) {
                    platformName = mCurrentSharePluginInfo.getText();
                } else {
                    platformName = platform.name();
                }
                String message;
                if (isInstalled) {
                    message = "分享到" + platformName + "失败";
                } else {
                    // The moments label "朋友圈" is shown as "微信" in the not-installed text, since
                    // the app to install is WeChat.
                    message = "抱歉，您还没有安装" + (platformName.equals("朋友圈") ? "微信" : platformName);
                }
                ToastUtils.show(message);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("shareResult", true);
                // The failure still replies with code "0" and shareResult true; the page sees the
                // failure only in the message text.
                responseShare2Js(mHandler, "0", message, jsonObject);
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.show("取消分享");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("shareResult", false);
            // Cancel is the only listener path that replies with code "-1" and shareResult false.
            responseShare2Js(mHandler, "-1", " 取消分享", jsonObject);
        }
    };


}
