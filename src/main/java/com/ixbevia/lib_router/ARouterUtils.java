/*
 * Static helpers over the ARouter singleton: build turns a path into a Postcard, and the other
 * methods navigate it. navigation, getFragment and getRouteService return null for a null or empty
 * path and otherwise return the navigation result cast to the caller's type; the go methods
 * discard that result.
 */
package com.ixbevia.lib_router;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;

public class ARouterUtils {

    public static Object navigation(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return build(path).navigation();
    }

    public static void go(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        build(path).navigation();
    }

    /**
     * Unlike go(path), there is no empty-path check here; the bundle is attached before
     * navigating.
     */
    public static void go(String path, Bundle bundle) {
        build(path).with(bundle).navigation();
    }

    public static <F extends Fragment> F getFragment(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return (F) build(path).navigation();
    }


    public static Postcard build(String path){
        return ARouter.getInstance().build(path);
    }

    /**
     * 获取路由服务类   RouteService为provider的类
     */
    public static <T extends IProvider> T getRouteService(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        IProvider provider = (IProvider)ARouter.getInstance().build(path).navigation();
        return (T)provider;
    }
}
