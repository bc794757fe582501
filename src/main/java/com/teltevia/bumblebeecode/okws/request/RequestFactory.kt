/*
 * Contract for producing an OkHttp request on demand.
 */
package com.teltevia.bumblebeecode.okws.request

import okhttp3.Request

interface RequestFactory {

    fun createRequest(): Request
}
