/*
 * Shows one event's ticket and product lists and sends the user on to the sale, scanning,
 * scan-filter and ticket-list screens. sharedSetup reads the Event from the intent, observes
 * loading and connectivity LiveData, and builds two lists. It then collects the ViewModel's
 * uiState while started, redrawing the toolbar, lists and click listeners on each emitted state.
 * Two flags record whether the user left for the sale or scan-filter screen, so onResume can
 * choose between a full refresh and a database refresh on return.
 */
package com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ActivityEventDetailsBinding
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.Product
import com.belrolor.scanner.eventmanager.ui.event_list.EventListActivity
import com.belrolor.scanner.eventmanager.ui.sale.SaleActivity
import com.belrolor.scanner.eventmanager.ui.scan.ScanActivity
import com.belrolor.scanner.eventmanager.ui.scan.ScanState
import com.belrolor.scanner.eventmanager.ui.ticketTypeFiltering.UpdateTicketScanningFilterActivity
import com.belrolor.scanner.eventmanager.ui.ticket_list.TicketListActivity
import dagger.hilt.android.AndroidEntryPoint
import com.belrolor.scanner.eventmanager.ui.RefreshableActivity
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

/**
 * Hilt generates Hilt_EventDetailsActivity as the direct superclass, extending RefreshableActivity
 * and performing injection before the activity's own setup runs.
 */
@AndroidEntryPoint(RefreshableActivity::class)
class EventDetailsActivity : Hilt_EventDetailsActivity(), EventDetailsActionListener {

    private lateinit var viewBinding: ActivityEventDetailsBinding

    private val viewModel: EventDetailsViewModel by viewModels()

    override val parentIntentClass = EventListActivity::class

    /**
     * An empty list means nothing is parcelled here; screen state is held by the ViewModel, which
     * outlives configuration changes.
     */
    override val objectsToSave: List<Parcelable>
        get() = listOf()

    override val activity = R.layout.activity_event_details

    /**
     * Both adapters get this activity as their listener, so row taps arrive at onItemClicked or
     * onAllItemsClicked.
     */
    private val ticketsListAdapter: EventDetailsListAdapter = EventDetailsListAdapter(this)

    private val productsListAdapter: EventDetailsListAdapter = EventDetailsListAdapter(this)

    /**
     * Set just before SaleActivity is launched and cleared in onResume, which then calls
     * viewModel.refresh().
     */
    private var hasEnteredSaleScreen: Boolean = false

    private var hasEnteredUpdateStatusScreen: Boolean = false

    override fun isConnected() = viewModel.connectivityLiveData.value

    override fun isLoading() = viewModel.loadingLiveData.value

    /**
     * Null means no reload is pending and true means the connection dropped. Reaching false is
     * left to the code, but the observer below only ever sets null or true.
     */
    private var shouldLoadData: Boolean? = null

    /**
     * Callers must put an Event extra keyed by Event's simple class name; without it sharedSetup
     * returns before assigning this and before wiring any view.
     */
    private lateinit var event: Event

