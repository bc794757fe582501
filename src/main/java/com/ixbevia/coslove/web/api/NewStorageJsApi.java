/*
 * Overrides StorageJsApi.getData to read values from CommonDataManager. The type "common" selects
 * the shared data for the key, and any other type selects private data stored under that type and
 * key. A null argument, an unparsable one, or a missing type is answered with "-1".
 */
package com.ixbevia.coslove.web.api;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.ixbevia.lib.common.utils.CommonDataManager;
import com.ixbevia.lib.common.utils.JsonUtil;
import com.ixbevia.lib.web.IBrowserView;
import com.ixbevia.lib.web.api.StorageJsApi;
import com.ixbevia.lib.web.bean.JsCallBackBean;
import com.ixbevia.lib.web.bean.JsStorageBean;
import com.ixbevia.lib.web.dsbridge.CompletionHandler;
import com.ixbevia.lib.web.dsbridge.DWebView;

public class NewStorageJsApi extends StorageJsApi {

    public NewStorageJsApi(IBrowserView mView, DWebView webView) {
        super(mView, webView);
    }


    /**
     * 获取数据
     *
     * @param data
     * @param handler
     */
    @Override
    @JavascriptInterface
    public void getData(Object data, CompletionHandler<String> handler) {
        Log.d("jsApi-->", "getData()");
        if (data != null) {
            JsStorageBean bean = JsonUtil.fromJsonString(data.toString(), JsStorageBean.class);
            if (bean != null && !TextUtils.isEmpty(bean.type)) {
                switch (bean.type) {
                    case "common":
                        //获取公共数据的token
                        String commonToken =
                                CommonDataManager.getInstance().getCommonDataJsonByKey(bean.key);
                        // Every occurrence of }" in the serialized reply becomes }. This drops the
                        // quote that directly follows a closing brace.
                        handler.complete(new JsCallBackBean("0", commonToken).getCallBackString().replace("}\"", "}"));
                        break;
                    default:
                        // The type string itself names the private store, so each type keeps its
                        // own set of keys.
                        handler.complete(new JsCallBackBean("0", CommonDataManager.getInstance().getPrivateDataJsonByKey(bean.type, bean.key)).getCallBackString().replace("}\"", "}"));
                        break;
                }
            } else {
                handler.complete(new JsCallBackBean("-1").getCallBackString());
            }
        } else {
            handler.complete(new JsCallBackBean("-1").getCallBackString());
        }
    }
}
