/*
 * Runs the checkout step of a sale: it shows the cart from the activity-shared SaleViewModel and
 * offers a cash sale or a Stripe Terminal card sale. Every uiState emission, collected while the
 * view is STARTED, rebuilds the order summary list and restyles the cash, card and question
 * buttons. A card sale passes through a chain of callbacks: the purchase is created, then
 * retrievePaymentIntent runs, then collectPaymentMethod, then confirmPaymentIntent, and finally
 * the purchase is completed and the confirmation sheet is shown. These steps share the mutable
 * fields purchaseId, paymentIntent, cancelable, isPaymentCanceled and alertDialog, so each
 * callback depends on the step before it having set them.
 */
package com.belrolor.scanner.eventmanager.ui.sale.checkout

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.TerminalException
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.FragmentCheckoutBinding
import com.belrolor.scanner.eventmanager.extensions.toIdentifiable
import com.belrolor.scanner.eventmanager.models.FormFieldResponse
import com.belrolor.scanner.eventmanager.ui.pos.OrderSummaryItem
import com.belrolor.scanner.eventmanager.ui.sale.OrderSummaryItemActionListener
import com.belrolor.scanner.eventmanager.ui.sale.SaleActivity
import com.belrolor.scanner.eventmanager.ui.sale.SaleUIState
import com.belrolor.scanner.eventmanager.ui.sale.SaleViewModel
import com.belrolor.scanner.eventmanager.ui.sale.custom_questions.CustomQuestionFormWebActivity
import com.belrolor.scanner.eventmanager.ui.sale.custom_questions.QuestionsFormOptions
import com.belrolor.scanner.eventmanager.ui.sale_confirmation.SaleConfirmationBottomSheetFragment
import com.belrolor.scanner.eventmanager.ui.viewholder.ViewHolderWrapper
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.launch

/**
 * The fragment serves as both the checkout and the order-summary action listener, so the list
 * adapter reports question clicks and cart removals straight back to it.
 */
@AndroidEntryPoint(Fragment::class)
class CheckoutFragment : Hilt_CheckoutFragment(), CheckoutActionListener, OrderSummaryItemActionListener {

    /**
     * The binding exists only between onCreateView and onDestroyView, and viewBinding throws a
     * NullPointerException if it is read outside that window.
     */
    private var _viewBinding: FragmentCheckoutBinding? = null
    private val viewBinding get() = _viewBinding!!

    /**
     * The ViewModel is scoped to the host activity, so the cart and purchase state outlive this
     * fragment and are shared with the other screens of the sale.
     */
    internal val viewModel: SaleViewModel by activityViewModels()
    private val listAdapter = CheckoutOrderSummaryListAdapter(this, this)
    /**
     * Launches CustomQuestionFormWebActivity; the launcher is registered in onCreate because the
     * Activity Result API requires registration before the fragment starts.
     */
    private lateinit var registerForActivityResult: ActivityResultLauncher<Intent>

    /**
     * This handle comes from collectPaymentMethod and stays null until collection has started; the
     * Cancel button and both failure paths use it to stop collection.
     */
    internal var cancelable: Cancelable? = null
    /**
     * Set when the Stripe purchase is created and read by processPaymentCallback once the card
     * payment succeeds.
     */
    private var purchaseId: String? = null
    /**
     * Set to true right before cancelPaymentIntent is requested, so later DECLINED_BY_STRIPE_API
     * failures are treated as the result of that cancellation and not shown as errors.
     */
    private var isPaymentCanceled: Boolean = false
    /**
     * The intent most recently returned by retrievePaymentIntent; it is needed to cancel the
     * intent on Stripe after collection is cancelled.
     */
    internal var paymentIntent: PaymentIntent? = null
    /**
     * Holds whichever dialog was shown last (Processing, canceled or failure), so that later steps
     * can dismiss it.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Setup Stripe Payment
     */
    private val createPaymentIntentCallback: PaymentIntentCallback by lazy {

        // First callback in the card chain, handed to retrievePaymentIntent.
        object : PaymentIntentCallback {

            /**
             * Stores the intent for possible cancellation, then starts card collection on the
             * connected reader; the returned Cancelable lets the user abort while waiting for a
             * card.
             */
            override fun onSuccess(paymentIntent: PaymentIntent) {

                this@CheckoutFragment.paymentIntent = paymentIntent

                cancelable = Terminal.getInstance().collectPaymentMethod(paymentIntent, collectPaymentMethodCallback)
            }

            override fun onFailure(e: TerminalException) {
                FirebaseCrashlytics.getInstance().log(e.stackTraceToString())
                // A decline that follows a user-requested cancellation is expected, so it is
                // dropped silently.
                if (e.errorCode == TerminalException.TerminalErrorCode.DECLINED_BY_STRIPE_API && isPaymentCanceled) {
                    return
                }
                // Every other failure is replaced by a fixed "add at least one ticket" message;
                // the original exception is only kept in the Crashlytics log above.
                this@CheckoutFragment.onFailure(
                    TerminalException(
                        TerminalException.TerminalErrorCode.DECLINED_BY_STRIPE_API,
                        "Please add at least one ticket."
                    )
                )
            }
        }
    }

