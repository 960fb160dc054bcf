/*
 * Shows the tickets of one event, optionally narrowed to one ticket type, in a searchable list
 * where the operator can check tickets in or out, assign bibs and print badge labels. The
 * companion's startActivity writes the intent extras, and sharedSetup reads them to build the
 * adapter, the view model and the LiveData observers that refresh the rows, the counts and the
 * options menu. Tapping a row opens an options dialog that routes to checkInOrUncheckInTicket, the
 * bib dialogs, printBadgeSticker or the details screen. Check-in can detour through a confirmation
 * and a terms-of-service screen, and lastSelectedTicket and lastSelectedPositionToCheckIn carry
 * the ticket across that round trip until activityResultLauncher completes it. The search text
 * lives in query, which is saved with the instance state and re-applied each time the options menu
 * is rebuilt.
 */
package com.belrolor.scanner.eventmanager.ui.ticket_list

import android.Manifest
import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ActivityTicketListBinding
import com.belrolor.scanner.eventmanager.managers.ZebraPrinterManager
import com.belrolor.scanner.eventmanager.models.ApiResult
import com.belrolor.scanner.eventmanager.models.BadgePrintTemplate
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.mapper.TicketMapper
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.ui.GenericFragmentInteractionListener
import com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor.EventDetailsActivity
import com.belrolor.scanner.eventmanager.ui.terms_of_service.TermsOfServiceActivity
import com.belrolor.scanner.eventmanager.ui.terms_of_service.UserSignatures
import com.belrolor.scanner.eventmanager.ui.ticket_details.TicketDetailsActivity
import com.belrolor.scanner.eventmanager.ui.zebra.ZebraPrinterDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import com.belrolor.scanner.eventmanager.ui.RefreshableActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.jetbrains.anko.internals.AnkoInternals
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * The generated Hilt_TicketListActivity base extends RefreshableActivity and performs the field
 * injection, so zebraPrinterManager is filled in by Hilt rather than by this class.
 */
@AndroidEntryPoint(RefreshableActivity::class)
class TicketListActivity : Hilt_TicketListActivity() {

    override val parentIntentClass: KClass<EventDetailsActivity> = EventDetailsActivity::class

    /**
     * Assigned only inside sharedSetup when the extras carry an Event; isLoading and isConnected
     * check isInitialized so they return null instead of throwing while it is unset.
     */
    private lateinit var viewModel: TicketViewModelFactory.VM

    private lateinit var viewManager: RecyclerView.LayoutManager
    private lateinit var viewAdapter: TicketListAdapter
    private lateinit var viewBinding: ActivityTicketListBinding

    /**
     * Set from the launching intent's Event extra, and the only object objectsToSave hands to the
     * base class.
     */
    private lateinit var event: Event
    /**
     * Stays null unless the launcher passed a type id; it is forwarded to the view model factory,
     * and null means no type filter was given.
     */
    private var ticketTypeId: Int? = null
    private var productOptionId: Int? = null
    /**
     * False until the first ticket list arrives, then true only when no row is a product; an empty
     * list also gives true because any on an empty list is false. onPrepareOptionsMenu reads it to
     * show the printer item.
     */
    private var isPrintingAvailable: Boolean = false;

    /**
     * Pending ticket for a check-in that waits on the terms-of-service screen; set by
     * checkInOrUncheckInTicket and cleared by activityResultLauncher after a RESULT_OK.
     */
    private var lastSelectedTicket: com.belrolor.scanner.eventmanager.models.Ticket? =
        null
    private var lastSelectedPositionToCheckIn: Int? = null
    /**
     * Ticket type ids that may be scanned; a non-product ticket whose type is missing here gets a
     * confirm-anyway prompt before check-in, and the details screen receives the membership as a
     * Boolean extra.
     */
    private lateinit var ticketTypesAvailableForScanning: ArrayList<Int>
    /**
     * Holds the most recently shown dialog, so onDestroy can dismiss it and the assign-bib OK
     * handler can find its text field.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Last non-empty search text, saved under KEY_SAVED_FILTER_CONSTRAINT and re-applied when the
     * menu is rebuilt.
     */
    private var query: String? = null

