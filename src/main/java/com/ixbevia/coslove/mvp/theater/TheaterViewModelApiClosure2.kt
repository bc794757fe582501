package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.http.requester.RetrofitClient
import com.ixbevia.coslove.http.requester.TheaterApi

/** Creates the [TheaterApi] from the common retrofit client. */
internal object TheaterViewModelApiClosure2 : () -> TheaterApi {
    /**
     * Each call asks the common Retrofit client to create a new TheaterApi implementation.
     */
    override fun invoke(): TheaterApi =
        RetrofitClient.getInstance().getCommonRetrofitClient().create(TheaterApi::class.java)
}
