package com.belrolor.scanner.eventmanager.ui.pos

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalException

/*
Gets called once the payment method collection has been cancelled
after a failure; then cancels the PaymentIntent itself.
*/
class PointOfSaleActivityCollectPaymentMethodCancelCallback(private val activity: PointOfSaleActivity) :
	Callback
{
	override fun onSuccess()
	{
		// Without a stored PaymentIntent there is nothing to cancel, so the flag stays unset.
		if (activity.paymentIntent != null)
		{
			// Set before cancelling so failure callbacks can skip the decline this cancel causes.
			activity.isPaymentCanceled = true
			Terminal.getInstance().cancelPaymentIntent(
				activity.paymentIntent!!,
				activity.cancelPaymentIntentCallback,
			)
		}
	}

	// A failed cancel is only printed; the PaymentIntent is left as is.
	override fun onFailure(e: TerminalException)
	{
		println("cancel failed")
	}
}
