/*
 * Declares the member stone-info endpoint, delivered as a Flow of String.
 */
package com.ixbevia.coslove.http.requester

import kotlinx.coroutines.flow.Flow

import retrofit2.http.GET

interface MemberApi {


    @GET("/member/v1/getStoneInfo")
    fun requestStoneInfo(): Flow<String>

}
