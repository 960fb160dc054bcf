/*
 * Robolectric tests of a vendor's side of event 103: the list of scanned badges with its count and
 * search, a badge's details with notes saved to the server, and sharing the scans by e-mail.
 * open() logs in with the vendor's credentials and builds the vendor details screen with the event
 * in its intent, waiting for the two seeded scans. names() lays out the badge list so its rows
 * exist, then reads the holder name from each row shown. Each test follows the intent the screen
 * records, builds that activity by hand, and checks the outcome against the server's scans or
 * outbox.
 */
package com.belrolor.scanner.eventmanager

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.ui.vendor.VendorDetailsActivity
import com.belrolor.scanner.eventmanager.ui.vendor.badgedetails.BadgeDetailsActivity
import com.belrolor.scanner.eventmanager.ui.vendor.share.VendorShareActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VendorJobsTest : JobTest() {

    /** The vendor's details of the Spring Trade Expo (103), where the seed has two badge scans. */
    private fun open(): VendorDetailsActivity {
        storeLogin("vendor@belrolor.test", "vendor-pass")
        val intent = Intent(RuntimeEnvironment.getApplication(), VendorDetailsActivity::class.java)
            .putExtra("Event", event(103))
        val activity = Robolectric.buildActivity(VendorDetailsActivity::class.java, intent).setup().get()
        waitUntil { names(activity).size == 2 }
        return activity
    }

    private fun list(activity: VendorDetailsActivity) = activity.findViewById<RecyclerView>(R.id.badgeList)

    private fun names(activity: VendorDetailsActivity): List<String> {
        val list = list(activity)
        // A RecyclerView adds no child views until it is laid out. Measuring it and laying it out
        // at a fixed 1000 by 2000 px makes it bind its rows so they can be read.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        // mapNotNull skips any shown row that has no holder-name view, or whose text is null.
        return shownRows(list).mapNotNull { it.findViewById<TextView>(R.id.ticketHolderName)?.text?.toString() }
    }

    private fun text(activity: android.app.Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun `J26 scanned badges are listed, counted and searched`() {
        val activity = open()
        assertEquals(listOf("Grace Chen", "Kenji Watanabe"), names(activity).sorted())
        assertEquals("Scanned badges: 2", text(activity, R.id.scannedBadgesCount))
        // "catalogue" matches only the notes of the badge for ticket 5201, and the e-mail matches
        // only the other badge. So the search must look at notes and e-mail, not just names.
        activity.findViewById<SearchView>(R.id.searchBadge).setQuery("catalogue", false)
        waitUntil { names(activity) == listOf("Kenji Watanabe") }
        activity.findViewById<SearchView>(R.id.searchBadge).setQuery("grace.chen@example.com", false)
        waitUntil { names(activity) == listOf("Grace Chen") }
    }

    @Test
    fun `J27 badge details show the holder and saved notes reach the server`() {
        val activity = open()
        val position = names(activity).indexOf("Kenji Watanabe")
        list(activity).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BadgeDetailsActivity::class.java.name, intent.component!!.className)
        val details = Robolectric.buildActivity(BadgeDetailsActivity::class.java, intent).setup().get()
        waitUntil { text(details, R.id.name) == "Kenji Watanabe" }
        val notes = details.findViewById<EditText>(R.id.notesInput)
        assertEquals("Wants the product catalogue", notes.text.toString())
        notes.setText("Send the catalogue and prices")
        details.findViewById<View>(R.id.saveButton).performClick()
        // Saving closes the details screen. The server is checked separately below, because the
        // notes only reach it later.
        waitUntil { details.isFinishing }
        // The notes go out with the offline scans, uploaded every 10 s.
        waitUntil {
            // Each pass moves the main looper's clock forward by 1 s, so the 10 s upload fires
            // within about ten passes without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // The scan for ticket 5201 must carry the edited notes, not the seeded ones.
            server.scans().map { it.asJsonObject }.any { it["ticket_id"].asInt == 5201 && it["notes"].asString == "Send the catalogue and prices" }
        }
    }

    @Test
    fun `J28 scanned badges are shared by e-mail`() {
        val activity = open()
        activity.onOptionsItemSelected(RoboMenuItem(R.id.share))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(VendorShareActivity::class.java.name, intent.component!!.className)
        val share = Robolectric.buildActivity(VendorShareActivity::class.java, intent).setup().get()
        // The share screen repeats the count and prefills the logged-in vendor's own address.
        // Waiting for both ensures the tap below sends to a known address.
        waitUntil { text(share, R.id.scannedBadgesCount) == "Scanned badges: 2" && text(share, R.id.shareBadgesEmailInput) == "vendor@belrolor.test" }
        share.findViewById<View>(R.id.shareBadgesButton).performClick()
        waitUntil { share.findViewById<View>(R.id.shareBadgesSendStatus).isShown }
        // The last outbox entry is the mail just sent. It must list both seeded scans.
        val mail = server.outbox().last().asJsonObject
        assertEquals("vendor@belrolor.test", mail["to"].asString)
        assertEquals(2, mail["badges"].asJsonArray.size())
    }
}
