/* Stand-in for the EasyHttp library (com.hjq.http), which Maven Central does not serve. */
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.EasyConfig;
import com.hjq.http.annotation.HttpIgnore;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;
import com.hjq.http.lifecycle.ApplicationLifecycle;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.http.model.BodyType;
import com.hjq.http.model.CacheMode;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One request: the api object's fields become the parameters, the reply is parsed into the
 * listener's type and delivered on the main thread unless the request was cancelled first.
 */
public abstract class HttpRequest<T extends HttpRequest<?>> {

    private static final String TAG = "EasyHttp";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Set<HttpRequest<?>> RUNNING = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private final LifecycleOwner mLifecycleOwner;
    private IRequestApi mRequestApi;
    private Object mTag;
    private RequestBody mBody;
    private volatile boolean mCanceled;
    private volatile Call mCall;
    private LifecycleEventObserver mObserver;

    protected HttpRequest(LifecycleOwner owner) {
        mLifecycleOwner = owner;
    }

    @SuppressWarnings("unchecked")
    public T api(IRequestApi api) {
        mRequestApi = api;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T tag(Object tag) {
        mTag = tag;
        return (T) this;
    }

    public IRequestApi getRequestApi() {
        return mRequestApi;
    }

    public Object getTag() {
        return mTag;
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    void setBody(RequestBody body) {
        mBody = body;
    }

    protected abstract String getRequestMethod();

    @SuppressWarnings("unchecked")
    public <R> void request(OnHttpListener<R> listener) {
        // Only onSucceed or onFail is ever called on the listener; EasyHttp also calls the
        // listener's start and end hooks around each request.
        Type type = resolveType(listener);
        onRequestStart();
        EXECUTOR.execute(() -> {
            EasyConfig config = null;
            try {
                config = EasyConfig.getInstance();
                Object result = execute(config, type);
                deliver(() -> listener.onSucceed((R) result));
            } catch (Exception e) {
                if (!mCanceled) {
                    if (config != null && config.isLogEnabled()) {
                        Log.w(TAG, getRequestMethod() + " failed", e);
                    }
                    IRequestHandler handler = config == null ? null : config.getHandler();
                    Exception failure = handler == null ? e : handler.requestFail(this, e);
                    deliver(() -> listener.onFail(failure));
                }
            } finally {
                onRequestEnd();
            }
        });
    }

    private Object execute(EasyConfig config, Type type) throws Exception {
        if (mRequestApi == null) {
            throw new IllegalStateException("No api set on the request");
        }
        IRequestServer server = mRequestApi instanceof IRequestServer ? (IRequestServer) mRequestApi : config.getServer();
        if (server == null) {
            throw new IllegalStateException("No server configured for " + mRequestApi.getClass().getName());
        }
        Request request = buildRequest(config, server);
        if (config.isLogEnabled()) {
            Log.d(TAG, request.method() + " " + request.url());
        }
        for (int attempt = 0; ; attempt++) {
            try {
                return send(config, request, type);
            } catch (IOException e) {
                if (mCanceled) {
                    throw e;
                }
                if (attempt < config.getRetryCount()) {
                    Thread.sleep(config.getRetryTime());
                    continue;
                }
                if (server.getCacheMode() == CacheMode.USE_CACHE_AFTER_FAILURE) {
                    // The fallback here is read from OkHttp's own HTTP cache by forcing a
                    // cache-only request, whereas EasyHttp reads and writes its cached replies
                    // through the request handler's cache methods.
                    Request cacheRequest = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                    try (Response cached = newCall(config.getClient(), cacheRequest).execute()) {
                        if (cached.isSuccessful()) {
                            return parse(config, cached, type);
                        }
                    }
                }
                throw e;
            }
        }
    }

    private Object send(EasyConfig config, Request request, Type type) throws Exception {
        try (Response response = newCall(config.getClient(), request).execute()) {
            return parse(config, response, type);
        }
    }

    Call newCall(OkHttpClient client, Request request) {
        Call call = client.newCall(request);
        mCall = call;
        if (mCanceled) {
            call.cancel();
        }
        return call;
    }

    private Object parse(EasyConfig config, Response response, Type type) throws Exception {
        IRequestHandler handler = config.getHandler();
        if (handler != null) {
            return handler.requestSucceed(this, response, type);
        }
        if (!response.isSuccessful()) {
            throw new IllegalStateException("HTTP " + response.code() + " " + response.message());
        }
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        if (type == String.class) {
            return text;
        }
        return GsonFactory.getSingletonGson().fromJson(text, type);
    }

    private Request buildRequest(EasyConfig config, IRequestServer server) throws IllegalAccessException {
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        for (Map.Entry<String, String> entry : config.getHeaders().entrySet()) {
            headers.put(entry.getKey(), entry.getValue());
        }
        collectParams(mRequestApi, params);
        if (config.getInterceptor() != null) {
            config.getInterceptor().interceptArguments(this, params, headers);
        }
        String url = server.getHost() + mRequestApi.getApi();
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("Invalid request url: " + url);
        }
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> entry : headers.getHeaders().entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        String method = getRequestMethod();
        if ("GET".equals(method)) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, Object> entry : params.getParams().entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
            return builder.url(urlBuilder.build()).get().build();
        }
        RequestBody body = mBody != null ? mBody : createBody(params, server.getBodyType());
        return builder.url(httpUrl).method(method, body).build();
    }

