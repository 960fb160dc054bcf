/*
 * Runs the camera barcode scanner and renders each step of a scan flow driven by ScanViewModel.
 * The barcode processor calls back into onQRCodeScanSuccess, which hands the code to the view
 * model. The view model's uiState is collected while the activity is started. Each emission
 * updates the scan-in/out toggle, ticket count, toolbar and menu, then showResultScreen picks a
 * result view by scanState. The views' callbacks feed actions such as check-in, bib assignment,
 * badge saving and printing back to the view model. Shared activity state ties these together: a
 * terms-opened flag, a per-result print count, and icon flags that onPrepareOptionsMenu reads
 * after each invalidateOptionsMenu. The camera is created once permission is granted, started in
 * onResume, stopped in onPause and released in onDestroy.
 */
package com.belrolor.scanner.eventmanager.ui.scan

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.textfield.TextInputEditText
import com.google.mlkit.vision.barcode.common.Barcode
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ActivityScanBinding
import com.belrolor.scanner.eventmanager.extensions.anyOf
import com.belrolor.scanner.eventmanager.managers.SoundPoolManager
import com.belrolor.scanner.eventmanager.models.Badge
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.Ticket
import com.belrolor.scanner.eventmanager.ui.custom_questions.CustomQuestionsActivity
import com.belrolor.scanner.eventmanager.ui.scan.contrib.BarcodeScanningProcessor
import com.belrolor.scanner.eventmanager.ui.scan.contrib.CameraSource
import com.belrolor.scanner.eventmanager.ui.scan.contrib.QRCodeScanHandler
import com.belrolor.scanner.eventmanager.ui.terms_of_service.TermsOfServiceActivity
import com.belrolor.scanner.eventmanager.ui.terms_of_service.UserSignatures
import com.belrolor.scanner.eventmanager.ui.zebra.ZebraPrinterDialogFragment
import com.belrolor.scanner.eventmanager.managers.ZebraPrinterManager
import dagger.hilt.android.AndroidEntryPoint
import com.belrolor.scanner.eventmanager.ui.RefreshableActivity
import java.io.IOException
import java.util.LinkedHashSet
import javax.inject.Inject
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint(RefreshableActivity::class)
class ScanActivity() : Hilt_ScanActivity(), QRCodeScanHandler {

    @Inject
    lateinit var zebraPrinterManager: ZebraPrinterManager

    private lateinit var viewBinding: ActivityScanBinding

    /**
     * Read from the launch intent in sharedSetup. The menu's print visibility uses this value,
     * while result screens use the event carried in uiState.
     */
    private lateinit var event: Event

    /**
     * Stays null until the camera permission is granted, and is set back to null if starting the
     * preview fails.
     */
    private var cameraSource: CameraSource? = null

    /**
     * Set just before the terms-of-service screen launches, so later emissions of the same scan
     * state do not launch it again or render a result behind it.
     */
    private var areTermsOfServiceOpened = false

    /**
     * Prints made from this screen for the current result. Null means none yet. It is reset when
     * the user continues, leaves the bib-assign result, or closes the assign-only screen.
     */
    private var printCount: Int? = null

    /**
     * Read only in onPrepareOptionsMenu. Changing it has no visible effect until
     * invalidateOptionsMenu runs.
     */
    private var shouldShowRefreshIcon = true

    private var shouldShowPrintIcon = true

    /**
     * Holds the bib dialog currently shown, so the OK handler can find the dialog's edit text and
     * an older dialog can be dismissed before a new one replaces it.
     */
    private var alertDialog: AlertDialog? = null

    // Track successfully scanned tickets
    override var succeededTicketScans: Set<String> = LinkedHashSet()

    // Track unsuccessfully scanned tickets
    override var failedTicketScans: Set<String> = LinkedHashSet()

    companion object {
        // The extras use the simple class names "Event" and "Ticket" as keys, plus "ScanState".
        // sharedSetup reads the event back under the same key.
        fun startActivity(
            context: Context,
            event: Event,
            scanState: ScanState,
            ticket: Ticket? = null
        ) {
            val intent = Intent(context, ScanActivity::class.java)
            intent.putExtra(Event::class.simpleName, event)
            // The ticket extra is added only when a ticket is given.
            ticket?.let { intent.putExtra(Ticket::class.simpleName, it) }
            intent.putExtra("ScanState", scanState)
            context.startActivity(intent)
        }
    }

    override val activity = R.layout.activity_scan

    /**
     * Returns null until the connectivity LiveData has received its first value.
     */
    override fun isConnected(): Boolean? {
        return viewModel.connectivityLiveData.value
    }

