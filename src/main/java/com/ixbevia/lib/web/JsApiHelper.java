/*
 * Prepares and manages the JavaScript bridge objects for a DWebView. getJsStr loads the
 * "dsbridge.js" asset text once and caches it in a static field. injectJs2DWebView creates bridge
 * objects by reflection from class names, registers each under its own namespace, and returns
 * them. The caller holds that list and passes it to onDestroyJsApi to release the objects.
 */
package com.ixbevia.lib.web;

import android.text.TextUtils;

import com.ixbevia.lib.common.utils.AppUtils;
import com.ixbevia.lib.web.dsbridge.DWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * 帮助类 帮助注入js对象
 */

public class JsApiHelper {

    /**
     * Shared by all callers for the life of the process; it stays null if the asset could not be
     * read.
     */
    private static String jsStr;

    public static String getJsStr() {
        // The cache is refilled only while empty, so a failed read is retried on the next call.
        if (TextUtils.isEmpty(jsStr)) {
            try {
                InputStream in = AppUtils.getApplication().getAssets().open("dsbridge.js");
                byte[] buff = new byte[1024];
                int read;

                ByteArrayOutputStream out = new ByteArrayOutputStream();
                while ((read = in.read(buff)) > 0) {
                    out.write(buff, 0, read);
                }
                // Bytes are decoded with the platform default charset. The streams are closed only
                // on the success path.
                jsStr = out.toString();
                in.close();
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return jsStr;
    }

    /**
     * Calls onDestroy on every bridge object, then clears the list so the same objects are not
     * destroyed twice.
     */
    public static void onDestroyJsApi(List<BaseJsApi> jsApis) {
        if (jsApis != null && !jsApis.isEmpty()) {
            for (BaseJsApi jsApi : jsApis) {
                jsApi.onDestroy();
            }
            jsApis.clear();
        }
    }

    public static List<BaseJsApi> injectJs2DWebView(DWebView webView, IBrowserView iBrowserView, List<String> classNames) {
        List<BaseJsApi> jsApis = new ArrayList<>();
        BaseJsApi baseJsApi;
        // A class that cannot be created is skipped, so the result can be shorter than classNames.
        for (String className : classNames) {
            baseJsApi = newInstance(className, iBrowserView, webView);
            if (baseJsApi != null) {
                webView.addJavascriptObject(baseJsApi, baseJsApi.getNameSpace());
                jsApis.add(baseJsApi);
            }
        }

        return jsApis;
    }

    /**
     * The class must have a public constructor taking exactly (IBrowserView, DWebView), because
     * getConstructor finds only public constructors. Reflection failures are printed and turned
     * into null.
     */
    private static BaseJsApi newInstance(String className, IBrowserView iBrowserView, DWebView webView) {
        try {
            Constructor<?> constructor = Class.forName(className).getConstructor(IBrowserView.class, DWebView.class);
            return (BaseJsApi) constructor.newInstance(iBrowserView, webView);
        } catch (ClassNotFoundException | InstantiationException | InvocationTargetException | NoSuchMethodException | IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

}
