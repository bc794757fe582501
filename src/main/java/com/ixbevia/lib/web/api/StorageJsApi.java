/*
 * Gives web pages key/value storage under the "dataStorage" namespace, backed by the
 * CommonDataManager singleton. Each call parses the message into a JsStorageBean. A type of
 * "common" selects the shared store, and any other non-empty type is passed on as the name of a
 * private store. Replies are JsCallBackBean strings carrying code "0" on success. Code "-1" is
 * returned for a null message, JSON that cannot be parsed, an empty type, or a save or remove that
 * the manager reports as failed.
 */
package com.ixbevia.lib.web.api;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.ixbevia.lib.common.utils.CommonDataManager;
import com.ixbevia.lib.common.utils.JsonUtil;
import com.ixbevia.lib.web.BaseJsApi;
import com.ixbevia.lib.web.IBrowserView;
import com.ixbevia.lib.web.bean.JsCallBackBean;
import com.ixbevia.lib.web.bean.JsStorageBean;
import com.ixbevia.lib.web.dsbridge.CompletionHandler;
import com.ixbevia.lib.web.dsbridge.DWebView;

public class StorageJsApi extends BaseJsApi {
    /**
     * Type value that selects the shared store; every other non-empty type goes to setPrivateData,
     * getPrivateDataJsonByKey or removePrivateDataByKey along with the type.
     */
    public static final String TYPE_COMMON = "common";

    public StorageJsApi(IBrowserView mView, DWebView webView) {
        super(mView, webView);
    }

    @Override
    public String getNameSpace() {
        return "dataStorage";
    }

    /**
     * Writes the bean's data map into the selected store. A null or empty map is never passed to
     * the manager, so saveResult stays false and the reply is "-1".
     */
    @JavascriptInterface
    public static void addOrUpdateData(Object msg, final CompletionHandler<String> handler) {
        boolean saveResult = false;
        if (msg != null) {
            JsStorageBean jsStorageBean = JsonUtil.fromJsonString(msg.toString(), JsStorageBean.class);
            if (jsStorageBean != null && !TextUtils.isEmpty(jsStorageBean.type)) {
                switch (jsStorageBean.type) {
                    case TYPE_COMMON:
                        if (jsStorageBean.data != null && jsStorageBean.data.size() > 0) {
                            saveResult = CommonDataManager.getInstance().setCommonData(jsStorageBean.data);
                        }
                        handler.complete(new JsCallBackBean(saveResult ? "0" : "-1").getCallBackString());
                        break;
                    default:
                        if (!TextUtils.isEmpty(jsStorageBean.type)){
                            if (jsStorageBean.data != null && jsStorageBean.data.size() > 0) {
                                saveResult = CommonDataManager.getInstance().setPrivateData(jsStorageBean.type, jsStorageBean.data);
                            }
                        }
                        handler.complete(new JsCallBackBean(saveResult ? "0" : "-1").getCallBackString());
                        break;
                }
            } else {
                handler.complete(new JsCallBackBean("-1").getCallBackString());
            }
        } else {
            handler.complete(new JsCallBackBean("-1").getCallBackString());
        }
    }

    /**
     * Once a non-empty type is present, the reply is always code "0", carrying whatever the
     * manager returns for the key.
     */
    @JavascriptInterface
    public void getData(Object msg, final CompletionHandler<String> handler) {
        Log.d("jsApi-->", "getData()");
        if (msg != null) {
            JsStorageBean jsGetDataBean = JsonUtil.fromJsonString(msg.toString(), JsStorageBean.class);
            if (jsGetDataBean != null && !TextUtils.isEmpty(jsGetDataBean.type)) {
                switch (jsGetDataBean.type) {
                    case TYPE_COMMON:
                        String commonToken = CommonDataManager.getInstance().getCommonDataJsonByKey(jsGetDataBean.key);
                        // Removes every quote that directly follows a closing brace in the
                        // serialized reply, so a string ending in }"} becomes }}.
                        handler.complete(new JsCallBackBean("0", commonToken).getCallBackString().replace("}\"", "}"));
                        break;

                    default:
                        handler.complete(new JsCallBackBean("0", CommonDataManager.getInstance().getPrivateDataJsonByKey(jsGetDataBean.type,jsGetDataBean.key)).getCallBackString());
                        break;
                }
            } else {
                handler.complete(new JsCallBackBean("-1").getCallBackString());
            }
        } else {
            handler.complete(new JsCallBackBean("-1").getCallBackString());
        }
    }

    /**
     * Deletes the key from the store chosen by type, then turns the manager's boolean result into
     * "0" or "-1".
     */
    @JavascriptInterface
    public void removeData(Object msg, final CompletionHandler<String> handler) {
        boolean removeResult = false;
        if (msg != null) {
            JsStorageBean jsGetDataBean = JsonUtil.fromJsonString(msg.toString(), JsStorageBean.class);
            if (jsGetDataBean != null && !TextUtils.isEmpty(jsGetDataBean.type)) {
                switch (jsGetDataBean.type) {
                    case TYPE_COMMON:
                        removeResult = CommonDataManager.getInstance().removeCommonDataByKey(jsGetDataBean.key);
                        handler.complete(new JsCallBackBean(removeResult ? "0" : "-1").getCallBackString());
                        break;
                    default:
                        removeResult = CommonDataManager.getInstance().removePrivateDataByKey(jsGetDataBean.type, jsGetDataBean.key);
                        handler.complete(new JsCallBackBean(removeResult ? "0" : "-1").getCallBackString());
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
