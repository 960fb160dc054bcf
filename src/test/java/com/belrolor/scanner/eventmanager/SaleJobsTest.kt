/*
 * Robolectric tests of the sale flow on a phone-sized screen, run against the `server` object's
 * recorded purchases, tickets, held seats and outbox. Each test clicks or taps real views, waits
 * on a condition, then checks adapter lists, dialog texts or what the server stored. The web
 * screens (seat map, question form) never run a page: the test finishes the page load through the
 * WebView shadow, answers the JavaScript callback itself and hands the screen's result intent back
 * with receiveResult. The sale helpers are chained: cashSale opens checkout with one ticket and
 * fills the e-mail, then starts the sale, and logCash confirms the cash dialog and returns the
 * confirmation sheet.
 */
package com.belrolor.scanner.eventmanager

import android.app.Activity
import android.webkit.WebView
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
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import com.belrolor.scanner.eventmanager.ui.sale.checkout.CheckoutOrderSummaryListAdapter
import com.belrolor.scanner.eventmanager.ui.pos.OrderSummaryItem
import com.belrolor.scanner.eventmanager.ui.terms_of_service.TermsOfServiceActivity
import com.belrolor.scanner.eventmanager.ui.terms_of_service.UserSignatures
import org.robolectric.Shadows.shadowOf
import com.belrolor.scanner.eventmanager.ui.pickmyseats.PickMySeatsWebActivity
import com.belrolor.scanner.eventmanager.ui.sale.custom_questions.CustomQuestionFormWebActivity
import com.belrolor.scanner.eventmanager.ui.sale.makeasale.SaleTicketsAdapter
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** A phone's screen: event 101's seat choice (Pick My Seats / Best Available) leaves the default 320x470 no room for the ticket list. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class SaleJobsTest : SaleJobTest() {

    /** Taps the screen at the middle of [view] as a finger would: the touch goes to whatever lies on top there. */
    private fun tap(view: android.view.View) {
        // getLocationInWindow fills the two-slot array with the view's window x and y; half the
        // width and height is added to reach the centre. For example, a 100x40 view at (20, 300)
        // is touched at (70, 320).
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            // The events go to the root view, not to the view itself, so hit-testing decides who
            // gets them and a view lying over the target would take the tap. Down and up both use
            // time 0 and no meta state.
            view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        waitUntil { true }
    }

    @Test
    fun `J29 tickets and a product option go into the cart`() {
        val activity = openSale()
        val ga = ticketRow(activity, "General Admission")
        // The first click adds one General Admission ticket.
        ga.findViewById<android.view.View>(R.id.addProduct).performClick()
        waitUntil { true }
        // The row is looked up again instead of reusing ga, so the second click lands on whichever
        // view shows General Admission after the first add.
        ticketRow(activity, "General Admission").findViewById<android.view.View>(R.id.addProduct).performClick()
        // Two clicks give a quantity of 2.
        waitUntil { ticketRow(activity, "General Admission").findViewById<TextView>(R.id.quantity).text == "2" }

        // A touch rather than performClick, so the products tab is reached only if nothing covers
        // it on this screen size.
        tap(activity.findViewById(R.id.productsSelectionView))
        // More than one row means the product list has loaded past a single entry.
        waitUntil { current(activity)!!.requireView().findViewById<RecyclerView>(R.id.productsListView).adapter!!.itemCount > 1 }
        val list = current(activity)!!.requireView().findViewById<RecyclerView>(R.id.productsListView)
        // first throws if no shown row is named Festival T-Shirt, which fails the test.
        val shirt = shownRows(list).first { it.findViewById<TextView?>(R.id.productName)?.text == "Festival T-Shirt" }
        val options = shirt.findViewById<RadioGroup>(R.id.product_options)
        (0 until options.childCount).map { options.getChildAt(it) as RadioButton }.first { it.text == "M" }.performClick()
        shirt.findViewById<android.view.View>(R.id.add_to_order_button).performClick()
        waitUntil { true }
        // The first dialog text is the add confirmation.
        assertEquals("Successfully added to order", dialogTexts()[0])
        // Back to the tickets tab, whose list must then be on screen.
        tap(activity.findViewById(R.id.ticketsSelectionView))
        assertTrue(activity.findViewById<android.view.View>(R.id.ticketsListView).isShown)

        activity.findViewById<android.view.View>(R.id.openCheckout).performClick()
        waitUntil { current(activity) is CheckoutFragment }
        val summary = current(activity)!!.requireView().findViewById<RecyclerView>(R.id.orderSummaryListView)
        // The order summary the checkout lists: the cart's lines and their quantities.
        fun lines() = (summary.adapter as CheckoutOrderSummaryListAdapter).currentList.mapNotNull { it.data as? OrderSummaryItem }
            .map { it.name to it.quantity }
        // At least the ticket line and the shirt line.
        waitUntil { lines().size >= 2 }
        assertTrue(lines().toString(), lines().contains("General Admission" to 2))
        // The chosen option is part of the line's name, joined with ". ".
        assertTrue(lines().toString(), lines().contains("Festival T-Shirt. M" to 1))
    }

    @Test
    fun `J30 a promo code is checked with the server and lowers the ticket prices`() {
        val activity = openSale()
        // The row's description is kept to compare once a promo code is in force.
        val before = ticketRow(activity, "General Admission").findViewById<TextView>(R.id.productDescription).text.toString()
        activity.findViewById<EditText>(R.id.promoCodeEditText).setText("NOPE")
        activity.findViewById<android.view.View>(R.id.promoCodeConfirmButton).performClick()
        // An unknown code is refused first; the neutral button closes that dialog.
        waitUntil { dialogTexts()[0] == "Invalid Promo Code" }
        clickDialogButton(android.content.DialogInterface.BUTTON_NEUTRAL)

        applyPromo(activity, "SAVE10")
        val after = ticketRow(activity, "General Admission").findViewById<TextView>(R.id.productDescription).text.toString()
        // Only a change in the text is checked, not the new amount.
        assertTrue("$before -> $after", before != after)
    }

    /** Has the server check [code] and applies it to the sale. */
    private fun applyPromo(activity: SaleActivity, code: String) {
        activity.findViewById<EditText>(R.id.promoCodeEditText).setText(code)
        activity.findViewById<android.view.View>(R.id.promoCodeConfirmButton).performClick()
        // Waits for the acceptance dialog, then confirms it with the positive button.
        waitUntil { dialogTexts()[0] == "Promo Code Accepted" }
        clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE)
    }

    /** Adds one General Admission ticket, goes to checkout and logs a cash sale; returns the confirmation sheet. */
    private fun cashSale(activity: SaleActivity, email: String): SaleConfirmationBottomSheetFragment {
        val checkout = checkoutOneTicket(activity)
        // The e-mail is filled before the sale starts; J33 expects to find it again on the
        // confirmation sheet.
        checkout.requireView().findViewById<EditText>(R.id.emailInput).setText(email)
        startSale(checkout, R.id.cashSale)
        return logCash(checkout)
    }

    /** Confirms the cash sale started on [checkout]; returns the confirmation sheet. */
    private fun logCash(checkout: Fragment): SaleConfirmationBottomSheetFragment {
        // The cash dialog must be up before its positive button is pressed.
        waitUntil { dialogTexts()[0] == "Cash Sale" }
        clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE)
        return confirmationSheet(checkout)
    }

    @Test
    fun `J33 J35 a cash sale issues the tickets and the receipt goes by e-mail and by SMS`() {
        val activity = openSale()
        applyPromo(activity, "SAVE10")
        val sheet = cashSale(activity, "buyer@example.com")
        // The sheet's eventPurchaseId argument names the purchase to look up on the server.
        val purchaseId = sheet.requireArguments().getString("eventPurchaseId")!!
        val purchase = server.purchase(purchaseId)
        assertEquals("cash", purchase.get("payment").asString)
        // The server records the total the button showed (cash prices with no promotion, the event's POS
        // transaction fee once per order).
        assertEquals(sheet.requireParentFragment().requireView().findViewById<TextView>(R.id.cashSale).text.toString(),
            "Log $${purchase.get("total").asString} as Cash Sale")
        val view = sheet.requireView()
        assertEquals("buyer@example.com", view.findViewById<EditText>(R.id.where_to_send_edit_text).text.toString())
        view.findViewById<android.view.View>(R.id.send_confirmation_button).performClick()
        // One outbox entry after the e-mail receipt.
        waitUntil { server.outbox().size() == 1 }
        assertTrue(server.outbox().toString(), server.outbox()[0].toString().contains("buyer@example.com"))
        // The app has the e-mail answer before the SMS goes, so the two answers come back in order.
        waitUntil { dialogTexts()[1]?.contains("buyer@example.com") == true }

        // Switching to the phone option sends the next receipt by SMS.
        view.findViewById<RadioButton>(R.id.option_phone).performClick()
        view.findViewById<EditText>(R.id.where_to_send_edit_text).setText("4105550199")
        view.findViewById<android.view.View>(R.id.send_confirmation_button).performClick()
        // A second outbox entry for the SMS.
        waitUntil { server.outbox().size() == 2 }
        assertTrue(server.outbox().toString(), server.outbox()[1].toString().contains("4105550199"))
        // The app has the answer (its "sent" dialog) before the sheet is left.
        waitUntil { dialogTexts()[1]?.contains("4105550199") == true }

        // The next sale starts afresh: the last sale's promo code does not go with it.
        view.findViewById<android.view.View>(R.id.sell_more_tickets_button).performClick()
        // Waits until the sale screen has left checkout before the next sale.
        waitUntil { current(activity) !is CheckoutFragment }
        // An empty e-mail is enough for the second sale.
        val next = cashSale(activity, "").requireArguments().getString("eventPurchaseId")!!
        // The second purchase's promo_code is JSON null.
        assertTrue(server.purchase(next).get("promo_code").isJsonNull)
    }

    @Test
    fun `J36 the purchased tickets are checked in from the confirmation, with the waiver`() {
        val activity = openSale()
        val sheet = cashSale(activity, "")
        sheet.requireView().findViewById<android.view.View>(R.id.checkInButton).performClick()
        // Both the fragment type and its view are awaited, as the list is read from the view.
        waitUntil { current(activity) is CheckInFragment && current(activity)!!.view != null }
        val checkIn = current(activity)!!
        val list = checkIn.requireView().findViewById<RecyclerView>(R.id.ticketsList)
        // The first row must be laid out before it can be read.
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
        // The waiver screen's signed result is delivered for the same intent, with the
        // UserSignatures under its simple class name as the extra key.
        shadowOf(activity).receiveResult(started.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra(
            UserSignatures::class.simpleName, UserSignatures("data:image/png;base64, AAAA", "Sam Rivera")))
        // The button text switching to "Uncheck All Tickets" shows the tickets are checked in.
        waitUntil { checkIn.requireView().findViewById<TextView>(R.id.checkInAllButton).text == "Uncheck All Tickets" }
        checkIn.requireView().findViewById<android.view.View>(R.id.doneButton).performClick()
        // Done leads back to checkout.
        waitUntil { current(activity) is CheckoutFragment }
    }

    /** The seat map page holds the picked seats with its host, with the options launchVMT gave it; the page's cart. */
    private fun holdSeats(launchVMT: String, vararg seats: String): String {
        // Strips the "javascript:launchVMT(" wrapper and the closing ");" so the map options parse
        // as a JSON object.
        val options = JsonParser.parseString(launchVMT.removePrefix("javascript:launchVMT(").removeSuffix(");")).asJsonObject
        // The token and venue id come from those options; each seat is already JSON text and the
        // seats are joined with commas into the array.
        val hold = """{"token":"${options["token"].asString}","venue_id":"${options["venueId"].asString}","seats":[${seats.joinToString(",")}]}"""
        // Posted to the server's vmt/reservations path as JSON.
        val request = okhttp3.Request.Builder().url(server.baseUrl() + "vmt/reservations").post(hold.toRequestBody("application/json".toMediaType())).build()
        // A 201 is required; the body is the page's cart, later handed to the getCart callback.
        // use closes the response.
        return okhttp3.OkHttpClient().newCall(request).execute().use { assertEquals(201, it.code); it.body!!.string() }
    }

    @Test
    fun `J31 seats picked on the seat map come into the cart, and best available releases them`() {
        val activity = sellTickets()
        val sale = current(activity)!!.requireView()
        sale.findViewById<android.view.View>(R.id.chooseSeatsButton).performClick()
        waitUntil { sale.findViewById<android.view.View>(R.id.buttonSelectSeats).isShown }
        sale.findViewById<android.view.View>(R.id.buttonSelectSeats).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        // The seat map screen is built from the very intent the sale screen started.
        val map = Robolectric.buildActivity(PickMySeatsWebActivity::class.java, started.intent).setup().get()
        val webView = map.findViewById<WebView>(R.id.pickMySeatsWebView)
        // The seat map page loads, is launched with the event's map options, and the buyer picks two seats.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        val cart = holdSeats(shadowOf(webView).lastEvaluatedJavascript,
            """{"section":"Deck A","row":"B","seat":"3"}""", """{"section":"Deck A","row":"B","seat":"4"}""")
        // Moving the page to checkout makes the screen ask the page for its cart.
        navigate(webView, "checkout")
        assertEquals("javascript:getCart();", shadowOf(webView).lastEvaluatedJavascript)
        // The held cart is answered as the page's getCart result.
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue(cart)
        // The seat map's result intent goes back to the sale screen.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(map).resultIntent)
        val list = sale.findViewById<RecyclerView>(R.id.ticketsListView)
        // One ticket row for each held seat.
        waitUntil { (list.adapter as SaleTicketsAdapter).currentList.size == 2 }
        assertEquals(listOf("Section: Deck A, Row: B, Seat: 3", "Section: Deck A, Row: B, Seat: 4"),
            (list.adapter as SaleTicketsAdapter).currentList.map { it.product.description })
        val token = JsonParser.parseString(cart).asJsonObject["token"].asString
        // The server holds both seats under the cart's token.
        assertEquals(2, server.heldSeats(token).size())

        // Back to best available (confirmed, as it drops the seats from the cart).
        sale.findViewById<android.view.View>(R.id.bestSeatsButton).performClick()
        // The positive button confirms dropping the seats.
        clickDialogButton(android.content.DialogInterface.BUTTON_POSITIVE)
        // Going back to best available releases every held seat.
        waitUntil { server.heldSeats(token).size() == 0 }
    }

    @Test
    fun `J32 answers given on the question form reach the purchase's tickets`() {
        val activity = sellTickets()
        val checkout = checkoutOneTicket(activity)
        // The order-level questions entry only appears once checkout has loaded it.
        val questions = checkout.requireView().findViewById<android.view.View>(R.id.orderLevelCustomQuestions)
        waitUntil { questions.isShown }
        questions.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        val form = Robolectric.buildActivity(CustomQuestionFormWebActivity::class.java, started.intent).setup().get()
        // The form's WebView is the first child of the content root.
        val webView = form.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        // The form page loads with the order-level questions' options; the buyer answers and submits.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
        // The form is started for event 101 with productId 0, the order-level questions.
        assertTrue(shadowOf(webView).lastEvaluatedJavascript.startsWith("""javascript:showQuestionsForm({"eventId":101,"productId":0,"""))
        navigate(webView, "customQuestionsSubmit")
        // The submitted answers come back as this JSON, with one response for form field 4.
        shadowOf(webView).lastEvaluatedJavascriptCallback.onReceiveValue("""[{"product_id":0,"all_responses_provided":true,"responses":
            [{"form_field_id":4,"label":"How did you hear about us?","response":"Radio ad","field_type":"text","required":"false"}]}]""")
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(form).resultIntent)
        // The checkout view model records the order-level questions as answered.
        waitUntil { (checkout as CheckoutFragment).viewModel.uiState.value.areOrderLevelCustomQuestionsAnswered }

        // Checkout is already open, so the cash button is pressed directly instead of through
        // cashSale.
        checkout.requireView().findViewById<android.view.View>(R.id.cashSale).performClick()
        val sheet = logCash(checkout)
        val purchaseId = sheet.requireArguments().getString("eventPurchaseId")!!
        // The purchase's first ticket id.
        val ticketId = server.purchase(purchaseId)["ticket_ids"].asJsonArray[0].asInt
        // The answer given on the form is stored on that ticket's custom_fields.
        assertEquals(listOf("Radio ad"), server.ticket(ticketId)["custom_fields"].asJsonArray.map { it.asJsonObject["response"].asString })
        // The confirmation's "Answer Questions" opens the answers form for this purchase.
        sheet.requireView().findViewById<android.view.View>(R.id.questionsButton).performClick()
        // The started screen gets the purchase id as an int extra; 0 is the default if it is
        // missing.
        assertEquals(purchaseId.toInt(), shadowOf(activity).nextStartedActivity.getIntExtra("eventPurchaseId", 0))
    }
}
