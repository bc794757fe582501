package com.ixbevia.coslove.mvp.live.chatworld

import com.ixbevia.lib.common.bean.BaseHttpData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Unwraps a BaseHttpData envelope and passes only its data downstream, turning a failure code into
 * an exception.
 */
class CheckCodeUnwrapCollector<T>(
  private val collector: FlowCollector<T>
) : FlowCollector<Any?> {

  override suspend fun emit(value: Any?) {
    // Any value that is not a BaseHttpData fails here with a ClassCastException.
    val baseData = value as BaseHttpData<*>
    // A non-zero code is only an error when the server did not report success
    if (baseData.code != 0 && baseData.msg != "成功") {
      // This branch only runs when msg is not "成功", so msg is always passed through as is.
      val msg = if (baseData.msg == "成功") {
        ""
      }else {
        baseData.msg
      }
      throw IllegalArgumentException(msg)
    }
    collector.emit(baseData.data as T)
  }
}
