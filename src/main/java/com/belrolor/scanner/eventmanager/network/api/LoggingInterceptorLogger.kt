/*
 * Sends each OkHttp logging-interceptor message to Timber at debug level under the tag "OkHttp".
 */
package com.belrolor.scanner.eventmanager.network.api

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class LoggingInterceptorLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Timber.tag("OkHttp").d(message)
    }
}
