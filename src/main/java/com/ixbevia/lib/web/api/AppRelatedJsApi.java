/*
 * Exposes app-level and title-bar operations to page JavaScript through the bridge. Each method
 * takes the page's argument object and parses it with JsonUtil into JsAppRelatedBean or
 * JsNavigationBarBean. It then acts on the host context or title bar and answers through
 * responseShare2Js, with code "0" on success or "-1" and a message on failure. Bridge calls run
 * off the main thread, so title-bar and status-bar changes are posted to it. Some methods reply
 * before the posted change runs, and others reply from inside it. The right title-bar view's
 * visibility is shared state: hideOptionMenu and showOptionMenu set it, and setOptionMenu checks
 * it before acting.
 */
package com.ixbevia.lib.web.api;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.ixbevia.coslove.feature.privacy.call.PrivacyProxyCall;
import com.ixbevia.lib.common.bean.AppBean;
import com.ixbevia.lib.common.imageloader.ImageDownLoadCallback;
import com.ixbevia.lib.common.imageloader.ImageLoader;
import com.ixbevia.lib.common.utils.ActivityManager;
import com.ixbevia.lib.common.utils.AppUtils;
import com.ixbevia.lib.common.utils.ClipboardUtils;
import com.ixbevia.lib.common.utils.JsonUtil;
import com.ixbevia.lib.common.utils.PackageUtils;
import com.ixbevia.lib.common.utils.ThreadManager;
import com.ixbevia.lib.common.utils.UIUtils;
import com.ixbevia.lib.common.widget.titlebar.ITitleBar;
import com.ixbevia.lib.common.widget.titlebar.TitleBarConfig;
import com.ixbevia.lib.web.BaseJsApi;
import com.ixbevia.lib.web.IBrowserView;
import com.ixbevia.lib.web.bean.JsAppRelatedBean;
import com.ixbevia.lib.web.bean.JsNavigationBarBean;
import com.ixbevia.lib.web.dsbridge.CompletionHandler;
import com.ixbevia.lib.web.dsbridge.DWebView;
import com.ixbevia.lib.web.pop.MenuInfo;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class AppRelatedJsApi extends BaseJsApi {
    public AppRelatedJsApi(@Nullable IBrowserView mView, @NonNull DWebView dWebView) {
        super(mView, dWebView);
    }


    /**
     * Namespace the bridge registers these methods under, so a page reaches startApp as
     * app.startApp.
     */
    @Override
    public String getNameSpace() {
        return "app";
    }

    /**
     * 描述: 向手机系统发出打开指定 App 的请求
     */
    @JavascriptInterface
    public void startApp(Object mObj, CompletionHandler<String> handler) {
        // A null argument ends the call with no reply at all; the installed-app list is read
        // before the parsed bean is checked.
        if (mObj != null) {
            JsAppRelatedBean appBean = JsonUtil.fromJsonString(mObj.toString(), JsAppRelatedBean.class);
            ArrayList<AppBean> appList = PackageUtils.getInstallAppList(getBrowserView().get().getContext());
            if (appBean == null) {
                responseShare2Js(handler, "-1", "传递的app信息为空", null);
                return;
            }
            // Compares each installed package name with appName exactly, so appName must hold a
            // package name; the first match is launched.
            for (AppBean bean : appList) {
                if (!TextUtils.isEmpty(bean.packageName) && bean.packageName.equals(appBean.appName)) {
                    PackageUtils.doOpenAppWithPackageName(getBrowserView().get().getContext(), bean.packageName);
                    responseShare2Js(handler, "0", "打开" + appBean.appName + "成功", null);
                    // The success reply is sent before ActivityManager exits, so the page receives
                    // it even when closeCurrentApp then closes the app's activities.
                    if (appBean.closeCurrentApp) {
                        ActivityManager.getInstance().exit();
                    }
                    return;
                }
            }
            // Reached when no installed package equals appName, including when appName is null.
            responseShare2Js(handler, "-1", appBean.appName + "尚未安装或appName名错误", null);
        }
    }

    /**
     * 描述: 通过指定浏览器打开指定页面
     */
    @JavascriptInterface
    public void browserOpen(Object mObj, CompletionHandler<String> handler) {
        if (mObj != null) {
            JsAppRelatedBean appBean = JsonUtil.fromJsonString(mObj.toString(), JsAppRelatedBean.class);
            // Only a non-empty url opens anything, and an empty one gets no reply; the VIEW intent
            // lets the system choose the handler for the URI's scheme.
            if (!TextUtils.isEmpty(appBean.url)) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(appBean.url);
                intent.setData(content_url);
                getBrowserView().get().getContext().startActivity(intent);
                responseShare2Js(handler, "0", null, null);
            }
        }
    }

    /**
     * 描述: 获取 App 版本号
     */
    @JavascriptInterface
    public void web_getAppVersion(Object mObj, CompletionHandler<String> handler) {
        // A non-empty text field is placed on the clipboard through PrivacyProxyCall before the
        // version is returned; the version reply is sent whether or not the argument is null.
        if (mObj != null) {
            JsAppRelatedBean bean = JsonUtil.fromJsonString(mObj.toString(), JsAppRelatedBean.class);
            if (bean != null && !TextUtils.isEmpty(bean.text)) {
                ClipboardManager cmb = (ClipboardManager) AppUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                PrivacyProxyCall.Proxy.setPrimaryClip(cmb, ClipData.newPlainText(null, bean.text));
            }
        }
        // Replies with the integer version code, e.g. {"version": 42}, not the name;
        // web_getAppVersionName returns the name.
        int version = AppUtils.getVersionCode();
        JSONObject returnObject = new JSONObject();
        returnObject.put("version", version);
        responseShare2Js(handler, "0", null, returnObject);
    }

    /**
     * 描述: 获取 App 版本内部名
     */
    @JavascriptInterface
    public void web_getAppVersionName(Object mObj, CompletionHandler<String> handler) {
        // Unlike web_getAppVersion, a null argument gives no reply here, although the argument is
        // never read.
        if (mObj != null) {
            String versionName = AppUtils.getVersionName();
            JSONObject returnObject = new JSONObject();
            returnObject.put("versionName", versionName);
            responseShare2Js(handler, "0", null, returnObject);
        }
    }

    /**
     * 描述: 打开系统设置
     */
    @JavascriptInterface
    public void web_openSystemSetting(Object mObj, CompletionHandler<String> handler) {
        Intent intent = new Intent();
        // NEW_TASK is needed because the context may not be an Activity, and starting an activity
        // from a non-Activity context without it throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_SETTINGS);
        getBrowserView().get().getContext().startActivity(intent);
        responseShare2Js(handler, "0", "打开系统设置成功", null);
    }

    /**
     * 描述: 检测APP是否已经安装，返回版本号
     */
    @JavascriptInterface
    public void checkApp(Object mObj, CompletionHandler<String> handler) {
        if (mObj != null) {
            JsAppRelatedBean appBean = JsonUtil.fromJsonString(mObj.toString(), JsAppRelatedBean.class);
            String pkgName;
            // A non-empty andAppName takes priority over appName; e.g.
            // {"andAppName":"com.x","appName":"X"} searches for com.x.
            if (TextUtils.isEmpty(appBean.andAppName))
                pkgName = appBean.appName;
            else
                pkgName = appBean.andAppName;
            ArrayList<AppBean> appList = PackageUtils.getInstallAppList(getBrowserView().get().getContext());
            JSONObject returnObject;
            for (AppBean bean : appList) {
                if (bean.packageName.equals(pkgName)) {
                    returnObject = new JSONObject();
                    // Returns the installed app's versionName string under the key version, the
                    // same key web_getAppVersion uses for the integer code.
                    returnObject.put("version", bean.versionName);
                    responseShare2Js(handler, "0", pkgName + "应用已安装", returnObject);
                    return;
                }
            }
            responseShare2Js(handler, "-1", pkgName + "未安装或应用名不正确", null);
        }
    }

    /**
     * 描述：获取系统剪切板文本
     */
    @JavascriptInterface
    public void getNativeClipboardText(Object mObj, CompletionHandler<String> handler) {
        // Missing or empty clipboard text is answered with -1 rather than an empty string.
        CharSequence clipboardContent = ClipboardUtils.getText();
        if (!TextUtils.isEmpty(clipboardContent)) {
            JSONObject returnObject = new JSONObject();
            returnObject.put("text", clipboardContent);
            responseShare2Js(handler, "0", null, returnObject);
        } else {
            responseShare2Js(handler, "-1", "剪切板内容为空", null);
        }
    }

    /**
     * 描述：设置系统剪切板文本
     */
    @JavascriptInterface
    public void setNativeClipboardText(Object mObj, CompletionHandler<String> handler) {
        if (mObj != null) {
            JsAppRelatedBean appBean = JsonUtil.fromJsonString(mObj.toString(), JsAppRelatedBean.class);
            // Empty text is rejected with -1, so nothing is copied.
            if (!TextUtils.isEmpty(appBean.text)) {
                ClipboardUtils.copyText(appBean.text, false);
                responseShare2Js(handler, "0", "已复制到剪贴板", null);
            } else {
                responseShare2Js(handler, "-1", "复制的内容为空", null);
            }
        }
    }

    /**
     * 描述：更改app状态栏字体颜色
     */
    @JavascriptInterface
    public void web_setStatusBarStyle(Object mObj, CompletionHandler<String> handler) {
        if (mObj != null) {
            JsAppRelatedBean appBean = JsonUtil.fromJsonString(mObj.toString(), JsAppRelatedBean.class);
            // A null style gives no reply; any non-null value other than dark, including light,
            // selects light status-bar text.
            if (appBean.style != null) {
                Context context = getBrowserView().get().getContext();
                if (context instanceof Activity) {
                    // The ImmersionBar change is posted to the UI thread, so the success reply
                    // below is sent before it has run.
                    ThreadManager.runOnUiThread(() -> {
                        ImmersionBar
                                .with(((Activity) context))
                                .statusBarDarkFont(TextUtils.equals(appBean.style, "dark"))
                                .init();
                    });
                    responseShare2Js(handler, "0", null, null);
                } else {
                    responseShare2Js(handler, "-1", "不支持主页面状态栏修改", null);
                }

            }
        }
    }

    /**
     * 描述：设置导航栏标题文字及颜色
     */
    @JavascriptInterface
    public void setTitle(Object mObj, CompletionHandler<String> handler) {
        if (mObj != null) {
            JsNavigationBarBean appBean = JsonUtil.fromJsonString(mObj.toString(), JsNavigationBarBean.class);
            String title = appBean.title;
            // The title view is read and updated on the main handler; the reply after this block
            // does not wait, so it reports that the call was accepted, not the visible change.
            ThreadManager.getMainHandler().post(() -> {
                TextView titleLabel = getBrowserView().get().getTitleBar().getTitleView();
                if (titleLabel != null) {
                    // A missing title field passes null, which leaves the label empty.
                    titleLabel.setText(title);
                    //改变文字颜色
                    if (!TextUtils.isEmpty(appBean.color)) {
                        titleLabel.setTextColor(UIUtils.parseColor(appBean.color));
                    }
                }
            });
            responseShare2Js(handler, "0", null, null);
        }
    }

    /**
     * 描述：设置导航栏右上角的文字菜单标题和菜单标题颜色
     * setOptionMenu
     */
    @JavascriptInterface
    public void setOptionMenu(Object mObj, CompletionHandler<String> handler) {
        if (mObj != null) {
            JsNavigationBarBean appBean = JsonUtil.fromJsonString(mObj.toString(), JsNavigationBarBean.class);
            // A missing or empty btnLists gives no reply.
            if (appBean.btnLists != null && appBean.btnLists.size() > 0) {
                ThreadManager.getMainHandler().post(() -> {
                    View rightView = getBrowserView().get().getTitleBar().getRightView();
                    if (rightView != null) {
                        // The reply is sent from inside the posted block because it depends on the
                        // right view's visibility: hideOptionMenu sets it to GONE and
                        // showOptionMenu sets it back to VISIBLE.
                        if (rightView.getVisibility() == View.VISIBLE) {
                            setRightMenusAndShow(appBean.btnLists);
                            responseShare2Js(handler, "0", null, null);
                        } else {
                            responseShare2Js(handler, "-1", "已经隐藏导航栏右边按钮，无法设置", null);
                        }
                    } else {
                        responseShare2Js(handler, "-1", "已经隐藏导航栏右边按钮，无法设置", null);
                    }
                });


            }
        }
    }

    private void setRightMenusAndShow(List<MenuInfo> btnLists) {
    }


    /**
     * 描述：隐藏导航栏按钮
     */
    @JavascriptInterface
    public void hideOptionMenu(Object mObj, CompletionHandler<String> handler) {
        // GONE removes the right view from layout; until showOptionMenu runs, setOptionMenu
        // answers -1.
        ThreadManager.getMainHandler().post(() -> {
            View rightView = getBrowserView().get().getTitleBar().getRightView();
            if (rightView != null) {
                rightView.setVisibility(View.GONE);
            }
        });
        responseShare2Js(handler, "0", null, null);
    }

    /**
     * 描述：显示导航栏按钮
     */
    @JavascriptInterface
    public void showOptionMenu(Object mObj, CompletionHandler<String> handler) {
        // Posted like hideOptionMenu; the reply is immediate and does not tell whether a right
        // view existed.
        ThreadManager.getMainHandler().post(() -> {
            View rightView = getBrowserView().get().getTitleBar().getRightView();
            if (rightView != null) {
                rightView.setVisibility(View.VISIBLE);
            }
        });
        responseShare2Js(handler, "0", null, null);
    }

    @JavascriptInterface
    public void web_setNavigationRightBarButton(Object mObj, CompletionHandler<String> handler) {
        // Here a null argument is answered with -1 instead of being ignored.
        if (mObj == null) {
            responseShare2Js(handler, "-1", "设置数据不能为空", null);
            return;
        }
        JsNavigationBarBean jsNavigationBarBean = JsonUtil.fromJsonString(mObj.toString(), JsNavigationBarBean.class);
        // Both the style change and the reply run on the UI thread, so the reply carries the
        // result of setTitleRightBtnStyle.
        ThreadManager.runOnUiThread(() -> {
            ITitleBar titleBar = getBrowserView().get().getTitleBar();
            boolean flag;
            try {
                flag = setTitleRightBtnStyle(titleBar, jsNavigationBarBean);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                flag = false;
            }
            responseShare2Js(handler, flag ? "0" : "-1", null, null);
        });
    }

    /**
     * 设置导航栏按钮样式
     */
    private boolean setTitleRightBtnStyle(ITitleBar titleBar, JsNavigationBarBean bean) {
        // Returns true when icon, text or both were applied, and false when the right view is not
        // a TextView or both fields are empty. The icon loads asynchronously, so true is returned
        // before any drawable arrives.
        View rightView = titleBar.getRightView();
        if (rightView instanceof TextView) {
            TextView rightView_ = (TextView) rightView;
            String src = bean.icon;
            String title = bean.text;
            String fontSize = bean.font;
            String fontColor = bean.textColor;
            // Icon with text: shows the view and applies the text at a 13 sp default size. It sets
            // a color only when the value starts with #, then loads the icon as the right
            // drawable.
            if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(title)) {

                rightView_.setVisibility(View.VISIBLE);
                rightView_.setText(title);
                if (TextUtils.isEmpty(fontSize)) {
                    rightView_.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                } else {
                    rightView_.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(fontSize));
                }
                if (!TextUtils.isEmpty(fontColor) && fontColor.startsWith("#")) {
                    int textColor = Color.parseColor(fontColor);
                    rightView_.setTextColor(textColor);
                }

                // On success the drawable is applied through a fresh TitleBarConfig passed to
                // updateConfig; a failed load is ignored and the call still counts as success.
                ImageLoader.Companion.load(getBrowserView().get().getContext(), src, null, new ImageDownLoadCallback<Drawable>() {
                    @Override
                    public void onSuccess(@NonNull Drawable drawable) {
                        TitleBarConfig titleBarConfig = new TitleBarConfig();
                        titleBarConfig.setRightDrawable(drawable);
                        titleBar.updateConfig(titleBarConfig);
                    }

                    @Override
                    public void onFail(@NonNull String msg) {

                    }
                });
                return true;
            } else if (!TextUtils.isEmpty(src)) {
                rightView_.setText("");
                ImageLoader.Companion.load(getBrowserView().get().getContext(), src, null, new ImageDownLoadCallback<Drawable>() {
                    @Override
                    public void onSuccess(@NonNull Drawable drawable) {
                        TitleBarConfig titleBarConfig = new TitleBarConfig();
                        titleBarConfig.setRightDrawable(drawable);
                        titleBar.updateConfig(titleBarConfig);
                    }

                    @Override
                    public void onFail(@NonNull String msg) {

                    }
                });
                return true;
            } else if (!TextUtils.isEmpty(title)) {
                rightView_.setText(title);
                if (TextUtils.isEmpty(fontSize)) {
                    rightView_.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                } else {
                    rightView_.setTextSize(TypedValue.COMPLEX_UNIT_SP, Float.parseFloat(fontSize));
                }
                if (!TextUtils.isEmpty(fontColor) && fontColor.startsWith("#")) {
                    int textColor = Color.parseColor(fontColor);
                    rightView_.setTextColor(textColor);
                }
                titleBar.getContainer().setRight(-1);
                return true;
            }
        }
        return false;
    }

    /**
     * 设置导航栏背景颜色
     */
    @JavascriptInterface
    public void set_navbarBackGroundColor(Object mObj, CompletionHandler<String> handler) {
        if (mObj != null) {
            JsNavigationBarBean jsNavigationBarBean = JsonUtil.fromJsonString(mObj.toString(), JsNavigationBarBean.class);
            // An empty color gives no reply; any exception thrown on the main thread, such as a
            // bad color or a non-Activity context, is answered with -1.
            if (!TextUtils.isEmpty(jsNavigationBarBean.color)) {
                ThreadManager.getMainHandler().post(() -> {
                    try {
                        setNavigationBarColor(getBrowserView().get().getTitleBar(), jsNavigationBarBean);
                        responseShare2Js(handler, "0", null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                        responseShare2Js(handler, "-1", null, null);
                    }
                });
            }

        }
    }

    private void setNavigationBarColor(ITitleBar titleView, JsNavigationBarBean bean) {
        // The same parsed color goes to the system bars through ImmersionBar and to the container
        // background; the cast requires the browser context to be an Activity.
        if (bean != null && !TextUtils.isEmpty(bean.color)) {
            int color = UIUtils.parseColor(bean.color);
            ImmersionBar.with((Activity) getBrowserView().get().getContext()).barColor(color).init();
            titleView.getContainer().setBackgroundColor(color);
            // 带透明度的颜色（超过 #RRGGBB 长度）时左右按钮背景设为透明
            if (bean.color.length() > 7) {
                // For example, #80FFFFFF has 9 characters and clears both buttons to 0, which is
                // fully transparent, while #FFFFFF has 7 and paints them the bar color.
                titleView.getLeftView().setBackgroundColor(0);
                titleView.getRightView().setBackgroundColor(0);
            } else {
                titleView.getLeftView().setBackgroundColor(UIUtils.parseColor(bean.color));
                titleView.getRightView().setBackgroundColor(UIUtils.parseColor(bean.color));
            }
        }
        // The title text color is applied independently of the background branch, so textColor
        // alone changes only the title.
        if (!TextUtils.isEmpty(bean.textColor)) {
            titleView.getTitleView().setTextColor(UIUtils.parseColor(bean.textColor));
        }

    }


}