    internal val cancelPaymentIntentCallback: PaymentIntentCallback by lazy {

        // This runs once, inside the lazy initializer on first access of this callback, and not on
        // each cancellation.
        alertDialog?.dismiss()

        object : PaymentIntentCallback {

            // The new dialog replaces the alertDialog reference, so a later onFailure or dismissal
            // acts on this dialog.
            override fun onSuccess(paymentIntent: PaymentIntent) {
                alertDialog = AlertDialog.Builder(requireContext())
                    .setTitle("Payment canceled")
                    .setPositiveButton(R.string.ok) { _, _ -> }
                    .show()
            }

            override fun onFailure(e: TerminalException) {
                FirebaseCrashlytics.getInstance().log(e.stackTraceToString())

                alertDialog = AlertDialog.Builder(requireContext())
                    .setTitle(" ")
                    .setMessage("The cancellation failed")
                    .setPositiveButton(R.string.ok) { _, _ -> }
                    .show()
            }
        }
    }

    /**
     * Second step: after the reader has collected a card, the intent is confirmed and
     * processPaymentCallback receives the result.
     */
    internal val collectPaymentMethodCallback: PaymentIntentCallback by lazy {


        object : PaymentIntentCallback {

            override fun onSuccess(paymentIntent: PaymentIntent) {
                Terminal.getInstance().confirmPaymentIntent(paymentIntent, processPaymentCallback)
            }

            override fun onFailure(e: TerminalException) {
                // Shows the error first, then tries to stop collection; if stopping succeeds, the
                // intent is also cancelled on Stripe.
                this@CheckoutFragment.onFailure(e)

                // If collection never started, cancelable is null and no cancellation is
                // attempted.
                cancelable?.cancel(object : Callback {
                    override fun onSuccess() {
                        paymentIntent?.let {
                            isPaymentCanceled = true
                            Terminal.getInstance().cancelPaymentIntent(it, cancelPaymentIntentCallback)
                        }
                    }

                    override fun onFailure(e: TerminalException) {
                        println("cancel failed")
                        FirebaseCrashlytics.getInstance().log(e.stackTraceToString())
                    }
                })
            }
        }
    }

