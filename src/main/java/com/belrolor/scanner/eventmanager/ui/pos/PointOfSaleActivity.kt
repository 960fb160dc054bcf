/*
 * Runs a point-of-sale screen for one event. It reads the event and its ticket products from the
 * launching intent, shows tickets and products in two lists, and redraws the lists, totals and
 * buttons on each PointOfSaleUIState that PointOfSaleViewModel emits. A sale is either logged as
 * cash through Service.shared.createPosCashPurchase or charged by card. For a card charge, the
 * server purchase returns a client secret, and the Stripe Terminal SDK then retrieves, collects
 * and processes the PaymentIntent through a chain of lazy callbacks. Reader discovery, connection
 * and updates run in fragments placed in the container view, and reader events are forwarded to
 * the fragment listed last. Dialogs go through showAndHideExisting, which first dismisses whatever
 * alertDialog and activityAlertDialog hold.
 */
package com.belrolor.scanner.eventmanager.ui.pos

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.BLUETOOTH_CONNECT
import android.Manifest.permission.BLUETOOTH_SCAN
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.EditText
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderListener
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.Location
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.ReaderDisplayMessage
import com.stripe.stripeterminal.external.models.ReaderInputOptions
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.log.LogLevel
import com.belrolor.scanner.eventmanager.NavigationListener
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ActivityPointOfSaleBinding
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.FormFieldResponse
import com.belrolor.scanner.eventmanager.models.Product
import com.belrolor.scanner.eventmanager.models.PromotionResponse
import com.belrolor.scanner.eventmanager.models.getAsCurrency
import com.belrolor.scanner.eventmanager.network.TokenProvider
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.ui.discovery.DiscoveryFragment
import com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor.EventDetailsActivity
import com.belrolor.scanner.eventmanager.ui.location.LocationSelectionController
import com.belrolor.scanner.eventmanager.ui.pickmyseats.CheckoutResponse
import com.belrolor.scanner.eventmanager.ui.pickmyseats.PickMySeatsWebActivity
import com.belrolor.scanner.eventmanager.ui.sale_confirmation.SaleConfirmationBottomSheetFragment
import com.belrolor.scanner.eventmanager.ui.stripe.ConnectedReaderFragment
import com.belrolor.scanner.eventmanager.ui.stripe.TerminalEventListener
import com.belrolor.scanner.eventmanager.ui.stripe.UpdateReaderFragment
import dagger.hilt.android.AndroidEntryPoint
import com.belrolor.scanner.eventmanager.ui.BelrolorBaseActivity
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_PointOfSaleActivity as the superclass on top of BelrolorBaseActivity. The
 * navigation, reader, location and list-click interfaces let the hosted fragments, the Terminal
 * listener and the adapters call back into this activity.
 */
