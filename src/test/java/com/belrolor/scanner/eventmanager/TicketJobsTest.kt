/*
 * Robolectric tests of one event's ticket screens: listing with its count, search, check-in after
 * a waiver, check-out, bib assignment, the details screen and renaming a holder. Each test starts
 * from openAllTickets(). That helper builds the event details, taps the first ticket-type row and
 * builds the ticket list from the intent the tap recorded, then waits for the seeded count. row()
 * turns a holder name into an adapter position and scrolls the row into view. chooseOption() taps
 * that row and picks an entry by index from the dialog it opens. Results are checked both on
 * screen and in the server's JSON for the ticket.
 */
package com.belrolor.scanner.eventmanager

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor.EventDetailsActivity
import com.belrolor.scanner.eventmanager.ui.terms_of_service.TermsOfServiceActivity
import com.belrolor.scanner.eventmanager.ui.terms_of_service.UserSignatures
import com.belrolor.scanner.eventmanager.ui.ticket_details.TicketDetailsActivity
import com.belrolor.scanner.eventmanager.ui.ticket_list.TicketListActivity
import com.belrolor.scanner.eventmanager.ui.ticket_list.TicketListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TicketJobsTest : JobTest() {

    /** Event details of the festival, then the ticket list its "All Tickets" row opens. */
    private fun openAllTickets(): TicketListActivity {
        val intent = openEvent("Harbor Lights Festival", ::waitUntil) { storeLogin() }
        val details = Robolectric.buildActivity(EventDetailsActivity::class.java, intent).setup().get()
        val types = details.findViewById<RecyclerView>(R.id.ticketsList)
        waitUntil { types.adapter!!.itemCount > 1 }
        types.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Under Robolectric a tap only records the intent of the activity it starts. The list
        // activity is therefore built by hand from that recorded intent.
        val list = Robolectric.buildActivity(TicketListActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        // The count text also serves as the signal that the list has loaded; with the seed, 2 of
        // this event's 8 tickets start checked in.
        waitUntil { list.findViewById<TextView>(R.id.ticketCount).text.toString() == "2 / 8 checked in" }
        return list
    }

    private fun adapter(list: Activity) =
        list.findViewById<RecyclerView>(R.id.fragment_ticket_list).adapter as TicketListAdapter

    /** The holders the list holds, in its order. */
    private fun names(list: Activity) = (0 until adapter(list).itemCount).map { adapter(list).getItem(it)!!.nameOnTicket.toString() }

    /** The row of a holder, scrolled into view. */
    private fun row(list: Activity, name: String): View {
        val view = list.findViewById<RecyclerView>(R.id.fragment_ticket_list)
        // A name not in the list gives -1, and no holder exists at that position.
        val position = names(list).indexOf(name)
        // The RecyclerView binds holders only for rows near its visible window. Scrolling first
        // and then waiting gives the layout pass the chance to bind the row before it is read.
        view.scrollToPosition(position)
        waitUntil { view.findViewHolderForAdapterPosition(position) != null }
        return view.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps a ticket, then the option at [index] of the dialog it opens. */
    private fun chooseOption(list: Activity, name: String, index: Int) {
        row(list, name).performClick()
        // The options shown depend on the ticket. Index 1 is the bib for the checked-in ticket
        // 5001 in J18, but opens the details for ticket 5002 in J20. For the checked-in ticket
        // 5003 in J19, the details move to index 2.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, index, 0)
        // An always-true condition is used, as the comment in J20 states, to let main-thread work
        // queued by the choice run before the caller inspects the result.
        waitUntil { true }
    }

    /**
     * The server's JSON for the ticket. The !! fails the test outright when the id is unknown to
     * the server.
     */
    private fun checkedIn(ticketId: Int) = server.ticket(ticketId)!!.get("checked_in").asBoolean

    @Test
    fun `J16 tickets listed with their count, searched by name`() {
        val list = openAllTickets()
        assertEquals("2 / 8 checked in", list.findViewById<TextView>(R.id.ticketCount).text.toString())
        val toolbar = list.findViewById<Toolbar>(R.id.the_toolbar)
        val search = toolbar.menu.findItem(R.id.search)
        search.expandActionView()
        (search.actionView as SearchView).setQuery("martinez ", false)
        waitUntil { names(list).sorted() == listOf("Ava Martinez", "Diego Martinez") }
    }

    @Test
    fun `J17 check in after the waiver and un-check, both uploaded`() {
        val list = openAllTickets()
        chooseOption(list, "Diego Martinez", 0)
        // Checking in ticket 5002 first requires the waiver. The tap starts TermsOfServiceActivity
        // for a result, and the test answers that result itself with a signature rather than
        // running the screen.
        val terms = shadowOf(list).nextStartedActivityForResult
        assertEquals(TermsOfServiceActivity::class.java.name, terms.intent.component!!.className)
        shadowOf(list).receiveResult(
            terms.intent, Activity.RESULT_OK,
            Intent().putExtra(UserSignatures::class.simpleName, UserSignatures("data:image/png;base64,iVBOR", "Diego Martinez"))
        )
        waitUntil { row(list, "Diego Martinez").findViewById<TextView>(R.id.check_in_status).text == "Checked In" }

        // Ticket 5001 starts checked in, so this first choice checks it out. The wait also
        // requires 5002 to be checked in on the server, which proves the earlier check-in was
        // uploaded too.
        chooseOption(list, "Ava Martinez", 0)
        waitForUpload { checkedIn(5002) && !checkedIn(5001) }
        // The same option on the now checked-out ticket checks it back in.
        chooseOption(list, "Ava Martinez", 0)
        waitForUpload { checkedIn(5001) }
        // The uploaded waiver appears as signature_created_at on ticket 5002. takeUnless turns a
        // JSON null into null, so assertNotNull fails when no signature was stored.
        assertNotNull(server.ticket(5002)!!.get("signature_created_at").takeUnless { it.isJsonNull })
    }

    @Test
    fun `J18 a bib assigned to a checked-in ticket`() {
        val list = openAllTickets()
        chooseOption(list, "Ava Martinez", 1)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.assignBibEditText)!!.setText("42")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { dialogTexts()[1] == "Bib Assigned." }
        // The bib typed on the device must reach the server unchanged on ticket 5001. The row's
        // "Bib: 42" below then shows that the list refreshed from the result.
        assertEquals("42", server.ticket(5001)!!.get("bib_code_number").asString)
        waitUntil { row(list, "Ava Martinez").findViewById<TextView>(R.id.bib_number).text == "Bib: 42" }
    }

    private fun openDetails(list: TicketListActivity, name: String, index: Int): TicketDetailsActivity {
        chooseOption(list, name, index)
        return Robolectric.buildActivity(TicketDetailsActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
    }

    @Test
    fun `J19 ticket details show the answers and toggle the check-in`() {
        val list = openAllTickets()
        // Ticket 5003 is seeded checked in, with bib 7 and two custom answers. Index 2 opens its
        // details.
        val details = openDetails(list, "Noah Kim", 2)
        val questions = details.findViewById<android.view.ViewGroup>(R.id.custom_questions_container)
        waitUntil { questions.childCount == 2 }
        val answers = (0 until questions.childCount).map { questions.getChildAt(it) }.associate {
            it.findViewById<TextView>(R.id.questionLabel).text.toString() to it.findViewById<TextView>(R.id.answerLabel).text.toString()
        }
        assertEquals(mapOf("T-shirt size" to "L", "Dietary restrictions" to "Vegetarian"), answers)
        assertEquals("7", details.findViewById<TextView>(R.id.bib_number).text.toString())
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.checked_in_view).visibility)

        // The menu handler is called directly with a RoboMenuItem, without going through the
        // toolbar. The checked-in view hides at once, before the upload that the last line waits
        // for.
        details.onOptionsItemSelected(RoboMenuItem(R.id.toggleCheckIn))
        assertEquals(View.GONE, details.findViewById<View>(R.id.checked_in_view).visibility)
        waitForUpload { !checkedIn(5003) }
    }

    @Test
    fun `J20 the holder's name edited`() {
        val list = openAllTickets()
        // For ticket 5002, which is not checked in, index 1 opens the details.
        val details = openDetails(list, "Diego Martinez", 1)
        details.findViewById<View>(R.id.editName).performClick()
        waitUntil { true } // the dialog's show listener, which sets the OK button's action
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.editFirstNameEditText)!!.setText("Diego")
        dialog.findViewById<EditText>(R.id.editLastNameEditText)!!.setText("Martínez-Ruiz")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { dialogTexts()[1] == "Name was updated" }
        // The accented, hyphenated last name must come back from the server exactly as typed. The
        // screen then shows the first and last name joined by a space.
        assertEquals("Martínez-Ruiz", server.ticket(5002)!!.get("last_name").asString)
        assertEquals("Diego Martínez-Ruiz", details.findViewById<TextView>(R.id.detail_name).text.toString())
    }
}
