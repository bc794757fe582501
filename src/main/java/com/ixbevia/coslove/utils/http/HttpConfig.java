/*
 * Builds one shared OkHttp client and installs it, along with retry, logging, server and header
 * settings, as the global config of the com.hjq.http library through EasyConfig. getOkHttpClient
 * creates the client on its first call and returns the same instance afterwards, and init hands
 * that instance to EasyConfig. Requests pass through four interceptors in the order they are
 * added, so headers set by HttpHeaderInterceptor are already present when the error, log and cache
 * interceptors run.
 */
package com.ixbevia.coslove.utils.http;

import android.app.Application;

import com.ixbevia.coslove.http.CacheInterceptor;
import com.ixbevia.coslove.http.NetErrorInterceptor;
import com.ixbevia.coslove.http.ReleaseServer;
import com.ixbevia.coslove.http.RequestHandler;
import com.ixbevia.coslove.manager.UserAgentManager;
import com.ixbevia.coslove.utils.AppDirUtils;
import com.ixbevia.lib.common.utils.AppUtils;
import com.hjq.http.EasyConfig;
import com.hjq.http.config.IRequestInterceptor;
import com.hjq.http.model.HttpHeaders;
import com.hjq.http.model.HttpParams;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.ssl.HttpSslConfig;
import com.hjq.http.ssl.HttpSslFactory;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class HttpConfig {
    private static OkHttpClient mOkHttpClient;

    /**
     * Becomes true only after into() has returned, and nothing here sets it back to false.
     */
    public static boolean isInit = false;

    public static void init(Application application){
        EasyConfig.with(getOkHttpClient())
                // 是否打印日志
                .setLogEnabled(AppUtils.isDebug())
                // 设置服务器配置
                .setServer(new ReleaseServer())
                // 设置请求处理策略
                .setHandler(new RequestHandler(AppUtils.getApplication()))
                .setInterceptor(new IRequestInterceptor() {
                    @Override
                    public void interceptArguments(HttpRequest<?> httpRequest, HttpParams httpParams, HttpHeaders httpHeaders) {
                        // 不添加额外参数
                    }
                })
                //设置请求重试次数
                .setRetryCount(2)
                .setRetryTime(2000)
                .addHeader("User-Agent", UserAgentManager.getUserAgent())
                .into();


        isInit = true;
    }


    public static OkHttpClient getOkHttpClient(){
        if (null == mOkHttpClient){
            mOkHttpClient = initHttpClient();
        }
        return mOkHttpClient;
    }



    private static OkHttpClient initHttpClient(){
        if (null == mOkHttpClient){

            // Connect and read time out after 10 s, while writes get 100 s (100000 ms), ten times
            // as long.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(100000L,TimeUnit.MILLISECONDS);


            if (AppUtils.isDebug()) {
                HttpSslConfig sslConfig = HttpSslFactory.generateSslConfig();
                builder.sslSocketFactory(sslConfig.getSslSocketFactory(),sslConfig.getTrustManager());
            }
            // Response cache of 20 * 1024 * 1024 = 20,971,520 bytes (20 MiB), kept in the app
            // sandbox's .request directory.
            builder.cache(new Cache(new File(AppDirUtils.getSandboxPath(".request")), 20 * 1024 * 1024));
            // OkHttp runs these interceptors in the order they are added, so moving this one later
            // would hide its headers from the interceptors ahead of it.
            builder.addInterceptor(new HttpHeaderInterceptor());
            builder.addInterceptor(new NetErrorInterceptor());
            builder.addInterceptor(new HttpLogInterceptor());
            builder.addInterceptor(new CacheInterceptor());
            mOkHttpClient = builder.build();
        }
        return mOkHttpClient;
    }

}
