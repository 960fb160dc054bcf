/*
 * Checks the event list screen under Robolectric against the local backend. open() stores a login,
 * builds EventListActivity and waits until the adapter holds at least one event. It keeps the
 * controller so a test can hand the running activity a new intent. Tabs are switched through the
 * bottom navigation and read back as titles. Row clicks are checked through the intent they
 * record, not through a started activity.
 */
package com.belrolor.scanner.eventmanager

import android.app.SearchManager
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import com.belrolor.scanner.eventmanager.ui.event_list.EventListActivity
import com.belrolor.scanner.eventmanager.ui.event_list.EventListAdapter
import com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor.EventDetailsActivity
import com.belrolor.scanner.eventmanager.ui.login.LoginActivity
import com.belrolor.scanner.eventmanager.ui.vendor.VendorDetailsActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class EventListJobsTest : JobTest() {

    private lateinit var controller: ActivityController<EventListActivity>

    /**
     * The defaults log in as staff; J10 passes the vendor account to get a vendor's list.
     */
    private fun open(email: String = "staff@belrolor.test", password: String = "staff-pass"): EventListActivity {
        storeLogin(email, password)
        controller = Robolectric.buildActivity(EventListActivity::class.java).setup()
        val activity = controller.get()
        // The list fills from the network after setup, so this blocks until titles appear; an
        // account with no events would time out here.
        waitUntil { titles(activity).isNotEmpty() }
        return activity
    }

    private fun list(activity: EventListActivity) = activity.findViewById<RecyclerView>(R.id.events_list_view)

    /** The event titles the list shows. */
    private fun titles(activity: EventListActivity): List<String> =
        (list(activity).adapter as EventListAdapter).currentList.mapNotNull { it.event.title }

    private fun selectTab(activity: EventListActivity, id: Int) {
        // Setting selectedItemId runs the same listener a tap would, and the single idle after it
        // lets the list update.
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = id
        waitUntil { true }
    }

    @Test
    fun `J7 J8 events fetched from the server show by tab`() {
        val activity = open()
        // Sorted because the order of events within the tab is not part of the check.
        assertEquals(listOf("Harbor Lights Festival", "Riverside 10K Run"), titles(activity).sorted())
        selectTab(activity, R.id.ended)
        assertEquals(listOf("Spring Trade Expo"), titles(activity))
        selectTab(activity, R.id.archived)
        assertEquals(listOf("Winter Gala"), titles(activity))
    }

    @Test
    fun `J9 search filters by title across tabs`() {
        val activity = open()
        // The search box hands its query to the searchable activity as an ACTION_SEARCH intent.
        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "gala"))
        waitUntil { titles(activity) == listOf("Winter Gala") }
    }

    @Test
    fun `J10 opening an event starts event details`() {
        val activity = open()
        // Position 0 must already be laid out; for a staff login any event opens event details.
        list(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(EventDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun `J10 a vendor's event opens vendor details`() {
        val activity = open("vendor@belrolor.test", "vendor-pass")
        // With the vendor login, the same tap on the first event starts vendor details instead.
        list(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(VendorDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun `J11 logging out returns to login and clears the token`() {
        val activity = open()
        // The menu handler is called directly with a fake item instead of opening the menu.
        activity.onOptionsItemSelected(RoboMenuItem(R.id.logout))
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button confirms the logout, and the idle lets it finish before the checks.
        waitUntil { true }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // No stored AuthResponse is what being logged out means here.
        assertNull(SettingsKeys.AuthResponse.get<AuthResponse?>())
    }
}
