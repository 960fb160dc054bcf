/*
 * Runs after the reader operation is cancelled following a failed confirmation. It flags the
 * payment as canceled and asks Terminal to cancel the stored PaymentIntent. A failed cancel is
 * only printed.
 */
package com.belrolor.scanner.eventmanager.ui.pos

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalException

class PointOfSaleActivityProcessPaymentCancelCallback(private val activity: PointOfSaleActivity) :
	Callback
{
	override fun onSuccess()
	{
		if (activity.paymentIntent != null)
		{
			// The flag is set first, so the DECLINED_BY_STRIPE_API failure that follows is not
			// shown to the user.
			activity.isPaymentCanceled = true
			// PaymentIntent canceled in Stripe server
			Terminal.getInstance().cancelPaymentIntent(
				activity.paymentIntent!!,
				activity.cancelPaymentIntentCallback
			)
		}
	}

	override fun onFailure(e: TerminalException)
	{
		println("cancel failed")
	}
}