    /**
     * Final step: receives the result of confirmPaymentIntent.
     */
    private val processPaymentCallback: PaymentIntentCallback by lazy {


        object : PaymentIntentCallback {

            override fun onSuccess(paymentIntent: PaymentIntent) {
                // Throws if purchaseId is null; the lambda only dismisses the current dialog when
                // the ViewModel invokes it.
                viewModel.completeStripePurchase(purchaseId!!) {
                    alertDialog?.dismiss()
                }
                // The confirmation steps below run in this method itself, not inside the
                // completeStripePurchase callback.
                purchaseId?.let {

                    viewModel.updateTicketsAfterPurchase()

                    alertDialog?.dismiss()

                    val email = viewBinding.emailInput.text?.toString()
                    val sheet = SaleConfirmationBottomSheetFragment.newInstance(
                        eventPurchaseId = it,
                        email = email,
                        eventId = viewModel.uiState.value.event?.id?.toString(),
                        hasCustomQuestions = viewModel.hasOrderCustomQuestions(),
                        event = viewModel.uiState.value.event
                    )

                    // Done clears the purchase and leaves the checkout screen.
                    sheet.setOnDoneClickListener {
                        viewModel.resetPurchase()

                        findNavController().navigateUp()
                    }

                    // The sheet is shown only while the fragment is still attached with a view,
                    // since it uses childFragmentManager; the purchase is then reset here, and
                    // Done resets it again.
                    if (isFragmentActive()) {
                        sheet.show(childFragmentManager, "SaleConfirmationBottomSheet")

                        viewModel.resetPurchase()
                    }

                }
            }

            override fun onFailure(e: TerminalException) {
                FirebaseCrashlytics.getInstance().log(e.stackTraceToString())
                // The error dialog is suppressed only when this is a decline that follows a
                // cancellation; in every case the method still goes on to try cancelling
                // collection.
                if (e.errorCode != TerminalException.TerminalErrorCode.DECLINED_BY_STRIPE_API || !isPaymentCanceled) {
                    this@CheckoutFragment.onFailure(e)
                }

                cancelable?.cancel(object : Callback {
                    override fun onSuccess() {
                        paymentIntent?.let {
                            isPaymentCanceled = true
                            Terminal.getInstance().cancelPaymentIntent(it, cancelPaymentIntentCallback)
                        }
                    }

                    override fun onFailure(e: TerminalException) {
                        println("cancel failed")
                        FirebaseCrashlytics.getInstance().log(e.stackTraceToString())
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The form result is routed to handleQuestionsFormResult, which ignores results that carry
        // no answers.
        registerForActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            handleQuestionsFormResult(result.data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated with the fragment's own layoutInflater, and the inflater
        // parameter goes unused.
        _viewBinding = FragmentCheckoutBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.supportActionBar?.title = "Checkout"

        // These ViewModel checks run on each view creation, before the state collection starts.
        viewModel.checkFormFields()
        viewModel.checkFreeProducts()

        viewBinding.orderSummaryListView.adapter = listAdapter

        // repeatOnLifecycle stops collecting when the view drops below STARTED and resumes when it
        // returns, so the UI is never updated while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {

            repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel.uiState.collect { uiState ->

                    uiState.updateListsItems()
                    uiState.updatePurchaseButtons()
                    uiState.updateOrderQuestionsButton()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Makes the host activity rebuild its options menu each time this screen resumes.
        activity?.invalidateOptionsMenu()
    }

    /**
     * Tickets (isProduct false) come first and products second, and each group gets a header only
     * when it has items; groupBy keeps the cart order inside each group.
     */
    private fun SaleUIState.updateListsItems() {

        val listItems = mutableListOf<ViewHolderWrapper<*>>()

        orderSummaryItems
            .groupBy { it.isProduct }
            .also { map ->

                map[false]?.let { list ->

                    listItems += ViewHolderWrapper(CheckoutOrderSummaryListAdapter.ViewType.HEADER, "Tickets".toIdentifiable())

                    listItems += list.map { ViewHolderWrapper(CheckoutOrderSummaryListAdapter.ViewType.TICKET, it) }
                }

                map[true]?.let { list ->
                    listItems += ViewHolderWrapper(CheckoutOrderSummaryListAdapter.ViewType.HEADER, "Products".toIdentifiable())
                    listItems += list.map { ViewHolderWrapper(CheckoutOrderSummaryListAdapter.ViewType.PRODUCT, it) }
                }
            }


        // For example, 10.50 × 2 plus 3.333 × 1 gives 24.333, which RoundingMode.DOWN in
        // setScale(2) turns into "Total: $24.33". An empty cart makes reduceOrNull return null,
        // which becomes ZERO and shows "$0.00"; in "$${…}" the first $ is literal text.
        val totalPrice = orderSummaryItems
            .map { it.posPriceWithFee.multiply(BigDecimal(it.quantity)) }
            .reduceOrNull { acc, bigDecimal -> acc.add(bigDecimal) }
            ?: BigDecimal.ZERO

        listItems += ViewHolderWrapper(
            CheckoutOrderSummaryListAdapter.ViewType.TOTAL,
            "Total: $${totalPrice.setScale(2, RoundingMode.DOWN).toPlainString()}"
                .toIdentifiable("total_price")
        )

        // The whole list is resubmitted on each emission, and the adapter works out the changes.
        listAdapter.submitList(listItems)
    }

    private fun SaleUIState.updatePurchaseButtons() {

        setUpCashSaleButton(this)

        setUpCardSaleButton(this)
    }

    /**
     * Visible only when the order has order-level questions; it turns scanSuccess with white text
     * once they are answered, and a click opens the form with product id 0.
     */
    private fun SaleUIState.updateOrderQuestionsButton() {
        viewBinding.orderLevelCustomQuestions.run {
            isVisible = hasOrderLevelCustomQuestions

            setOnClickListener {
                onQuestionsClicked(0)
            }

            val hasAnswered = areOrderLevelCustomQuestionsAnswered
            val background = if (hasAnswered) R.color.scanSuccess else R.color.white
            val text = if (hasAnswered) R.color.white else R.color.questionDefaultColor

            backgroundTintList = ColorStateList.valueOf(context.getColor(background))
            setTextColor(ColorStateList.valueOf(context.getColor(text)))
        }
    }

    /**
     * The label is rebuilt from cashPrice on each state emission; a click passes through the
     * unanswered-questions check and then a confirm dialog before the cash purchase is recorded.
     */
    private fun setUpCashSaleButton(uiState: SaleUIState) {
        viewBinding.cashSale.text = "Log $${uiState.cashPrice} as Cash Sale"

        viewBinding.cashSale.setOnClickListener {

            performCustomQuestionsAnswerState {

                AlertDialog.Builder(requireContext())
                    .setTitle("Cash Sale")
                    .setMessage("Recording a cash sale means you are taking cash from the customer and not charging a credit card. Would you like to confirm?")
                    .setNeutralButton(getString(R.string.cancel)) { _, _ -> }
                    .setPositiveButton("Confirm") { _, _ ->

                        val email = viewBinding.emailInput.text?.toString()

                        // The first lambda handles success with the created purchase, and the
                        // second handles failure.
                        viewModel.createPosCashPurchase(email, {
                            // This purchaseId is local and does not change the card-flow field of
                            // the same name.
                            val purchaseId = it.eventPurchaseId

                            viewModel.updateTicketsAfterPurchase()

                            val email = viewBinding.emailInput.text?.toString()

                            val sheet = SaleConfirmationBottomSheetFragment.newInstance(
                                eventPurchaseId = purchaseId,
                                email = email,
                                eventId = uiState.event?.id?.toString(),
                                hasCustomQuestions = viewModel.hasOrderCustomQuestions(),
                                event = viewModel.uiState.value.event,
                            )

                            sheet.setOnDoneClickListener {
                                viewModel.resetPurchase()

                                findNavController().navigateUp()
                            }

                            sheet.show(childFragmentManager, "SaleConfirmationBottomSheet")

                        }, {

                            AlertDialog.Builder(requireContext())
                                .setTitle("Oops!")
                                .setPositiveButton("We encountered an error registering the cash sale. Please try again.") { _, _ -> }
                                .show()
                        })

                    }
                    .show()

            }
        }
    }

    /**
     * Sets up the card button in one of three ways: hidden for events not paid through Stripe, a
     * grey "connect reader" button when no reader is available, or a charge button styled by cart
     * status.
     */
    private fun setUpCardSaleButton(uiState: SaleUIState) {
        // Card sales are only offered for events paid through Stripe
        if (uiState.event?.paymentMethod?.contains("stripe", ignoreCase = true) != true) {
            viewBinding.cardSale.isVisible = false
            return
        }

        // The short-circuit || means getInstance is called only once Terminal reports itself
        // initialized.
        val noAvailableCardSaleConfig = (!Terminal.isInitialized() || Terminal.getInstance().connectedReader == null)

        if (noAvailableCardSaleConfig) {

            // The button stays enabled and asks SaleActivity to start reader discovery; in any
            // other host activity the safe cast makes the click do nothing.
            viewBinding.cardSale.run {
                val context = requireContext()
                val color = context.getColor(R.color.colorGray)
                text = getString(R.string.label_connect_reader)
                setTextColor(color)
                (this as MaterialButton).strokeColor = ColorStateList.valueOf(color)
                setOnClickListener {
                    (activity as? SaleActivity)?.onRequestDiscovery()
                }
            }
            return

        }

        /*
         * check if cart is empty, free tickets, or contains paid tickets
         */
        val cartStatus = viewModel.getCartStatus()

        viewBinding.cardSale.run {

            // Only FreeTickets disables the button and shows "N/A"; every other status, including
            // an empty cart, gets the pink "Charge" style.
            isEnabled = cartStatus != CartStatus.FreeTickets

            val context = requireContext()

            val background: Int
            val foreground: Int

            when (cartStatus) {
                CartStatus.FreeTickets -> {
                    background = R.color.colorGray
                    foreground = R.color.white
                }

                else -> {
                    background = R.color.colorBelrolorPink
                    foreground = R.color.white
                }
            }

            val backgroundColor = context.getColor(background)
            val foregroundColor = context.getColor(foreground)

            text = when (cartStatus) {
                CartStatus.FreeTickets -> "N/A"
                else -> "Charge $${uiState.checkoutTotal} to Card"
            }

            setTextColor(foregroundColor)
            (this as MaterialButton).strokeColor = ColorStateList.valueOf(backgroundColor)
            backgroundTintList = ColorStateList.valueOf(backgroundColor)

            setOnClickListener {

                performCustomQuestionsAnswerState {
                    val email = viewBinding.emailInput.text?.toString()

                    // The purchase passed to the callback may be null, and a non-null purchase may
                    // still lack a clientSecret.
                    viewModel.createStripePosPurchase(email) { purchase ->
                        val clientSecret = purchase?.clientSecret

                        // The payment starts only when a purchase exists and the product purchase
                        // array is not empty.
                        if (purchase != null && !viewModel.getProductPurchaseArray().isEmpty()) {
                            purchaseId = purchase.eventPurchaseId

                            Terminal.getInstance().retrievePaymentIntent(
                                clientSecret ?: "",
                                createPaymentIntentCallback
                            )

                            // The Processing dialog cannot be dismissed by back or outside taps;
                            // its Cancel button stops collection and then cancels the intent, but
                            // if collection has not started yet, cancelable is null and only the
                            // dialog closes.
                            alertDialog = AlertDialog.Builder(requireContext())
                                .setTitle("Processing...")
                                .setNegativeButton(R.string.cancel) { _, _ ->

                                    cancelable?.cancel(object : Callback {
                                        override fun onSuccess() {
                                            paymentIntent?.let {
                                                isPaymentCanceled = true
                                                Terminal.getInstance().cancelPaymentIntent(it, cancelPaymentIntentCallback)
                                            }
                                        }

                                        override fun onFailure(e: TerminalException) {
                                            println("cancel failed")
                                            FirebaseCrashlytics.getInstance().log(e.stackTraceToString())
                                        }
                                    })
                                }
                                .show()
                            alertDialog?.setCancelable(false)
                        } else if (viewModel.getProductPurchaseArray().isEmpty()) {
                            onFailure(
                                TerminalException(
                                    TerminalException.TerminalErrorCode.DECLINED_BY_STRIPE_API, "Please add at least one ticket."
                                )
                            )
                        } else {
                            onFailure(
                                TerminalException(
                                    TerminalException.TerminalErrorCode.STRIPE_API_ERROR, "No client_secret was provided"
                                )
                            )
                        }

                    }
                }
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive while the
        // fragment stays on the back stack.
        _viewBinding = null
    }

    /**
     * If the ViewModel returns no form options for this product id, nothing is launched; the
     * options are sent under the simple class name of QuestionsFormOptions.
     */
    override fun onQuestionsClicked(productId: Int) {
        viewModel.getQuestionsFormOptions(productId)
            ?.let { options ->
                val intent = Intent(requireContext(), CustomQuestionFormWebActivity::class.java)
                intent.putExtra(QuestionsFormOptions::class.simpleName, options)
                registerForActivityResult.launch(intent)
            }
    }

    private fun handleQuestionsFormResult(data: Intent?) {
        // Answers are read under the simple class name of FormFieldResponse, and a missing intent,
        // missing extras or missing list ends the method without touching the ViewModel.
        val results = data?.extras
            ?.getParcelableArrayList<FormFieldResponse>(FormFieldResponse::class.simpleName)
            ?.toList()
            ?: return

        viewModel.handleQuestionFormResult(results)
    }

    override fun removeFromCart(orderSummaryItem: OrderSummaryItem) {
        // Removes by both product id and product option id, so one variant can be removed without
        // the others.
        viewModel.removeProducts(orderSummaryItem.productId, orderSummaryItem.productOptionId)
    }

    /**
     * Logs a payment failure and shows its message to the user.
     */
    fun onFailure(e: TerminalException) {
        // The dialog work is posted through runOnUiThread so Terminal callbacks can call this
        // method; with no activity, the error is only logged. The Processing dialog is dismissed
        // first so the error dialog replaces it.
        FirebaseCrashlytics.getInstance().log(e.stackTraceToString())
        activity?.runOnUiThread {
            alertDialog?.dismiss()
            AlertDialog.Builder(requireContext())
                .setTitle("Error")
                .setMessage(e.errorMessage)
                .show()
        }
    }

    private fun performCustomQuestionsAnswerState(onProceed: () -> Unit) {
        // With unanswered required questions the user must confirm before onProceed runs, and
        // onProceed runs before the dialog is dismissed; Cancel skips the action entirely.
        if (viewModel.hasOrderUnansweredQuestions())
            AlertDialog.Builder(requireContext())
                .setMessage("Are you sure you want to proceed without answering the required questions?")
                .setPositiveButton("Confirm") { dialog, _ ->
                    onProceed()
                    dialog.dismiss()
                }
                .setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        else onProceed()
    }

    fun isFragmentActive(): Boolean {
        // True only while the fragment is added, not detached, and still has a view, which is the
        // condition under which the confirmation sheet can be shown.
        return isAdded && !isDetached && view != null
    }
}
