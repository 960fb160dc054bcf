/*
 * Handles the result of confirming a payment. On success it reports the purchase through Service.
 * Then, on the UI thread, it closes the open dialogs, resets the view model and opens the sale
 * confirmation sheet. On failure it reports the error, unless the error comes from a cancel
 * already under way. It then cancels the reader operation held in cancelable, which leads to
 * PointOfSaleActivityProcessPaymentCancelCallback.
 */
package com.belrolor.scanner.eventmanager.ui.pos

import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.ui.sale_confirmation.SaleConfirmationBottomSheetFragment

/*
Gets called by Terminal after the payment has been confirmed
Completes the purchase and shows the sale confirmation; cancels if failure.
*/
class PointOfSaleActivityProcessPaymentCallback(private val activity: PointOfSaleActivity) :
	PaymentIntentCallback
{
	override fun onSuccess(paymentIntent: PaymentIntent)
	{
		// purchaseId must be set before confirmation, because the !! throws if it is null.
		Service.shared.completeStripePurchase(
			activity.purchaseId!!, {
				activity.alertDialogs.forEach { alert -> alert?.dismiss() }
			}
		)
		activity.runOnUiThread()
		{
			activity.alertDialogs.forEach { alert -> alert?.dismiss() }
			activity.purchaseId?.let()
			{ purchaseId ->
				// Go to sale confirmation screen
				activity.viewModel.resetPurchase()
				// The email text can be null or empty, and it is passed to the sheet as it is.
				val emailAddress = activity.viewBinding.emailEditText.text?.toString()
				val bottomSheet = SaleConfirmationBottomSheetFragment
					.newInstance(purchaseId, emailAddress)
				bottomSheet.show(activity.supportFragmentManager, "SaleConfirmationBottomSheet")
				activity.resetAllFieldsAndRefreshAllProducts()
			}
		}
	}

	override fun onFailure(e: TerminalException)
	{
		// A report is skipped only when both hold: the error is DECLINED_BY_STRIPE_API and
		// isPaymentCanceled is true. A decline while that flag is false is still shown.
		if (e.errorCode != TerminalException.TerminalErrorCode.DECLINED_BY_STRIPE_API
			|| !activity.isPaymentCanceled
		)
		{
			activity.onFailure(e)
		}
		// If cancelable is null, no cancel is started.
		activity.cancelable?.cancel(PointOfSaleActivityProcessPaymentCancelCallback(activity))
	}
}
