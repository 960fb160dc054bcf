package com.belrolor.scanner.eventmanager.ui.pos

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException

/*
Gets called by Terminal once a PaymentIntent has been created
is successfully created --> collects payment method with Terminal
*/
class PointOfSaleActivityCreatePaymentIntentCallback(private val activity: PointOfSaleActivity) :
	PaymentIntentCallback
{
	override fun onSuccess(paymentIntent: PaymentIntent)
	{
		// Stored before collection starts so the cancel callbacks can cancel this PaymentIntent.
		activity.paymentIntent = paymentIntent
		// Save off a handle so the payment intent can be cancelled
		activity.cancelable = Terminal.getInstance().collectPaymentMethod(
			paymentIntent,
			activity.collectPaymentMethodCallback,
		)
	}

	override fun onFailure(e: TerminalException)
	{
		// A Stripe API decline after a cancel is ignored. Any other failure is reported as a
		// missing-ticket decline, whatever its code.
		if (e.errorCode != TerminalException.TerminalErrorCode.DECLINED_BY_STRIPE_API
			|| !activity.isPaymentCanceled
		)
		{
			activity.onFailure(
				TerminalException(
					TerminalException.TerminalErrorCode.DECLINED_BY_STRIPE_API,
					"Please add at least one ticket.",
				)
			)
		}
	}
}
