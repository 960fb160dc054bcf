/*
 * Robolectric tests run against the server object from JobTest. One test follows a check-in that
 * needs a signed waiver: from the ticket menu, through the terms page and its JavaScript callback,
 * to the server seeing the check-in after the background sync. The other test drives network
 * callbacks by hand and checks that the event list's offline indicator follows them. login must
 * run first in each test, so that the stored token and user are present.
 */
package com.belrolor.scanner.eventmanager

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.ui.event_list.EventListActivity
import com.belrolor.scanner.eventmanager.ui.terms_of_service.TermsOfServiceActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowNetworkInfo
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BackgroundJobsTest : JobTest() {

    /** Logs in as the login screen does: the token and the user are stored. */
    private fun login() {
        storeLogin()
        var stored = false
        // Throws inside the callback if the server returns no user, so then stored never becomes
        // true and the wait cannot succeed.
        Service.shared.getCurrentUser { response, _ -> SettingsKeys.UserResponse.put(response!!.user); stored = true }
        waitUntil { stored }
    }

    /** Runs the main looper (with its clock) for up to [seconds] of real time until [condition] holds. */
    private fun waitLong(seconds: Int, condition: () -> Boolean) {
        // Each pass advances the main looper clock by 100 ms and also sleeps 100 ms of real time.
        // For example, 25 seconds gives 250 passes, so the wait ends after about 25 s of both
        // kinds of time. Both matter: scheduled work needs the looper clock, and work on other
        // threads needs real time.
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(100)
        }
        throw AssertionError("condition not met in time")
    }

    @Test
    fun `J41 J42 a signed waiver checks the ticket in and the check-in is uploaded by the background sync`() {
        login()
        val details = openTicketDetails(101, "5002")
        // Checks the precondition that the ticket starts not checked in.
        assertEquals(false, server.ticket(5002).get("checked_in").asBoolean)
        // Toggling check-in on this ticket does not check it in directly. It opens the terms
        // screen for a result.
        details.onOptionsItemSelected(RoboMenuItem(R.id.toggleCheckIn))
        val started = shadowOf(details).nextStartedActivityForResult
        assertEquals(TermsOfServiceActivity::class.java.name, started.intent.component!!.className)

        val terms = Robolectric.buildActivity(TermsOfServiceActivity::class.java, started.intent).setup().get()
        val webView = terms.findViewById<WebView>(R.id.termsOfServiceWebView)
        assertTrue(shadowOf(webView).lastLoadedUrl.endsWith("events/101/pos_terms"))
        navigate(webView, "drawSignature")
        assertEquals(View.VISIBLE, terms.findViewById<View>(R.id.signaturePad).visibility)
        navigate(webView, "signatureSubmit")
        // The page answers getSignatures() with the signatures it holds.
        assertEquals("javascript:BelroLor.Terms.getSignatures();", shadowOf(webView).lastEvaluatedJavascript)
        // Stands in for the page's reply to getSignatures. Receiving it finishes the terms screen
        // with RESULT_OK.
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue("""{"signature":"data:image/png;base64, AAAA","typed_signature":"Diego Martinez"}""")
        assertTrue(terms.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(terms).resultCode)

        // Robolectric does not pass results between activities by itself, so the result is handed
        // to the ticket details screen by hand.
        shadowOf(details).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(terms).resultIntent)
        // The signature reaches the server first. The check-in itself is queued separately.
        waitUntil { !server.ticket(5002).get("signature_created_at").isJsonNull }
        // The check-in waits in the queue until the background sync (every 10 s) uploads it.
        waitLong(25) { server.ticket(5002).get("checked_in").asBoolean }
    }

    @Test
    fun `J43 the offline indicator follows the connection`() {
        login()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The network is set to disconnected before the activity is built, so the activity starts
        // in the offline state.
        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)
        )
        val activity = Robolectric.buildActivity(EventListActivity::class.java).setup().get()
        waitUntil { true }
        val indicator = activity.findViewById<View>(R.id.offline_indicator)
        assertEquals(View.VISIBLE, indicator.visibility)

        shadowOf(connectivity).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        // Changing the active network does not notify anyone on its own, so each registered
        // callback is invoked directly.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        waitUntil { indicator.visibility == View.GONE }
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        waitUntil { indicator.visibility == View.VISIBLE }
        assertFalse(indicator.visibility == View.GONE)
    }
}
