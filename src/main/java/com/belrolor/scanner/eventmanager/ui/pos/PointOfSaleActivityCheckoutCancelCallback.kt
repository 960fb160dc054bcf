package com.belrolor.scanner.eventmanager.ui.pos

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalException

/*
Gets called once the running reader operation has been cancelled from checkout;
then cancels the PaymentIntent itself.
*/
class PointOfSaleActivityCheckoutCancelCallback(private val activity: PointOfSaleActivity) :
	Callback
{
	override fun onSuccess()
	{
		// Without a stored PaymentIntent only the reader operation is cancelled.
		if (activity.paymentIntent != null)
		{
			// Set first so the decline caused by this cancel is not shown as an error.
			activity.isPaymentCanceled = true
			// PaymentIntent canceled in Stripe server
			Terminal.getInstance().cancelPaymentIntent(
				activity.paymentIntent!!,
				activity.cancelPaymentIntentCallback,
			)
		}
	}

	// A failed cancel is only printed.
	override fun onFailure(e: TerminalException)
	{
		println("cancel failed")
	}
}
