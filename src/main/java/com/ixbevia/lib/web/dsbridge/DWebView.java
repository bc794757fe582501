/*
 * Bridges JavaScript and Java over one WebView in both directions. Page calls enter through the
 * object registered under _dsbridge, on the WebView's JavaScript thread. callFromJs splits the
 * name, checks permission, parses the JSON arguments and invokes a matching annotated method by
 * reflection. Synchronous calls are answered in the return string, asynchronous ones later through
 * JsCompletionHandler scripts. Native calls go out as window._handleMessageFromNative scripts,
 * held in callInfoList until the page's dsinit, and their answers come back through returnValue,
 * matched by callback id in handlerMap.
 */
package com.ixbevia.lib.web.dsbridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.ixbevia.lib.web.PermissionManager;
import com.ixbevia.lib.web.bean.PermissionsBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * WebView carrying the dsbridge protocol.
 * <p>
 * JS to Java: the page calls {@code window._dsbridge.call("namespace.method", argsJson)} where
 * argsJson is {@code {"data": ..., "_dscbstub": "callbackName"}}. The object registered for the
 * namespace with {@link #addJavascriptObject} is searched for a {@link JavascriptInterface} method
 * {@code method(Object)} (answered at once) or {@code method(Object, CompletionHandler)} (answered
 * through the handler, which calls the named JS callback).
 * <p>
 * Java to JS: {@link #callHandler} sends {@code window._handleMessageFromNative(info)}; the page
 * answers through {@code _dsb.returnValue}. Calls made before the page reports {@code _dsb.dsinit}
 * are queued and sent on init.
 */
public class DWebView extends BaseWebView {

    private static final String TAG = "DWebView";
    private static final String BRIDGE_NAME = "_dsbridge";

    /**
     * Keyed by namespace, with "" for the default one; callFromJs and hasNativeMethod read it on
     * the JavaScript thread.
     */
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    /**
     * Each entry stays until the page reports a complete answer for its id, so one handler may
     * receive several progress values first.
     */
    private final Map<Integer, OnReturnValue<?>> handlerMap = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Non-null while the page has not yet reported dsinit, and calls are queued here; null once
     * the queue has been sent, after which calls go out directly.
     */
    private List<CallInfo> callInfoList = new ArrayList<>();
    /**
     * Pre-incremented under the lock in callHandler, so ids start at 1 and are unique for this
     * view.
     */
    private int callID = 0;
    private OnCallJavascriptInterfaceListener onCallJSInterfaceListener;

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        super.addJavascriptInterface(new InnerJavascriptInterface(), BRIDGE_NAME);
        // Registered under PermissionManager.INIT_NAMESPACE, the one namespace that callFromJs
        // lets through without a permission check.
        addJavascriptObject(new InnerJavascriptObject(), PermissionManager.INIT_NAMESPACE);
    }

    /**
     * Registers an object whose {@link JavascriptInterface} methods the page reaches as
     * "namespace.method"; a null namespace means the default one. A later object for the same
     * namespace replaces the earlier one.
     */
    public void addJavascriptObject(Object object, String namespace) {
        // A null namespace becomes "", the same key that parseNamespace gives a name without a
        // dot.
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    public void removeJavascriptObject(String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        javaScriptNamespaceInterfaces.remove(namespace);
    }

    public void setOnCallJSInterfaceListener(OnCallJavascriptInterfaceListener listener) {
        this.onCallJSInterfaceListener = listener;
    }

    public synchronized <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        // The handler is stored before the call can be sent, so an answer never arrives for an id
        // missing from handlerMap. Sharing the lock with dispatchStartupQueue means a call is
        // either queued before the queue drains or sent directly after it, never lost in between.
        CallInfo callInfo = new CallInfo(method, ++callID, args);
        if (handler != null) {
            handlerMap.put(callInfo.callbackId, handler);
        }
        if (callInfoList != null) {
            callInfoList.add(callInfo);
        } else {
            dispatchJavascriptCall(callInfo);
        }
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        callHandler(method, null, handler);
    }

    /**
     * Runs the script on the UI thread, posting it there when called from another thread.
     */
    public void evaluateJavascript(final String script) {
        // WebView must be driven from its UI thread, so callers on other threads are posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascriptNow(script);
        } else {
            mainHandler.post(() -> evaluateJavascriptNow(script));
        }
    }

    private void evaluateJavascriptNow(String script) {
        // A failing evaluation is only logged; callers get no error.
        try {
            super.evaluateJavascript(script, null);
        } catch (Throwable e) {
            Log.w(TAG, "evaluateJavascript failed: " + e.getMessage());
        }
    }

    private void dispatchJavascriptCall(CallInfo info) {
        // The call description is embedded as a JSON object literal, for example
        // {"method":"m","callbackId":1,"data":"[1]"}.
        evaluateJavascript(String.format("window._handleMessageFromNative(%s)", info.toString()));
    }

    private synchronized void dispatchStartupQueue() {
        // Runs on the main thread after dsinit. Queued calls go out in the order they were made,
        // then the null list switches callHandler to direct sending.
        if (callInfoList != null) {
            for (CallInfo info : callInfoList) {
                dispatchJavascriptCall(info);
            }
            callInfoList = null;
        }
    }

    @Override
    public void reload() {
        // A reloaded page registers again through dsinit, so calls are queued until then.
        if (callInfoList == null) {
            callInfoList = new ArrayList<>();
        }
        super.reload();
    }

    @Override
    public void destroy() {
        // Drops posted scripts and pending answer deliveries so that none runs after the view is
        // destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        javaScriptNamespaceInterfaces.clear();
        handlerMap.clear();
        onCallJSInterfaceListener = null;
        super.destroy();
    }

    /**
     * Failures reach only the log and the listener; the page's call just gets code -1.
     */
    private void notifyCallError(String methodName, String code, String message) {
        Log.w(TAG, methodName + " -> " + code + ": " + message);
        OnCallJavascriptInterfaceListener listener = onCallJSInterfaceListener;
        if (listener != null) {
            listener.onCallError(methodName, code, message);
        }
    }

    /**
     * "a.b.c" splits into namespace "a.b" and method "c"; a name without a dot is in the default
     * namespace.
     */
    private static String[] parseNamespace(String method) {
        // lastIndexOf lets namespaces contain dots. "ns." gives namespace "ns" and an empty method
        // name, which no method lookup matches.
        int pos = method.lastIndexOf('.');
        String namespace = "";
        if (pos != -1) {
            namespace = method.substring(0, pos);
            method = method.substring(pos + 1);
        }
        return new String[]{namespace, method};
    }

    private String callFromJs(String fullName, String argStr) {
        // Every failure path returns this default code -1; only a successful invoke sets 0.
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", -1);
        } catch (JSONException ignored) {
        }
        if (fullName == null) {
            return ret.toString();
        }
        String[] nameStr = parseNamespace(fullName.trim());
        String namespace = nameStr[0];
        String methodName = nameStr[1];

        // The bridge's own namespace is always reachable; app namespaces are checked per host.
        PermissionsBean permissionsBean = new PermissionsBean(getCurrentUrl(), namespace, methodName);
        if (!PermissionManager.INIT_NAMESPACE.equals(namespace)
                && !PermissionManager.getInstance().permissionCheck(permissionsBean)) {
            notifyCallError(fullName, "-2", "no permission for " + permissionsBean.getUrl());
            return ret.toString();
        }

        Object jsb = javaScriptNamespaceInterfaces.get(namespace);
        if (jsb == null) {
            notifyCallError(fullName, "-3", "no object registered for namespace \"" + namespace + "\"");
            return ret.toString();
        }

        // arg stays null when "data" is absent or JSON null. callback stays null without
        // _dscbstub, and then an asynchronous method's answers are never sent.
        Object arg = null;
        String callback = null;
        try {
            JSONObject args = new JSONObject(argStr);
            if (args.has("_dscbstub")) {
                callback = args.getString("_dscbstub");
            }
            if (args.has("data")) {
                arg = args.get("data");
                if (arg == JSONObject.NULL) {
                    arg = null;
                }
            }
        } catch (JSONException e) {
            notifyCallError(fullName, "-4", "arguments are not valid JSON: " + e.getMessage());
            return ret.toString();
        }

        Class<?> cls = jsb.getClass();
        Method method = null;
        boolean async = false;
        try {
            // The asynchronous signature is tried first, so a class that has both forms of the
            // method is always called asynchronously.
            method = cls.getMethod(methodName, Object.class, CompletionHandler.class);
            async = true;
        } catch (NoSuchMethodException e) {
            try {
                method = cls.getMethod(methodName, Object.class);
            } catch (NoSuchMethodException ignored) {
            }
        }
        if (method == null) {
            notifyCallError(fullName, "-5", "method not found");
            return ret.toString();
        }
        // Only annotated methods are callable, even though getMethod finds every public method of
        // the object's class.
        if (method.getAnnotation(JavascriptInterface.class) == null) {
            notifyCallError(fullName, "-6", "method is not annotated with @JavascriptInterface");
            return ret.toString();
        }

        // setAccessible lifts Java's access checks, so invoke also works for public methods
        // declared in classes that are not public, such as InnerJavascriptObject.
        method.setAccessible(true);
        try {
            if (async) {
                method.invoke(jsb, arg, new JsCompletionHandler(callback));
                // An asynchronous call answers code 0 at once; its data comes later through the
                // completion handler.
                ret.put("code", 0);
            } else {
                Object retData = method.invoke(jsb, arg);
                ret.put("code", 0);
                // org.json's put with a null value removes the key, so a method returning null
                // yields {"code":0} without data.
                ret.put("data", retData);
            }
        } catch (InvocationTargetException e) {
            // Unwraps the invoked method's own exception so that its message is reported, not the
            // reflection wrapper's.
            Throwable cause = e.getCause() != null ? e.getCause() : e;
            notifyCallError(fullName, "-7", String.valueOf(cause.getMessage()));
        } catch (Exception e) {
            notifyCallError(fullName, "-7", String.valueOf(e.getMessage()));
        }
        return ret.toString();
    }

    /**
     * Answers one JS call; complete may be called once, progress data any number of times before.
     */
    private class JsCompletionHandler implements CompletionHandler<Object> {
        private final String callback;

        JsCompletionHandler(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void setProgressData(Object value) {
            send(value, false);
        }

        /**
         * Each message calls the page's named callback with the value. The final one also deletes
         * window.<callback>, so progress values can come first and nothing can follow completion.
         * For callback cb and value 5 the script is cb({"code":0,"data":5}.data);delete window.cb.
         */
        private void send(Object retValue, boolean complete) {
            if (TextUtils.isEmpty(callback)) {
                return;
            }
            try {
                JSONObject ret = new JSONObject();
                ret.put("code", 0);
                ret.put("data", retValue);
                // Wrapping the value in an object lets JSONObject write any value, strings
                // included, as a JavaScript literal that .data then extracts.
                String script = String.format("%s(%s.data);", callback, ret.toString());
                if (complete) {
                    script += "delete window." + callback;
                }
                evaluateJavascript(script);
            } catch (JSONException e) {
                Log.w(TAG, "complete failed: " + e.getMessage());
            }
        }
    }

    private class InnerJavascriptInterface {
        @Keep
        @JavascriptInterface
        public String call(String methodName, String argStr) {
            return callFromJs(methodName, argStr);
        }
    }

    /**
     * Methods of the internal "_dsb" namespace used by the script side of the bridge.
     */
    private class InnerJavascriptObject {

        @Keep
        @JavascriptInterface
        public boolean hasNativeMethod(Object args) throws JSONException {
            // The call's data must be a JSON object with "name"; anything else throws, and
            // callFromJs reports that as code -7.
            JSONObject jsonObject = (JSONObject) args;
            String methodName = jsonObject.getString("name").trim();
            String type = jsonObject.optString("type").trim();
            String[] nameStr = parseNamespace(methodName);
            Object jsb = javaScriptNamespaceInterfaces.get(nameStr[0]);
            if (jsb == null) {
                return false;
            }
            Class<?> cls = jsb.getClass();
            boolean async = false;
            Method method = null;
            try {
                method = cls.getMethod(nameStr[1], Object.class, CompletionHandler.class);
                async = true;
            } catch (NoSuchMethodException e) {
                try {
                    method = cls.getMethod(nameStr[1], Object.class);
                } catch (NoSuchMethodException ignored) {
                }
            }
            if (method == null || method.getAnnotation(JavascriptInterface.class) == null) {
                return false;
            }
            // Type "all" matches either form, "asyn" only the asynchronous one and "syn" only the
            // synchronous one. Any other type gives false, as does "asyn" for a method taking only
            // Object.
            return "all".equals(type) || (async && "asyn".equals(type)) || (!async && "syn".equals(type));
        }

        @Keep
        @JavascriptInterface
        public String closePage(Object object) {
            // Posted because onBackPressed must run on the UI thread; nothing happens when the
            // view's context is not itself an Activity.
            mainHandler.post(() -> {
                Context context = getContext();
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            });
            return null;
        }

        @Keep
        @JavascriptInterface
        public void dsinit(Object jsonObject) {
            // Posting moves the drain from the JavaScript thread to the main one, where
            // evaluateJavascript runs the queued scripts directly.
            mainHandler.post(DWebView.this::dispatchStartupQueue);
        }

        @Keep
        @JavascriptInterface
        public void returnValue(final Object obj) {
            // Handling every answer on the main thread keeps answers in order with each other; an
            // answer whose id has no handler is ignored.
            mainHandler.post(() -> {
                JSONObject jsonObject = (JSONObject) obj;
                Object data = null;
                try {
                    int id = jsonObject.getInt("id");
                    // A missing id or complete field throws, and the whole answer is dropped with
                    // a log line.
                    boolean isCompleted = jsonObject.getBoolean("complete");
                    OnReturnValue handler = handlerMap.get(id);
                    if (jsonObject.has("data")) {
                        data = jsonObject.get("data");
                    }
                    if (handler != null) {
                        handler.onValue(data);
                        if (isCompleted) {
                            handlerMap.remove(id);
                        }
                    }
                } catch (JSONException e) {
                    Log.w(TAG, "returnValue failed: " + e.getMessage());
                }
            });
        }
    }

    private static class CallInfo {
        private final String data;
        private final int callbackId;
        private final String method;

        CallInfo(String handlerName, int id, Object[] args) {
            if (args == null) {
                args = new Object[0];
            }
            // The arguments travel as JSON text inside the message, so args {1, "a"} reach the
            // page as the string [1,"a"], which it parses itself; null args become [].
            data = new JSONArray(java.util.Arrays.asList(args)).toString();
            callbackId = id;
            method = handlerName;
        }

        @Override
        public String toString() {
            JSONObject jo = new JSONObject();
            try {
                jo.put("method", method);
                jo.put("callbackId", callbackId);
                jo.put("data", data);
            } catch (JSONException e) {
                Log.w(TAG, "CallInfo failed: " + e.getMessage());
            }
            return jo.toString();
        }
    }
}
