/*
 * Provides one shared MemberApi proxy, created lazily on first use.
 */
package com.ixbevia.coslove.http.requester

val memberApi: MemberApi by lazy {
    RetrofitClient.instance.getCommonRetrofitClient().create(MemberApi::class.java)
}