@AndroidEntryPoint(BelrolorBaseActivity::class)
class PointOfSaleActivity :
    Hilt_PointOfSaleActivity(),
    NavigationListener,
    ReaderListener,
    LocationSelectionController,
    ProductListClickListener,
    OrderSummaryActionListener {

    override val activity: Int = 0
    override val parentIntentClass = EventDetailsActivity::class
    override val objectsToSave: List<Parcelable> = listOf()
    /**
     * Hold token from the seat picker. It is only sent while pick-my-seats mode is on, so a
     * checkoutResponse left over after switching to best available yields null.
     */
    private val vmtReservationToken: String? get() = if (isPickMySeats) { checkoutResponse?.token } else null

    lateinit var event: Event
    lateinit var viewBinding: ActivityPointOfSaleBinding
    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: PointOfSaleTicketListAdapter
    private lateinit var productsListAdapter: PointOfSaleProductListAdapter

    /**
     * Emptied whenever the cart is reset or the mode switches back to best available.
     */
    private val pickMySeatsProducts: ArrayList<Product> = arrayListOf()
    /**
     * Cart quantities keyed by (product id, option id), with tickets using a null option id. The
     * map is changed in place and then assigned back to the LiveData so that observers fire and
     * the product adapter receives the new counts.
     */
    private val productsToPurchase: MutableLiveData<HashMap<Pair<String, String?>, Int>> = MutableLiveData()
    /**
     * Takes this activity as its OrderSummaryActionListener, so add and remove taps in the order
     * summary reach onAddToOrderClick and removeFromOrder.
     */
    private val orderSummaryAdapter = OrderSummaryListAdapter(this)

    /**
     * Set in onCreate; launches the seat picker and routes its result to
     * updatePickMySeatsProducts.
     */
    private var intentLauncher: ActivityResultLauncher<Intent>? = null
    private var checkoutResponse: CheckoutResponse? = null
    /**
     * Holds the "Processing..." dialogs for a card payment or a promo lookup, while alertDialog
     * holds the others. alertDialogs reads both, so either one is closed when another tracked
     * dialog opens.
     */
    private var activityAlertDialog: AlertDialog? = null
    internal var alertDialog: AlertDialog? = null

    internal val viewModel: PointOfSaleViewModel by viewModels()

    /**
     * Promo code the server accepted. It is sent with both cash and card purchases, shown on the
     * promo button, and cleared only by resetAllFieldsAndRefreshAllProducts.
     */
    var code: String? = null
    /**
     * Handle returned by collectPaymentMethod. The processing dialog's cancel button calls it;
     * before collection starts it is null (or the previous sale's handle).
     */
    var cancelable: Cancelable? = null
    /**
     * Reset to false when a checkout starts and set to true once the collect cancel succeeds. This
     * lets collectPaymentMethodCallback skip the error dialog for the failure that the
     * cancellation itself causes.
     */
    var isPaymentCanceled: Boolean = false
    var paymentIntent: PaymentIntent? = null
    var promotionResponse: MutableLiveData<PromotionResponse?> = MutableLiveData()
    /**
     * Server purchase id. It is passed to the confirmation sheet after a card or cash sale and
     * nulled by resetAllFields.
     */
    var purchaseId: String? = null
    /**
     * Flipped by the seat-option radio group. It decides whether ticket taps edit the cart
     * directly and which ticket list updateUI shows.
     */
    var isPickMySeats = false

    // Once the PaymentIntent is retrieved, start collecting the payment method on the reader
    private val createPaymentIntentCallback by lazy {
        // Second step of a card sale, after retrievePaymentIntent. It stores the intent so the
        // cancel button can cancel it, then starts collection on the reader and keeps the returned
        // handle.
        object : PaymentIntentCallback {
            override fun onSuccess(paymentIntent: PaymentIntent) {
                this@PointOfSaleActivity.paymentIntent = paymentIntent
                cancelable = Terminal.getInstance().collectPaymentMethod(paymentIntent, collectPaymentMethodCallback)
            }

            override fun onFailure(e: TerminalException) {
                this@PointOfSaleActivity.onFailure(e)
            }
        }
    }

    /**
     * Runs after the cashier cancels. Dialogs are dismissed inside runOnUiThread because views may
     * only be touched on the main thread.
     */
    internal val cancelPaymentIntentCallback by lazy {
        object : PaymentIntentCallback {
            override fun onSuccess(paymentIntent: PaymentIntent) {
                runOnUiThread {
                    alertDialogs.forEach { it?.dismiss() }
                }
            }

            override fun onFailure(e: TerminalException) {
                this@PointOfSaleActivity.onFailure(e)
            }
        }
    }

    /**
     * Third step: a collected payment method is handed straight to processPayment.
     */
    internal val collectPaymentMethodCallback by lazy {
        object : PaymentIntentCallback {
            override fun onSuccess(paymentIntent: PaymentIntent) {
                Terminal.getInstance().processPayment(paymentIntent, processPaymentCallback)
            }

            /**
             * A failure after the cashier cancels is expected, so it shows no error.
             */
            override fun onFailure(e: TerminalException) {
                if (!isPaymentCanceled) {
                    this@PointOfSaleActivity.onFailure(e)
                }
            }
        }
    }

    /**
     * Final step of a card sale: it closes the processing dialog, shows the confirmation sheet,
     * and clears the cart.
     */
    internal val processPaymentCallback by lazy {
        object : PaymentIntentCallback {
            override fun onSuccess(paymentIntent: PaymentIntent) {
                runOnUiThread {
                    alertDialogs.forEach { it?.dismiss() }
                    // The sheet is built before resetAllFieldsAndRefreshAllProducts runs, because
                    // that reset nulls purchaseId and empties the email field that the sheet
                    // reads.
                    purchaseId?.let { id ->
                        SaleConfirmationBottomSheetFragment.newInstance(id, viewBinding.emailEditText.text?.toString())
                            .show(supportFragmentManager, "SaleConfirmationBottomSheet")
                    }
                    resetAllFieldsAndRefreshAllProducts()
                }
            }

            override fun onFailure(e: TerminalException) {
                this@PointOfSaleActivity.onFailure(e)
            }
        }
    }

    /**
     * An empty field is replaced by DEFAULT_EMAIL. Whitespace is not trimmed, so a field holding
     * only spaces is sent as typed.
     */
    private fun getCleanedEmail(): String =
        with(viewBinding.emailEditText) { if (text.toString() == "") DEFAULT_EMAIL else text.toString() }

    /**
     * The result launcher is registered here because registerForActivityResult must be called
     * before the activity reaches STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intentLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            updatePickMySeatsProducts(it)
        }
    }

    /**
     * If the seat picker returns without a "checkoutResponse" extra, for example after backing
     * out, the earlier hold and the cart stay as they were.
     */
    private fun updatePickMySeatsProducts(result: ActivityResult) {
        val checkout: CheckoutResponse? = result.data?.getParcelableExtra("checkoutResponse")
        if(checkout != null) {
            this.checkoutResponse = checkout
            viewModel.addProductsFromPickMySeat(checkout)
        }
    }

    /**
     * Builds the screen only when the intent carries an Event extra. The lists, observers and
     * button handlers also need a Product list extra, though the rows themselves come from the
     * view model's state.
     */
    override fun sharedSetup(savedInstanceState: Bundle?) {
        val extras = intent.extras
        if (extras != null) {
            extras.getParcelable<Event>(Event::class.java.simpleName)?.let { event ->
                this.event = event

                viewBinding = ActivityPointOfSaleBinding.inflate(layoutInflater)

                setContentView(viewBinding.root)

                // Turns Bluetooth on for the card reader when an adapter exists and is off. From
                // Android 12 (S), enable() needs BLUETOOTH_CONNECT, so the call is skipped until
                // that permission is granted.
                if (BluetoothAdapter.getDefaultAdapter() != null && !BluetoothAdapter.getDefaultAdapter().isEnabled &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || isGranted(BLUETOOTH_CONNECT))) {
                    BluetoothAdapter.getDefaultAdapter().enable()
                }

                setSupportActionBar(viewBinding.theToolbar.root)
                supportActionBar?.run {
                    title = "Make a Sale"
                    setDisplayShowHomeEnabled(true)
                    setDisplayHomeAsUpEnabled(true)
                }
                extras.getParcelableArrayList<Product>(Product::class.java.simpleName)?.let { products ->

                    viewManager = LinearLayoutManager(this)
                    viewAdapter = PointOfSaleTicketListAdapter(
                        object : PointOfSaleTicketListInteractionListener {
                            override fun onListItemClick(item: Product) {

                                // In pick-my-seats mode, ticket taps and long presses do nothing,
                                // because tickets then come from the seat picker.
                                if (!isPickMySeats) {

                                    // get the current number of tickets
                                    val value = productsToPurchase.value
                                    // The tap counts only while the quantity is below the
                                    // availability cap: 0 when the item is sold out, otherwise
                                    // ticketsAvailable, or unlimited when that is null. With
                                    // ticketsAvailable 4 and 3 in the cart, the tap passes; with 4
                                    // in the cart, it is ignored.
                                    val existingTicketQuantity: Int = value?.get(Pair(item.id, null)) ?: 0

                                    // make sure that we don't have more tickets than allowed
                                    if (existingTicketQuantity < when (item.soldOut == true) {
                                            true -> 0
                                            else -> item.ticketsAvailable ?: Int.MAX_VALUE
                                        }
                                    ) {
                                        // if the value is already at the tickets max, keep the quantity as it is
                                        val ticketsInCart: Int? = value?.get(Pair(item.id, null))
                                        // The quantity grows by step (default 1) unless it has
                                        // already reached max. With step 2, max 4 and 2 in the
                                        // cart, the count becomes 4, and the next tap leaves it at
                                        // 4.
                                        if (ticketsInCart != null && ticketsInCart >= (item.max
                                                ?: Int.MAX_VALUE)
                                        ) {
                                            // do nothing
                                        } else {
                                            // increase the value by the ticket were adding
                                            value?.set(
                                                Pair(item.id, null),
                                                existingTicketQuantity + (item.step ?: 1)
                                            )
                                        }
                                        // Assigning the same map back is what makes
                                        // productsToPurchase notify its observers.
                                        productsToPurchase.value = value
                                        viewModel.addTicket(item)

                                    }
                                }
                            }

                            // A long press removes the ticket's whole entry rather than one step.
                            override fun onListItemLongClick(item: Product) {

                                if (!isPickMySeats) {
                                    // get the current number of tickets
                                    val value = productsToPurchase.value

                                    // remove the ticket from the cart
                                    value?.remove(Pair(item.id, null))

                                    productsToPurchase.value = value
                                    viewModel.removeTicket(item)
                                }
                            }
                        }
                    )

                    // Nested scrolling is off so that both lists scroll with the enclosing scroll
                    // view instead of on their own.
                    viewBinding.ticketpointofsaleList.run {
                        addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL))
                        layoutManager = viewManager
                        adapter = viewAdapter
                        isNestedScrollingEnabled = false
                    }

                    productsListAdapter = PointOfSaleProductListAdapter(this)

                    viewBinding.productpointofsaleList.run {
                        addItemDecoration(androidx.recyclerview.widget.DividerItemDecoration(context, androidx.recyclerview.widget.DividerItemDecoration.VERTICAL))
                        layoutManager = LinearLayoutManager(this@PointOfSaleActivity)
                        adapter = productsListAdapter
                        isNestedScrollingEnabled = false
                    }

                    // repeatOnLifecycle collects only while the activity is at least STARTED: it
                    // stops on stop and resubscribes on start. Each emission redraws the lists,
                    // the order summary and the seat options.
                    lifecycleScope.launch {
                        repeatOnLifecycle(Lifecycle.State.STARTED) {
                            viewModel.uiState.collect { uiState ->
                                updateUI(uiState)
                                updateOrderSummary(uiState)
                                updateProductSelectionState(uiState)
                                setupSeatSelectionOption(uiState)
                            }
                        }
                    }

                    // One-shot listener: after the first layout it scrolls to the top, hides the
                    // keyboard and takes focus off the email field. It then removes itself so
                    // later layouts are unaffected.
                    viewBinding.scrollView.apply {
                        viewTreeObserver
                            .addOnGlobalLayoutListener(
                                object : ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        viewBinding.scrollView.fullScroll(View.FOCUS_UP)
                                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                                        viewBinding.emailEditText.clearFocus()

                                        viewBinding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(
                                            this
                                        )
                                    }
                                }
                            )
                    }

                    viewBinding.promoCodeButton.setOnClickListener { displayPromoCode() }
                    // The cash sale is sent only after the cashier confirms in this dialog. It
                    // carries the same products, email, promo code and hold token as a card sale.
                    viewBinding.cashTotalButton.setOnClickListener {
                        val email = getCleanedEmail()
                        val dialog =
                            AlertDialog.Builder(this).setTitle("Cash Sale")
                                .setMessage("Recording a cash sale means you are taking cash from the customer and not charging a credit card. Would you like to confirm?")
                                .setNeutralButton(
                                    R.string.cancel,
                                    null
                                ).setPositiveButton("Confirm") { _, _ ->
                                    val formFieldResponses = emptyList<FormFieldResponse>()

                                    // A cash sale sends no form-field responses. The reservation token is
                                    // still sent when seats are held.
                                    Service.shared.createPosCashPurchase(viewModel.getProductPurchaseArray(), event.id, email, code, vmtReservationToken, formFieldResponses, { purchase ->
                                        runOnUiThread {
                                            // On success, the sheet gets the email text as its
                                            // second argument, and the reset runs afterwards. If
                                            // the response has no eventPurchaseId, the cart is
                                            // left as it was.
                                            alertDialogs.forEach { it?.dismiss() }
                                            purchaseId = purchase.eventPurchaseId
                                            purchaseId?.let { id ->
                                                viewModel.resetPurchase()
                                                val transactionId = viewBinding.emailEditText.text?.toString()
                                                val bottomSheet = SaleConfirmationBottomSheetFragment.newInstance(id, transactionId)
                                                bottomSheet.show(supportFragmentManager, "SaleConfirmationBottomSheet")
                                                resetAllFieldsAndRefreshAllProducts()
                                            }
                                        }
                                    },
                                        {
                                            // A failed cash purchase replaces the tracked dialog
                                            // with an error dialog.
                                            val errorDialog = AlertDialog.Builder(this).setTitle("Oops!")
                                                .setPositiveButton("We encountered an error registering the cash sale. Please try again.")
                                                { _, _ ->
                                                }
                                            alertDialog = showAndHideExisting(errorDialog, alertDialogs)
                                        }
                                    )
                                }
                        alertDialog = showAndHideExisting(dialog, alertDialogs)
                    }

                    // updateCheckoutTotalRow sets a new click listener on this button for every
                    // collected UI state, which replaces this one.
                    viewBinding.checkoutTotalButton.setOnClickListener {
                        getCheckoutClickListener()
                    }

                    // The cart and promo start empty before the observers below are attached, so
                    // the first observer call gets defined values.
                    productsToPurchase.value = hashMapOf()
                    promotionResponse.value = null

                    // Both observers use the activity as lifecycle owner, so they stop when it is
                    // destroyed.
                    promotionResponse.observe(this) { productsListAdapter.updatePromotion(it) }
                    productsToPurchase.observe(this) { productsListAdapter.updateProductsToPurchase(it) }

                    // These taps only change view model state; the visible result arrives through
                    // the uiState collection.
                    viewBinding.orderSummaryClickView.setOnClickListener {
                        viewModel.toggleOrderSummaryVisibility()
                    }

                    viewBinding.ticketsSelectionView.setOnClickListener {
                        viewModel.toggleProductSelectionMode(ProductSelectionState.TICKETS)
                    }

                    viewBinding.productsSelectionView.setOnClickListener {
                        viewModel.toggleProductSelectionMode(ProductSelectionState.PRODUCTS)
                    }

                    viewBinding.orderSummaryView.adapter = orderSummaryAdapter
                    viewManager = LinearLayoutManager(this)
                }
            }
        }
    }

    /**
     * submitList diffs the new order summary list against the current one.
     */
    internal fun updateOrderSummary(uiState: PointOfSaleUIState) {
        orderSummaryAdapter.submitList(uiState.orderSummaryItems)
    }

    internal fun updateProductSelectionState(uiState: PointOfSaleUIState) {
        uiState.productSelectionState

        val items = (uiState.fetchedProducts + uiState.fetchedTickets)
        if (items.isNotEmpty()) {
            val item = items.firstOrNull { it.isProduct && !it.hidden } ?: return


            if (event.productManagementEnabled == true) {

            } else {

            }
        }
    }

    /**
     * Starts a card sale. The server purchase is created first; only a non-null purchase with a
     * non-empty cart moves on to the Terminal SDK.
     */
    private fun getCheckoutClickListener() {
        // Cleared so that failures in this new attempt show their error dialogs again.
        isPaymentCanceled = false

        val email = getCleanedEmail()
        val productPurchaseArray = viewModel.getProductPurchaseArray()

        Service.shared.createStripePosPurchase(productPurchaseArray, event.id, email, code, vmtReservationToken, emptyList()) { purchase ->

            if (purchase != null && productPurchaseArray.isNotEmpty()) {
                purchaseId = purchase.eventPurchaseId

                // A missing client secret is passed to retrievePaymentIntent as an empty string.
                val clientSecret = purchase.clientSecret

                // Retrieve the PaymentIntent
                Terminal.getInstance().retrievePaymentIntent(clientSecret ?: "", createPaymentIntentCallback)

                // The processing dialog opens right after retrieval starts. Its cancel button
                // cancels the collect through cancelable; only when that succeeds is the
                // PaymentIntent itself cancelled, and cancelPaymentIntentCallback closes the
                // dialogs.
                val paymentProcessingDialog = AlertDialog.Builder(this).setTitle("Processing...")
                    .setNegativeButton(R.string.cancel) { _, _ ->
                        cancelable?.cancel(object : Callback {
                            override fun onSuccess() {
                                isPaymentCanceled = true
                                paymentIntent?.let {
                                    Terminal.getInstance().cancelPaymentIntent(it, cancelPaymentIntentCallback)
                                }
                            }

                            override fun onFailure(e: TerminalException) {
                                this@PointOfSaleActivity.onFailure(e)
                            }
                        })
                    }
                activityAlertDialog = showAndHideExisting(paymentProcessingDialog, alertDialogs)
                // Back presses and outside taps cannot close it, so it stays open until cancel,
                // success or an error dialog replaces it.
                activityAlertDialog?.setCancelable(false)
            } else {
                // An empty cart reports "Please add at least one ticket."; otherwise a null
                // purchase reports a missing client_secret. Both go through onFailure.
                when {
                    productPurchaseArray.isEmpty() -> onFailure(
                        TerminalException(
                            TerminalException
                                .TerminalErrorCode.DECLINED_BY_STRIPE_API,
                            "Please add at least one ticket."
                        )
                    )
                    else -> onFailure(
                        TerminalException(
                            TerminalException.TerminalErrorCode.STRIPE_API_ERROR,
                            "No client_secret was provided"
                        )
                    )
                }

            }
        }
    }

    /**
     * Runs on every UI state. The container is shown only for events with a vmtToken while the
     * tickets tab is selected, and the listeners are set again with the latest state captured.
     */
    internal fun setupSeatSelectionOption(pointOfSaleUIState: PointOfSaleUIState) {
        viewBinding.seatOptionSelectionContainer.visibility = if (event.vmtToken != null && pointOfSaleUIState.productSelectionState == ProductSelectionState.TICKETS) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The counts below come from the state captured when this listener was last set.
        viewBinding.seatOptionSelectionContainer.setOnCheckedChangeListener { group, checkedId ->
            isPickMySeats = checkedId == R.id.choose_seats_button
            // The mode is switched in the view model first; the dialogs below may then confirm the
            // switch or revert it.
            viewModel.toggleTicketSelectionMode(when(isPickMySeats) {
                true -> TicketSelectionState.PICK_YOUR_SEATS
                else -> TicketSelectionState.BEST_AVAILABLE
            })

            // The cancel path flips the group back with group.check, which runs this listener
            // again. The flag makes that second run skip the dialogs.
            if(isToggledFromCancellation) {
                isToggledFromCancellation = false
                return@setOnCheckedChangeListener
            }

            // Switching to seat picking with tickets already in the cart asks first. Confirming
            // empties the local cart; cancelling reverts to best available.
            if (checkedId == R.id.choose_seats_button) {
                // Order summary items that are not products are the tickets.
                val count = pointOfSaleUIState.orderSummaryItems.count { !it.isProduct }
                if (count > 0) {
                    showSwitchSeatsSelectionModeDialog({
                        productsToPurchase.value = hashMapOf()
                        viewModel.toggleTicketSelectionMode(TicketSelectionState.PICK_YOUR_SEATS, true)
                    }, {
                        isToggledFromCancellation = true
                        viewModel.toggleTicketSelectionMode(TicketSelectionState.BEST_AVAILABLE)
                        group.check(R.id.best_seats_button)
                    })
                    return@setOnCheckedChangeListener
                }
            }

            // Switching back to best available with tickets selected asks first. Confirming
            // empties the cart, releases the server-side seat hold (with an empty token when none
            // exists), and drops the stored checkout response.
            if (checkedId == R.id.best_seats_button) {
                val count = pointOfSaleUIState.orderSummaryItems.count { !it.isProduct }
                if (count > 0) {
                    showSwitchSeatsSelectionModeDialog({
                        viewModel.toggleTicketSelectionMode(TicketSelectionState.BEST_AVAILABLE, true)
                        productsToPurchase.value = hashMapOf()
                        pickMySeatsProducts.clear()

                        Service.shared.releaseReservedSeats(event.id.toString(), checkoutResponse?.token ?: "")
                        checkoutResponse = null
                    }, {
                        isToggledFromCancellation = true
                        viewModel.toggleTicketSelectionMode(TicketSelectionState.PICK_YOUR_SEATS)
                    })
                    return@setOnCheckedChangeListener
                }
            }
        }

        // Opens the seat picker with the event, the fetched tickets and any promo. The result
        // comes back through intentLauncher to updatePickMySeatsProducts.
        viewBinding.buttonSelectSeats.setOnClickListener {
            val intent = Intent(this, PickMySeatsWebActivity::class.java)
            intent.putExtra(Event::class.java.simpleName, event)
            intent.putParcelableArrayListExtra(Product::class.java.simpleName, ArrayList(viewModel.uiState.value.fetchedTickets))
            val promo = promotionResponse.value
            if(promo != null) {
                intent.putExtra(PromotionResponse::class.java.simpleName, promo)
            }
            // Null outside pick-my-seats mode.
            intent.putExtra("reservation_id", vmtReservationToken)
            intentLauncher?.launch(intent)
        }
    }

    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog without
     * choosing confirm or cancel.
     */
    private fun showSwitchSeatsSelectionModeDialog(positiveButton: () -> Unit, negativeButton: () -> Unit) {
        val alertDialog = AlertDialog
            .Builder(this)
            .setTitle(R.string.pick_my_seats_dialog_title)
            .setMessage(R.string.pick_my_seats_dialog_message)
            .setPositiveButton(R.string.confirm) { _, _ -> positiveButton() }
            .setNegativeButton(R.string.cancel) { _, _ -> negativeButton() }
            .setCancelable(false)
        this.alertDialog = showAndHideExisting(alertDialog, alertDialogs)
    }

    /**
     * A getter, so each read builds a fresh list from the two fields as they are at that moment.
     */
    val alertDialogs: List<AlertDialog?>
        get() = listOf(
            alertDialog, activityAlertDialog
        )

    /**
     * Registered as a property initializer, which runs at construction and so before the activity
     * is started, as registration requires.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result -> onPermissionResult(result) }

    /**
     * Permissions are checked on every resume, so returning from system settings retries Terminal
     * initialization.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            checkPermissionsSdk31()
        } else {
            checkPermissions()
        }
    }

    // Menu icons are inflated just as they were with actionbar
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_terminal, menu)
        return true
    }

    // Handle item selection
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The settings item opens reader discovery when the Terminal is ready. Otherwise it only
        // initializes the Terminal, so a second tap is needed to open discovery.
        if (item.itemId == R.id.setting) {
            if (Terminal.isInitialized()) {
                onRequestDiscovery()
            } else {
                initialize()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Initializes the Terminal if it has not been initialized yet.
     *
     * If Location access is denied or location services are disabled, this method will
     * throw an Exception since the SDK requires Location permissions and Location
     * services to be enabled prior to Terminal initialization.
     */
    private fun initialize() {
        // The isInitialized check makes repeated calls harmless, since resume, permission results
        // and the menu can all reach this. The Terminal gets a TokenProvider built from the
        // current event's id.
        try {
            if (!Terminal.isInitialized()) {
                Terminal.initTerminal(
                    applicationContext,
                    LogLevel.VERBOSE,
                    TokenProvider(this.event.id),
                    TerminalEventListener(this)
                )
            }
        } catch (e: TerminalException) {
            // We couldn't initialize the Terminal, so rethrow it as an unhandled error
                throw RuntimeException(
                    "Location services are required in order to " + "initialize the Terminal.",
                    e
                )
        }
    }

    private fun isGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(this, permission) ==
                PackageManager.PERMISSION_GRANTED
    }

    /**
     * Checks if required permissions are granted to the application. If the required
     * permissions are not granted, it requests them. If they are granted, Terminal
     * initialization starts.
     *
     * Requests 3 permissions for API 31 or newer:
     * - [Manifest.permission.ACCESS_FINE_LOCATION]
     * - [Manifest.permission.BLUETOOTH_CONNECT]
     * - [Manifest.permission.BLUETOOTH_SCAN]
     *
     * Requests 1 permission for versions of the API less than 31:
     * - [Manifest.permission.ACCESS_FINE_LOCATION] (necessary for Bluetooth scans)
     */
    private fun checkPermissions() {

        // The FIRST_ASK flag is stored with Hawk, so it survives restarts. The system prompt is
        // shown once; after that a denied permission leads to a dialog that opens this app's
        // settings page.
        if (!isGranted(ACCESS_FINE_LOCATION)) {
            if (!Hawk.get(FIRST_ASK, false)) {
                Hawk.put(FIRST_ASK, true)
                requestPermissionLauncher.launch(
                    arrayOf(ACCESS_FINE_LOCATION)
                )
            } else {
                // The returned dialog is not stored, so later calls to showAndHideExisting do not
                // dismiss it.
                AlertDialog.Builder(this)
                    .setTitle("Permission error")
                    .setMessage("In order to go further you need to accept permission")
                    .setPositiveButton(R.string.ok) { _, _ ->
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                        startActivity(intent)
                    }.let {
                        showAndHideExisting(it, alertDialogs)
                    }
            }
        } else if (!Terminal.isInitialized() || Terminal.getInstance().connectedReader == null) {
            // If Location services are disabled, the Terminal SDK cannot initialize.
            if (verifyGpsEnabled()) {
                // Runs only when GPS is on; otherwise verifyGpsEnabled has already shown its
                // prompt.
                initialize()
            }
        } else {
            onTerminalChangedStatus()
        }
    }

    /**
     * Collects only the missing permissions. For example, if location is granted but neither
     * Bluetooth permission is, the prompt asks for those two. FIRST_ASK is shared with
     * checkPermissions.
     */
    private fun checkPermissionsSdk31() {
        val requestPermissions = mutableListOf<String>()

        if (!isGranted(ACCESS_FINE_LOCATION)) {
            requestPermissions.add(ACCESS_FINE_LOCATION)
        }

        if (!isGranted(BLUETOOTH_CONNECT)) {
            requestPermissions.add(BLUETOOTH_CONNECT)
        }

        if (!isGranted(BLUETOOTH_SCAN)) {
            requestPermissions.add(BLUETOOTH_SCAN)
        }

        val permissionsToRequest = requestPermissions.toTypedArray()

        // An empty list means everything is granted, so the flow moves on to the Terminal checks.
        if (permissionsToRequest.isNotEmpty()) {
            if (!Hawk.get(FIRST_ASK, false)) {
                Hawk.put(FIRST_ASK, true)
                requestPermissionLauncher.launch(permissionsToRequest)
            } else {
                AlertDialog.Builder(this)
                    .setTitle("Permission error")
                    .setMessage("In order to go further you need to accept permission")
                    .setPositiveButton(R.string.ok) { _, _ ->
                        val intent = Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", packageName, null)
                        )
                        startActivity(intent)
                    }.let {
                        showAndHideExisting(it, alertDialogs)
                    }
            }
        } else if (!Terminal.isInitialized() || Terminal.getInstance().connectedReader == null) {
            // If Location services are disabled, the Terminal SDK cannot initialize.
            if (verifyGpsEnabled()) {
                initialize()
            }
        } else {
            onTerminalChangedStatus()
        }
    }

    /**
     * Returns whether the GPS provider is on. A null location manager or an exception leaves the
     * result false.
     */
    private fun verifyGpsEnabled(): Boolean {
        val locationManager = (applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)
        var gpsEnabled = false
        try {
            gpsEnabled = locationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: Exception) {
        }
        // While GPS stays off, each call shows a new non-cancelable prompt whose button opens
        // location settings.
        if (!gpsEnabled) {
            val builder = AlertDialog.Builder(ContextThemeWrapper(this, R.style.AppTheme))
            builder.setMessage("Please enable location services")
                .setCancelable(false)
                .setPositiveButton("Open location settings") { dialog, id ->
                    startActivity(
                        Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS
                        )
                    )
                }

            val alert = builder.create()
            alert.show()
        }
        return gpsEnabled
    }

    /**
     * The Terminal is initialized only when every requested permission was granted. After any
     * denial, the next resume finds FIRST_ASK set and shows the settings dialog instead of the
     * system prompt.
     */
    private fun onPermissionResult(result: Map<String, Boolean>) {
        val deniedPermissions = result.filterValues { !it }.keys.toList()
        if (deniedPermissions.isEmpty() && !Terminal.isInitialized() &&
            verifyGpsEnabled()
        ) {
            initialize()
        }
    }

    /**
     * Clears the promo, email, seat hold, cart and purchase id, and resets the purchase in the
     * view model. It leaves the promo code in code untouched.
     */
    private fun resetAllFields() {
        promotionResponse.value = null
        viewBinding.emailEditText.text = null
        checkoutResponse = null
        productsToPurchase.value = hashMapOf()
        pickMySeatsProducts.clear()
        viewModel.resetPurchase()
        purchaseId = null
    }

    /**
     * notifyDataSetChanged redraws the product rows so that cleared counts and promo pricing show.
     * Clearing code also resets the promo button text on the next state.
     */
    internal fun resetAllFieldsAndRefreshAllProducts() {
        resetAllFields()
        productsListAdapter.notifyDataSetChanged()
        code = null
    }

    internal fun updateUI(pointOfSaleUIState: PointOfSaleUIState) {
        // The ticket list shows the plain ticket containers in best-available mode and the seat
        // picker's containers otherwise.
        viewAdapter.submitList(if(pointOfSaleUIState.ticketSelectionState == TicketSelectionState.BEST_AVAILABLE) {
            pointOfSaleUIState.ticketsProductContainers
        } else {
            pointOfSaleUIState.vmtProductContainers
        })

        productsListAdapter.submitList(pointOfSaleUIState.fetchedProducts)
        // The product rows also get the view model's cart counts, alongside the ones from the
        // productsToPurchase observer.
        productsListAdapter.updateProductsToPurchase(viewModel.getProductsToPurchase())



        updateCheckoutTotalRow(pointOfSaleUIState)

        // The label follows the cart status. For example, a ReadyForCheckout cart with a cash
        // total of 25 reads "Log" plus that amount formatted by getAsCurrency, followed by "as
        // Cash Sale".
        viewBinding.cashTotalButton.text = when(pointOfSaleUIState.cartStatus) {
            CartStatus.ReadyForCheckout, CartStatus.FreeTickets -> "Log ${pointOfSaleUIState.cashTotal.getAsCurrency()} as Cash Sale"
            CartStatus.FreeProducts -> "Process Order"
            CartStatus.Empty -> "Cash Sale (N/A)"
        }

        val colorResource = when(pointOfSaleUIState.cartStatus) {
            CartStatus.ReadyForCheckout, CartStatus.FreeTickets -> R.color.colorBelrolorBlue
            CartStatus.FreeProducts -> R.color.lightGrayText
            CartStatus.Empty -> R.color.lightGrayText
        }

        viewBinding.cashTotalButton.setTextColor(ResourcesCompat.getColor(resources, colorResource, null))

        // && binds tighter than ||: the label hides in pick-my-seats mode when no seats are chosen
        // yet, or whenever the products tab is selected.
        viewBinding.ticketTypeLabel.visibility = if(isPickMySeats && pointOfSaleUIState.vmtProductContainers.isEmpty() || pointOfSaleUIState.productSelectionState != ProductSelectionState.TICKETS) View.GONE else View.VISIBLE
        viewBinding.ticketTypeLabel.text = getString(if(isPickMySeats) R.string.selected_seats_label else R.string.tickets_help_text)

        // Shows the stored code together with the promotion's prettyPrint once the state holds a
        // promotion.
        viewBinding.promoCodeButton.text = pointOfSaleUIState.promotionResponse?.let { promo ->
            "Promo code: $code (${promo.prettyPrint})"
        } ?: "ENTER PROMO CODE"


        // The cash button is disabled only for an empty cart.
        viewBinding.cashTotalButton.isEnabled = pointOfSaleUIState.cartStatus != CartStatus.Empty
    }

    private var isToggledFromCancellation = false

    /**
     * A connected reader switches this row from "connect reader" to a charge button.
     */
    private fun updateCheckoutTotalRow(pointOfSaleUIState: PointOfSaleUIState) {
        val showingCardReaderStatus = Terminal.isInitialized() && Terminal.getInstance().connectedReader != null
        val checkoutTotal = pointOfSaleUIState.checkoutTotal

        viewBinding.orderSummaryTotalPrice.text = "Total ${checkoutTotal.getAsCurrency()}"

        viewBinding.checkoutTotalButton.apply {
            // Without a reader the button stays enabled so it can open discovery. With a reader it
            // is disabled only for FreeTickets.
            isEnabled = !showingCardReaderStatus || pointOfSaleUIState.cartStatus != CartStatus.FreeTickets
            text = if (!showingCardReaderStatus) {
                getString(R.string.connect_reader)
            } else {
                when(pointOfSaleUIState.cartStatus) {
                    CartStatus.ReadyForCheckout -> "Charge ${checkoutTotal.getAsCurrency()} to Card"
                    CartStatus.FreeTickets -> "N/A"
                    CartStatus.FreeProducts -> "Process Order"
                    CartStatus.Empty -> "No Tickets Selected"
                }
            }
            // Grey when disabled, or when the cart is empty while a reader is connected.
            setTextColor(ResourcesCompat.getColor(resources, if((pointOfSaleUIState.cartStatus == CartStatus.Empty && showingCardReaderStatus) || !isEnabled) R.color.lightGrayText else R.color.editTextDefaultColor, null))

            // The connected check is taken when the state arrives. onGoBackFromDiscovery and
            // onSelectPaymentWorkflow call updateUI so that this listener and label catch up after
            // a reader connects.
            setOnClickListener {
                if (showingCardReaderStatus) {
                    getCheckoutClickListener()
                } else {
                    onRequestDiscovery()
                }
            }

        }
    }

    /**
     * Entering a code shows a processing dialog, then either "Promo Code Accepted" or "Invalid
     * Promo Code" with a retry that reopens this dialog.
     */
    private fun displayPromoCode() {
        val inflater = this.layoutInflater
        val view = inflater.inflate(R.layout.fragment_promo_code, null)
        val dialog = AlertDialog.Builder(this)
            .setTitle("Enter Promo Code")
            .setMessage("Enter a valid promo code below.")
            .setView(view)
            .setNeutralButton(getString(R.string.cancel), null)
            .setPositiveButton(
                getString(R.string.ok),
                DialogInterface.OnClickListener { _, _ ->
                    val apiPromoDialog = AlertDialog.Builder(this)
                        .setTitle("Processing promo code...")
                        .setPositiveButton(" ") { _, _ -> }
                    // The blank-labelled button gives the processing dialog a way to be closed.
                    activityAlertDialog = showAndHideExisting(apiPromoDialog, alertDialogs)

                    // Reads from the inflated layout; a missing view or null text becomes an empty
                    // code.
                    val promoCode = view.findViewById<EditText>(R.id.promo_code_edit_text)?.text?.toString().orEmpty()
                    Service.shared.checkPromoCode(event.id, promoCode)
                    { response: PromotionResponse?, _: Status ->

                        if (response != null) {
                            // The view model is updated at once, while the promotionResponse
                            // LiveData, and so the product adapter, updates only when "Great" is
                            // pressed.
                            code = promoCode
                            viewModel.checkPromoCode(response)
                            val nextapiPromoDialog = AlertDialog.Builder(this)
                                .setTitle("Promo Code Accepted")
                                .setMessage(response.prettyPrint)
                                .setPositiveButton("Great"
                                ) { _, _ ->
                                    promotionResponse.value = response
                                }
                            alertDialog = showAndHideExisting(nextapiPromoDialog, alertDialogs)
                        } else {
                            // A null response counts as invalid; the Status value is ignored.
                            val nextapiPromoDialog = AlertDialog.Builder(this)
                                .setTitle("Invalid Promo Code")
                                .setNeutralButton("Try Again") { _, _ -> displayPromoCode() }
                            alertDialog = showAndHideExisting(nextapiPromoDialog, alertDialogs)
                        }
                    }
                })
        alertDialog = showAndHideExisting(dialog, alertDialogs)
    }

    private fun onTerminalChangedStatus() {
    }

    internal fun updateOrderSummaryState(isOrderSummaryOpened: Boolean) {
    }

    /**
     * Dialogs are not shown while the activity is finishing.
     */
    private fun shouldShowDialog(): Boolean {
        return !isFinishing
    }

    /**
     * Dismisses the given dialogs, then shows the new one. When the activity is finishing it
     * returns null, so any field assigned from the result is cleared.
     */
    fun showAndHideExisting(
        builder: AlertDialog.Builder,
        alertDialogs: List<AlertDialog?>
    ): AlertDialog? {
        // Hide existing Dialogs on the page
        alertDialogs.forEach { it?.dismiss() }
        return if (shouldShowDialog()) {
            builder.show()
        } else {
            null
        }
    }

    /**
     * DiscoveryFragment callbacks
     */
    override fun onCancelDiscovery() {
        // Reopens discovery so the cashier can keep trying to connect. navigateTo touches views
        // and fragments, hence the main thread.
        runOnUiThread {
            // Show the DiscoveryFragment to continue trying to connect
            onRequestDiscovery()
        }
    }

    /**
     * Hides the fragment container and redraws from the current state so the checkout row reflects
     * the reader's status.
     */
    override fun onGoBackFromDiscovery() {

        viewBinding.container.visibility = View.GONE
        viewBinding.container . isClickable = false

        onTerminalChangedStatus()
        updateUI(viewModel.uiState.value)
    }


    /**
     * The location id is empty when the event has none. Filtering is on when the payment method
     * contains "stripe" in any letter case; for example "Stripe_Terminal" gives true.
     */
    override fun onRequestDiscovery() {
        val stripeLocationId = event.eventLocation?.stripeLocationId.orEmpty()
        val shouldFilter = event.paymentMethod?.lowercase()?.contains("stripe") ?: false
        navigateTo(DiscoveryFragment::class.java.name, DiscoveryFragment.newInstance(stripeLocationId, shouldFilter))
    }

    /**
     * ConnectedReaderFragment callbacks
     */
    override fun onRequestExitWorkflow() {
        // Shows the connected-reader screen only when the SDK reports CONNECTED; otherwise it goes
        // back to discovery.
        if (Terminal.getInstance().connectionStatus ==
            ConnectionStatus.CONNECTED
        ) {
            navigateTo(
                ConnectedReaderFragment::class.java.name,
                ConnectedReaderFragment()
            )
        } else {
            // If the reader is not actually connected when exiting the workflow,
            // navigate to the DiscoveryFragment
            onRequestDiscovery()
        }
    }

    override fun onSelectReadReusableCardWorkflow() {
    }

    /**
     * Closes the fragment container and redraws so the checkout button can charge the card.
     */
    override fun onSelectPaymentWorkflow() {
        viewBinding.container.visibility = View.GONE
        updateUI(viewModel.uiState.value)

        if (Terminal.isInitialized() && Terminal.getInstance().connectedReader != null) {
            onTerminalChangedStatus()
        }
    }

    override fun onRequestPayment(amount: Long, currency: String) {
    }

    /**
     * The reader fragment callbacks below each swap the fragment in the container.
     */
    override fun onSelectUpdateWorkflow() {
        navigateTo(
            UpdateReaderFragment::class.java.name,
            UpdateReaderFragment()
        )
    }

    override fun onCancelCollectPaymentMethod() {
        navigateTo(ConnectedReaderFragment::class.java.name, ConnectedReaderFragment())
    }

    override fun onConnectReader() {
        navigateTo(ConnectedReaderFragment::class.java.name, ConnectedReaderFragment())
    }

    override fun onDisconnectReader() {
        onRequestDiscovery()
    }

    /**
     * Reader events are passed to the fragment listed last in the fragment manager, and only if it
     * implements ReaderListener; otherwise the event is dropped. runOnUiThread is needed because
     * fragments are touched on the main thread.
     */
    override fun onStartInstallingUpdate(
        update: ReaderSoftwareUpdate,
        cancelable: Cancelable?
    ) {
        runOnUiThread {
            supportFragmentManager.fragments.last()
                .let { currentFragment ->
                    if (currentFragment is ReaderListener) {
                        currentFragment.onStartInstallingUpdate(update, cancelable)
                    }
                }
        }
    }

    /**
     * Forwarded the same way as onStartInstallingUpdate.
     */
    override fun onReportReaderSoftwareUpdateProgress(progress: Float) {
        runOnUiThread {
            supportFragmentManager.fragments.last()
                .let { currentFragment ->
                    if (currentFragment is ReaderListener) {
                        currentFragment.onReportReaderSoftwareUpdateProgress(progress)
                    }
                }
        }
    }

    override fun onFinishInstallingUpdate(
        update: ReaderSoftwareUpdate,
        e: TerminalException?
    ) {
        runOnUiThread {
            supportFragmentManager.fragments.last()
                .let { currentFragment ->
                    if (currentFragment is ReaderListener) {
                        currentFragment.onFinishInstallingUpdate(update, e)
                    }
                }
        }
    }

    override fun onRequestReaderInput(options: ReaderInputOptions) {
        runOnUiThread {
            supportFragmentManager.fragments.last()
                .let { currentFragment ->
                    if (currentFragment is ReaderListener) {
                        currentFragment.onRequestReaderInput(options)
                    }
                }
        }
    }

    override fun onRequestReaderDisplayMessage(message: ReaderDisplayMessage) {
        runOnUiThread {
            supportFragmentManager.fragments.last()
                .let { currentFragment ->
                    if (currentFragment is ReaderListener) {
                        currentFragment.onRequestReaderDisplayMessage(message)
                    }
                }
        }
    }

    /*
    * LocationSelectionFragment Callbacks
    */
    override fun onLocationSelected(location: Location) {
        // popBackStackImmediate removes the location picker synchronously, so the following last()
        // returns the fragment beneath it, which then receives the location.
        supportFragmentManager.popBackStackImmediate()
        supportFragmentManager.fragments.last().let {
            (it as? LocationSelectionController)?.onLocationSelected(location)
        }
    }

    override fun onLocationCleared() {
        // Same pop-then-forward order as onLocationSelected.
        supportFragmentManager.popBackStackImmediate()
        supportFragmentManager.fragments.last().let {
            (it as? LocationSelectionController)?.onLocationCleared()
        }
    }

    /**
     * Shows the container and reuses a fragment already added under the tag. By default the
     * container's fragment is replaced and nothing goes on the back stack, so back presses close
     * the container through onBackPressed. commitAllowingStateLoss lets the commit happen even
     * after state is saved, at the cost of that transaction possibly not being restored.
     */
    private fun navigateTo(
        tag: String,
        fragment: Fragment,
        replace: Boolean = true,
        addToBackStack: Boolean = false
    ) {
        viewBinding.container.visibility = View.VISIBLE


        val fragmentToNavigateTo = supportFragmentManager.findFragmentByTag(tag)
            ?: fragment
        supportFragmentManager.beginTransaction()
            .apply {
                if (replace) {
                    replace(R.id.container, fragmentToNavigateTo, tag)
                } else {
                    add(R.id.container, fragmentToNavigateTo, tag)
                }
                if (addToBackStack) {
                    addToBackStack(tag)
                }
            }.commitAllowingStateLoss()
    }

    /**
     * Can be called from SDK callbacks on any thread, so it switches to the main thread. The error
     * dialog replaces every tracked dialog, including the payment processing dialog.
     */
    internal fun onFailure(e: TerminalException) {
        runOnUiThread {
            val errorText = e.errorMessage

            val errorDialog =

            AlertDialog.Builder(this).setTitle("Error")
                .setMessage(errorText)
            alertDialog = showAndHideExisting(errorDialog, alertDialogs)


        }
    }

    /**
     * Pops the back stack first. Otherwise a visible fragment container is closed, and only then
     * does the activity handle back itself.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            if (viewBinding.container.visibility == View.VISIBLE) {
                onGoBackFromDiscovery()
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * DEFAULT_EMAIL is used when the email field is empty. FIRST_ASK is the Hawk key recording
     * that the system permission prompt has been shown once.
     */
    companion object {
        const val DEFAULT_EMAIL = "transactions@pos-sales.example"
        const val FIRST_ASK = "FIRST_ASK"
    }

    /**
     * Every item goes to the view model, but only product additions get a confirmation dialog;
     * that dialog is not tracked in a field.
     */
    override fun onAddToOrderClick(orderSummaryItem: OrderSummaryItem) {
        viewModel.addOrderSummaryItem(orderSummaryItem)
        if (orderSummaryItem.isProduct) {
            AlertDialog.Builder(this)
                .setTitle("Successfully added to order")
                .setPositiveButton("OK") { dialog, _ ->
                    dialog.dismiss()
                }.let {
                    showAndHideExisting(it, alertDialogs)
                }
        }
    }

    override fun onNoProductsAvailable() {
        AlertDialog.Builder(this)
            .setTitle("Sorry, there are no more available products")
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
            }.let {
                showAndHideExisting(it, alertDialogs)
            }
    }

    /**
     * Removes by product id and option id, which together identify an order line.
     */
    override fun removeFromOrder(orderSummaryItem: OrderSummaryItem) {
        viewModel.removeProducts(orderSummaryItem.productId, orderSummaryItem.productOptionId)
    }

    /**
     * Chooses the label, colour and enabled state of the cash and card buttons in updateUI and
     * updateCheckoutTotalRow.
     */
    enum class CartStatus { Empty, FreeProducts, ReadyForCheckout, FreeTickets }

}
