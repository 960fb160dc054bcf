package com.belrolor.scanner.eventmanager

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.Ticket
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import com.belrolor.scanner.eventmanager.ui.ticket_details.TicketDetailsActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * What the job tests share: the backend replacement on a free port of 127.0.0.1 (Service's base URL points
 * there), and a wait that runs the main looper until the app's network answers have arrived.
 */
abstract class JobTest {
    protected lateinit var server: BackendServer

    @Before
    fun startServer() {
        server = BackendServer.start(0)
        System.setProperty(BackendServer.PORT_PROPERTY, server.port().toString())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    protected fun waitUntil(condition: () -> Boolean) = waitUntil(200, 25, condition)

    /** Check-ins reach the server through UpdateManager's round every 10 s (a java.util.Timer): up to 30 s. */
    protected fun waitForUpload(condition: () -> Boolean) = waitUntil(120, 250, condition)

    private fun waitUntil(tries: Int, pauseMillis: Long, condition: () -> Boolean) {
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(pauseMillis)
        }
        throw AssertionError("condition not met in time")
    }

    /** The title and message of the dialog shown last (AppCompat's AlertDialog lays them out itself). */
    protected fun dialogTexts(): List<String?> {
        val dialog = ShadowDialog.getLatestDialog() ?: return listOf(null, null)
        return listOf(androidx.appcompat.R.id.alertTitle, android.R.id.message)
            .map { dialog.findViewById<TextView>(it)?.text?.toString() }
    }

    /** The rows [list] has laid out, in adapter order. */
    protected fun shownRows(list: RecyclerView): List<View> =
        (0 until (list.adapter?.itemCount ?: 0)).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }

    /** An outside page navigates to one of the app's hosts, as its script does; the app's client takes it. */
    protected fun navigate(webView: WebView, host: String) {
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("https://$host")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request))
    }

    /** The event [id] from the server's event list, as the event list hands it on. */
    protected fun event(id: Int): Event {
        var event: Event? = null
        Service.shared.getAllEvents { response, _ -> event = response?.events?.first { it.id == id } }
        waitUntil { event != null }
        return event!!
    }

    /** Ticket details of [ticketId], opened with the event and the ticket as the ticket list hands them over. */
    protected fun openTicketDetails(eventId: Int, ticketId: String): TicketDetailsActivity {
        var ticket: Ticket? = null
        Service.shared.getUpdatedTickets(eventId, false, 0) { response, _ -> ticket = response?.updatedTickets?.first { it.id == ticketId } }
        waitUntil { ticket != null }
        ticket!!.eventId = eventId
        val intent = Intent(RuntimeEnvironment.getApplication(), TicketDetailsActivity::class.java)
            .putExtra(Event::class.simpleName, event(eventId)).putExtra(Ticket::class.simpleName, ticket).putExtra(Boolean::class.simpleName, true)
        return Robolectric.buildActivity(TicketDetailsActivity::class.java, intent).setup().get()
    }

    /** Logs in through the app's own Service, as the login screen does, and stores the token. */
    protected fun storeLogin(email: String = "staff@belrolor.test", password: String = "staff-pass"): AuthResponse {
        var auth: AuthResponse? = null
        Service.shared.login(email, password) { response, _ -> auth = response }
        waitUntil { auth != null }
        SettingsKeys.AuthResponse.put(auth)
        return auth!!
    }
}
