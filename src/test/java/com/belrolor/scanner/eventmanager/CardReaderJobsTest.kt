package com.belrolor.scanner.eventmanager

import android.os.Looper
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.extensions.bluetoothPermissions
import com.belrolor.scanner.eventmanager.extensions.locationPermissions
import com.belrolor.scanner.eventmanager.ui.discovery.DiscoveryFragment
import com.belrolor.scanner.eventmanager.ui.sale.SaleActivity
import com.belrolor.scanner.eventmanager.ui.sale.checkout.CheckoutFragment
import com.belrolor.scanner.eventmanager.ui.stripe.ConnectedReaderFragment
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.SimulatedCardType
import com.stripe.stripeterminal.external.models.TerminalException
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** On Robolectric's default 320x470 screen the discovery screen has no room left for the reader list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CardReaderJobsTest : SaleJobTest() {

    /** The user's part of the reader setup: location and Bluetooth allowed. */
    @Before
    fun grantReaderPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*locationPermissions(), *bluetoothPermissions())
    }

    /** The Terminal is process-wide: no reader stays connected for the next test. */
    @After
    fun disconnectReader() {
        if (Terminal.isInitialized() && Terminal.getInstance().connectedReader != null) {
            Terminal.getInstance().disconnectReader(object : Callback {
                override fun onSuccess() {}
                override fun onFailure(e: TerminalException) {}
            })
            waitUntil { Terminal.getInstance().connectedReader == null }
        }
    }

    /**
     * On the discovery screen: turns "Simulated" on, picks [card] in the card list and taps the reader [reader];
     * returns the titles of the reader rows shown.
     */
    private fun connect(activity: SaleActivity, card: SimulatedCardType = SimulatedCardType.VISA, reader: String = "stripeM2 STRM26SIMULATED01"): List<String> {
        waitUntil { (current(activity) as? DiscoveryFragment)?.view != null }
        val view = current(activity)!!.requireView()
        view.findViewById<android.view.View>(R.id.simulated_switch).performClick()
        view.findViewById<Spinner>(R.id.type_spinner).setSelection(SimulatedCardType.entries.indexOf(card))
        val list = view.findViewById<RecyclerView>(R.id.reader_recycler_view)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        val titles = rows.map { it.findViewById<TextView>(R.id.list_item_card_title).text.toString() }
        rows[titles.indexOf(reader)].findViewById<android.view.View>(R.id.list_item_card).performClick()
        waitUntil { (current(activity) as? ConnectedReaderFragment)?.view != null }
        return titles
    }

    @Test
    fun `J37 simulated readers are discovered, one is connected, shown and disconnected`() {
        val activity = sellTickets()
        shadowOf(activity).clickMenuItem(R.id.setting)
        val titles = connect(activity)
        assertEquals(listOf("stripeM2 STRM26SIMULATED01", "chipper2X CHB20SIMULATED01"), titles)
        val screen = current(activity)!!.requireView()
        assertEquals("STRIPE_M2 STRM26SIMULATED01", screen.findViewById<TextView>(R.id.reader_description).text.toString())

        screen.findViewById<android.view.View>(R.id.disconnect_button).performClick()
        waitUntil { (current(activity) as? DiscoveryFragment)?.view != null }
        assertTrue(current(activity)!!.requireView().findViewById<android.view.View>(R.id.empty_header).isShown)
    }

    /** From the connected reader back to checkout, where the card button shows the charge; returns its text. */
    private fun collectOnCheckout(activity: SaleActivity): String {
        current(activity)!!.requireView().findViewById<android.view.View>(R.id.collect_card_payment_button).performClick()
        fun button() = current(activity)?.view?.findViewById<TextView>(R.id.cardSale)?.text.toString()
        waitUntil { current(activity) is CheckoutFragment && button().startsWith("Charge") }
        val shown = button()
        startSale(current(activity)!!, R.id.cardSale)
        waitUntil { dialogTexts()[0] == "Processing..." }
        // The simulated reader reads the presented card CARD_READ_DELAY_MS (main looper time) after collection starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Terminal.CARD_READ_DELAY_MS))
        return shown
    }

    @Test
    fun `J34 a card sale is paid with the total the button showed, a declined card is not`() {
        val activity = sellTickets()
        checkoutOneTicket(activity).requireView().findViewById<android.view.View>(R.id.cardSale).performClick()
        connect(activity, SimulatedCardType.CHARGE_DECLINED)
        collectOnCheckout(activity)
        waitUntil { dialogTexts()[0] == "Error" }
        assertEquals("Your card was declined. (card_declined: generic_decline)", dialogTexts()[1])

        // Another card: through the reader menu, disconnect, and choose it on the discovery screen.
        shadowOf(activity).clickMenuItem(R.id.setting)
        waitUntil { (current(activity) as? ConnectedReaderFragment)?.view != null }
        current(activity)!!.requireView().findViewById<android.view.View>(R.id.disconnect_button).performClick()
        connect(activity)
        val shown = collectOnCheckout(activity)
        val id = confirmationSheet(current(activity)!!).requireArguments().getString("eventPurchaseId")!!
        // The declined sale is the purchase made just before.
        val declined = server.purchase((id.toInt() - 1).toString())
        assertEquals("card pending", declined.get("payment").asString + " " + declined.get("status").asString)
        waitUntil { server.purchase(id).get("status").asString == "paid" }
        assertEquals(shown, "Charge $${server.purchase(id).get("total").asString} to Card")
    }
}