    private static RequestBody createBody(HttpParams params, BodyType bodyType) {
        if (bodyType == BodyType.JSON) {
            return RequestBody.create(GsonFactory.getSingletonGson().toJson(params.getParams()), JSON_TYPE);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : params.getParams().entrySet()) {
            form.add(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return form.build();
    }

    private static void collectParams(Object api, HttpParams params) throws IllegalAccessException {
        for (Class<?> c = api.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                        || field.isAnnotationPresent(HttpIgnore.class) || params.getParams().containsKey(field.getName())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(api);
                if (value != null) {
                    params.put(field.getName(), value);
                }
            }
        }
    }

    private static Type resolveType(Object listener) {
        for (Class<?> c = listener.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == OnHttpListener.class) {
                    Type argument = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (argument instanceof WildcardType) {
                        argument = ((WildcardType) argument).getUpperBounds()[0];
                    }
                    return argument instanceof Class || argument instanceof ParameterizedType ? argument : String.class;
                }
            }
        }
        return String.class;
    }

    void deliver(Runnable action) {
        MAIN_HANDLER.post(() -> {
            if (!mCanceled && !isDestroyed()) {
                action.run();
            }
        });
    }

    boolean isCanceled() {
        return mCanceled;
    }

    private boolean isDestroyed() {
        return mLifecycleOwner != null && mLifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }

    void onRequestStart() {
        RUNNING.add(this);
        if (mLifecycleOwner == null || mLifecycleOwner instanceof ApplicationLifecycle) {
            return;
        }
        MAIN_HANDLER.post(() -> {
            if (mCanceled || !RUNNING.contains(this)) {
                return;
            }
            if (isDestroyed()) {
                cancel();
                return;
            }
            mObserver = (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    cancel();
                }
            };
            mLifecycleOwner.getLifecycle().addObserver(mObserver);
        });
    }

    void onRequestEnd() {
        RUNNING.remove(this);
        MAIN_HANDLER.post(() -> {
            if (mObserver != null) {
                mLifecycleOwner.getLifecycle().removeObserver(mObserver);
                mObserver = null;
            }
        });
    }

    private void cancel() {
        mCanceled = true;
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
        RUNNING.remove(this);
    }

    public static void cancelByTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (HttpRequest<?> request : RUNNING) {
            if (tag.equals(request.mTag)) {
                request.cancel();
            }
        }
    }
}
