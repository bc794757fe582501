/*
 * Turns EasyHttp replies and errors into what the request listeners receive. On success it checks
 * the HTTP status and reads the body once. It then returns the raw text for String targets, or a
 * Gson-parsed object otherwise, and an expired-token code fails the call with TokenException on
 * both paths. On failure it maps common network exceptions to IOExceptions with messages from the
 * app's string resources, keeping the cause. The only state is the Application, used for those
 * strings and for the connectivity service.
 */
package com.ixbevia.coslove.http;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.ixbevia.coslove.R;
import com.ixbevia.coslove.http.exception.TokenException;
import com.ixbevia.lib.common.bean.BaseHttpData;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.http.config.IRequestHandler;
import com.hjq.http.request.HttpRequest;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * EasyHttp reply handler: parses the body with Gson into the listener's type and turns an expired
 * login (see HttpDataUtil.isTokenExpired) into a TokenException, so listeners can log the user out.
 * Any other business code is handed to the listener's onSucceed, which reads code and msg itself.
 */
public final class RequestHandler implements IRequestHandler {

    /**
     * Application-wide context, so resource lookups and the connectivity service do not depend on
     * any screen being alive.
     */
    private final Application mApplication;

    public RequestHandler(Application application) {
        mApplication = application;
    }

    @Override
    public Object requestSucceed(HttpRequest<?> httpRequest, Response response, Type type) throws Exception {
        // A non-2xx status fails before the body is read; the message carries the status code and
        // reason phrase.
        if (!response.isSuccessful()) {
            throw new IOException(mApplication.getString(R.string.http_response_error)
                    + "，responseCode：" + response.code() + "，message：" + response.message());
        }
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException(mApplication.getString(R.string.http_response_null_body));
        }
        String text;
        try {
            // A ResponseBody can be read only once, so the text is kept here and serves both the
            // token check and the Gson parse below.
            text = body.string();
        } catch (IOException e) {
            throw new IOException(mApplication.getString(R.string.http_data_explain_error), e);
        }

        // Only an exact String target skips Gson; the text is returned unparsed, but an
        // expired-token envelope in it still fails the call.
        if (String.class.equals(type)) {
            checkTokenInText(text);
            return text;
        }

        Object result;
        try {
            result = GsonFactory.getSingletonGson().fromJson(text, type);
        } catch (JsonSyntaxException e) {
            throw new IllegalStateException(mApplication.getString(R.string.http_data_explain_error), e);
        }
        // Gson yields null for a body holding the JSON literal null; that is reported like a
        // missing body.
        if (result == null) {
            throw new IllegalStateException(mApplication.getString(R.string.http_response_null_body));
        }
        // Only BaseHttpData results are checked for an expired token; other parsed types return
        // with no code check.
        if (result instanceof BaseHttpData) {
            BaseHttpData<?> httpData = (BaseHttpData<?>) result;
            if (HttpDataUtil.INSTANCE.isTokenExpired(httpData.getCode())) {
                throw new TokenException(tokenMessage(httpData.getMsg()), null);
            }
        }
        return result;
    }

    @Override
    public Exception requestFail(HttpRequest<?> httpRequest, Exception e) {
        // Returned as it is, so listeners can still recognise the expired login by its type.
        if (e instanceof TokenException) {
            return e;
        }
        // Must come before the InterruptedIOException check below: SocketTimeoutException is a
        // subclass of it, so a timeout would otherwise read as a cancel.
        if (e instanceof SocketTimeoutException) {
            return new IOException(mApplication.getString(R.string.http_server_out_time), e);
        }
        // Unknown host or refused connection: with internet on the device the server is blamed,
        // without it the network.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            return new IOException(mApplication.getString(isNetworkAvailable()
                    ? R.string.http_server_error : R.string.http_network_error), e);
        }
        if (e instanceof InterruptedIOException || e instanceof InterruptedException) {
            return new IOException(mApplication.getString(R.string.http_request_cancel), e);
        }
        // Other IOExceptions, including those thrown by requestSucceed, keep their own message,
        // except OkHttp's cancel message "Canceled".
        if (e instanceof IOException) {
            String message = e.getMessage();
            if (message != null && message.contains("Canceled")) {
                return new IOException(mApplication.getString(R.string.http_request_cancel), e);
            }
            return e;
        }
        // A non-IO exception with no message gets the unknown-error text; the Gson failures from
        // requestSucceed carry a message and pass unchanged.
        if (e.getMessage() == null || e.getMessage().isEmpty()) {
            return new Exception(mApplication.getString(R.string.http_unknown_error), e);
        }
        return e;
    }

    /**
     * A String reply is returned as it is, but a JSON object with an expired-token code still
     * fails with a TokenException.
     */
    private void checkTokenInText(String text) throws TokenException {
        // A cheap prefix test skips arrays and plain text before any JSON parsing.
        if (text == null || !text.trim().startsWith("{")) {
            return;
        }
        try {
            JsonObject json = JsonParser.parseString(text).getAsJsonObject();
            JsonElement code = json.get("code");
            // The code must be a JSON number; a quoted code such as "401" is not treated as a
            // token failure.
            if (code != null && code.isJsonPrimitive() && code.getAsJsonPrimitive().isNumber()
                    && HttpDataUtil.INSTANCE.isTokenExpired(code.getAsInt())) {
                JsonElement msg = json.get("msg");
                throw new TokenException(tokenMessage(msg != null && msg.isJsonPrimitive() ? msg.getAsString() : null), null);
            }
        } catch (IllegalStateException | JsonSyntaxException | NumberFormatException | UnsupportedOperationException ignored) {
            // Not an envelope; the caller parses the text itself.
        }
    }

    private String tokenMessage(String msg) {
        // A server msg that is null or empty falls back to the generic token-error string.
        return msg == null || msg.isEmpty() ? mApplication.getString(R.string.http_token_error) : msg;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) mApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Null capabilities count as offline; a network that only claims internet access counts as
        // online even if it is not validated.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
