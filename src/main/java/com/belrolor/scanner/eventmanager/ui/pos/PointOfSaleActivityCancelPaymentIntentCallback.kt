package com.belrolor.scanner.eventmanager.ui.pos

import androidx.appcompat.app.AlertDialog
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException
import com.belrolor.scanner.eventmanager.R

/*
Gets called by Terminal when a PaymentIntent is successfully cancelled.
Show an alert to inform user the payment has been canceled.
Note: Canceling a PaymentIntent differs from cancelling a reader operation.
Canceling a PaymentIntent applies to an active payment,
such as when processing the payment method or waiting for the customer to authorize 3DS.
*/
class PointOfSaleActivityCancelPaymentIntentCallback(private val activity: PointOfSaleActivity) :
	PaymentIntentCallback
{
	override fun onSuccess(paymentIntent: PaymentIntent)
	{
		// Terminal callbacks can arrive off the main thread, and the dialog must be built and
		// shown on the UI thread.
		activity.runOnUiThread()
		{
			val alertDialogBuilder = AlertDialog.Builder(activity)
				.setTitle("Payment canceled")
				.setPositiveButton(R.string.ok) { _, _ -> }
			// The shown dialog is kept in activity.alertDialog so later code can reach it.
			activity.alertDialog = activity.showAndHideExisting(alertDialogBuilder, activity.alertDialogs)
		}
	}

	// Like onSuccess, this builds and shows the dialog on the UI thread.
	override fun onFailure(e: TerminalException)
	{
		activity.runOnUiThread()
		{
			val alertDialogBuilder = AlertDialog.Builder(activity)
				.setTitle(" ")
				.setMessage("The cancellation failed")
				.setPositiveButton(R.string.ok) { _, _ -> }
			activity.alertDialog = activity.showAndHideExisting(alertDialogBuilder, activity.alertDialogs)
		}
	}
}
