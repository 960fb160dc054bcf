/*
 * Hosts the sale screens in a navigation graph and drives the card reader setup around them. The
 * reader SDK is started only after the user grants the requested location and bluetooth
 * permissions. Once it is running, the activity moves to discovery, then to the connected reader
 * screen. Fragments report progress back through the NavigationListener callbacks, and each
 * callback picks the next destination from the terminal's connection state. The reader status bar
 * and the settings menu item are refreshed after those transitions, so they follow the current
 * reader and destination.
 */
package com.belrolor.scanner.eventmanager.ui.sale

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.log.LogLevel
import com.belrolor.scanner.eventmanager.NavigationListener
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ActivitySaleBinding
import com.belrolor.scanner.eventmanager.extensions.bluetoothPermissions
import com.belrolor.scanner.eventmanager.extensions.locationPermissions
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.network.TokenProvider
import com.belrolor.scanner.eventmanager.ui.stripe.TerminalEventListener
import dagger.hilt.android.AndroidEntryPoint
import com.belrolor.scanner.eventmanager.ui.BelrolorBaseActivity

@AndroidEntryPoint(BelrolorBaseActivity::class)
class SaleActivity : Hilt_SaleActivity(), NavigationListener {
    private lateinit var event: Event

    private lateinit var viewBinding: ActivitySaleBinding

    /**
     * Must be registered during onCreate, because the result API rejects registration once the
     * activity has started; initialize depends on it being set.
     */
    private lateinit var locationPermissionLauncher: ActivityResultLauncher<Array<String>>

    /**
     * Single-top navigation keeps a destination from being pushed twice when it is already on top,
     * as happens with repeated discovery requests.
     */
    private val navOptionsSingleTop: NavOptions = NavOptions.Builder().setLaunchSingleTop(true).build()

