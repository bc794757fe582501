/*
 * Exposes native app features to H5 pages under the "common" namespace of a DSBridge DWebView.
 * Each @JavascriptInterface method parses the page's argument as JSON with fastjson, acts on it,
 * and answers through responseShare2Js with code "0" for success or "-1" for failure, an optional
 * message and an optional JSON payload. Most actions are not done here. They are forwarded as
 * EventBus events (string-keyed EventBusBean or typed event beans), as calls to manager
 * singletons, or as per-user KvModel writes. Bridge calls arrive off the main thread, so UI work
 * is posted through CosThreadExecutor.runOnUiThread. web_nativeRequest proxies HTTP requests
 * tagged with this object so that onDestroy can cancel them.
 */
package com.ixbevia.coslove.web.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixbevia.coslove.base.bus.EventBusBean;
import com.ixbevia.coslove.base.bus.EventBusUtils;
import com.ixbevia.coslove.base.kvpre.KvModel;
import com.ixbevia.coslove.bean.AICreateVideoResultEvent;
import com.ixbevia.coslove.bean.CloseH5DialogEvent;
import com.ixbevia.coslove.bean.DynamicInfo;
import com.ixbevia.coslove.bean.InterceptBackGestureEvent;
import com.ixbevia.coslove.bean.NeedInterceptTouchEvent;
import com.ixbevia.coslove.bean.UpdateMemberExtraInfoEvent;
import com.ixbevia.coslove.dialog.InviteCommentsDialogManager;
import com.ixbevia.coslove.http.api.AllUrlApi;
import com.ixbevia.coslove.log.KLogManager;
import com.ixbevia.coslove.manager.GlobalActivityManager;
import com.ixbevia.coslove.manager.StoneInfoManager;
import com.ixbevia.coslove.manager.UserInfoResponse;
import com.ixbevia.coslove.manager.UserManager;
import com.ixbevia.coslove.manager.ad.RewardAdvManager;
import com.ixbevia.coslove.manager.db.RoomManager;
import com.ixbevia.coslove.mvp.chat.comm.IChatActShatterOpt;
import com.ixbevia.coslove.mvp.dynamic.DynamicUnlockManager;
import com.ixbevia.coslove.update.UpdateManager;
import com.ixbevia.coslove.utils.ImageUtils;
import com.ixbevia.coslove.utils.KLog;
import com.ixbevia.coslove.utils.UIUtils;
import com.ixbevia.coslove.utils.UrlUtil;
import com.ixbevia.coslove.utils.config.LogUtils;
import com.ixbevia.coslove.utils.threadpool.CosThreadExecutor;
import com.ixbevia.coslove.web.BrowserActivity;
import com.ixbevia.coslove.web.bean.JsCommonBean;
import com.ixbevia.lib.common.utils.ActivityManager;
import com.ixbevia.lib.common.utils.JsonUtil;
import com.ixbevia.lib.web.BaseJsApi;
import com.ixbevia.lib.web.IBrowserView;
import com.ixbevia.lib.web.dsbridge.CompletionHandler;
import com.ixbevia.lib.web.dsbridge.DWebView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hjq.http.EasyHttp;
import com.hjq.http.body.JsonBody;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.toast.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import kotlin.Triple;

/**
 * Each bridge method takes the page's argument as an Object whose toString() is parsed as JSON,
 * plus a handler used for the reply.
 */
public class CommonJsApi extends BaseJsApi {

    public CommonJsApi(IBrowserView mView, DWebView webView) {
        super(mView, webView);
    }

    @Override
    public String getNameSpace() {
        // The page addresses every method of this class as "common.<methodName>".
        return "common";
    }

