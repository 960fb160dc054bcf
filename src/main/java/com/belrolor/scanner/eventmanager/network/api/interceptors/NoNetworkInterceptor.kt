/*
 * Turns network exceptions into synthetic responses with code 999 and the exception message, so
 * callers get a Response instead of a thrown error. A real response has its body read fully into a
 * string and rebuilt with the same content type.
 */
package com.belrolor.scanner.eventmanager.network.api.interceptors

import java.io.IOException
import java.net.UnknownHostException

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class NoNetworkInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        return try {
            val response = chain.proceed(request)
            // string() consumes the body stream, which is why a fresh body is built from the copy
            // below.
            val responseString = response.body!!.string()

            response.newBuilder()
                .body(responseString.toResponseBody(response.body?.contentType()))
                .build()
        } catch (e: UnknownHostException) {
            // No network found
            Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(999)
                .message(e.message ?: "")
                .body(e.message?.toResponseBody())
                .build()
        } catch (e: IOException) {
            // UnknownHostException is an IOException, so it must be caught first; both branches
            // build the same response.
            Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(999)
                .message(e.message ?: "")
                .body(e.message?.toResponseBody())
                .build()
        }
    }
}