    override fun sharedSetup(savedInstanceState: Bundle?) {
        viewBinding = ActivityEventDetailsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        intent.extras?.getParcelable<Event>(Event::class.simpleName)?.let { currentEvent ->
            event = currentEvent
        } ?: run {
            return
        }

        // Rebuilds the options menu on every loading change so its items are recreated against the
        // new isLoading() value.
        viewModel.loadingLiveData.observe(this) {
            invalidateOptionsMenu()
        }

        viewModel.connectivityLiveData.observe(this) {
            // Example: the first emission is false while the flag is null, so the flag becomes
            // true. A later true emission then triggers one refresh and resets the flag to null,
            // so further true emissions do nothing.
            if (shouldLoadData == null && !it) {
                shouldLoadData = true
            }

            if (shouldLoadData != null && shouldLoadData == true && it) {
                viewModel.refresh()
                shouldLoadData = null
            }

            viewBinding.offlineIndicator.isVisible = !it
            invalidateOptionsMenu()
        }

        // Comparing with true hides the button when bibCodesEnabled is null as well as false.
        viewBinding.scanBibButton.isVisible = event.bibCodesEnabled == true

        viewBinding.ticketsList.apply {
            // Vertical scrolling is turned off, so each list never scrolls on its own.
            layoutManager = object : LinearLayoutManager(this@EventDetailsActivity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = ticketsListAdapter
        }

        viewBinding.productsList.apply {
            layoutManager = object : LinearLayoutManager(this@EventDetailsActivity) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            adapter = productsListAdapter
        }

        viewBinding.openScanStatusUpdate.setOnClickListener {
            // onResume reads this flag to reload from the database when the user comes back from
            // the filter screen.
            hasEnteredUpdateStatusScreen = true
            // Passes the ticket list as it stands in the current uiState value at click time.
            UpdateTicketScanningFilterActivity.startActivity(
                context = this,
                event = event,
                ticketList = viewModel.uiState.value.ticketList
            )
        }

        // repeatOnLifecycle cancels collection below STARTED and restarts it on return, so views
        // are only touched while visible.
        lifecycleScope.launch {
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    updateToolbar(uiState)
                    // Listeners set from here capture this emission's uiState, so each new state
                    // replaces them to keep them current.
                    bindEventInfoClickListener(uiState)
                    updateTicketsList(uiState)
                    updateProductsList(uiState)
                    setClickListeners(uiState)
                }
            }
        }
    }

    override fun onRefreshClick() {
        viewModel.refresh()
    }

    @VisibleForTesting
    internal fun updateToolbar(uiState: EventDetailsUIState): ActionBar? {
        // Runs on every emission, re-installing the toolbar and setting the title from the latest
        // event, or null if there is none.
        setSupportActionBar(viewBinding.toolbar.root)
        return supportActionBar?.apply {
            title = uiState.event?.title
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    @VisibleForTesting
    internal fun bindEventInfoClickListener(uiState: EventDetailsUIState) {
        viewBinding.eventInformationButtonContainer.setOnClickListener {
            startActivity<EventDetailsInformationActivity>(
                Event::class.simpleName as String to uiState.event
            )
        }
    }

    @VisibleForTesting
    internal fun updateTicketsList(uiState: EventDetailsUIState) {
        // The separator is the complement of the list, so it shows only while the tickets section
        // is collapsed.
        viewBinding.ticketsList.isVisible = uiState.areTicketsExpanded
        viewBinding.ticketsHeaderSeparator.isVisible = !uiState.areTicketsExpanded
        viewBinding.openScanStatusUpdate.isVisible = uiState.ticketList.isNotEmpty()

        ticketsListAdapter.submitList(uiState.ticketList)
    }

    @VisibleForTesting
    internal fun updateProductsList(uiState: EventDetailsUIState) {
        // With no products, the whole product section, headers and tap area included, is hidden.
        viewBinding.productsHeader.isVisible = uiState.productList.isNotEmpty()
        viewBinding.productsHeaderIssued.isVisible = uiState.productList.isNotEmpty()
        viewBinding.productsHeaderClickableArea.isVisible = uiState.productList.isNotEmpty()
        viewBinding.productsList.isVisible =
            uiState.areProductsExpanded && uiState.productList.isNotEmpty()
        // Example: expanded gives false; collapsed with two products gives true; collapsed with
        // none gives false.
        viewBinding.productsHeaderSeparator.isVisible =
            !(uiState.areProductsExpanded || uiState.productList.isEmpty())

        productsListAdapter.submitList(uiState.productList)
    }

    @VisibleForTesting
    internal fun setClickListeners(uiState: EventDetailsUIState) {
        viewBinding.sellTicketsButton.setOnClickListener {
            // Sale needs at least one ticket or product; otherwise only an informational dialog is
            // shown.
            if (uiState.ticketsAndProductsList.isEmpty()) {
                AlertDialog.Builder(this)
                    .setTitle("No Products Found")
                    .setMessage("Please add at least one ticket to your event to continue.")
                    .setNegativeButton(resources.getString(R.string.ok)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            } else {
                hasEnteredSaleScreen = true
                Intent(this, SaleActivity::class.java).apply {
                    // The event is asserted non-null here, so a state without an event throws at
                    // this point.
                    putExtra(Event::class.simpleName, uiState.event!!)
                    putParcelableArrayListExtra(
                        Product::class.simpleName,
                        ArrayList(uiState.ticketsAndProductsList),
                    )
                }.also { intent -> startActivity(intent) }
            }
        }

        viewBinding.scanBibButton.setOnClickListener {
            uiState.event?.let { currentEvent ->
                ScanActivity.startActivity(
                    context = this,
                    event = currentEvent,
                    scanState = ScanState.BIB_SCANNING,
                )
            }
        }

        viewBinding.scanTicketsButton.setOnClickListener {
            // isLoading() returning null passes this check; only a known true or a ticket count of
            // zero blocks scanning.
            if (uiState.allTicketCount != 0 && isLoading() != true) {
                uiState.event?.let { currentEvent ->
                    ScanActivity.startActivity(
                        context = this,
                        event = currentEvent,
                        scanState = ScanState.PRODUCTS_SCANNING,
                    )
                }
            } else {
                AlertDialog.Builder(this).apply {
                    setTitle(R.string.title_no_tickets)
                    setMessage(R.string.message_no_tickets)
                    setNeutralButton(R.string.refresh) { _, _ ->
                        if (isConnected() == true) {
                            onRefreshClick()
                        }
                    }
                    setPositiveButton(resources.getString(R.string.ok)) { dialog, _ ->
                        dialog.dismiss()
                    }
                    show()
                }
            }
        }

        viewBinding.ticketsHeaderClickableArea.setOnClickListener {
            viewModel.updateTicketListVisibility()
        }

        viewBinding.productsHeaderClickableArea.setOnClickListener {
            viewModel.updateProductListVisibility()
        }
    }

    //region OPTIONS
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_event_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }
    //endregion

    //region OVERRIDES
    override fun onResume() {
        super.onResume()

        // Called on every resume, before either flag is checked.
        viewModel.refreshRealmTicketListener()

        // The filter-screen flag wins. If both flags are set, only it is cleared, and the sale
        // flag triggers refresh() on the next resume.
        if (hasEnteredUpdateStatusScreen) {
            hasEnteredUpdateStatusScreen = false
            viewModel.refreshDB()
        } else if (hasEnteredSaleScreen) {
            hasEnteredSaleScreen = false
            viewModel.refresh()
        }
    }
    //endregion

    //region ON CLICK
    override fun onItemClicked(productInfo: ProductInfo) {
        // Only the ids of tickets available for scanning are sent, so the ticket list screen knows
        // which types may be scanned.
        val ticketsList = viewModel.uiState.value.ticketList.filter {
            it.isAvailableForScanning
        }.map {
            it.id
        }

        TicketListActivity.startActivity(
            context = this,
            event = event,
            ticketTypeId = productInfo.id,
            ticketTypeName = productInfo.name,
            isProduct = productInfo.isProduct,
            productOptionId = productInfo.optionId,
            ticketTypesAvailableForScanning = ticketsList,
        )
    }

    override fun onAllItemsClicked(isProduct: Boolean) {
        val name = resources.getString(
            if (isProduct) {
                R.string.all_products_label
            } else {
                R.string.all_tickets_label
            }
        )

        val ticketsList = viewModel.uiState.value.ticketList.filter {
            it.isAvailableForScanning
        }.map {
            it.id
        }

        // Null type and option ids distinguish this all-items view from onItemClicked, which
        // passes the tapped row's ids.
        TicketListActivity.startActivity(
            context = this,
            event = event,
            ticketTypeId = null,
            ticketTypeName = name,
            isProduct = isProduct,
            productOptionId = null,
            ticketTypesAvailableForScanning = ticketsList,
        )
    }
    //endregion
}
