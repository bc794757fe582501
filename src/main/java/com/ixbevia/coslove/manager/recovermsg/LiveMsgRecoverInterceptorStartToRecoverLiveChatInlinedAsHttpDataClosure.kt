/*
 * Turns a flow of raw response strings into BaseHttpData<JSONObject> values by collecting upstream
 * through StartToRecoverLiveChatFastJsonCollector, which tries fastjson first and Gson second;
 * nothing parses until collect is called.
 */
package com.ixbevia.coslove.manager.recovermsg

import com.alibaba.fastjson.JSONObject
import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LiveMsgRecoverInterceptorStartToRecoverLiveChatInlinedAsHttpDataClosure(private val upstream: Flow<String>,
    private val source: Flow<String>): Flow<BaseHttpData<JSONObject>> {
  public override suspend fun collect(collector: FlowCollector<BaseHttpData<JSONObject>>) =
      upstream.collect(StartToRecoverLiveChatFastJsonCollector(collector, source))
}