    @Inject
    lateinit var zebraPrinterManager: ZebraPrinterManager

    override val activity: Int = 0

    override fun isLoading(): Boolean? {
        return if (::viewModel.isInitialized) viewModel.loadingLiveData.value else null
    }

    override fun isConnected(): Boolean? {
        return if (::viewModel.isInitialized) viewModel.connectivityLiveData.value else null
    }

    /**
     * Relies on sharedSetup having created viewModel.
     */
    override fun onRefreshClick() {
        viewModel.refresh()
    }

    /**
     * Null until event is set, so nothing is handed over before the extras are read.
     */
    override val objectsToSave: List<Parcelable>? get() =
        if (::event.isInitialized) listOf(event) else null

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent, such as the ACTION_SEARCH check in
        // onCreateOptionsMenu, see the new intent instead of the one the activity started with.
        setIntent(intent)
        handleSearchIntent(intent)
    }

    /**
     * With no extras nothing is set up at all; with extras but no Event extra the layout is shown,
     * while event, viewModel and the adapter stay uninitialised.
     */
    override fun sharedSetup(savedInstanceState: Bundle?) {
        intent?.extras?.let {

            viewBinding = ActivityTicketListBinding.inflate(layoutInflater)
            setContentView(viewBinding.root)

            it.getParcelable<Event>(Event::class.simpleName)?.let { parcelEvent ->
                event = parcelEvent
                // startActivity always writes this list, and the cast narrows the nullable
                // platform list to ArrayList<Int>.
                ticketTypesAvailableForScanning =
                    it.getIntegerArrayList(KEY_IS_AVAILABLE_FOR_SCANNING) as ArrayList<Int>
                // containsKey is needed because getInt returns 0 for a missing key, which could
                // not be told apart from a real id of 0; startActivity writes the key only when
                // the id is non-null.
                if (it.containsKey(KEY_TICKET_TYPE_ID)) {
                    ticketTypeId = it.getInt(KEY_TICKET_TYPE_ID)
                }
                if (it.containsKey(KEY_PRODUCT_OPTION_ID)) {
                    productOptionId = it.getInt(KEY_PRODUCT_OPTION_ID)
                }

                setSupportActionBar(viewBinding.theToolbar.root)

                supportActionBar?.apply {
                    title = it.getString(KEY_TICKET_TYPE_NAME)
                    setDisplayShowHomeEnabled(true)
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayUseLogoEnabled(false)
                }

                // Redraw the options menu whenever the printer connection changes
                lifecycleScope.launch {
                    // Collection starts on each onStart and is cancelled on onStop; each printer
                    // state emission redraws the menu, so onPrepareOptionsMenu swaps the print
                    // icon between connected and unavailable.
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        zebraPrinterManager.connectedPrinterStateFlow
                            .collectLatest {
                                invalidateOptionsMenu()
                            }
                    }
                }

                handleSearchIntent(intent)
                viewManager = LinearLayoutManager(
                    this
                )
                // The click listener builds a per-row options dialog; the position it receives
                // later drives the optimistic check state in doCheckInOrOut.
                viewAdapter = TicketListAdapter(
                    resources,
                    object :
                        GenericFragmentInteractionListener<com.belrolor.scanner.eventmanager.persistence.model.Ticket> {
                    override fun onListFragmentInteraction(
                        item: com.belrolor.scanner.eventmanager.persistence.model.Ticket,
                        position: Int?
                    ) {
                        // The option array depends on checked-in state and on productType equal to
                        // "Product"; for example a checked-in ticket that is not a product uses
                        // ticket_uncheck_in_options.
                        val options =
                            resources.getStringArray(
                                if (item.checkedIn) {
                                    if (item.productType == "Product") R.array.ticket_unredeem_options
                                    else R.array.ticket_uncheck_in_options
                                }
                                else {
                                    if (item.productType == "Product") R.array.ticket_redeem_options
                                    else R.array.ticket_check_in_options
                                })
                                    .toMutableList()
                        // The bib entry is inserted at index 1 and pushes the later entries down
                        // one slot; the when block below repeats the same three conditions for
                        // index 1, so the entry and its handler stay in line.
                        if (event.bibCodesEnabled == true && item.checkedIn && !item.isProduct()) {
                            if (item.bibCodeNumber != null) {
                                options.add(1, "Assign New Bib")
                            } else {
                                options.add(1, "Assign Bib")
                            }
                        }
                        // The last option is the badge printing one
                        if (event.badgePrintingEnabled != true) {
                            // Does nothing on an empty list, since removeLastOrNull then returns
                            // null.
                            options.removeLastOrNull()
                        }
                        // Extras are keyed by class simple names ("Event", "Ticket", "Boolean"),
                        // so the details screen has to read the same keys.
                        val goToItemDetails = {
                            AnkoInternals.internalStartActivity(
                                this@TicketListActivity,
                                TicketDetailsActivity::class.java,
                                listOf(
                                    Event::class.simpleName!! to event,
                                    com.belrolor.scanner.eventmanager.models.Ticket::class.simpleName!! to
                                            TicketMapper.map(item),
                                    Boolean::class.simpleName!! to
                                            ticketTypesAvailableForScanning.contains(
                                                item.ticketTypeId
                                            )
                                ).toTypedArray()
                            )
                        }
                        // A null deactivated counts as active here, as in the counts in the ticket
                        // observer.
                        if (item.deactivated != true) {
                            // Each option is rendered with the fragment_ticket_alert layout.
                            val adapter =
                                CustomAdapter(
                                    this@TicketListActivity,
                                    R.layout.fragment_ticket_alert,
                                    options
                                )
                            alertDialog =
                                AlertDialog.Builder(this@TicketListActivity)
                                    .setTitle(
                                        item.nameOnTicket
                                    )
                                    .setAdapter(adapter) { dialog, i ->
                                        when (i) {
                                            // Index 0 is always the check-in or check-out action,
                                            // so the ticket is mapped to the model type that
                                            // checkInOrUncheckInTicket takes.
                                            0 -> {
                                                checkInOrUncheckInTicket(
                                                    TicketMapper.map(item),
                                                    position
                                                )
                                            }
                                            1 -> {
                                                if (event.bibCodesEnabled == true &&
                                                    !item.isProduct() && item.checkedIn
                                                ) {
                                                    checkAssignBibDialogOpening(item)
                                                } else {
                                                    goToItemDetails()
                                                }
                                            }
                                            // Index 2 can hold either the print entry or the
                                            // details entry, depending on whether a bib entry was
                                            // inserted above it, so the label text (compared
                                            // ignoring case) picks the action.
                                            2 -> {
                                                if (options[i].equals("Print Badge", true)) {
                                                    printBadgeSticker(item)
                                                } else {
                                                    goToItemDetails()
                                                }
                                            }
                                            // Only reachable when four entries remain, and then
                                            // the last one is the print entry.
                                            3 -> {
                                                printBadgeSticker(item)
                                            }
                                        }
                                    }
                                    .setNegativeButton(resources.getString(R.string.cancel)) { _, _ -> }
                                    .show()
                        } else {
                            // Deactivated tickets skip the options dialog and open their details
                            // directly.
                            goToItemDetails()
                        }
                    }
                })


                // getBoolean returns false when KEY_IS_PRODUCT is missing, so a launch without the
                // flag loads the list as tickets.
                val viewModelFactory =
                    TicketViewModelFactory(
                        event.id,
                        ticketTypeId,
                        it.getBoolean(KEY_IS_PRODUCT)
                    )

                viewModel =
                    ViewModelProviders.of(this, viewModelFactory)
                        .get(TicketViewModelFactory.VM::class.java)

                // Observers are attached after refresh, which is fine because LiveData delivers
                // its latest value to an observer as soon as it becomes active.
                viewModel.refresh()

                // React to changes in the local repo ticket data
                viewModel.ticketResult
                    .observe(this, { tickets ->
                        viewAdapter.updateData(tickets)

                        // Example: three tickets and one product in the list make any return true,
                        // so printing becomes unavailable and the printer menu item is hidden.
                        isPrintingAvailable = !tickets.any { it.isProduct() }
                        viewBinding.ticketCountHolder.visibility = View.VISIBLE
                        // Both counts skip rows whose deactivated is true. For example, 5
                        // tickets with deactivated false, 3 of them checked in, plus one
                        // deactivated checked-in ticket, give 3 and 5.
                        viewBinding.ticketCount.text = this@TicketListActivity.getString(
                            if (tickets.any { it.isProduct() }) R.string.product_count else R.string.ticket_count,
                            tickets.count {
                                it.checkedIn && it.deactivated != true
                            },
                            tickets.filter {
                                it.deactivated != true
                            }.size
                        )
                    })

                // Each connectivity change also redraws the menu so it reflects the new state.
                viewModel.connectivityLiveData
                    .observe(this, { isConnected ->
                        viewBinding.offlineIndicator.visibility =
                            if (isConnected!!) View.GONE else View.VISIBLE
                        invalidateOptionsMenu()
                    })

                viewModel.loadingLiveData
                    .observe(this, {
                        invalidateOptionsMenu()
                    })

                viewModel.init()

                viewBinding.fragmentTicketList.apply {
                    // 1 is DividerItemDecoration.VERTICAL, which draws a line between the rows of
                    // the vertical list.
                    this.addItemDecoration(DividerItemDecoration(context, 1))
                    // Tells RecyclerView that adapter updates do not change the list's own size,
                    // so data changes do not re-measure it.
                    this.setHasFixedSize(true)
                    this.layoutManager = viewManager
                    this.adapter = viewAdapter
                }
            }
        }
    }

    /**
     * On an AppCompat activity, invalidateOptionsMenu rebuilds the menu through this method, so
     * the listeners are attached again and the saved query is re-applied after every printer,
     * loading or connectivity change.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_tickets, menu)
        // Associate searchable configuration with the SearchView
        val searchManager =
            getSystemService(Context.SEARCH_SERVICE) as SearchManager
        // A null menu returns true straight away and skips super.
        menu?.let { nonNullMenu ->
            (nonNullMenu.findItem(R.id.search))
                ?.apply {
                    setOnActionExpandListener(object :
                        MenuItem.OnActionExpandListener {
                        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                            return true
                        }

                        // Collapsing clears the filter in the view model and forgets the stored
                        // query, so the next menu rebuild does not expand the search again.
                        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                            viewModel.searchWith(null)
                            this@TicketListActivity.query = null
                            return true
                        }
                    })
                    // If the action view is not a SearchView, the method returns true early and
                    // the query restore below is skipped too.
                    with(actionView as? SearchView ?: return true) {
                        // Assumes current activity is the searchable activity
                        if (Intent.ACTION_SEARCH == this@TicketListActivity.intent.action) {
                            setSearchableInfo(
                                searchManager
                                    .getSearchableInfo(
                                        componentName
                                    )
                            )
                            setIconifiedByDefault(true)
                        }
                        setOnQueryTextListener(object :
                            SearchView.OnQueryTextListener {
                            // Returning false lets SearchView carry out its default submit
                            // handling after the list has been filtered.
                            override fun onQueryTextSubmit(string: String?): Boolean {
                                viewModel.searchWith(
                                    string
                                )
                                return false
                            }

                            override fun onQueryTextChange(newText: String?): Boolean {
                                // Empty text resets the stored query to null, so a cleared box is
                                // not restored after lifecycle events; collapsing the search item
                                // also resets it to null. The list is still filtered with the empty
                                // text.
                                if (!newText.isNullOrEmpty()) {
                                    this@TicketListActivity.query = newText // Save the query from the search to be able to retain search state through device lifecycle events
                                } else {
                                    this@TicketListActivity.query = null
                                }
                                viewModel.searchWith(
                                    newText
                                )
                                return false
                            }
                        })
                    }
                    // query is non-empty after typing or after a state restore, and because this
                    // block runs on every rebuild, the search box is expanded again with its text;
                    // setQuery with submit true also runs onQueryTextSubmit, and clearFocus keeps
                    // the keyboard from popping up.
                    this@TicketListActivity.query.also {
                        if (!it.isNullOrEmpty()) {
                            expandActionView()
                            with(actionView as SearchView) {
                                setIconifiedByDefault(true)
                                // Re-apply the restored query so the list gets filtered again
                                setQuery(
                                    it, true
                                )
                                clearFocus()
                            }
                        }
                    }
                }
        } ?: return true

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * With permissions already held, the discovery dialog opens at once; otherwise the request
     * goes out and the launcher's callback opens the dialog only if the check passes afterwards.
     */
    private fun openPrinterDiscoveryDialog() {
        if (isBluetoothPermissionGranted()) {
            val searchDialogFragment = ZebraPrinterDialogFragment()
            searchDialogFragment.show(supportFragmentManager, "ZebraPrinterDiscovery")
        } else {
            val requiredPermissions = mutableListOf(
                Manifest.permission.BLUETOOTH,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            // Android 12 (S) and later also need BLUETOOTH_SCAN and BLUETOOTH_CONNECT, which do
            // not exist on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                requiredPermissions.add(Manifest.permission.BLUETOOTH_SCAN)
                requiredPermissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            }
            requestPermissionLauncher.launch(
                requiredPermissions.toTypedArray()
            )
        }
    }

    /**
     * Registered as a property initialiser, because registerForActivityResult must be called
     * before the activity reaches STARTED; a denial simply leaves the dialog closed.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { _ ->
            if (isBluetoothPermissionGranted()) {
                val searchDialogFragment = ZebraPrinterDialogFragment()
                searchDialogFragment.show(supportFragmentManager, "ZebraPrinterDiscovery")
            }
        }

    /**
     * Below Android S all three legacy permissions are required; on S and later only
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT count. For example, on API 31 with scan and connect
     * granted but no location permission, the result is true.
     */
    private fun isBluetoothPermissionGranted(): Boolean {
        val legacyPermissionsGranted =
            isPermissionGranted(Manifest.permission.BLUETOOTH) &&
                    isPermissionGranted(
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ) &&
                    isPermissionGranted(
                        Manifest.permission.ACCESS_FINE_LOCATION
                    ) && Build.VERSION.SDK_INT < Build.VERSION_CODES.S
        val androidSPermissionsGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                isPermissionGranted(Manifest.permission.BLUETOOTH_SCAN) &&
                isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT)

        return legacyPermissionsGranted || androidSPermissionsGranted
    }

    private fun isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Refresh reloads through the view model, and the printer item opens discovery; any other item
     * returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.refresh -> {
                viewModel.refresh()
                return true
            }
            R.id.openPrinterConnectionDialog -> {
                openPrinterDiscoveryDialog()
                return true
            }
        }
        return false
    }

    /**
     * The icon shows the current printer connection, and the item is visible only when the list
     * has no products and the event has badge printing set to true.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.let {
            it.findItem(R.id.openPrinterConnectionDialog)?.let { printerDialogUIMenuItem ->
                printerDialogUIMenuItem.icon =
                    if (zebraPrinterManager.isPrinterConnected())
                        AppCompatResources.getDrawable(this, R.drawable.ic_print)
                    else
                        AppCompatResources.getDrawable(this, R.drawable.ic_print_unavailable)

                printerDialogUIMenuItem.isVisible = isPrintingAvailable && event.badgePrintingEnabled == true
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Prints made from this activity instance, keyed by ticket id; it lives only in memory and is
     * rebuilt from empty whenever the activity is recreated.
     */
    private val printCountMap: MutableMap<String, Int> = mutableMapOf()

    /**
     * Flow: confirm against the print count, fetch the label template for the event and ticket,
     * print it on a worker thread, and on success increment the print count on the server and
     * locally. Without a connected printer, the discovery dialog opens instead.
     */
    private fun printBadgeSticker(ticket: com.belrolor.scanner.eventmanager.persistence.model.Ticket) {
        if (zebraPrinterManager.isPrinterConnected()) {
            checkPrintCountDialog(ticket) {
                lifecycleScope.launch {
                    val result = Service.shared.getBadgePrintTemplate(
                        ticket.eventId?.toString()!!,
                        ticket.id
                    )
                    // Only a Success result is printed; an error result ends the coroutine with no
                    // message.
                    if (result is ApiResult.Success) {
                        try {
                            val runnable = Runnable {
                                Looper.prepare() // The worker thread needs its own Looper
                                val printResult =
                                    zebraPrinterManager.printLabel(
                                        (result.data as BadgePrintTemplate).zpl
                                    )
                                if (printResult.isSuccess) {
                                    // After a successful print, the Looper prepared for this
                                    // worker thread is quit.
                                    val looper = Looper.myLooper()
                                    looper?.quit()
                                    // The follow-up runs in lifecycleScope, which dispatches on
                                    // the main thread, so printCountMap is only changed from the
                                    // main thread.
                                    lifecycleScope.launch {
                                        Service.shared.incrementTicketPrintCount(
                                            this@TicketListActivity.event.id.toString(),
                                            ticket.id
                                        )
                                        printCountMap[ticket.id] =
                                            printCountMap.getOrDefault(ticket.id, 0) + 1
                                    }
                                }
                            }
                            // Start parallel thread for printing, it must not run on the main thread
                            val th = Thread(runnable)
                            th.start()
                        } catch (e: Exception) {
                            Toast.makeText(
                                this@TicketListActivity,
                                "Error while printing, try again later",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        } else {
            openPrinterDiscoveryDialog()
        }
    }

    /**
     * Runs onConfirm at once when neither the server count nor the local count is positive;
     * otherwise it asks first. Example: ticket.printCount is 2 and no local entry exists, so the
     * message says 2 times.
     */
    private fun checkPrintCountDialog(
        ticket: com.belrolor.scanner.eventmanager.persistence.model.Ticket,
        onConfirm: () -> Unit
    ) {
        val printCount = printCountMap[ticket.id]
        if (!(ticket.printCount?.let { it > 0 } ?: false) &&
            !(printCount?.let { it > 0 } ?: false)) {
            onConfirm()
        } else {
            AlertDialog.Builder(this)
                .setMessage("This ticket has already been printed ${printCount ?: ticket.printCount} times, do you still wish to proceed?")
                .setNegativeButton(R.string.no) { _, _ -> }
                .setPositiveButton(R.string.yes) { _, _ ->
                    onConfirm()
                }
                .show()
        }
    }

    /**
     * query is set before the options menu is built, so the restore block in onCreateOptionsMenu
     * picks it up and filters the list again.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        query =
            savedInstanceState.getString(KEY_SAVED_FILTER_CONSTRAINT)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_SAVED_FILTER_CONSTRAINT, query)
    }

    /**
     * Only ACTION_SEARCH intents filter the list; the local query shadows the field, so a search
     * arriving by intent is not stored for state restore.
     */
    private fun handleSearchIntent(intent: Intent) {
        val searchAction: String? = intent.action
        if (Intent.ACTION_SEARCH == searchAction) {

            val query = intent.getStringExtra(SearchManager.QUERY)
            viewModel.searchWith(query)
        }
    }

    /**
     * Dismissing the open dialog before the window goes away keeps Android from reporting a leaked
     * window.
     */
    override fun onDestroy() {
        alertDialog?.dismiss()
        super.onDestroy()
    }

    /**
     * A ticket that already has a bib must be confirmed before reassignment; the current dialog is
     * dismissed before alertDialog is replaced.
     */
    private fun checkAssignBibDialogOpening(
        ticket: com.belrolor.scanner.eventmanager.persistence.model.Ticket
    ) {
        if (ticket.bibCodeNumber != null) {
            alertDialog?.dismiss()
            alertDialog = AlertDialog.Builder(this)
                .setMessage("Are you sure that you want to assign a new bib? This ticket already has a bib assigned")
                .setPositiveButton("Yes") { _, _ ->
                    openAssignBibDialog(ticket)
                }
                .setNegativeButton("Cancel") { dialog, _ -> dialog.cancel() }
                .show()
        } else {
            openAssignBibDialog(ticket)
        }
    }

    /**
     * The OK handler reads the field through alertDialog, which by then points to this dialog
     * because show() returns it and it is assigned here; empty text is still sent on.
     */
    private fun openAssignBibDialog(
        ticket: com.belrolor.scanner.eventmanager.persistence.model.Ticket
    ) {

        alertDialog = AlertDialog.Builder(this)
            .setView(R.layout.dialog_assign_bib)
            .setPositiveButton("OK") { _, _ ->
                alertDialog?.findViewById<TextInputEditText>(R.id.assignBibEditText)?.text?.toString()?.also { text ->
                    assignBib(ticket, text)
                }
            }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * The ticket id must parse as an Int; for example "123" becomes 123, while "abc" ends the
     * coroutine with no request and no message. On success the list is refreshed with true before
     * the confirmation shows, and either result dialog is kept in alertDialog.
     */
    private fun assignBib(
        ticket: com.belrolor.scanner.eventmanager.persistence.model.Ticket,
        bib: String
    ) {
        lifecycleScope.launch {
            val ticketId = ticket.id.toIntOrNull() ?: return@launch
            val eventId = event.id.toString()
            val assignBibResult = Service.shared.assignBib(
                eventId,
                ticketId,
                bib
            )
            alertDialog =
                when (assignBibResult) {
                    is ApiResult.Error -> {
                        AlertDialog.Builder(this@TicketListActivity)
                            .setMessage("Error assigning bib.")
                            .setNeutralButton("Ok") { dialog, _ -> dialog.cancel() }
                            .show()
                    }
                    is ApiResult.Success -> {
                        viewModel.refresh(true)
                        AlertDialog.Builder(this@TicketListActivity)
                            .setMessage("Bib Assigned.")
                            .setNeutralButton("Ok") { dialog, _ -> dialog.cancel() }
                            .show()

                    }
                }
        }
    }

    /**
     * Receives the result of the terms-of-service screen. Only RESULT_OK completes the pending
     * check-in from lastSelectedTicket and saves any returned signatures for that ticket; other
     * results leave the pending fields until the next selection overwrites them.
     */
    private val activityResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { activityResult ->
                when (activityResult.resultCode) {
                    Activity.RESULT_OK -> lastSelectedTicket?.also {
                        doCheckInOrOut(
                            it,
                            lastSelectedPositionToCheckIn
                        )
                        activityResult.data?.extras?.getParcelable<UserSignatures>(UserSignatures::class.simpleName)
                            ?.let { signatures ->
                                viewModel.createSignatures(
                                    signatures,
                                    event.id,
                                    it.id
                                )
                            }
                        lastSelectedTicket = null
                        lastSelectedPositionToCheckIn = null
                    }
                }
            })

    /**
     * Checking out needs no terms. A non-product ticket that is not checked in and whose type is
     * not scannable first gets a check-in-anyway prompt; for example, type 7 with scannable types
     * [3, 5] asks first. The pending fields are set before any dialog, so the terms result can
     * finish the action.
     */
    fun checkInOrUncheckInTicket(
        ticket: com.belrolor.scanner.eventmanager.models.Ticket,
        position: Int?
    ) {
        lastSelectedTicket = ticket
        lastSelectedPositionToCheckIn = position
        if (!ticket.isProduct && !ticketTypesAvailableForScanning.contains(ticket.ticketTypeId) && !ticket.checkedIn) {
            AlertDialog.Builder(this)
                .setTitle(R.string.dialog_check_in_anyway_title)
                .setMessage(R.string.dialog_check_in_anyway_description)
                .setNegativeButton(R.string.no) { d: DialogInterface, _ ->
                    d.dismiss()
                }
                .setPositiveButton(R.string.yes) { d, _ ->
                    showTermsOfService(ticket) {
                        doCheckInOrOut(
                            ticket,
                            position
                        )
                    }
                    d.dismiss()
                }
                .show()
        } else {
            if (ticket.checkedIn) {
                doCheckInOrOut(ticket, position)
            } else {
                showTermsOfService(ticket) {
                    doCheckInOrOut(ticket, position)
                }
            }
        }
    }

    /**
     * The adapter shows the new state at once (the inverse of checkedIn), while the view model
     * receives the current flag. For example, checkedIn false marks the row checked in, and false
     * is passed along.
     */
    private fun doCheckInOrOut(
        ticket: com.belrolor.scanner.eventmanager.models.Ticket,
        position: Int?
    ) {
        position?.let { viewAdapter.addCheckState(it, !ticket.checkedIn) }
        viewModel.checkInOrUncheckInTicket(ticket, ticket.checkedIn)
    }

    /**
     * Terms are required only for non-products when the event's showPosTerms is true and the view
     * model has no acceptance for this ticket id. In that case action is not kept; when the screen
     * returns, activityResultLauncher redoes the check-in from the pending fields.
     */
    private fun showTermsOfService(ticket: com.belrolor.scanner.eventmanager.models.Ticket, action: () -> Unit) {
        if (!ticket.isProduct && event.showPosTerms == true) {
            if (viewModel.areTermsOfServiceAccepted(ticket.id)) {
                action()
            } else {
                activityResultLauncher.launch(
                    TermsOfServiceActivity.getIntent(this, event.id.toString(), ticket.nameOnTicket)
                )
            }
        } else {
            action()
        }
    }

    companion object {
        /**
         * Writes every extra that sharedSetup reads; ticketTypeId is added only when non-null,
         * which is what the containsKey check there depends on.
         */
        fun startActivity(
            context: Context,
            event: Event,
            ticketTypeId: Int?,
            ticketTypeName: String?,
            isProduct: Boolean,
            productOptionId: Int?,
            ticketTypesAvailableForScanning: List<Int>
        ) {
            context.startActivity(
                Intent(context, TicketListActivity::class.java)
                    .apply {
                        this.putExtra(
                            Event::class.simpleName, event
                        )

                        this.putExtra(
                            KEY_TICKET_TYPE_NAME, ticketTypeName
                        )

                                        this.putExtra(
                            KEY_IS_PRODUCT, isProduct
                        )

                        this.putExtra(
                            KEY_PRODUCT_OPTION_ID, productOptionId
                        )

                        this.putIntegerArrayListExtra(
                            KEY_IS_AVAILABLE_FOR_SCANNING,
                            ArrayList(ticketTypesAvailableForScanning)
                        )

                        ticketTypeId?.let {
                            this.putExtra(KEY_TICKET_TYPE_ID, it)
                        }
                    }
            )
        }

        private const val KEY_TICKET_TYPE_ID = "KEY_TICKET_TYPE_ID"

        private const val KEY_IS_PRODUCT = "KEY_IS_PRODUCT"

        private const val KEY_PRODUCT_OPTION_ID = "KEY_IS_PRODUCT_OPTION_ID"

        private const val KEY_TICKET_TYPE_NAME = "KEY_TICKET_TYPE_NAME"

        private const val KEY_IS_AVAILABLE_FOR_SCANNING = "KEY_IS_AVAILABLE_FOR_SCANNING"

        /**
         * Key under which onSaveInstanceState stores the search text and onRestoreInstanceState
         * reads it back.
         */
        public const val KEY_SAVED_FILTER_CONSTRAINT = "KEY_SAVED_FILTER_CONSTRAINT"
    }
}
