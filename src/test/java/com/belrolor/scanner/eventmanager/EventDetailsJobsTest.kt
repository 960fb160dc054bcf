/*
 * Drives the event details screen under Robolectric against the local backend that JobTest starts.
 * openEvent logs in, stores the current user, waits for the event list to fill and clicks the
 * named event. open() then builds EventDetailsActivity from the intent that click recorded. Each
 * test waits for the server's counts to appear before reading rows: rows() turns a list into a map
 * of name to "checked / issued", and row() picks out one shown row. The kept controller lets J14
 * pause, stop and later restart the details screen around the filter screen.
 */
package com.belrolor.scanner.eventmanager

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.models.User
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.ui.event_list.EventListActivity
import com.belrolor.scanner.eventmanager.ui.event_list.EventListAdapter
import com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor.EventDetailsActivity
import com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor.EventDetailsInformationActivity
import com.belrolor.scanner.eventmanager.ui.ticketTypeFiltering.UpdateTicketScanningFilterActivity
import com.belrolor.scanner.eventmanager.ui.ticket_list.TicketListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Logs in as the login screen does (token and user stored), then opens an event from the event list. */
internal fun JobTest.openEvent(title: String, waitUntil: (() -> Boolean) -> Unit, storeLogin: () -> Unit): Intent {
    storeLogin()
    var user: User? = null
    // The callback arrives asynchronously, so user stays null until waitUntil has idled the main
    // looper long enough; a null response keeps it null, and waitUntil then fails with its
    // AssertionError.
    Service.shared.getCurrentUser { response, _ -> user = response?.user }
    waitUntil { user != null }
    // Stored in settings as the login screen does, before EventListActivity is created on the next
    // line.
    SettingsKeys.UserResponse.put(user)
    val list = Robolectric.buildActivity(EventListActivity::class.java).setup().get()
    val view = list.findViewById<RecyclerView>(R.id.events_list_view)
    // The list fills from the network, so the adapter is polled until a row with exactly this
    // title exists; the comparison is case-sensitive.
    waitUntil { (view.adapter as EventListAdapter).currentList.any { it.event.title == title } }
    val position = (view.adapter as EventListAdapter).currentList.indexOfFirst { it.event.title == title }
    // The wait above rules out an index of -1, but the view holder is non-null only for rows the
    // RecyclerView has laid out, so the event must be among the rows already shown.
    view.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    // Pops the intent the click recorded; Robolectric does not start it, so the caller builds the
    // next activity from it.
    return shadowOf(list).nextStartedActivity
}

@RunWith(RobolectricTestRunner::class)
class EventDetailsJobsTest : JobTest() {

    /**
     * Kept so J14 can pause, stop, restart and resume the same details screen.
     */
    private lateinit var controller: ActivityController<EventDetailsActivity>

    private fun open(): EventDetailsActivity {
        val intent = openEvent("Harbor Lights Festival", ::waitUntil) { storeLogin() }
        controller = Robolectric.buildActivity(EventDetailsActivity::class.java, intent).setup()
        val activity = controller.get()
        // General Admission reading "1 / 6" marks that the counts have arrived; reading rows
        // earlier would see an empty or partial list.
        waitUntil { rows(activity, R.id.ticketsList)["General Admission"] == "1 / 6" }
        return activity
    }

    /** Name -> "checked / issued" of the rows a list shows. */
    private fun rows(activity: Activity, listId: Int): Map<String, String> {
        // associate keeps the last row when two rows share a name, and rows that are not laid out
        // are missing from the map because shownRows skips them.
        return shownRows(activity.findViewById(listId)).associate {
            it.findViewById<TextView>(R.id.ticket_type_name).text.toString() to it.findViewById<TextView>(R.id.tickets_issued).text.toString()
        }
    }

    /**
     * first throws NoSuchElementException when no shown row has this name.
     */
    private fun row(activity: Activity, listId: Int, name: String) =
        shownRows(activity.findViewById(listId)).first { it.findViewById<TextView>(R.id.ticket_type_name).text.toString() == name }

    @Test
    fun `J12 issued and checked-in counts per ticket and product type`() {
        val activity = open()
        // The All rows sum the type rows: checked 1+1+0 of issued 6+2+0 gives "2 / 8"; for
        // products, 0+1+0 of 2+1+2 gives "1 / 5".
        assertEquals(
            mapOf("All Tickets" to "2 / 8", "General Admission" to "1 / 6", "VIP Pass" to "1 / 2", "Staff Comp" to "0 / 0"),
            rows(activity, R.id.ticketsList)
        )
        assertEquals(
            mapOf("All Products" to "1 / 5", "Festival T-Shirt" to "0 / 2", "Drink Token" to "1 / 1", "Welcome Bag" to "0 / 2"),
            rows(activity, R.id.productsList)
        )
    }

