package com.belrolor.scanner.eventmanager

import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.ui.sale.SaleActivity
import com.belrolor.scanner.eventmanager.ui.sale.check_in.CheckInFragment
import com.belrolor.scanner.eventmanager.ui.sale.checkout.CheckoutFragment
import com.belrolor.scanner.eventmanager.ui.sale_confirmation.SaleConfirmationBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import com.belrolor.scanner.eventmanager.ui.sale.checkout.CheckoutOrderSummaryListAdapter
import com.belrolor.scanner.eventmanager.ui.pos.OrderSummaryItem
import com.belrolor.scanner.eventmanager.ui.terms_of_service.TermsOfServiceActivity
import com.belrolor.scanner.eventmanager.ui.terms_of_service.UserSignatures
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SaleJobsTest : SaleJobTest() {

    @Test
    fun `J29 tickets and a product option go into the cart`() {
        val activity = openSale()
        val ga = ticketRow(activity, "General Admission")
        ga.findViewById<android.view.View>(R.id.addProduct).performClick()
        waitUntil { true }
        ticketRow(activity, "General Admission").findViewById<android.view.View>(R.id.addProduct).performClick()
        waitUntil { ticketRow(activity, "General Admission").findViewById<TextView>(R.id.quantity).text == "2" }

        activity.findViewById<android.view.View>(R.id.productsSelectionView).performClick()
        waitUntil { current(activity)!!.requireView().findViewById<RecyclerView>(R.id.productsListView).adapter!!.itemCount > 1 }
        val list = current(activity)!!.requireView().findViewById<RecyclerView>(R.id.productsListView)
        val shirt = (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
            .first { it.findViewById<TextView?>(R.id.productName)?.text == "Festival T-Shirt" }
        val options = shirt.findViewById<RadioGroup>(R.id.product_options)
        (0 until options.childCount).map { options.getChildAt(it) as RadioButton }.first { it.text == "M" }.performClick()
        shirt.findViewById<android.view.View>(R.id.add_to_order_button).performClick()
        waitUntil { true }
        assertEquals("Successfully added to order", dialogTexts()[0])

        activity.findViewById<android.view.View>(R.id.openCheckout).performClick()
        waitUntil { current(activity) is CheckoutFragment }
        val summary = current(activity)!!.requireView().findViewById<RecyclerView>(R.id.orderSummaryListView)
        // The order summary the checkout lists: the cart's lines and their quantities.
        fun lines() = (summary.adapter as CheckoutOrderSummaryListAdapter).currentList.mapNotNull { it.data as? OrderSummaryItem }
            .map { it.name to it.quantity }
        waitUntil { lines().size >= 2 }
        assertTrue(lines().toString(), lines().contains("General Admission" to 2))
        assertTrue(lines().toString(), lines().contains("Festival T-Shirt. M" to 1))
    }

    private fun allTexts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { allTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `J30 a promo code is checked with the server and lowers the ticket prices`() {
        val activity = openSale()
        val before = ticketRow(activity, "General Admission").findViewById<TextView>(R.id.productDescription).text.toString()
        activity.findViewById<EditText>(R.id.promoCodeEditText).setText("NOPE")
        activity.findViewById<android.view.View>(R.id.promoCodeConfirmButton).performClick()
        waitUntil { dialogTexts()[0] == "Invalid Promo Code" }
        clickDialogButton(android.content.DialogInterface.BUTTON_NEUTRAL)

        activity.findViewById<EditText>(R.id.promoCodeEditText).setText("SAVE10")
        activity.findViewById<android.view.View>(R.id.promoCodeConfirmButton).performClick()
        waitUntil { dialogTexts()[0] == "Promo Code Accepted" }
        clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE)
        val after = ticketRow(activity, "General Admission").findViewById<TextView>(R.id.productDescription).text.toString()
        assertTrue("$before -> $after", before != after)
    }

    /** Adds one General Admission ticket, goes to checkout and logs a cash sale; returns the confirmation sheet. */
    private fun cashSale(activity: SaleActivity, email: String): SaleConfirmationBottomSheetFragment {
        val checkout = checkoutOneTicket(activity)
        checkout.requireView().findViewById<EditText>(R.id.emailInput).setText(email)
        startSale(checkout, R.id.cashSale)
        waitUntil { dialogTexts()[0] == "Cash Sale" }
        clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE)
        return confirmationSheet(checkout)
    }

    @Test
    fun `J33 J35 a cash sale issues the tickets and the receipt goes by e-mail and by SMS`() {
        val activity = openSale()
        val sheet = cashSale(activity, "buyer@example.com")
        val purchaseId = sheet.requireArguments().getString("eventPurchaseId")!!
        val purchase = server.purchase(purchaseId)
        assertEquals("cash", purchase.get("payment").asString)
        val view = sheet.requireView()
        assertEquals("buyer@example.com", view.findViewById<EditText>(R.id.where_to_send_edit_text).text.toString())
        view.findViewById<android.view.View>(R.id.send_confirmation_button).performClick()
        waitUntil { server.outbox().size() == 1 }
        assertTrue(server.outbox().toString(), server.outbox()[0].toString().contains("buyer@example.com"))

        view.findViewById<RadioButton>(R.id.option_phone).performClick()
        view.findViewById<EditText>(R.id.where_to_send_edit_text).setText("4105550199")
        view.findViewById<android.view.View>(R.id.send_confirmation_button).performClick()
        waitUntil { server.outbox().size() == 2 }
        assertTrue(server.outbox().toString(), server.outbox()[1].toString().contains("4105550199"))
    }

    @Test
    fun `J36 the purchased tickets are checked in from the confirmation, with the waiver`() {
        val activity = openSale()
        val sheet = cashSale(activity, "")
        sheet.requireView().findViewById<android.view.View>(R.id.checkInButton).performClick()
        waitUntil { current(activity) is CheckInFragment && current(activity)!!.view != null }
        val checkIn = current(activity)!!
        val list = checkIn.requireView().findViewById<RecyclerView>(R.id.ticketsList)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("General Admission", row.findViewById<TextView>(R.id.ticketName).text.toString())
        row.findViewById<android.view.View>(R.id.checkInButton).performClick()
        // The ticket type's scanning choice was not made on this device (event details), so it asks first.
        waitUntil { dialogTexts()[0] == "Not scannable here" }
        clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE)
        // Event 101 shows its waiver first; the signed result comes back from the waiver screen.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(TermsOfServiceActivity::class.java.name, started.intent.component!!.className)
        shadowOf(activity).receiveResult(started.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra(
            UserSignatures::class.simpleName, UserSignatures("data:image/png;base64, AAAA", "Sam Rivera")))
        waitUntil { checkIn.requireView().findViewById<TextView>(R.id.checkInAllButton).text == "Uncheck All Tickets" }
        checkIn.requireView().findViewById<android.view.View>(R.id.doneButton).performClick()
        waitUntil { current(activity) is CheckoutFragment }
    }
}
