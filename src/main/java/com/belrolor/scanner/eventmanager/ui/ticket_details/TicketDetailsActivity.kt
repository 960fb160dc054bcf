/*
 * Shows one ticket from the launching intent, with its event, and lets staff check it in or out,
 * edit the holder's name and print a badge on a connected Zebra printer. sharedSetup reads the
 * ticket, the event and a scanning flag from the extras, fills the views, and loads custom
 * questions from the server, falling back to a bib scan when the ticket has none. Check-in runs
 * from onOptionsItemSelected through an optional confirmation, showTermsOfService and doCheckIn.
 * doCheckIn replaces the held ticket with a copy and calls invalidateOptionsMenu, so
 * onPrepareOptionsMenu relabels the toggle. Printing checks the connection, warns about earlier
 * prints, fetches a template and sends it on a background thread.
 */
package com.belrolor.scanner.eventmanager.ui.ticket_details

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ActivityTicketDetailBinding
import com.belrolor.scanner.eventmanager.databinding.ViewCustomQuestionBinding
import com.belrolor.scanner.eventmanager.extensions.setTextAndVisibility
import com.belrolor.scanner.eventmanager.managers.ZebraPrinterManager
import com.belrolor.scanner.eventmanager.models.ApiResult
import com.belrolor.scanner.eventmanager.models.BibResponse
import com.belrolor.scanner.eventmanager.models.CustomField
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.ReservedSeat
import com.belrolor.scanner.eventmanager.models.Ticket
import com.belrolor.scanner.eventmanager.models.TicketNameUpdateRequest
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.ui.terms_of_service.TermsOfServiceActivity
import com.belrolor.scanner.eventmanager.ui.terms_of_service.UserSignatures
import com.belrolor.scanner.eventmanager.ui.ticket_list.TicketListActivity
import com.belrolor.scanner.eventmanager.ui.ticket_list.TicketViewModelFactory
import com.belrolor.scanner.eventmanager.ui.zebra.ZebraPrinterDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import com.belrolor.scanner.eventmanager.ui.BelrolorBaseActivity
import kotlinx.coroutines.launch
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Hilt's generated Hilt_TicketDetailsActivity sits between this class and BelrolorBaseActivity and
 * performs the field injection of zebraPrinterManager.
 */
@AndroidEntryPoint(BelrolorBaseActivity::class)
class TicketDetailsActivity : Hilt_TicketDetailsActivity() {

    override val activity: Int = 0
    override val parentIntentClass: KClass<*> get() = TicketListActivity::class

    /**
     * Returns null until sharedSetup has assigned ticket, for example when the intent had no
     * extras and setup returned early.
     */
    override val objectsToSave: List<Parcelable>?
        get() = if (::ticket.isInitialized) {
            listOf(ticket)
        } else {
            null
        }

    /**
     * Reassigned by doCheckIn with a copied ticket, so every later read sees the toggled check-in
     * state.
     */
    lateinit var ticket: Ticket
    lateinit var event: Event
    /**
     * Read from the intent; when it is false, checking in a ticket that is not a product and not
     * yet checked in needs an extra confirmation.
     */
    private var isAvailableForScanning = false

    lateinit var viewModel: TicketViewModelFactory.VM

    lateinit var viewBinding: ActivityTicketDetailBinding

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity is started. On RESULT_OK it always checks in directly, whatever onNext
     * was passed to showTermsOfService, and only then stores any returned signatures. A cancelled
     * result leaves the ticket unchanged.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                doCheckIn()

