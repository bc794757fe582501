/*
 * Holds test switches, persisted by the key-value preference model named TestConst.
 */
package com.ixbevia.coslove.feature.test

import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.base.kvpre.MmKvPref
import com.ixbevia.coslove.utils.AppUtil
import com.ixbevia.lib.common.utils.AppUtils
import com.lzx.pref.KvPrefModel
import com.lzx.pref.booleanPref

object TestConst : KvPrefModel("TestConst", MmKvPref()) {

    var isShowAdCode by booleanPref()

    var leakCanarySwitch by booleanPref(false)

    /**
     * Not a stored preference: it is computed once when the object initializes, is true only when
     * a host prefix key is set and the app is a debug build, and is not re-evaluated afterward.
     */
    var isTestDebug = KvModel.hostPrefixKey.isNotEmpty()&&AppUtil.isApkInDebug(
        AppUtils.getContext())

    var showHotSplashAdvEventTime by booleanPref()
}