    @JavascriptInterface
    public void showRewardVideoAd(Object data, final CompletionHandler<String> handler) {
        // If the argument fails to parse, or anything else throws before the ad is scheduled, the
        // exception is only printed and the page gets no reply.
        try {
            String jsonStr = data.toString();
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            String source = jsonObject.getString("source");
            String codeId = jsonObject.getString("codeId");
            String rewardSuccessToast = jsonObject.getString("rewardSuccessToast");
            String rewardFailToast = jsonObject.getString("rewardFailToast");
            // The ad manager is driven on the main thread. source and codeId are passed through
            // unchanged, along with both toast texts.
            CosThreadExecutor.runOnUiThread(() -> RewardAdvManager.
                    showRewardVideoAdForWeb(source, codeId, rewardSuccessToast, rewardFailToast,
                            (json) -> {
                                // Reward callback: the JSON produced by the ad manager is
                                // forwarded to the page unchanged, with code "0".
                                responseShare2Js(handler, "0", null, json);
                                return null;
                            },
                            () -> {
                                // Close callback: the payload carries callbackType
                                // onRewardVideoAdClose, so the page can tell this reply apart from
                                // the reward reply.
                                JSONObject json = new JSONObject();
                                json.put("callbackType", "onRewardVideoAdClose");
                                responseShare2Js(handler, "0", null, json);
                                // The failure toast is posted to the main thread 500 ms after the
                                // close reply. A null or empty rewardFailToast shows nothing.
                                CosThreadExecutor.runOnUiThread(() -> {
                                    if (!TextUtils.isEmpty(rewardFailToast)) {
                                        ToastUtils.show(rewardFailToast);
                                    }
                                }, 500);
                                return null;
                            }));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    public void closeNativeDialog(Object data, final CompletionHandler<String> handler) {
        LogUtils.i("关闭当前原生弹窗webview容器");
        // The page is answered before CloseH5DialogEvent is posted, so the reply goes out before
        // any subscriber reacts to the close.
        responseShare2Js(handler, "0", null, null);
        EventBusUtils.post(new CloseH5DialogEvent());
    }

    @JavascriptInterface
    public void openVideoCall(Object data, final CompletionHandler<String> handler) {
        try {
            String jsonStr = data.toString();
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            // getLongValue yields 0 when cardId is missing, and the check below treats 0 as
            // invalid.
            long cardId = jsonObject.getLongValue("cardId");
            String nickname = jsonObject.getString("nickname");
            String avatarUrl = jsonObject.getString("avatarUrl");
            KLog.i("openVideoCall", "nickname=" + nickname + " cardId=" + cardId);
            // All three fields are required. For example, {"cardId":5,"nickname":"a"} without
            // avatarUrl gets code "-1" and no event is posted.
            if (cardId == 0 || TextUtils.isEmpty(nickname) || TextUtils.isEmpty(avatarUrl)) {
                responseShare2Js(handler, "-1", "cardId or nickname or avatarUrl is null", null);
                return;
            }
            // The subscriber to KEY_OPEN_VIDEO_CALL receives cardId, nickname and avatarUrl as a
            // Triple, in that order.
            EventBusUtils.post(new EventBusBean<>("KEY_OPEN_VIDEO_CALL",
                    new Triple<>(cardId, nickname, avatarUrl)));
            responseShare2Js(handler, "0", null, null);
        } catch (Exception e) {
            e.printStackTrace();
            responseShare2Js(handler, "-1", e.getMessage(), null);
        }
    }

    @JavascriptInterface
    public void updateUserInfo(Object data, final CompletionHandler<String> handler) {
        // The reply below does not wait for this refresh. KEY_COMMENT_UPDATE_AVATAR is posted only
        // from the refresh callback.
        UserInfoResponse.INSTANCE.updateUserInfo(userInfo -> {
            EventBusUtils.post(new EventBusBean<>("KEY_COMMENT_UPDATE_AVATAR", ""));
        });
        responseShare2Js(handler, "0", null, null);
    }


    @JavascriptInterface
    public void showLoading(Object data, final CompletionHandler<String> handler) {
        // Both loading methods reply only while the browser view reference still holds a view.
        // Otherwise the call ends with no reply.
        if (getBrowserView().get() != null) {
            CosThreadExecutor.runOnUiThread(() ->
                    getBrowserView().get().showLoadingView(true));
            responseShare2Js(handler, "0", "", null);
        }
    }

    @JavascriptInterface
    public void hideLoading(Object data, final CompletionHandler<String> handler) {
        if (getBrowserView().get() != null) {
            CosThreadExecutor.runOnUiThread(() ->
                    getBrowserView().get().showLoadingView(false));
            responseShare2Js(handler, "0", "", null);
        }
    }


    @JavascriptInterface
    public void web_nativeRequest(Object data, CompletionHandler<String> handler) {
        // A null argument, or JSON that JsonUtil cannot map to JsCommonBean, ends the call with no
        // reply.
        if (data == null) return;
        JsCommonBean jsCommonBean = JsonUtil.fromJsonString(data.toString(), JsCommonBean.class);
        if (jsCommonBean == null) return;
        // requestParam is copied entry by entry into the ArrayMap passed to AllUrlApi.params. A
        // null or empty map leaves it empty.
        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        Map<String, String> params = jsCommonBean.requestParam;
        if (params != null && !params.isEmpty()) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                String value = params.get(key);
                paramsMap.put(key, value);
            }
        }
        // The listener is built only for get and post. Image requests reply from their own paths,
        // so for them it stays null.
        OnHttpListener<String> onHttpListener = null;
        if (!jsCommonBean.type.equals("image")) {
            onHttpListener = new OnHttpListener<String>() {
                @Override
                public void onSucceed(String result) {
                    // The response body is wrapped as {"data": result} without being parsed, so
                    // the page receives it as text.
                    JSONObject returnJo = new JSONObject();
                    returnJo.put("data", result);
                    responseShare2Js(handler, "0", null, returnJo);
                }

                @Override
                public void onFail(Exception e) {
                    responseShare2Js(handler, "-1", "" + e.getMessage(), null);
                }
            };
        }
        // type selects the route and is compared case-sensitively. Any value other than get, post
        // or image sends nothing and never replies.
        if (jsCommonBean.type.equals("get")) {
            // Tagging with this lets onDestroy cancel every request from this bridge that is still
            // in flight.
            EasyHttp.get(ApplicationLifecycle.getInstance())
                    .tag(this)
                    .api(new AllUrlApi(jsCommonBean.url).params(paramsMap))
                    .request(onHttpListener);
        } else if (jsCommonBean.type.equals("post")) {
            // For POST, the same parameters go both to AllUrlApi.params and, serialised as JSON,
            // into the request body.
            EasyHttp.post(ApplicationLifecycle.getInstance())
                    .tag(this)
                    .api(new AllUrlApi(jsCommonBean.url).params(paramsMap))
                    .body(new JsonBody(JsonUtil.toJsonString(paramsMap)))
                    .request(onHttpListener);
        } else if (jsCommonBean.type.equals("image")) {
            // The scheme of the formatted URL picks the source. HTTP-type schemes load through
            // Glide; otherwise the raw url must resolve to an existing file under /storage.
            String formatImgUrl = UrlUtil.formatImgUrl(jsCommonBean.url);
            Uri uri = Uri.parse(formatImgUrl);
            // A URL with no scheme, such as a bare file path, becomes an empty scheme string
            // rather than null before the check.
            String schema = uri.getScheme() == null ? "" : uri.getScheme();
            if (UrlUtil.isHttpSchema(schema)) {
                getImgBitmap(formatImgUrl, handler);
            } else if (resolveStorageFile(jsCommonBean.url) != null) {
                String base64Image = ImageUtils.imageToBase64(resolveStorageFile(jsCommonBean.url));
                //返回base64图片数据
                JSONObject returnJo = new JSONObject();
                JSONObject dataJo = new JSONObject();
                dataJo.put("data", base64Image);//图片base64byte
                returnJo.put("data", dataJo);
                responseShare2Js(handler, "0", null, returnJo);
            } else {
                // Anything that is neither an HTTP URL nor a resolvable /storage file gets code
                // "-1".
                responseShare2Js(handler, "-1", "图片URL有误", null);
            }
        }
    }

