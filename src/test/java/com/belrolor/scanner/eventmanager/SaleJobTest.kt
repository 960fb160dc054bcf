package com.belrolor.scanner.eventmanager

import android.content.Intent
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor.EventDetailsActivity
import com.belrolor.scanner.eventmanager.ui.sale.SaleActivity
import com.belrolor.scanner.eventmanager.ui.sale.checkout.CheckoutFragment
import com.belrolor.scanner.eventmanager.ui.sale.makeasale.MakeASaleFragment
import com.belrolor.scanner.eventmanager.ui.sale_confirmation.SaleConfirmationBottomSheetFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What the sale job tests share: the sale screen opened, its current screen, rows and checkout steps. */
abstract class SaleJobTest : JobTest() {

    /** Logs in, takes the event from the server's list as the event list does, and opens the sale screen with it. */
    protected fun openSale(eventId: Int = 101): SaleActivity {
        storeLogin()
        return openSale(Intent(RuntimeEnvironment.getApplication(), SaleActivity::class.java).putExtra(Event::class.simpleName, event(eventId)))
    }

    /** Logs in, opens the event from the event list and taps "Sell Tickets" on its details. */
    protected fun sellTickets(title: String = "Harbor Lights Festival"): SaleActivity {
        val details = Robolectric.buildActivity(EventDetailsActivity::class.java, openEvent(title, ::waitUntil) { storeLogin() })
            .setup().get()
        waitUntil { details.findViewById<RecyclerView>(R.id.ticketsList).adapter?.itemCount ?: 0 > 0 }
        details.findViewById<android.view.View>(R.id.sellTicketsButton).performClick()
        return openSale(shadowOf(details).nextStartedActivity)
    }

    private fun openSale(intent: Intent): SaleActivity {
        val activity = Robolectric.buildActivity(SaleActivity::class.java, intent).setup().get()
        waitUntil { (current(activity) as? MakeASaleFragment)?.view?.findViewById<RecyclerView>(R.id.ticketsListView)?.adapter?.itemCount ?: 0 > 0 }
        return activity
    }

    protected fun current(activity: SaleActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment

    protected fun ticketRow(activity: SaleActivity, name: String): android.view.View {
        val list = current(activity)!!.requireView().findViewById<RecyclerView>(R.id.ticketsListView)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        return shownRows(list).first { it.findViewById<TextView>(R.id.productName).text == name }
    }

    protected fun clickDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(which).performClick()
        waitUntil { true }
    }

    /** Adds one General Admission ticket to the cart and goes to checkout; returns the checkout screen. */
    protected fun checkoutOneTicket(activity: SaleActivity): Fragment {
        ticketRow(activity, "General Admission").findViewById<android.view.View>(R.id.addProduct).performClick()
        waitUntil { true }
        activity.findViewById<android.view.View>(R.id.openCheckout).performClick()
        waitUntil { current(activity) is CheckoutFragment }
        return current(activity)!!
    }

    /** Taps a sale button on checkout; the order-level question is left unanswered, so the sale asks to go on first. */
    protected fun startSale(checkout: Fragment, buttonId: Int) {
        // The server's answer to the order's question check shows the questions button; before it, the sale would not ask.
        waitUntil { checkout.requireView().findViewById<android.view.View>(R.id.orderLevelCustomQuestions).isShown }
        checkout.requireView().findViewById<android.view.View>(buttonId).performClick()
        waitUntil { dialogTexts()[1]?.startsWith("Are you sure you want to proceed") == true }
        clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE)
    }

    /** The confirmation sheet a completed sale shows over checkout. */
    protected fun confirmationSheet(checkout: Fragment): SaleConfirmationBottomSheetFragment {
        var sheet: SaleConfirmationBottomSheetFragment? = null
        waitUntil {
            sheet = checkout.childFragmentManager.findFragmentByTag("SaleConfirmationBottomSheet") as? SaleConfirmationBottomSheetFragment
            sheet?.view != null
        }
        return sheet!!
    }
}