    override fun isLoading(): Boolean? {
        return viewModel.loadingLiveData.value
    }

    override fun sharedSetup(savedInstanceState: Bundle?) {
        val extras = intent.extras ?: return
        // The cast assumes the launch put an Event under this key, as startActivity does.
        event = extras.getParcelable<Parcelable>(Event::class.simpleName) as Event
        viewBinding = ActivityScanBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // invalidateOptionsMenu makes onPrepareOptionsMenu run again, so the menu reflects the new
        // connectivity.
        viewModel.connectivityLiveData.observe(this) { isConnected ->
            viewBinding.offlineIndicator.isVisible = !isConnected
            invalidateOptionsMenu()
        }

        viewModel.loadingLiveData.observe(this) {
            invalidateOptionsMenu()
        }

        initSoundManager()

        checkCameraPermissionAndCreateCameraSource()

        //add listener for start scan on continue button
        viewBinding.scanResultView.bindActionListener {
            viewModel.resetScanState()
            printCount = null
        }

        lifecycleScope.launch {
            // Collection stops when the activity leaves STARTED and begins again on return, so
            // state is re-rendered after coming back to the screen.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    // An offline state only shows the error dialog. Nothing else on screen is
                    // updated for that emission.
                    if (it.isOffline) {
                        showNetworkConnectionErrorDialog()
                    } else {
                        viewBinding.manualBibAssign.isVisible =
                            it.scanState == ScanState.BIB_ASSIGNING || it.scanState == ScanState.BIB_ASSIGN_ONLY
                        // The listener is replaced on every emission, so it always uses the latest
                        // ticket. With no ticket, a click does nothing.
                        viewBinding.manualBibAssign.setOnClickListener { _ ->
                            it.ticket?.let { ticket ->
                                checkAssignBibDialogOpening(ticket)
                            }
                        }
                        viewBinding.scanOptionHolder.isVisible =
                            it.scanState == ScanState.PRODUCTS_SCANNING

                        // Exactly one of the two options is activated, mirroring isScanIn.
                        viewBinding.optionScanIn.isActivated = it.isScanIn
                        viewBinding.optionScanOut.isActivated = !it.isScanIn
                        viewBinding.optionScanIn.setOnClickListener {
                            viewModel.updateScanInState(true)
                        }

                        viewBinding.optionScanOut.setOnClickListener {
                            viewModel.updateScanInState(false)
                        }

                        updateTicketsScannedCount(it)

                        // finish does not end this block. The toolbar and result screen are still
                        // updated for this emission while the activity closes.
                        if (it.isBadgeCreatedOrUpdated) {
                            finish()
                        }

                        // The toolbar runs before the result screen on purpose. updateToolbar
                        // turns the refresh icon back on for most states, and result screens that
                        // call hideAllToolbarIcons must run after it to win.
                        updateToolbar(it)

                        showResultScreen(it)
                    }
                }
            }
        }

    }

    override fun onRefreshClick() {
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()
        // Does nothing while cameraSource is null, for example before the permission is granted.
        startCameraSource()
    }

    override fun onPause() {
        super.onPause()
        // Only the preview is stopped here. The camera source is kept and reused when onResume
        // starts it again.
        viewBinding.cameraPreview.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        cameraSource?.release()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The icon image shows whether a printer is connected. Visibility is decided separately
        // below.
        menu?.findItem(R.id.openPrinterConnectionDialog)?.let {
            it.icon = if (zebraPrinterManager.isPrinterConnected()) {
                AppCompatResources.getDrawable(this, R.drawable.ic_print)
            } else {
                AppCompatResources.getDrawable(this, R.drawable.ic_print_unavailable)
            }
            // The print icon shows only when all of these hold: shouldShowPrintIcon is set, badge
            // printing is enabled, the role is non-null and not vendor, and scanState is one of
            // the four listed states. For example, role "staff" in BIB_SCANNING hides it, and role
            // "Vendor" in PRODUCTS_SCANNING hides it.
            it.isVisible = shouldShowPrintIcon &&
                    event.badgePrintingEnabled == true &&
                    event.collaboratorRole != null &&
                    !(event.collaboratorRole.equals(
                        "vendor",
                        ignoreCase = true
                    ) || viewModel.uiState.value.scanState?.anyOf(
                        ScanState.PRODUCTS_SCANNING,
                        ScanState.BADGE_SCANNING,
                        ScanState.BIB_ASSIGN_ONLY,
                        ScanState.BIB_DETAILS
                    ) != true)
        }
        menu?.findItem(R.id.refresh)?.let {
            it.isVisible = shouldShowRefreshIcon
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_scan, menu)
        return true
    }

    @Deprecated("Deprecated in Java", ReplaceWith("finish()"))
    override fun onBackPressed() {
        super.onBackPressed()
        // finish is called after the default back handling.
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Up first closes an open badge view instead of leaving the screen. The activity
                // finishes only when no badge view is showing.
                if (viewBinding.badgeScanResultView.isVisible) {
                    viewBinding.badgeScanResultView.isVisible = false
                    // Reset state for cases when success screen is not shown
                    if (!viewBinding.scanResultView.isVisible) {
                        viewModel.resetScanState()
                    }
                } else {
                    finish()
                }
                return true
            }
            R.id.openPrinterConnectionDialog -> {
                openPrinterDiscoveryDialog()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initSoundManager() {
        // The list is set before the pool is initialized. Playback is switched on only from the
        // load success callback. A failure is logged and scanning continues.
        SoundPoolManager.sounds = mutableListOf(R.raw.bad, R.raw.good)
        try {
            SoundPoolManager.initializeSoundPool(
                this,
                object : SoundPoolManager.ISoundPoolLoaded {
                    override fun onSuccess() {
                        SoundPoolManager.isPlaySound = true
                    }
                })
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun createCameraSource() {
        // An existing source is reused. The frame processor is attached on every call, with this
        // activity as the handler that receives decoded barcodes.
        if (cameraSource == null) {
            cameraSource =
                CameraSource(this, viewBinding.cameraGraphicOverlay)
        }

        try {
            cameraSource?.setMachineLearningFrameProcessor(BarcodeScanningProcessor(this))
        } catch (e: Exception) {
            Timber.e("can not create camera source")
        }
    }

    private fun startCameraSource() {
        // Returns early while no source exists. After a start failure the source is released and
        // cleared, so later calls here return early too.
        val cameraSource = this.cameraSource ?: return
        try {
            viewBinding.cameraPreview.start(cameraSource, viewBinding.cameraGraphicOverlay)
        } catch (e: IOException) {
            Timber.e(e, "Unable to start camera source.")
            cameraSource.release()
            this.cameraSource = null
        }
    }

    private fun openPrinterDiscoveryDialog() {
        if (isBluetoothPermissionGranted()) {
            ZebraPrinterDialogFragment()
                .show(supportFragmentManager, "ZebraPrinterDiscovery")
        } else {
            // Bluetooth and both location permissions are always requested. API 31 and above also
            // ask for scan and connect. The result is handled by requestPermissionLauncher.
            requestPermissionLauncher.launch(
                mutableListOf<String>().apply {
                    add(Manifest.permission.BLUETOOTH)
                    add(Manifest.permission.ACCESS_COARSE_LOCATION)
                    add(Manifest.permission.ACCESS_FINE_LOCATION)
                    // Additional permissions for devices with API 31 and higher
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        add(Manifest.permission.BLUETOOTH_SCAN)
                        add(Manifest.permission.BLUETOOTH_CONNECT)
                    }
                }.toTypedArray()
            )
        }
    }

    private fun printBadgeSticker(ticket: Ticket) {
        // With no printer connected, the discovery dialog opens instead of printing.
        if (zebraPrinterManager.isPrinterConnected()) {
            checkPrintCountDialog(ticket) {
                // The template is fetched on the IO dispatcher. Printing then runs on a new thread
                // that gets its own Looper, which it quits when done.
                CoroutineScope(Dispatchers.IO).launch {
                    val template = viewModel.fetchPrintTemplate(ticket)
                    try {
                        Thread(kotlinx.coroutines.Runnable {
                            Looper.prepare()
                            // A null template prints nothing, leaves both print counts
                            // unchanged and is reported like a failed print.
                            val printingResult = template?.let { zebraPrinterManager.printLabel(template) }
                            // On success, both counts go up. The local count goes from null to 1,
                            // or from n to n+1.
                            if (printingResult?.isSuccess == true) {
                                viewModel.incrementTicketPrintCount()
                                if (printCount != null) {
                                    printCount = printCount?.inc()
                                } else {
                                    printCount = 1
                                }
                            } else {
                                runOnUiThread {
                                    Toast.makeText(this@ScanActivity, "Error while printing, try again later", Toast.LENGTH_SHORT).show()
                                }
                            }
                            Looper.myLooper()?.quit()
                        }).start()
                    } catch (e: Exception) {
                        // This catch covers only failures in creating or starting the thread.
                        // Errors inside the thread's body do not reach it.
                        Toast.makeText(
                            this@ScanActivity,
                            "Error while printing, try again later",
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                }
            }
        } else {
            openPrinterDiscoveryDialog()
        }
    }

    private fun checkPrintCountDialog(ticket: Ticket, onConfirm: () -> Unit) {
        // && binds tighter than ||. The warning appears when the stored count is above 1 or the
        // local count is above 0. Example: a stored 1 with local null prints without asking and
        // sets local to 1. The next press then asks with "printed 1 times".
        if (ticket.printCount != null && ticket.printCount!! > 1 || printCount != null && printCount!! > 0) {
            // The local count falls back to the stored value before the message is built.
            printCount = printCount ?: ticket.printCount
            val message =
                "This ticket has already been printed ${printCount ?: ticket.printCount} times, do you still wish to proceed?"
            // "No" does nothing, so nothing prints. Only "Yes" runs the print action.
            AlertDialog.Builder(this)
                .setMessage(message)
                .setNegativeButton(R.string.no) { _, _ -> }
                .setPositiveButton(R.string.yes) { _, _ -> onConfirm() }
                .show()
        } else {
            onConfirm()
        }
    }

    private fun playSound(valid: Boolean) {
        // Stop is called before each play. A valid result plays the good sound, anything else
        // plays the bad one.
        SoundPoolManager.stop()
        SoundPoolManager.playSound(if (valid) R.raw.good else R.raw.bad)
    }

    private fun checkCameraPermissionAndCreateCameraSource() {
        if (isCameraPermissionGranted()) {
            createCameraSource()
        } else {
            // The answer arrives in requestCameraPermissionLauncher. A denial closes the activity.
            requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun isCameraPermissionGranted(): Boolean {
        return isPermissionGranted(Manifest.permission.CAMERA)
    }

    private fun isPermissionGranted(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun isBluetoothPermissionGranted(): Boolean {
        // Below API 31, all three legacy permissions are needed. On API 31 and above, only scan
        // and connect are checked, even though more are requested.
        return (isPermissionGranted(Manifest.permission.BLUETOOTH) &&
                isPermissionGranted(Manifest.permission.ACCESS_COARSE_LOCATION) &&
                isPermissionGranted(Manifest.permission.ACCESS_FINE_LOCATION) &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.S) ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        isPermissionGranted(Manifest.permission.BLUETOOTH_SCAN) &&
                        isPermissionGranted(Manifest.permission.BLUETOOTH_CONNECT))
    }

    internal fun updateTicketsScannedCount(uiState: ScanActivityUIState) {
        val isVisible =
            uiState.scannedTicketsCount != null && uiState.allTicketsCount != null

        // The count row shows only while scanning products and both counts are known.
        viewBinding.ticketCountHolder.isVisible =
            uiState.scanState == ScanState.PRODUCTS_SCANNING && isVisible
        // The text is updated whenever both counts exist, even while the row is hidden by another
        // scan state.
        if (isVisible) {
            viewBinding.ticketCount.text = getString(
                R.string.ticket_count,
                uiState.scannedTicketsCount,
                uiState.allTicketsCount
            )
        }
    }

    internal fun showResultScreen(uiState: ScanActivityUIState) {
        // A null scanState, or any state not listed, renders nothing for this emission.
        when (uiState.scanState) {
            ScanState.PRODUCTS_SCANNING -> {
                // The scan-in/out toggle decides whether a product scan shows the scan-out result
                // or the check-in result.
                if (!uiState.isScanIn) {
                    showScanOutResult(uiState)
                } else {
                    showTicketOrProductScanResult(uiState)
                }
            }
            ScanState.WAIVER_SIGNED -> {
                showScanResultAfterWaiverSign(uiState)
            }
            ScanState.BIB_SCANNING -> {
                showBibScanResult(uiState)
            }
            ScanState.BIB_ASSIGNING -> {
                showBibAssignResult(uiState)
            }
            ScanState.BADGE_SCANNING -> {
                showBadgeScanResult(uiState)
            }
            ScanState.BIB_ASSIGN_ONLY -> {
                showBibAssignOnlyScreen(uiState)
            }
            ScanState.BIB_DETAILS -> {
                showBibDetails(uiState)
            }
            else -> {
            }
        }
    }

    private fun showBibDetails(uiState: ScanActivityUIState) {
        // Nothing is drawn until the scan finishes. A null bib also draws nothing. The event must
        // be present because it is dereferenced with !!.
        if (uiState.isScanFinished) {
            hideAllToolbarIcons()
            uiState.bib?.let { bib ->
                viewBinding.bibScanResultView.bind(
                    bib,
                    uiState.event!!,
                    isFromBadgeScanning = false,
                    onOkButtonClicked = {
                        viewBinding.bibScanResultView.isVisible = false
                        viewModel.resetScanState(ScanState.BIB_ASSIGN_ONLY)
                    },
                    onLongPress = { content -> copyToClipboard(content) },
                    closeButtonText = getString(R.string.close)
                )
            }
        }
    }

    internal fun updateToolbar(uiState: ScanActivityUIState) {
        // Runs on every emission. The title is changed only when the state has a screen name
        // resource.
        setSupportActionBar(viewBinding.toolbar.root)
        supportActionBar?.apply {
            uiState.scanState?.screenNameResId?.let { title = getString(it) }
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        // This re-enables the refresh icon for every state except BIB_ASSIGN_ONLY, undoing an
        // earlier hideAllToolbarIcons until a result screen hides it again.
        shouldShowRefreshIcon = uiState.scanState != ScanState.BIB_ASSIGN_ONLY
        invalidateOptionsMenu()
    }

    private fun showTicketOrProductScanResult(uiState: ScanActivityUIState) {
        Timber.d("Processing show scan result")
        if (uiState.isScanFinished) {
            val ticket = uiState.ticket
            val event = uiState.event

            // A missing ticket or event, or a ticket from another event, shows the invalid result
            // with the bad sound and no print icon. Example: ticket eventId 5 scanned at event 7
            // is invalid.
            if (ticket == null || event == null || ticket.eventId != event.id) {
                viewBinding.scanResultView.bindInvalid(ticket?.isProduct == true)
                shouldShowPrintIcon = false
                invalidateOptionsMenu()
                playSound(false)
                return
            }

            // The terms screen opens only for a scannable ticket that is not a product and not yet
            // checked in, at an event requiring terms, when the terms are not yet accepted and not
            // already open.
            if (!ticket.checkedIn &&
                !ticket.isProduct &&
                event.showPosTerms == true &&
                !uiState.termsOfServiceAccepted &&
                !areTermsOfServiceOpened &&
                ticket.availableForScan
            ) {
                areTermsOfServiceOpened = true
                activityResultLauncher.launch(
                    TermsOfServiceActivity.getIntent(
                        this@ScanActivity,
                        event.id.toString(),
                        ticket.nameOnTicket
                    )
                )
                return
            }

            // While the terms screen is open nothing is rendered. The flag is cleared by the
            // WAIVER_SIGNED path, by a cancelled result or by a failed signature upload.
            if (!areTermsOfServiceOpened) {
                // Printing is offered for tickets that are not deactivated and not products. A
                // null deactivated counts as active.
                shouldShowPrintIcon = ticket.deactivated != true && !ticket.isProduct
                invalidateOptionsMenu()
                // A ticket not yet checked in plays the good sound. A repeat scan of a checked-in
                // ticket plays the bad one.
                playSound(!ticket.checkedIn)
                // Products are always sent for check-in. Tickets are sent only when available for
                // scan.
                if (ticket.availableForScan || ticket.isProduct) {
                    viewModel.checkInTicket(ticket)
                }
                with(viewBinding.scanResultView) {
                    // The four callbacks are, in order: assign a bib, print a badge, open badge
                    // details, and check in anyway.
                    bind(ticket, event, {
                            hideAllResultScreens()
                            checkBibAndOpenAssign(uiState)
                        },
                        {
                            printBadgeSticker(ticket)
                                   },
                        { tic -> openBadgeDetails(tic, uiState) },
                        {
                            showCheckInAnywayDialog(uiState)
                        }
                    )
                }
            }
        }
    }

    private fun showScanResultAfterWaiverSign(uiState: ScanActivityUIState) {
        Timber.d("Processing show result after waiver")
        // The flag is cleared first, so a later scan can open the terms screen again.
        areTermsOfServiceOpened = false
        // If a result is already shown, this state was rendered before. Returning avoids a second
        // check-in and sound for the same signed waiver.
        if (viewBinding.scanResultView.isVisible) {
            return
        }

        val ticket = uiState.ticket
        val event = uiState.event

        // Unlike the regular path, the ticket's event is not compared with the event here.
        if (ticket == null || event == null) {
            return
        }

        shouldShowPrintIcon = ticket.deactivated != true && !ticket.isProduct
        invalidateOptionsMenu()
        playSound(!ticket.checkedIn)
        if (ticket.availableForScan || ticket.isProduct) {
            viewModel.checkInTicket(ticket)
        }

        with(viewBinding.scanResultView) {
            bind(ticket, event, {
                    hideAllResultScreens()
                    checkBibAndOpenAssign(uiState)
                },
                {
                    printBadgeSticker(ticket)
                },
                { tic -> openBadgeDetails(tic, uiState) },
                {
                    showCheckInAnywayDialog(uiState)
                }
            )
        }
    }

    private fun showScanOutResult(uiState: ScanActivityUIState) {
        // Nothing is drawn until the scan finishes. Missing or foreign tickets show the invalid
        // result without a sound.
        if (!uiState.isScanFinished)
            return
        val ticket = uiState.ticket
        val event = uiState.event

        if (ticket == null || event == null || ticket.eventId != event.id) {
            viewBinding.scanResultView.bindInvalid(ticket?.isProduct == true)
            return
        }

        // The view model is called only for tickets marked checked in. Others go straight to the
        // scan-out result.
        if (ticket.checkedIn) {
            viewModel.checkInTicket(ticket)
        }

        viewBinding.scanResultView.bindScanOut(
            ticket.checkedIn, ticket.isProduct
        )
    }

    private fun showBibScanResult(uiState: ScanActivityUIState, isFromBadgeScanning: Boolean = false) {
        // Toolbar icons are hidden for the bib view. A null bib shows a failure dialog whose retry
        // resets the scan state.
        if (!uiState.isScanFinished) return
        hideAllToolbarIcons()
        uiState.bib?.let { bib ->
            viewBinding.bibScanResultView.bind(
                bib,
                uiState.event!!,
                isFromBadgeScanning = isFromBadgeScanning,
                onOkButtonClicked = {
                    if (!isFromBadgeScanning) {
                        hideAllResultScreens()
                        viewModel.resetScanState()
                    } else {
                        // From badge scanning, OK stores a badge for the bib's ticket with the
                        // typed notes and bib number instead of closing.
                        viewModel.createScanBadge(bib.ticketId.toString(), it, bib.bibCodeNumber)
                    }
                },
                onLongPress = { copyToClipboard(it) }
            )
        } ?: AlertDialog.Builder(this)
            .setTitle(R.string.assign_bib_dialog_fail_title)
            .setMessage(R.string.scan_bib_dialog_fail_description)
            .setNeutralButton(
                R.string.assign_bib_dialog_try_again
            ) { dialog, _ ->
                viewModel.resetScanState()
                dialog.dismiss()
            }
            .show()
    }

    private fun showBibAssignResult(uiState: ScanActivityUIState) {
        if (!uiState.isScanFinished) return
        // A null response means the assignment failed and shows the bib-taken dialog. The manual
        // assign button is hidden once a result exists.
        uiState.assignBibResponse?.let { assignBibResponse ->
            viewBinding.manualBibAssign.isVisible = false
            val ticket = uiState.ticket
            val badgePrintingEnabled = uiState.event?.badgePrintingEnabled == true
            viewBinding.scanResultView.bindBibAssigned(
                assignBibResponse,
                ticket,
                badgePrintingEnabled,
                false,
                { uiState.ticket?.let { ticketToPrint -> printBadgeSticker(ticketToPrint) } },
                {
                    // Leaving the assign result returns to product scanning and restarts the
                    // preview, which checkAssignBibDialogOpening stops. It also clears printCount.
                    viewModel.resetScanState(ScanState.PRODUCTS_SCANNING)
                    startCameraSource()
                    printCount = null
                }, {
                    // The third callback loads details for the value the view passes back.
                    viewModel.fetchBibDetails(it)
                }
            )
        } ?: showBibAlreadyTakenDialog()
    }

    private fun showBibAlreadyTakenDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.assign_bib_dialog_fail_title)
            .setMessage(R.string.assign_bib_dialog_fail_description)
            .setNeutralButton(R.string.assign_bib_dialog_try_again) { dialog, _ ->
                viewModel.resetBibAssign()
                dialog.dismiss()
            }
            .show()
    }

    private fun showBadgeScanResult(uiState: ScanActivityUIState) {
        if (!uiState.isScanFinished) return
        hideAllToolbarIcons()
        // The badge view appears when the ticket belongs to the event and the badge is either
        // absent or from the same event. Example: event 7 with ticket eventId 7 and no badge shows
        // the badge view. A mismatch with a bib present shows the bib view in notes mode instead.
        if (uiState.event?.id == uiState.ticket?.eventId &&
            (uiState.event?.id == uiState.badge?.eventId || uiState.badge == null)
        ) {
            uiState.ticket!!.let { ticket ->
                viewBinding.badgeScanResultView.bind(ticket, uiState.badge, false,
                    { content, _ -> viewModel.createScanBadge(ticket.id, content, null) },
                    {
                        uiState.event?.let {
                            startActivity(
                                CustomQuestionsActivity.getIntent(
                                    this,
                                    it.id.toString(),
                                    ticket.id
                                )
                            )
                        }
                    })
            }
        } else if (uiState.bib != null) {
            showBibScanResult(uiState, isFromBadgeScanning = true)
        } else {
            // Neither a matching ticket nor a bib was found. OK resets the scan state.
            AlertDialog.Builder(this)
                .setTitle(R.string.label_not_found)
                .setNeutralButton(R.string.ok) { dialog, _ ->
                    viewModel.resetScanState()
                    dialog.dismiss()
                }.show()
        }
    }

    private fun showBibAssignOnlyScreen(uiState: ScanActivityUIState) {
        // Loading is cleared before the isScanFinished check, so the spinner also hides for
        // incomplete states.
        viewModel.loadingLiveData.postValue(false)
        if (!uiState.isScanFinished) return
        // A null response shows the bib-taken dialog, as in showBibAssignResult.
        uiState.assignBibResponse?.let { assignBibResponse ->
            viewBinding.manualBibAssign.isVisible = false
            val ticket = uiState.ticket
            val badgePrintingEnabled = uiState.event?.badgePrintingEnabled == true
            // The fourth argument being true marks the assign-only mode. Here closing clears
            // printCount and finishes the activity instead of returning to scanning.
            viewBinding.scanResultView.bindBibAssigned(assignBibResponse,
                ticket,
                badgePrintingEnabled,
                true,
                { ticketToPrint -> ticketToPrint?.let { printBadgeSticker(it) } },
                { printCount = null; finish() }, {
                    viewModel.fetchBibDetails(it)
                }
            )
        } ?: showBibAlreadyTakenDialog()
    }

    private fun checkBibAndOpenAssign(uiState: ScanActivityUIState) {
        val ticket = uiState.ticket
        // Reassigning over an existing bib needs confirmation. Cancel resets the scan state; "Yes"
        // opens the bib scanner.
        if (ticket?.bibCodeNumber != null) {
            AlertDialog.Builder(this).setMessage(
                "Are you sure that you want to assign a new bib? This ticket already has a bib assigned"
            ).setPositiveButton(
                "Yes"
            ) { _, _ ->
                viewModel.openBibAssignScan()
            }.setNegativeButton("Cancel") { dialog, _ ->
                viewModel.resetScanState()
                dialog.cancel()
            }.show()
        } else {
            viewModel.openBibAssignScan()
        }
    }

    private fun hideAllResultScreens() {
        viewBinding.scanResultView.isVisible = false
        viewBinding.badgeScanResultView.isVisible = false
        viewBinding.bibScanResultView.isVisible = false
    }

    private fun hideAllToolbarIcons() {
        // Both flags change together and the menu is refreshed so the change shows immediately.
        shouldShowRefreshIcon = false
        shouldShowPrintIcon = false
        invalidateOptionsMenu()
    }

    private fun showAllToolbarIcons() {
        shouldShowRefreshIcon = true
        shouldShowPrintIcon = true
        invalidateOptionsMenu()
    }

    private fun copyToClipboard(content: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Only the text content is copied. The label is the clip's description.
        val clip = ClipData.newPlainText("Custom Question Response copied", content)
        clipboard.setPrimaryClip(clip)
    }

    private fun openBadgeDetails(ticket: Ticket?, uiState: ScanActivityUIState) {
        // The ticket is shown through toBadge, so its description fills the notes. In details mode
        // the OK button only closes the view and restores the icons, and typed notes are not
        // saved.
        hideAllToolbarIcons()
        ticket?.let { it ->
            viewBinding.badgeScanResultView.bind(it, it.toBadge(), true, { _, _ ->
                viewBinding.badgeScanResultView.isVisible = false
                showAllToolbarIcons()
            }, {
                // Opens custom questions for the uiState event. Without an event, nothing opens.
                uiState.event?.let { event ->
                    startActivity(
                        CustomQuestionsActivity.getIntent(
                            this,
                            event.id.toString(),
                            it.id
                        )
                    )
                }
            })
        }
    }

    internal fun showNetworkConnectionErrorDialog() {
        // OK resets the scan state so scanning can start again after connectivity returns.
        AlertDialog.Builder(this)
            .setMessage("Network connection unavailable")
            .setNeutralButton("OK") { _, _ -> viewModel.resetScanState() }
            .show()
    }

    internal fun checkAssignBibDialogOpening(ticket: Ticket) {
        // The preview stops while bib entry is open, so no new scans arrive. Cancel restarts it.
        viewBinding.cameraPreview.stop()
        if (ticket.bibCodeNumber != null) {
            // Any dialog already shown is dismissed before the field is replaced, so no older
            // dialog is left without a reference.
            alertDialog?.dismiss()
            alertDialog = AlertDialog.Builder(this)
                .setMessage(
                    "Are you sure that you want to assign a new bib? This ticket already has a bib assigned"
                ).setPositiveButton(
                    "Yes"
                ) { _, _ ->
                    openAssignBibDialog()
                }.setNegativeButton("Cancel") { dialog, _ ->
                    startCameraSource()
                    dialog.cancel()
                }
                .show()
        } else {
            openAssignBibDialog()
        }
    }

    private fun openAssignBibDialog() {
        // The dialog is kept in alertDialog so the OK handler can look up the edit text inside its
        // inflated view.
        alertDialog = AlertDialog.Builder(this)
            .setView(R.layout.dialog_assign_bib)
            .setPositiveButton(
                "OK"
            ) { _, _ ->
                alertDialog?.run {
                    val assignBibEditText: TextInputEditText? = findViewById(R.id.assignBibEditText)
                    // The entered text is sent as typed, including an empty string. A missing
                    // field sends nothing.
                    assignBibEditText?.text?.toString()?.let { viewModel.assignBib(it) }
                }
            }
            .setNegativeButton("Cancel") { dialog, _ ->
                startCameraSource()
                dialog.dismiss()
            }
            .show()
    }

    private fun showCheckInAnywayDialog(uiState: ScanActivityUIState) {
        AlertDialog.Builder(this).setTitle(R.string.dialog_check_in_anyway_title)
            .setMessage(R.string.dialog_check_in_anyway_description)
            .setNegativeButton(R.string.no) { dialog, _ ->
                dialog.dismiss()
            }.setPositiveButton(R.string.yes) { dialog, _ ->
                viewBinding.scanResultView.isVisible = false
                // This changes the shared ticket object itself, not a copy. The re-run below then
                // checks it in, since availableForScan is now true. It may also open the terms
                // screen if they are still pending.
                uiState.ticket?.availableForScan = true
                showTicketOrProductScanResult(uiState.copy(ticket = uiState.ticket))
                dialog.dismiss()
            }
            .show()
    }

    private val requestCameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                createCameraSource()
            } else {
                finish()
            }
        }

    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            // Without the permissions this API level needs, the discovery dialog stays closed.
            if (!isBluetoothPermissionGranted()) {
                return@registerForActivityResult
            }
            ZebraPrinterDialogFragment()
                .show(supportFragmentManager, "ZebraPrinterDiscovery")
        }

    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.extras?.getParcelable<UserSignatures>(UserSignatures::class.simpleName)
                    ?.let {
                        viewModel.createSignatures(it) { areTermsOfServiceOpened = false }
                    }
            } else {
                // A cancelled terms screen clears the flag and resets the scan, so the ticket is
                // not checked in.
                areTermsOfServiceOpened = false
                viewModel.resetScanState()
            }
        }

    /** Scan callbacks */
    override fun onQRCodeScanSuccess(results: List<Barcode>) {
        // Only the first barcode counts. If its displayValue is null, nothing is emitted even when
        // later barcodes have values.
        results.firstOrNull()?.displayValue?.let {
            viewModel.emitScannedCode(it)
        }
    }

    override fun onQRCodeScanFailure(e: java.lang.Exception) {
        // The toast is posted to the UI thread and shows the exception message through the
        // camera_init_error format.
        runOnUiThread {
            Toast.makeText(
                this,
                resources.getString(R.string.camera_init_error, e.message),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Resolved lazily on first use, which happens in sharedSetup and later.
     */
    private val viewModel: ScanViewModel by viewModels()

    override val parentIntentClass: KClass<*>? = null

    override val objectsToSave: List<Parcelable>? = null
}

/**
 * A non-numeric id such as "A12" and a null event id become 0; a null email becomes an empty
 * string.
 */
fun Ticket.toBadge(): Badge {
    // Both id and ticketId come from the same ticket id. For example, "42" gives 42 for each.
    return Badge(
        id = this.id.toIntOrNull() ?: 0,
        name = this@toBadge.nameOnTicket,
        ticketId = this.id.toIntOrNull() ?: 0,
        eventId = this.eventId ?: 0,
        description = this.description,
        ticketType = this.ticketType,
        email = this.email ?: "",
        bibCodeNumber = this.bibCodeNumber
    )
}