    /**
     * Canonicalising removes "." and ".." segments and resolves links, so the prefix test applies
     * to the real location. For example, "/storage/a/../b.jpg" becomes "/storage/b.jpg" and is
     * returned only if that file exists.
     */
    private static String resolveStorageFile(String path) {
        // The contains check is a quick pre-filter. The startsWith test on the canonical path is
        // what decides.
        if (path == null || !path.contains("/storage")) {
            return null;
        }
        try {
            File file = new File(path).getCanonicalFile();
            String canonicalPath = file.getPath();
            if (canonicalPath.startsWith("/storage/") && file.exists()) {
                return canonicalPath;
            }
        } catch (IOException e) {
            // A path that cannot be canonicalised is treated like a missing file and yields null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取一份图片的bitmap
     */
    private void getImgBitmap(String imgUrl, final CompletionHandler<String> handler) {
        // The context comes from the browser view. Glide delivers the decoded bitmap to the
        // SimpleTarget below, or calls onLoadFailed.
        Glide.with(getBrowserView().get().getContext()).asBitmap().load(imgUrl).into(new
                SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap>
                            transition) {
                        Bitmap thumbBmp = null;
                        //将图片压缩
                        int resHeight = resource.getHeight();
                        int resWidth = resource.getWidth();
                        // Only images larger than 900 px on both sides are scaled, keeping the
                        // aspect ratio with the shorter side at 900. A 1200x1800 (w x h) image
                        // becomes 900x1350, and 2000x1000 becomes 1800x900. Integer division
                        // truncates the longer side, and an image with any side of 900 or less is
                        // sent at full size.
                        if (resHeight > 900 && resWidth > 900) {
                            if (resHeight > resWidth) {
                                thumbBmp = Bitmap.createScaledBitmap(resource, 900, resHeight * 900 /
                                        resWidth, true);
                            } else {
                                thumbBmp = Bitmap.createScaledBitmap(resource, resWidth * 900 / resHeight, 900, true);
                            }
                        } else {
                            thumbBmp = resource;
                        }
                        if (thumbBmp != null) {
                            // The bitmap is always JPEG-encoded before base64, whatever the source
                            // format, and the reply is {"data": base64}.
                            String base64String = ImageUtils.bitmap2Base64String(thumbBmp, Bitmap.CompressFormat.JPEG);
                            //返回base64图片数据
                            JSONObject returnJo = new JSONObject();
                            returnJo.put("data", base64String);//图片base64byte
                            responseShare2Js(handler, "0", null, returnJo);
                        } else {
                            responseShare2Js(handler, "-1", "转换异常", null);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A load failure replies with code "-1", so the page's image request still
                        // gets an answer.
                        responseShare2Js(handler, "-1", "图片加载失败", null);
                    }
                });
    }

    private CompletionHandler<String> mHandler;

    @JavascriptInterface
    public void requestReview(Object data, CompletionHandler<String> handler) {
        try {
            // The market: URI opens the store page for the given id in whichever app handles that
            // scheme.
            Uri uri = Uri.parse("market://details?id=com.ixbevia.takeout");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the view's context start the activity even when that context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getBrowserView().get().getContext().startActivity(intent);
            responseShare2Js(handler, "0", null, null);
        } catch (Exception e) {
            // Any exception, typically because no app handles the market: URI, shows this toast.
            // In that case the page gets no reply.
            Toast.makeText(UIUtils.getContext(), "您的手机没有安装应用市场", Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }
    }


    @JavascriptInterface
    public void triggerEvent(Object data, final CompletionHandler<String> handler) {
        // The whole dispatch is posted to the main thread. Any exception inside it is printed and
        // swallowed, and the page is left without a reply. A missing name counts too, because a
        // switch on a null string throws.
        CosThreadExecutor.runOnUiThread(() -> {
            try {
                String j = data.toString();
                JSONObject o = JSON.parseObject(j);
                String name = o.getString("name");
                String value = o.getString("value");
                // uid keys the per-user KvModel writes below.
                String uid = UserManager.Companion.getInstance().getMemberId();
                LogUtils.i("h5触发的事件:" + name);
                // Names that match no case fall through and still get the "0" reply at the end.
                switch (name) {
                    case "updatedRoleImage":
                        DynamicUnlockManager.retryWhenPerfectCharacter();
                        responseShare2Js(handler, "0", null, null);
                        break;
					case "startUnlockImage":
					    // Here value is itself a JSON string holding the unlock request fields.
					    JSONObject obj = JSON.parseObject(value);
					    String dynamicId = obj.getString("dynamicId");
					    String to = obj.getString("role");
					    String roleId = obj.getString("roleId");
					    int status = obj.getIntValue("status");
					    int errorType = obj.getIntValue("errorCode");
					
					    // When the unlock succeeds, the result is republished as a DynamicInfo
					    // event carrying the returned image URLs, status and error type, with the
					    // dynamic id taken from the returned info.
					    DynamicUnlockManager.startUnlockingProcess(dynamicId, to, roleId, errorType, true).unLockSuccess((info, urls, s, errorType1) -> {
					        DynamicInfo dynamicInfo = new DynamicInfo();
					        dynamicInfo.setImgs(urls);
					        dynamicInfo.setStatus(s);
					        dynamicInfo.setDynamicId(info.getDynamicId());
					        dynamicInfo.setErrorType(errorType1);
					        EventBusUtils.post(dynamicInfo);
					        return null;
					    });
					    break;
                    case "setWorldChannel":
                        // Any value other than the string "0", including null, turns the setting
                        // on.
                        boolean isOpenWorld = !"0".equals(value);
                        KvModel.INSTANCE.isOpenGroupChat().set(uid, isOpenWorld);
                        KLog.i("triggerEvent", "isOpenWorld = " + isOpenWorld);
                        break;
                    case "setInterestGroup":
                        boolean isOpenInterestGroup = !"0".equals(value);
                        // Writes the same isOpenGroupChat flag that setWorldChannel writes.
                        KvModel.INSTANCE.isOpenGroupChat().set(uid, isOpenInterestGroup);
                        break;
                    case "setLiveChat":
                        boolean isOpenPrivate = !"0".equals(value);
                        // Only enabling is stored. A "0" leaves any previously saved value
                        // unchanged.
                        if (isOpenPrivate) {
                            KvModel.INSTANCE.isOpenPrivateChat().set(uid, true);
                        }
                        KLog.i("triggerEvent", "isOpenPrivate = " + isOpenPrivate + " uid=" + uid);
                        break;
                    case "UpdateUserInfo":
                        // Refreshes user info with no completion callback.
                        UserInfoResponse.INSTANCE.updateUserInfo(null);
                        break;
                    case "UpdateRoleInfo":
                        EventBusUtils.post(new EventBusBean<>("KEY_UPDATE_ROLE_INFO", ""));
                        break;
                    case "unlockAlbum":
                        EventBusUtils.post(new EventBusBean<>("KEY_UNLOCK_ALBUM", value));
                        break;
                    case "removeFetterTabRedDot":
                        EventBusUtils.post(new EventBusBean<>("KEY_REMOVE_FETTER_TAB_RED_DOT", value));
                        break;
                    case "closeNativeWebPage":
                        EventBusUtils.post(new EventBusBean<>("key_close_native_web_view_page", value));
                        break;
                    case "getStoneSuccess":
                        EventBusUtils.post(new EventBusBean<>("KEY_GET_STONE_SUCCESS", ""));
                        break;
                    case "Feedback":
                        KLogManager.submitLog();
                        break;
                    case "paySuccess":
                        KLog.i("CommonJsApi", "支付成功，value = " + value);
                        if ("member".equals(value)) {
                            // A member purchase marks the current user as a member and unlocks the
                            // stored AI chat images before the refresh starts.
                            UserInfoResponse.INSTANCE.setCurUserAsMember();
                            RoomManager.aiChat().unLockAllImageByMember();
                        }
                        if ("send_image".equals(value)) {
                            EventBusUtils.post(new EventBusBean<>("KEY_SHOW_BOTTOM_PANEL", ""));
                        }
                        // The follow-up events wait for the refreshed user info. chatMode is read
                        // from the top-level event object, not from value; when it is missing,
                        // only the KEY_UPGRADE_CHAT_MODE event is skipped.
                        UserInfoResponse.INSTANCE.updateUserInfo(info -> {
                            if (info != null) {
                                KLog.i("CommonJsApi", "刷新用户信息成功 level = " + info.getLevel() + " userLevel = " + info.getUserLevel());
                            }
                            String chatMode = o.getString("chatMode");
                            if (TextUtils.isEmpty(chatMode)) {
                                chatMode = "";
                            }
                            EventBusUtils.post(new EventBusBean<>("KEY_PAY_SUCCESS", value));
                            if (!chatMode.isEmpty()) {
                                EventBusUtils.post(new EventBusBean<>("KEY_UPGRADE_CHAT_MODE", chatMode));
                            }
                            // The stone balance is refreshed next. If the current activity
                            // implements IChatActShatterOpt, its energy display receives the new
                            // info.
                            StoneInfoManager.requestStoneInfo(info1 -> {
                                KLog.i("CommonJsApi", "刷新月石信息成功 总数 = " + info1.getTotal());
                                try {
                                    Activity curAct = GlobalActivityManager.INSTANCE.getCurrentActivity();
                                    if (curAct instanceof IChatActShatterOpt) {
                                        IChatActShatterOpt act = (IChatActShatterOpt) curAct;
                                        act.updateEnergy(info1);
                                        KLog.i("CommonJsApi", "刷新聊天精力");
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return null;
                            });

                        });
                        break;
                    //  检查是否需要显示邀请评论弹窗
                    case "checkShowInviteComments":
                        InviteCommentsDialogManager.checkShowDialog(value,false);
                        break;
                    case "updateMemberExtraInfo":
                        LogUtils.i("发送updateMemberExtraInfo事件:" + value);
                        EventBusUtils.post(new UpdateMemberExtraInfoEvent(value));
                        break;
                    case "InterceptHorizonTouchEvent":
                        //事件拦截
                        EventBusUtils.post(new NeedInterceptTouchEvent("", TextUtils.equals(value, "0")));
                        break;
                    case "selectBgMusic":
                        // selectBgMusic and selectTimbre both emit AICreateVideoResultEvent using
                        // the first three arguments: an id, then the music or voice id, then its
                        // name.
                        JSONObject vObj = JSON.parseObject(value);
                        String id = vObj.getString("id");
                        String bgId = vObj.getString("bgId");
                        String bgName = vObj.getString("name");
                        EventBusUtils.post(new AICreateVideoResultEvent(id, bgId, bgName, null, null, null));
                        break;
                    case "selectTimbre":
                        JSONObject timbreObj = JSON.parseObject(value);
                        String vid = timbreObj.getString("id");
                        String voiceId = timbreObj.getString("voiceId");
                        String voiceName = timbreObj.getString("name");
                        EventBusUtils.post(new AICreateVideoResultEvent(vid, voiceId, voiceName, null, null, null));
                        break;
                    case "setOpenAiVoiceCall":
                        // value must be an integer string. A non-number throws
                        // NumberFormatException, which is caught below, so no reply is sent.
                        boolean openAiVoiceCall = Integer.parseInt(value) != 0;
                        KvModel.INSTANCE.getOpenAiVoiceCall().set(uid, openAiVoiceCall);
                        break;
                    case "signSuccess":
                        // Today's sign-in is recorded locally before subscribers are notified.
                        KvModel.INSTANCE.setTodaySigned(true);
                        EventBusUtils.post(new EventBusBean<>("KEY_SIGN_SUCCESS", ""));
                        break;
                }
                // This is the shared success reply for every case that did not throw.
                responseShare2Js(handler, "0", null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @JavascriptInterface
    public void needInterceptBack(Object data, final CompletionHandler<String> handler) {
        String jsonStr = data.toString();
        // fastjson's getBoolean gives null when needIntercept is absent, and that value goes
        // straight into the event.
        Boolean needIntercept = JSON.parseObject(jsonStr).getBoolean("needIntercept");
        EventBusUtils.post(new InterceptBackGestureEvent(needIntercept));
        JSONObject objectR = new JSONObject();
        // The reply's state reports whether the foreground activity is a BrowserActivity, whatever
        // intercept flag was sent.
        if (ActivityManager.getInstance().currentActivity() instanceof BrowserActivity) {
            objectR.put("state", true);
        } else {
            objectR.put("state", false);
        }
        responseShare2Js(handler, "0", null, objectR);
    }


    @JavascriptInterface
    public void checkAppUpdate(Object data, final CompletionHandler<String> handler) {
        // The update checker is bound to the current foreground activity. The page is answered at
        // once, not when the check finishes.
        UpdateManager updateManager = new UpdateManager(ActivityManager.getInstance().currentActivity());
        updateManager.checkUpdate(new UpdateManager.Callback() {
        }, true);
        responseShare2Js(handler, "0", null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every EasyHttp request tagged in web_nativeRequest, so none of their listeners
        // reply after the bridge is destroyed.
        EasyHttp.cancel(this);
    }

}
