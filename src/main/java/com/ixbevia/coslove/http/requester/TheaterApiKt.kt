/*
 * Provides one shared TheaterApi proxy, created lazily on first use.
 */
package com.ixbevia.coslove.http.requester

val theaterApi: TheaterApi by lazy {
    RetrofitClient.instance.getCommonRetrofitClient().create(TheaterApi::class.java)
}
