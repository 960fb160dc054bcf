/*
 * Tests the network rules of the Service layer below the screens. When the backend expires tokens,
 * a 401 must lead to a token refresh and a retried call. A 403 after a refresh must still end in
 * the failure callback. An unreachable port must give ApiResult.NoInternetConnection. The first
 * two tests log in first; the last needs only a port with nothing listening.
 */
package com.belrolor.scanner.eventmanager

import backend.BackendServer
import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.models.ApiResult
import com.belrolor.scanner.eventmanager.models.EventsObject
import com.belrolor.scanner.eventmanager.models.ProductArrayElement
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the jobs' server calls rest on: token refresh on 401, and the offline answer. */
@RunWith(RobolectricTestRunner::class)
class NetworkRulesTest : JobTest() {

    @Test
    fun `an expired access token is refreshed and the call goes through with the new one`() {
        val first = storeLogin()
        // From here on the backend refuses the old access token with 401, so a success below can
        // only follow a refresh.
        server.expireAccessTokens()
        var answer: Pair<EventsObject?, Status>? = null
        Service.shared.getAllEvents { events, status -> answer = events to status }
        waitUntil { answer != null }
        assertEquals(GenericStatus.success, answer!!.second)
        assertTrue(answer!!.first!!.events.isNotEmpty())
        // The stored token must differ from the first one, showing that the refreshed pair was
        // saved.
        assertNotEquals(first.accessToken, SettingsKeys.AuthResponse.get<AuthResponse?>()?.accessToken)
    }

    @Test
    fun `a call refused after a token refresh is sent again and reports the refusal`() {
        storeLogin()
        var failed = false
        // Event 103 has cash sales off: the server answers 403, the app refreshes its token and
        // sends the purchase again.
        Service.shared.createPosCashPurchase(listOf(ProductArrayElement("1031", 1)), 103, "buyer@example.com", null, null, listOf(),
            { throw AssertionError("a refused sale was reported as sold") }, { failed = true })
        // The success lambda throws, so only the failure path can end this wait.
        waitUntil { failed }
    }

    @Test
    fun `a server that cannot be reached gives the no-connection result`() {
        // Binding port 0 and closing the socket at once leaves a port number with nothing
        // listening on it.
        val closedPort = java.net.ServerSocket(0).use { it.localPort }
        System.setProperty(BackendServer.PORT_PROPERTY, closedPort.toString())
        // getAppVersions suspends, so runBlocking waits for its result directly, without idling
        // the looper.
        val result = runBlocking { Service.shared.getAppVersions() }
        assertTrue(result is ApiResult.NoInternetConnection)
    }
}
