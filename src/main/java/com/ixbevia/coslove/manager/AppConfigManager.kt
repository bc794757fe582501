/*
 * Loads configuration from the host API for a logged-in user through three separate requests. Each
 * turns its response into a JSON flow whose response code is checked, runs that request on
 * IO_COS_LOVE, and is collected in a new MainScope. The requests share no state and need no order,
 * and each catches its own errors.
 */
package com.ixbevia.coslove.manager

import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.hostApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

object AppConfigManager {

    fun requestAppConfig() {
        // When not logged in nothing is requested; otherwise all three calls start at once and
        // return without waiting.
        if (UserManager.getInstance().isLogin()) {
            getAppConfig()
            getGenConfig()
            rewardItemsList()
        }
    }

    private fun getAppConfig() {
        // flowOn applies only to the request and code check; the wrappers and catch after it run
        // in MainScope's main context.
        hostApi.getAppConfig()
            .asHttpData<JSONObject>().checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .let { AppConfigJsonFlow(it) }
            .let { AppConfigApplyFlow(it) }
            .catch {
                it.printStackTrace()
            }
            .launchIn(MainScope())
    }

    private fun getGenConfig() {
        hostApi.getGenConfig()
            .asHttpData<JSONObject>().checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .let { GenConfigLogFlow(it) }
            .let { GenConfigStyleFlow(it) }
            .catch {
                // Errors here go to genConfigCatch instead of only being printed.
                genConfigCatch(it)
            }
            .launchIn(MainScope())
    }

    private fun rewardItemsList() {
        val source = "story"
        hostApi.rewardItemsList(source)
            .asHttpData<JSONObject>().checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                it
            }
            .map {
                it
            }.catch {
                it.printStackTrace()
            }
            .launchIn(MainScope())
    }

}
