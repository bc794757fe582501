/*
 * Collects a request's URL, method, body, headers, redirect choice, callback and optional download
 * file, then turns them into an executor. Callers pick one of get, post or download; these return
 * nothing, so they end a chain, and a later one overwrites the earlier method and URL. perform
 * builds an HttpRequest, asks HttpExecutorCreator for the matching executor, gives a
 * LocalIOExecutor its save file and queues it on a thread pool chosen by context and key.
 * performLocalIO builds the same executor but returns it instead of queuing it.
 */
package xyz.calretra.common.v2.conn.http;

import android.content.Context;

import java.io.File;
import java.util.Map;

import xyz.calretra.common.v2.conn.IBaseHttpResponseCallback;
import xyz.calretra.common.v2.conn.IHttpRequestError;
import xyz.calretra.common.v2.conn.http.exec.HttpExecutorCreator;
import xyz.calretra.common.v2.conn.http.exec.IBaseHttpExecutor;
import xyz.calretra.common.v2.conn.http.exec.LocalIOExecutor;
import xyz.calretra.common.v2.thread.pool.IBaseThreadPool;
import xyz.calretra.common.v2.thread.pool.ScopeThreadPoolManager;

public class CommonRequestBuilder {

    /**
     * Starts from the basic header and is handed to each HttpRequest by reference, so every
     * request built here holds this same object.
     */
    private final CommonHeader mHeader;

    private String mReqUrl;
    private String mReqBody;
    private RequestMethod mReqMethod;
    /**
     * Defaults to true, so a 302 is followed unless the caller turns it off.
     */
    private boolean isAutoRedirected = true;

    private IBaseHttpResponseCallback mResponseCallback;
    /**
     * Read only when the executor is a LocalIOExecutor; GET and POST ignore it.
     */
    private File mSaveFile;

    public CommonRequestBuilder() {
        this.mHeader = CommonHeader.obtainBasicHeader();
    }

    public void post(String requestUrl) {
        this.mReqMethod = RequestMethod.POST;
        this.mReqUrl = requestUrl;
    }

    public CommonRequestBuilder body(String body) {
        this.mReqBody = body;
        return this;
    }

    public CommonRequestBuilder autoRedirected(boolean auto) {
        this.isAutoRedirected = auto;
        return this;
    }

    public CommonRequestBuilder appendHeader(Map<String, String> appHeader) {
        this.mHeader.putAll(appHeader);
        return this;
    }

    public void appendHeader(String k , String v) {
        this.mHeader.put(k, v);
    }

    public void download(String requestUrl, File file) {
        this.mReqMethod = RequestMethod.DOWNLOAD;
        this.mReqUrl = requestUrl;
        this.mSaveFile = file;
    }

    public void get(String requestUrl) {
        this.mReqMethod = RequestMethod.GET;
        this.mReqUrl = requestUrl;
    }

    public CommonRequestBuilder concern(IBaseHttpResponseCallback callback) {
        this.mResponseCallback = callback;
        return this;
    }

    /**
     * If get, post or download was never called, no executor matches and the callback receives
     * ERROR_METHOD; nothing is queued.
     */
    public void perform(Context context, String key) {
        IBaseThreadPool threadPool = ScopeThreadPoolManager.getInstance().getOrCreateImplement(context, key);
        IRequest request = new HttpRequest(mReqUrl, mReqMethod, mReqBody, mHeader, isAutoRedirected);
        IBaseHttpExecutor httpExecutor = HttpExecutorCreator.createHttpExecutor(request, mResponseCallback);
        if (httpExecutor != null) {
            if (httpExecutor instanceof LocalIOExecutor) {
                ((LocalIOExecutor) httpExecutor).setIOFile(mSaveFile);
            }
            threadPool.executeRequestAsyncTask(httpExecutor);
        } else {
            callbackFailedResult(NetworkError.DEFAULT.ERROR_METHOD);
        }
    }

    /**
     * Returns null when no method was chosen; the caller must run the returned Runnable itself.
     */
    public IBaseHttpExecutor performLocalIO() {
        IRequest request = new HttpRequest(mReqUrl, mReqMethod, mReqBody, mHeader, isAutoRedirected);
        IBaseHttpExecutor httpExecutor = HttpExecutorCreator.createHttpExecutor(request, mResponseCallback);
        if (httpExecutor instanceof LocalIOExecutor) {
            ((LocalIOExecutor) httpExecutor).setIOFile(mSaveFile);
        }
        return httpExecutor;
    }

    private void callbackFailedResult(IHttpRequestError error) {
        if (mResponseCallback != null) {
            mResponseCallback.failCallback(error);
        }
    }

}