    /**
     * Looked up from the binding on each access, so it can only be used after onCreate has
     * inflated viewBinding.
     */
    private val navController: NavController
        get() = viewBinding.navHostFragment.findNavController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySaleBinding.inflate(layoutInflater)
        // Without an Event extra, onCreate returns here, before the layout, toolbar, launcher and
        // back handler are set up.
        event = intent.extras?.getParcelable<Event>(Event::class.simpleName) ?: return
        setContentView(viewBinding.root)
        updateToolbar()
        registerLocationPermissionLauncher()
        // Back pops the navigation stack first and finishes the activity only when there is
        // nothing left to pop.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (navController.popBackStack().not()) {
                    finish()
                }
            }
        })
    }

    private fun registerLocationPermissionLauncher() {
        locationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { authorizedPermissions ->
            val allGranted = authorizedPermissions.all { it.value == true }
            // all() is true on an empty result map, so an empty grant result takes this branch
            // too.
            if (allGranted) {
                // Reader tokens are fetched for this event's id, and terminal events are reported
                // back through this activity as the context.
                Terminal.initTerminal(
                    applicationContext,
                    LogLevel.VERBOSE,
                    TokenProvider(event.id),
                    TerminalEventListener(context = this)
                )
                // The terminal now reports itself initialized, so this call navigates to discovery
                // instead of asking for permissions again.
                onRequestDiscovery()
            } else {
                // The dialog cannot be dismissed, and its only button opens the system location
                // settings; the permission request is not repeated from here.
                AlertDialog.Builder(this)
                    .setMessage("Please enable location services")
                    .setCancelable(false)
                    .setPositiveButton("Open location settings") { _, _ ->
                        val intent = Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS
                        )
                        startActivity(intent)
                    }
                    .create().show()
            }
        }
    }

    private fun updateToolbar(): ActionBar? {
        setSupportActionBar(viewBinding.toolbar.root)
        return supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                return true
            }
            // This has three outcomes: with no SDK, it asks for permissions; with the SDK running
            // but no reader, it opens discovery; with a connected reader, it shows that reader.
            R.id.setting -> {
                if (Terminal.isInitialized()) {
                    if (Terminal.getInstance().connectedReader == null) {
                        onRequestDiscovery()
                    } else {
                        navController.navigate(R.id.openConnectedReaderFragment, null, navOptionsSingleTop)
                    }
                } else {
                    initialize()
                }
                return true
            }
        }
        return false
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The reader settings item is shown only on the make-a-sale and checkout destinations, and
        // hidden when the back stack is empty.
        menu?.findItem(R.id.setting)?.run {
            val destinationId = navController.currentBackStackEntry?.destination?.id
            isVisible = if (destinationId != null) {
                destinationId == R.id.makeASaleFragment || destinationId == R.id.checkoutFragment
            } else {
                false
            }
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_terminal, menu)
        return true
    }

    override fun onSelectReadReusableCardWorkflow() {
    }

    /**
     * Discovery receives the event's reader location id, or an empty string when it has none. It
     * also receives whether the payment method mentions stripe in any letter case: "Stripe_Card"
     * gives true, and a null method gives false.
     */
    override fun onRequestDiscovery() {
        if (Terminal.isInitialized()) {
            navController.navigate(
                R.id.openDiscoveryFragment,
                bundleOf(
                    "STRIPE_LOCATION_ID_KEY" to (event.eventLocation?.stripeLocationId.orEmpty()),
                    "IS_PAYMENT_METHOD_STRIPE" to (event.paymentMethod?.lowercase()?.contains("stripe") ?: false)
                ),
                navOptionsSingleTop
            )
        } else {
            initialize()
        }
        // Menu visibility is recomputed in onPrepareOptionsMenu against the new destination.
        invalidateOptionsMenu()
    }

    override fun onCancelDiscovery() {
        onRequestDiscovery()
    }

    override fun onGoBackFromDiscovery() {
        onTerminalChangedStatus()
    }

    override fun onDisconnectReader() {
        onRequestDiscovery()
    }

    override fun onRequestExitWorkflow() {
        // When a reader is connected, the flow leaves to the reader screen; any other status goes
        // back through discovery.
        if (Terminal.getInstance().connectionStatus == ConnectionStatus.CONNECTED) {
            navController.navigate(R.id.openConnectedReaderFragment, null, navOptionsSingleTop)
            invalidateOptionsMenu()
        } else {
            onRequestDiscovery()
        }
    }

    override fun onConnectReader() {
        // The top entry is popped first, so the connected reader screen replaces it rather than
        // stacking above it.
        navController.popBackStack()
        navController.navigate(R.id.openConnectedReaderFragment, null, navOptionsSingleTop)
        invalidateOptionsMenu()
        onTerminalChangedStatus()
    }

    override fun onSelectPaymentWorkflow() {
        // The top entry is popped; the status bar is refreshed only when the SDK is running and a
        // reader is attached.
        navController.popBackStack()
        if (Terminal.isInitialized()) {
            if (Terminal.getInstance().connectedReader != null) {
                onTerminalChangedStatus()
            }
        }
    }

    override fun onSelectUpdateWorkflow() {
        navController.navigate(R.id.openUpdateReaderFragment, null, navOptionsSingleTop)
        invalidateOptionsMenu()
    }

    override fun onCancelCollectPaymentMethod() {

    }

    private fun initialize() {
        try {
            if (Terminal.isInitialized() == false) {
                // The terminal is set up once location and bluetooth permissions are granted
                locationPermissionLauncher.launch(
                    (locationPermissions() + bluetoothPermissions()).distinct().toTypedArray()
                )
            }
        } catch (e: TerminalException) {
            // A TerminalException thrown while checking or requesting is rethrown unchecked, with
            // the original as its cause.
            throw RuntimeException("Location services are required in order to initialize the Terminal.", e)
        }
    }

    override fun onRequestPayment(amount: Long, currency: String) {
    }

    private fun onTerminalChangedStatus() {
        val isInitialized = Terminal.isInitialized()
        // The SDK instance is read only after it reports initialization; otherwise the activity
        // treats the state as having no reader.
        val connectedReader = if (isInitialized) Terminal.getInstance().connectedReader else null
        if (connectedReader != null) {
            viewBinding.readerStatus.root.visibility = View.VISIBLE
            viewBinding.readerStatus.readerDescription.text = connectedReader.deviceType.deviceName
            // The fraction is scaled to percent, and a null level counts as 0. For example, 0.6
            // gives 60, which shows battery_more_than_half. Range checks run in order, so 75
            // matches the full icon and 50 matches the more-than-half icon.
            val level = ((connectedReader.batteryLevel ?: 0f) * 100).toInt()
            val icon = when (level) {
                in 75..100 -> R.drawable.battery_full
                in 50..75 -> R.drawable.battery_more_than_half
                in 35..50 -> R.drawable.battery_half
                else -> R.drawable.battery_minimum
            }
            viewBinding.readerStatus.batteryImage.setImageResource(icon)
            viewBinding.readerStatus.batteryLevel.text = getString(R.string.template_percent, level)
        } else {
            // With no reader, the whole status bar is removed from the layout.
            viewBinding.readerStatus.root.visibility = View.GONE
        }
    }
}
