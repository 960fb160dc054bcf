package com.belrolor.scanner.eventmanager.ui.pos

import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException

/*
Gets called by Terminal after paymentIntent.payment_method has been collected
Confirms the payment with payment intent and cancels payment intent if failure.
*/
class PointOfSaleActivityCollectPaymentMethodCallback(private val activity: PointOfSaleActivity) :
	PaymentIntentCallback
{
	override fun onSuccess(paymentIntent: PaymentIntent)
	{
		// Confirmation continues in processPaymentCallback.
		Terminal.getInstance().confirmPaymentIntent(paymentIntent, activity.processPaymentCallback)
	}

	override fun onFailure(e: TerminalException)
	{
		// Reports the error first, then cancels the running collection through the saved handle.
		// Nothing is cancelled if no handle was saved.
		activity.onFailure(e)
		activity.cancelable?.cancel(PointOfSaleActivityCollectPaymentMethodCancelCallback(activity))
	}
}