                // The signatures are looked up under the simple class name of UserSignatures.
                // Nothing is stored when the result carries no such extra.
                val extras = it.data?.extras
                val signatures = extras?.getParcelable<UserSignatures>(UserSignatures::class.simpleName)
                signatures?.let { signature ->
                    viewModel.createSignatures(signature, event.id, ticket.id)
                }
            }
        }

    /**
     * Read by onPrepareOptionsMenu and printBadgeSticker, so it must be injected before the
     * options menu is first prepared.
     */
    @Inject
    lateinit var zebraPrinterManager: ZebraPrinterManager

    /**
     * Counts successful prints per ticket id for this activity instance only; it is not saved, so
     * it starts empty after the activity is recreated.
     */
    val printCountMap = mutableMapOf<String, Int>()

    /**
     * The per-permission result map is ignored; the grant state is checked again with the same
     * rule as openPrinterDiscoveryDialog, so the discovery dialog opens only when the SDK-specific
     * set is granted.
     */
    private val requestPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { _ ->
        if (isBluetoothPermissionGranted()) {
            ZebraPrinterDialogFragment().show(supportFragmentManager, "ZebraPrinterDiscovery")
        }
    }


    override fun sharedSetup(savedInstanceState: Bundle?) {
        // Without extras the method returns before setContentView, leaving the screen empty and
        // ticket, event and viewModel uninitialized.
        val extras = intent.extras ?: return

        viewBinding = ActivityTicketDetailBinding.inflate(layoutInflater)

        setContentView(viewBinding.root)

        // Both parcelables are keyed by their class's simple name and are assumed present; a
        // missing one throws at the !! operator.
        ticket = extras.getParcelable(Ticket::class.simpleName)!!
        event = extras.getParcelable(Event::class.simpleName)!!
        // Keyed by the simple name of Boolean; getBoolean yields false when the extra is absent.
        isAvailableForScanning = extras.getBoolean(Boolean::class.simpleName)

        // A ticket with no eventId passes 0 as the event id.
        val factory = TicketViewModelFactory(
            ticket.eventId ?: 0,
            ticket.ticketTypeId,
            isProduct = ticket.isProduct
        )
        viewModel = ViewModelProvider(this, factory)[TicketViewModelFactory.VM::class.java]

        viewBinding.checkedInView.visibility = if (ticket.checkedIn) View.VISIBLE else View.GONE

        viewBinding.detailName.text = ticket.nameOnTicket ?: "N/A"
        // Tapping the name opens the editor only for admins and only for non-product tickets, the
        // same rule that shows the edit icon.
        viewBinding.detailName.setOnClickListener {
            if (!ticket.isProduct && event.collaboratorRole == "admin" && !ticket.isProduct) {
                openTicketEditDialog()
            }
        }

        viewBinding.editName.apply {
            isVisible = event.collaboratorRole == "admin" && !ticket.isProduct
            setOnClickListener {
                openTicketEditDialog()
            }
        }

        viewBinding.detailEmail.text = ticket.email

        // Only the first reserved seat is shown. Each of the section, row and seat rows is hidden
        // on its own when its field is null, so a seat with only a section shows only the section
        // row.
        var seat: ReservedSeat? = null
        if (ticket.reservedSeat != null) {
            seat = ticket.reservedSeat!!.firstOrNull()
        }
        viewBinding.sectionContainer.visibility = if (seat?.section != null) View.VISIBLE else View.GONE
        viewBinding.rowContainer.visibility = if (seat?.rowLabel != null) View.VISIBLE else View.GONE
        viewBinding.seatContainer.visibility = if (seat?.seatLabel != null) View.VISIBLE else View.GONE
        if (seat != null) {
            viewBinding.detailRow.text = seat.rowLabel
            viewBinding.detailSection.text = seat.section
            viewBinding.detailSeat.text = seat.seatLabel
        }

        // The text is set even when the container is hidden, so a null bib leaves an empty,
        // invisible label.
        viewBinding.bibContainer.visibility = if (ticket.bibCodeNumber != null) View.VISIBLE else View.GONE
        viewBinding.bibNumber.text = ticket.bibCodeNumber

        viewBinding.ticketOwnerContainer.visibility = if (ticket.nameOnTicket != null) View.VISIBLE else View.GONE
        viewBinding.ticketOwner.text = ticket.nameOnTicket
        viewBinding.ticketType.setTextAndVisibility(ticket.ticketType)

        setSupportActionBar(viewBinding.theToolbar.root)
        supportActionBar?.apply {
            title = ticket.nameOnTicket
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
            setDisplayUseLogoEnabled(false)
        }
        // An Error from the first request leaves the custom questions container as it was. A
        // Success with null or empty fields triggers the bib lookup when a bib code exists; with
        // no bib code nothing else happens.
        lifecycleScope.launch {
            val ticketResponse = Service.shared.getCustomQuestionsForTicket(event.id.toString(), ticket.id)
            when (ticketResponse) {
                is ApiResult.Success -> {
                    val customFields = ticketResponse.data.customFields
                    if (!customFields.isNullOrEmpty()) {
                        updateCustomQuestions(customFields)
                    } else {
                        // No questions on the ticket itself; look them up through the bib number
                        ticket.bibCodeNumber?.let { bibCode ->
                            lifecycleScope.launch {
                                val scanTicketResponse: ApiResult<BibResponse> =
                                    Service.shared.scanBib(ticket.eventId?.toString().orEmpty(), bibCode)
                                if (scanTicketResponse is ApiResult.Success) {
                                    val customQuestions = scanTicketResponse.data.bibResponseModel.customFields
                                    updateCustomQuestions(customQuestions)
                                } else {
                                    viewBinding.customQuestionsContainer.visibility = View.GONE
                                }
                            }
                        }
                    }
                }
                is ApiResult.Error -> { }
            }
        }
    }

    /**
     * Appends one row per question to the container without removing rows added before, so a
     * second call adds the rows again. A null or empty list hides the container.
     */
    private fun updateCustomQuestions(customQuestions: List<CustomField>?) {
        if (!customQuestions.isNullOrEmpty()) {
            viewBinding.customQuestionsContainer.visibility = View.VISIBLE
            customQuestions.forEach { customQuestion ->
                val inflater = LayoutInflater.from(this)
                val dialogBinding = ViewCustomQuestionBinding.inflate(
                    inflater,
                    viewBinding.customQuestionsContainer,
                    false,
                )
                dialogBinding.questionLabel.text = customQuestion.label
                dialogBinding.answerLabel.text = customQuestion.response

                // A long press copies that question's response as plain text to the clipboard and
                // consumes the event.
                dialogBinding.root.setOnLongClickListener {
                    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("Custom Question Response copied", customQuestion.response)
                    clipboardManager.setPrimaryClip(clipData)
                    return@setOnLongClickListener true
                }

                viewBinding.customQuestionsContainer.addView(dialogBinding.root)
            }
        } else {
            viewBinding.customQuestionsContainer.visibility = View.GONE
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_ticket_details, menu)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Three paths lead to the check-in toggle. An unscannable, unchecked, non-product ticket asks
     * for confirmation and then goes through terms. A checked-in ticket is unchecked at once with
     * no terms. Any other ticket goes through terms before check-in.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.toggleCheckIn) {
            if (!isAvailableForScanning && !ticket.isProduct && !ticket.checkedIn) {
                // Returns true right after the dialog is shown; the check-in itself happens later,
                // only if the user picks yes.
                return AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_check_in_anyway_title)
                    .setMessage(R.string.dialog_check_in_anyway_description)
                    .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
                    .setPositiveButton(R.string.yes) { dialog, _ ->
                        showTermsOfService { doCheckIn() }
                        dialog.dismiss()
                    }
                    .show()
                    .let { true }
            }

            if (ticket.checkedIn) {
                doCheckIn()
            } else {
                showTermsOfService { doCheckIn() }
            }
            true
        } else if (item.itemId == R.id.printBadgeSticker) {
            printBadgeSticker(ticket)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The view model receives the state before the toggle, then the local ticket is flipped. A
     * ticket not yet checked in gets checkedInAt set to the current Unix time in seconds
     * (1,700,000,000,123 ms becomes 1,700,000,000). A checked-in ticket gets null, and
     * checkedInFromResponse follows whether a time was set.
     */
    private fun doCheckIn() {
        viewModel.checkInOrUncheckInTicket(ticket, ticket.checkedIn)
        val checkedInAt = if (!ticket.checkedIn) {
            System.currentTimeMillis() / 1000
        } else {
            null
        }
        ticket = ticket.copy(checkedInAt = checkedInAt, checkedInFromResponse = checkedInAt != null)

        viewBinding.checkedInView.visibility = if (ticket.checkedIn) View.VISIBLE else View.GONE
        // Makes the system call onPrepareOptionsMenu again so the toggle title matches the new
        // state.
        invalidateOptionsMenu()
    }

    /**
     * onNext runs at once for products, when showPosTerms is null or false, or when the view model
     * reports the terms as accepted for this ticket. Otherwise the terms screen is launched, and
     * its result goes to activityResultLauncher, not to onNext.
     */
    private fun showTermsOfService(onNext: () -> Unit) {
        if (ticket.isProduct ||
            true != event.showPosTerms ||
            viewModel.areTermsOfServiceAccepted(ticket.id)
        ) {
            onNext()
        } else {
            activityResultLauncher.launch(
                TermsOfServiceActivity.getIntent(
                    this,
                    event.id.toString(),
                    ticket.nameOnTicket,
                )
            )
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.toggleCheckIn)?.apply {
            // The first matching branch wins: a checked-in product shows unredeem, any other
            // product shows redeem, and a checked-in ticket shows uncheck-in before the default
            // check-in.
            title = when {
                ticket.isProduct && ticket.checkedIn -> {
                    getString(R.string.ticket_option_unredeem)
                }
                ticket.isProduct -> {
                    getString(R.string.ticket_option_redeem)
                }
                ticket.checkedIn -> {
                    getString(R.string.ticket_option_uncheck_in)
                }
                else -> {
                    getString(R.string.ticket_option_check_in)
                }
            }
        }

        menu?.findItem(R.id.printBadgeSticker)?.apply {
            // The icon reflects the printer connection at the moment the menu is prepared, not
            // continuously.
            icon = AppCompatResources.getDrawable(
                this@TicketDetailsActivity,
                if (zebraPrinterManager.isPrinterConnected()) {
                    R.drawable.ic_print
                } else {
                    R.drawable.ic_print_unavailable
                },
            )

            // Shown only when badge printing is explicitly true, a collaborator role exists and is
            // not vendor in any letter case, and the ticket is not a product.
            val shouldBePrintingAttendees =
                (true == event.badgePrintingEnabled && event.collaboratorRole != null &&
                    !event.collaboratorRole.equals("vendor", true) && !ticket.isProduct)
            isVisible = shouldBePrintingAttendees
        }

        return super.onPrepareOptionsMenu(menu)
    }

    private fun openTicketEditDialog() {
        // The positive button gets a null listener here and a real one in the show listener.
        // Replacing it after show keeps the dialog open when the input is rejected.
        val dialog = AlertDialog.Builder(this)
            .setView(R.layout.dialog_edit_ticket_name)
            .setPositiveButton("OK", null)
            .setNegativeButton("Cancel") { dialog, _ ->
                dialog.dismiss()
            }
            .create()
        dialog.setOnShowListener {
            dialog.findViewById<TextInputEditText>(R.id.editFirstNameEditText)?.setText(ticket.firstName)
            dialog.findViewById<TextInputEditText>(R.id.editLastNameEditText)?.setText(ticket.lastName)

            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val updatedFirstName = dialog.findViewById<TextInputEditText>(R.id.editFirstNameEditText)?.text?.toString()
                val updatedLastName = dialog.findViewById<TextInputEditText>(R.id.editLastNameEditText)?.text?.toString()
                // If either name is empty, the click does nothing and the dialog stays open.
                if (!updatedFirstName.isNullOrEmpty() && !updatedLastName.isNullOrEmpty()) {
                    lifecycleScope.launch {
                        val ticketResponse = Service.shared.updateTicketHolderName(
                            eventId = event.id.toString(),
                            ticketId = ticket.id,
                            body = TicketNameUpdateRequest(
                                firstName = updatedFirstName,
                                lastName = updatedLastName,
                            ),
                        )
                        when (ticketResponse) {
                            is ApiResult.Success -> {
                                // On success, the local database is updated with the entered
                                // names, while the label shows the names returned by the server.
                                // The ticket field and the toolbar title keep the old name.
                                viewModel.updateTicketNameInDatabase(
                                    ticketId = ticket.id,
                                    firstName = updatedFirstName,
                                    lastName = updatedLastName,
                                )
                                viewBinding.detailName.text =
                                    "${ticketResponse.data.firstName} ${ticketResponse.data.lastName}"
                                dialog.dismiss()
                                AlertDialog.Builder(this@TicketDetailsActivity)
                                    .setMessage("Name was updated")
                                    .setNeutralButton("OK", null)
                                    .show()
                            }
                            is ApiResult.Error -> {
                                Toast.makeText(this@TicketDetailsActivity, "Name could not be updated, try again later", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }
        }
        dialog.show()
    }

    /**
     * The warning text shows the locally recorded count when there is one, and otherwise the
     * server's printCount. For example, a ticket with printCount 3 and no prints on this screen
     * shows 3. Choosing no simply closes the dialog, and onProceed is never called.
     */
    private fun checkPrintCountDialog(ticket: Ticket, onProceed: () -> Unit) {
        val localPrintCount = printCountMap[ticket.id]
        if (ticket.printCount ?: 0 > 0 || localPrintCount ?: 0 > 0) {
            AlertDialog.Builder(this)
                .setMessage("This ticket has already been printed ${localPrintCount ?: ticket.printCount} times, do you still wish to proceed?")
                .setNegativeButton(R.string.no) { _, _ -> }
                .setPositiveButton(R.string.yes) { _, _ ->
                    onProceed()
                }
                .show()
        } else {
            onProceed()
        }
    }

    /**
     * With no printer connected, nothing is printed and the discovery dialog (or a permission
     * request) opens instead.
     */
    private fun printBadgeSticker(ticket: Ticket) {
        if (zebraPrinterManager.isPrinterConnected()) {
            checkPrintCountDialog(ticket) {
                lifecycleScope.launch {
                    val eventId = ticket.eventId?.toString()!!
                    val ticketResponse = Service.shared.getBadgePrintTemplate(eventId, ticket.id)
                    if (ticketResponse is ApiResult.Success) {
                        try {
                            // printLabel runs on a new thread, so the blocking print call stays
                            // off the main thread.
                            Thread {
                                Looper.prepare()
                                val printTask = zebraPrinterManager.printLabel(ticketResponse.data.zpl)
                                if (printTask.isSuccess) {
                                    Looper.myLooper()?.quit()

                                    // Launched from the worker thread, this coroutine still runs
                                    // on the lifecycle scope's main dispatcher. The increment
                                    // request is sent, and the local count is bumped whatever the
                                    // request returns.
                                    lifecycleScope.launch {
                                        Service.shared.incrementTicketPrintCount(event.id.toString(), ticket.id)
                                        printCountMap[ticket.id] = printCountMap.getOrDefault(ticket.id, 0) + 1
                                    }
                                } else {
                                    // Toasts need the main thread, so the failure message is
                                    // posted there.
                                    runOnUiThread {
                                        Toast.makeText(this@TicketDetailsActivity, "Error while printing, try again later", Toast.LENGTH_SHORT).show()
                                    }
                                }
                            }.start()
                        } catch (exception: Exception) {
                            Toast.makeText(this@TicketDetailsActivity, "Error while printing, try again later", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this@TicketDetailsActivity, "Error while printing, try again later", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        } else {
            openPrinterDiscoveryDialog()
        }
    }

    private fun openPrinterDiscoveryDialog() {
        if (isBluetoothPermissionGranted()) {
            ZebraPrinterDialogFragment().show(supportFragmentManager, "ZebraPrinterDiscovery")
        } else {
            // BLUETOOTH and both location permissions are always requested. On Android 12 (API 31)
            // and above, BLUETOOTH_SCAN and BLUETOOTH_CONNECT are added.
            val permissionsRequired = mutableListOf<String>().apply {
                add(Manifest.permission.BLUETOOTH)
                add(Manifest.permission.ACCESS_COARSE_LOCATION)
                add(Manifest.permission.ACCESS_FINE_LOCATION)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    add(Manifest.permission.BLUETOOTH_SCAN)
                    add(Manifest.permission.BLUETOOTH_CONNECT)
                }
            }

            requestPermissionLauncher.launch(permissionsRequired.toTypedArray())
        }
    }

    /**
     * Below Android 12, all three legacy permissions must be granted. From Android 12 on, only
     * BLUETOOTH_SCAN and BLUETOOTH_CONNECT count. For example, an API 33 device with scan and
     * connect granted but no location permission returns true.
     */
    private fun isBluetoothPermissionGranted(): Boolean {
        return (
            isPermissionGranted(Manifest.permission.BLUETOOTH) &&
                isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.S
            ) ||
            (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                    isPermissionGranted(Manifest.permission.BLUETOOTH_SCAN) &&
                    isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT)
                )
    }

    private fun isPermissionGranted(permission: String): Boolean = ContextCompat.checkSelfPermission(
        this,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}
