/* Stand-in for the FileOperator library (ando.file.core), which Maven Central does not serve:
   holds the application context used by the file helpers. */
package ando.file.core

import android.app.Application
import android.content.Context

object FileOperator {
    private var application: Application? = null

    var isDebug: Boolean = false
        private set

    fun init(application: Application, isDebug: Boolean) {
        this.application = application
        this.isDebug = isDebug
    }

    fun getContext(): Context =
        application ?: throw IllegalStateException("FileOperator.init(application, isDebug) has not been called")
}