    @Test
    fun `J13 a type's row opens its ticket list, the All row every ticket`() {
        val activity = open()
        row(activity, R.id.ticketsList, "VIP Pass").performClick()
        // The row click only records an intent, so the ticket list is built from it by hand; VIP
        // Pass's list shows "1 / 2 checked in", matching its row.
        val typeList = Robolectric.buildActivity(TicketListActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitUntil { typeList.findViewById<TextView>(R.id.ticketCount).text.toString() == "1 / 2 checked in" }
        assertEquals("VIP Pass", typeList.supportActionBar!!.title)

        // The first intent was already consumed by nextStartedActivity, so this call returns the
        // All Tickets list's intent.
        row(activity, R.id.ticketsList, "All Tickets").performClick()
        val allList = Robolectric.buildActivity(TicketListActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        waitUntil { allList.findViewById<TextView>(R.id.ticketCount).text.toString() == "2 / 8 checked in" }
    }

    @Test
    fun `J14 a type left out of scanning drops from the scannable totals`() {
        val activity = open()
        // An activated name marks a type that is currently included in scanning.
        assertTrue(row(activity, R.id.ticketsList, "VIP Pass").findViewById<TextView>(R.id.ticket_type_name).isActivated)
        activity.findViewById<android.view.View>(R.id.openScanStatusUpdate).performClick()
        val filterController = Robolectric.buildActivity(
            UpdateTicketScanningFilterActivity::class.java, shadowOf(activity).nextStartedActivity
        ).setup()
        val filter = filterController.get()
        // The details screen is paused and stopped while the filter screen is in front, so that
        // restart() below runs its return path.
        controller.pause().stop()
        // A condition that is already true idles the main looper once, running the work posted so
        // far.
        waitUntil { true }
        val types = filter.findViewById<RecyclerView>(R.id.ticketTypesList)
        // Hides the outer rows(activity, listId) inside this test; every type row must be laid
        // out, or !! throws.
        fun rows() = (0 until types.adapter!!.itemCount).map { types.findViewHolderForAdapterPosition(it)!!.itemView as TextView }
        // Every type is scannable, so one tap on "All Tickets" clears them all, and a second sets them again.
        filter.findViewById<android.view.View>(R.id.allTicketsButton).performClick()
        waitUntil { rows().none { it.isActivated } }
        filter.findViewById<android.view.View>(R.id.allTicketsButton).performClick()
        waitUntil { rows().all { it.isActivated } }
        // After all types were set again, tapping VIP Pass leaves it as the only excluded type.
        val vip = rows().first { it.text.startsWith("VIP Pass") }
        vip.performClick()
        waitUntil { true }
        filter.findViewById<android.view.View>(R.id.saveButton).performClick()
        // Saving finishes the filter screen; the wait gives the save time to complete first.
        waitUntil { filter.isFinishing }
        filterController.pause().stop().destroy()
        // Restart and resume bring the details screen back so it reloads its counts under the new
        // filter.
        controller.restart().resume()
        // With VIP Pass excluded, All Tickets keeps General Admission's 1 of 6 plus Staff Comp's 0
        // of 0, so "2 / 8" becomes "1 / 6".
        waitUntil { rows(activity, R.id.ticketsList)["All Tickets"] == "1 / 6" }
        assertFalse(row(activity, R.id.ticketsList, "VIP Pass").findViewById<TextView>(R.id.ticket_type_name).isActivated)
    }

    @Test
    fun `J15 event information shows name, start date and address`() {
        val activity = open()
        activity.findViewById<android.view.View>(R.id.eventInformationButtonContainer).performClick()
        // The fields are read right after setup, with no wait.
        val info = Robolectric.buildActivity(EventDetailsInformationActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("Harbor Lights Festival", info.findViewById<TextView>(R.id.detailName).text.toString())
        // Only the time suffix is matched, so the date part is left unchecked.
        assertTrue(info.findViewById<TextView>(R.id.dateTextView).text.contains(" at 4:00 PM"))
        assertEquals("9 Harbor Way Baltimore MD 21202 US", info.findViewById<TextView>(R.id.detailAddress).text.toString())
    }
}
