/*
 * Answers a 401 by refreshing the token through Service.shared and resending the failed request
 * with the new Bearer header. Returning null tells OkHttp to stop retrying and pass the response
 * on.
 */
package com.belrolor.scanner.eventmanager.network

import com.belrolor.scanner.eventmanager.network.api.Service
import java.io.IOException
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class BelrolorAuthenticator : Authenticator{

    /**
     * Synchronized so that parallel 401 responses refresh the token one at a time.
     */
    @Synchronized
    @Throws(IOException::class)
    override fun authenticate(route: Route?, response: Response): Request? {

        if (response.code == 401) {
            val token = Service.shared.refreshToken()
            if (token != "null" && token != null) {
                val newRequest = response.request.newBuilder()
                    .header("Authorization", "Bearer $token")
                    .build()

                return newRequest
            }
        }
        return null
    }
}
