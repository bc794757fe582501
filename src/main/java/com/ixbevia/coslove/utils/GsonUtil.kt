package com.ixbevia.coslove.utils

import com.google.gson.Gson
import com.hjq.gson.factory.GsonFactory

class GsonUtil  {

    companion object {
        /**
         * One shared Gson instance from GsonFactory, set up once when the companion object loads.
         */
        val gson: Gson = GsonFactory.getSingletonGson();

        @JvmName("requireGson") fun getGson(): Gson = gson
    }
}
