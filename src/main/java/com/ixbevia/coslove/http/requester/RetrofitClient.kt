/*
 * Builds the Retrofit instances that every API interface here is created from. A lazily created
 * singleton exposes getCommonRetrofitClient. That method copies HttpConfig's OkHttp client and
 * adds, in order, a timeout interceptor, a User-Agent header and a base-URL interceptor. It then
 * registers a string converter ahead of Gson and a Flow call adapter, so String results never
 * reach Gson.
 */
package com.ixbevia.coslove.http.requester

import com.ixbevia.coslove.http.api.HostXingYunXcxApi
import com.ixbevia.coslove.http.retrofit.BaseUrlInterceptor
import com.ixbevia.coslove.http.retrofit.BaseUrlPlaceholder
import com.ixbevia.coslove.http.retrofit.FlowCallAdapterFactory
import com.ixbevia.coslove.http.retrofit.StringConverterFactory
import com.ixbevia.coslove.manager.UserAgentManager
import com.ixbevia.coslove.utils.http.HttpConfig
import com.ixbevia.coslove.utils.http.TimeOutInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitClient private constructor() {

    companion object {

        val instance: RetrofitClient by lazy { RetrofitClient() }

        val hostApi: HostXingYunXcxApi by lazy {
            instance.getCommonRetrofitClient()
                .create(HostXingYunXcxApi::class.java)
        }

        /**
         * JvmName gives Java callers requireInstance and requireHostApi, which avoids a signature
         * clash with the getters Kotlin already generates for the lazy properties.
         */
        @JvmName("requireInstance") fun getInstance(): RetrofitClient = instance
        @JvmName("requireHostApi") fun getHostApi(): HostXingYunXcxApi = hostApi
    }

    /**
     * Each call builds a fresh Retrofit and a new OkHttpClient through newBuilder, which shares
     * the base client's pool. The lazy properties therefore keep one instance per API.
     */
    fun getCommonRetrofitClient(useCache: Boolean = true): Retrofit {
        val retrofitClient: Retrofit =
            Retrofit.Builder()
                .baseUrl(BaseUrlPlaceholder.getInstance())
                .client(
                    HttpConfig.getOkHttpClient().newBuilder()
                        .addInterceptor(TimeOutInterceptor())
                        .addInterceptor { chain ->
                            val request = chain.request().newBuilder()
                                .addHeader("User-Agent", UserAgentManager.getUserAgent())
                                .build()
                            chain.proceed(request)
                        }
                        .addInterceptor(BaseUrlInterceptor())
                        .build()
                )
                .addConverterFactory(StringConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(FlowCallAdapterFactory()).build()

        return retrofitClient
    }
}
