/*
 * Discovers nearby Bluetooth card readers through the Stripe Terminal SDK, lists them, shows the
 * reader already connected, and turns connection, reconnection and software-update callbacks into
 * view-model state and calls on the hosting SaleActivity. onCreate copies the arguments into
 * DiscoveryViewModel and starts discovery. Every discovery task and any update Cancelable is
 * appended to viewModel.discoveryTask, and each restart, stop or reader click cancels all of them
 * first. SDK callbacks post their work to the UI thread, either through the weakly held activity
 * or through a lifecycle coroutine. The reader list adapter exists only when the payment method is
 * Stripe, so results that arrive before onCreateView, or without Stripe, reach only
 * viewModel.readers.
 */
package com.belrolor.scanner.eventmanager.ui.discovery

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.ReaderListener
import com.stripe.stripeterminal.external.callable.ReaderReconnectionListener
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.Location
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.SimulateReaderUpdate
import com.stripe.stripeterminal.external.models.SimulatedCard
import com.stripe.stripeterminal.external.models.SimulatedCardType
import com.stripe.stripeterminal.external.models.SimulatorConfiguration
import com.stripe.stripeterminal.external.models.TerminalException
import com.belrolor.scanner.eventmanager.BuildConfig
import com.belrolor.scanner.eventmanager.NavigationListener
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.FragmentDiscoveryBinding
import com.belrolor.scanner.eventmanager.extensions.showWarningDialog
import com.belrolor.scanner.eventmanager.ui.location.LocationSelectionController
import com.belrolor.scanner.eventmanager.ui.sale.SaleActivity
import com.belrolor.scanner.eventmanager.ui.stripe_view_model.DiscoveryViewModel
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.anko.browse
import timber.log.Timber

/**
 * Acts as its own discovery, reader-event, connection-result, location-selection and reconnection
 * listener, so the same instance is handed to the SDK and, several times over, to
 * ReaderClickListener.
 */
class DiscoveryFragment :
    Fragment(),
    DiscoveryListener,
    ReaderListener,
    ReaderCallback,
    LocationSelectionController,
    ReaderReconnectionListener {
    private lateinit var readerRecyclerView: RecyclerView
    /**
     * Null unless onCreateView ran with Stripe configured; every use goes through a safe call, so
     * updates before that, or without Stripe, are skipped.
     */
    private var adapter: ReaderAdapter? = null
    /**
     * Simulated flag read from the arguments; also the fallback when viewModel.simulated holds
     * null.
     */
    private var simulatedKey: Boolean = false
    private lateinit var binding: FragmentDiscoveryBinding
    private lateinit var activityRef: WeakReference<SaleActivity>
    internal lateinit var viewModel: DiscoveryViewModel
    /**
     * Set in onStop after all tasks are cancelled and checked in onStart, so discovery restarts
     * only after a real stop and not on the first start.
     */
    private var discoveryStopped = false

    /**
     * False when the fragment has no arguments or the key is missing.
     */
    private fun isStripeConfigured() =
        arguments?.getBoolean(IS_PAYMENT_METHOD_STRIPE, false) ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[DiscoveryViewModel::class.java]
        // Both casts throw unless the host is a SaleActivity that also implements
        // NavigationListener. The activity is held weakly, so SDK callbacks that arrive after it
        // is gone find null and do nothing.
        activityRef = WeakReference(activity as SaleActivity)
        viewModel.setNavigationListener(activity as NavigationListener)

        // The listener is stored in the ViewModel, cleared in onDestroy and rebuilt for each new fragment.
        // Its lambda cancels every pending discovery task.
        if (viewModel.readerClickListener == null) {
            viewModel.readerClickListener = ReaderClickListener(requireContext(), this, this,
                viewModel,
                this,
                {
                    // Cancellation results go to discoveryCallback, so a failed cancel here also
                    // empties the reader list.
                    viewModel.discoveryTask.forEach {
                        it?.cancel(discoveryCallback)
                    }
                }
            )
        }

        arguments?.let {
            simulatedKey = it.getBoolean(SIMULATED_KEY)
            // The location id comes from newInstance and is null if the argument is absent.
            viewModel.selectedLocationStripeId.value = it.getString(STRIPE_LOCATION_ID_KEY)
        }

        // Set before discovery starts; the observer registered in onViewCreated later receives
        // this same value.
        viewModel.simulated.value = simulatedKey

        discoverReader(simulatedKey)
        viewModel.isStripeConfigured.value = isStripeConfigured()
    }

    /**
     * Cancels every stored task with a no-op callback, then starts a new discovery. Entries can be
     * null because update Cancelables are stored in the same list, hence the safe call.
     */
    private fun discoverReader(simulated: Boolean) {
        viewModel.discoveryTask.forEach {
            it?.cancel(object : Callback {
                override fun onFailure(e: TerminalException) {
                }

                override fun onSuccess() {
                }
            })
        }
        subscribeReaders(simulated)
    }

    override fun onStart() {
        super.onStart()
        if (discoveryStopped) {
            discoveryStopped = false
            // Falls back to the argument value if the LiveData holds null.
            discoverReader(viewModel.simulated.value ?: simulatedKey)
        }
    }

    override fun onResume() {
        super.onResume()
        // The terminal instance is fetched only once it is initialized; a null reader or an
        // uninitialized terminal shows the empty header instead of reader details.
        val isInitialized = Terminal.isInitialized()
        val reader = if (isInitialized) Terminal.getInstance().connectedReader else null
        if (reader != null) {
            showReaderInfo()
        } else {
            binding.currentReader.emptyHeader.root.visibility = VISIBLE
            binding.currentReader.content.visibility = GONE
        }
    }

    private fun showReaderInfo() {
        Terminal.getInstance().connectedReader?.let { connectedReader ->
            val currentReaderBinding = binding.currentReader
            currentReaderBinding.emptyHeader.root.visibility = GONE
            binding.currentReader.content.visibility = VISIBLE

            currentReaderBinding.readerDescription.text = getString(
                R.string.reader_description,
                connectedReader.deviceType,
                connectedReader.serialNumber
            )

            // The battery level is scaled by 100 and truncated, and a null level counts as 0. For
            // example, 0.62 becomes 62 and 0.749 becomes 74.
            val percentageResult =
                ((connectedReader.batteryLevel?.toFloat() ?: 0f) * 100).toInt()
            currentReaderBinding.batteryLevel.text = getString(
                R.string.template_percent,
                percentageResult
            )

            // The ranges share their bounds and the first match wins, so 75 picks the full icon
            // and 50 the more-than-half icon. Values of 34 or less, and anything above 100, fall
            // to the minimum icon.
            val resId = when (percentageResult) {
                in 75..100 -> R.drawable.battery_full
                in 50..75 -> R.drawable.battery_more_than_half
                in 35..50 -> R.drawable.battery_half
                else -> R.drawable.battery_minimum
            }
            currentReaderBinding.batteryImage.setImageResource(resId)
        }
    }

    /**
     * Created during construction, before onCreate, so it is ready for the first discovery. Its
     * failure handler empties the adapter's list on the UI thread; success does nothing.
     */
    private val discoveryCallback =
        object : Callback {
            override fun onSuccess() {
            }

            override fun onFailure(e: TerminalException) {
                activityRef.get()?.runOnUiThread {
                    adapter?.updateReaders(listOf())
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // observe starts delivering once the view lifecycle is started, including the value set in
        // onCreate, so discovery runs again at that point. Each later change of simulated restarts
        // it too.
        viewModel.simulated.observe(viewLifecycleOwner) {
            discoverReader(it)
        }
    }

    /**
     * Builds a Spannable String for the localization key String.
     *
     * @return [SpannableString] Represents the localization key to be used for the label bottom warning
     */
    private fun getSpannableOrderReaderText(): SpannableString {
        // The chosen string must contain the ORDER_LINK text, because the span starts at its first
        // occurrence and runs to the end of the string.
        val spannableString = if (isStripeConfigured()) {
            SpannableString(context?.getString(R.string.order_card_reader_label_stripe))
        } else {
            SpannableString(context?.getString(R.string.order_card_reader_label_no_stripe))
        }
        spannableString.setSpan(
            getClickableSpan(),
            spannableString.indexOf(ORDER_LINK),
            spannableString.length,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannableString
    }

    /**
     * Builds a ClickableSpan to be used to read the order information.
     *
     * @return [ClickableSpan] Represents the clickableSpan to be used in the label bottom warning
     */
    private fun getClickableSpan(): ClickableSpan {
        return object : ClickableSpan() {
            override fun onClick(v: View) {
                // Clicks reach this span only because onCreateView sets the label's movement
                // method to LinkMovementMethod.
                context?.browse(ORDER_LINK)
            }
        }
    }

    private fun subscribeReaders(isSimulatedReader: Boolean) {
        // The list is emptied first so readers from the previous discovery are not shown while the
        // new one runs.
        adapter?.updateReaders(listOf())
        // Bluetooth discovery, with 0 as the first argument and the simulated flag choosing
        // simulated readers instead of real ones.
        val config =
            DiscoveryConfiguration.BluetoothDiscoveryConfiguration(
                0,
                isSimulatedReader
            )
        // Discovery is skipped silently only when both fine and coarse location are denied; then
        // no task is stored and the list stays empty.
        if (ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
            &&
            ActivityCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // The returned Cancelable is kept so that onStop, discoverReader and the reader click
        // listener can cancel it.
        viewModel.discoveryTask.add(Terminal.getInstance().discoverReaders(config, this, discoveryCallback))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discovery, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        readerRecyclerView = binding.readerRecyclerView
        // The reader list, the nearby-readers section and the empty-state hints are all hidden
        // when the payment method is not Stripe.
        readerRecyclerView.visibility = if (isStripeConfigured()) VISIBLE else GONE
        binding.nearbyReadersLayout.visibility = if (isStripeConfigured()) VISIBLE else GONE
        binding.currentReader.emptyHeader.holdNearby.visibility =
            if (isStripeConfigured()) VISIBLE else GONE
        binding.currentReader.emptyHeader.noReaderConnected.visibility =
            if (isStripeConfigured()) VISIBLE else GONE
        if (isStripeConfigured()) {
            readerRecyclerView.layoutManager = LinearLayoutManager(activity)
            adapter = ReaderAdapter(viewModel, inflater)
            readerRecyclerView.adapter = adapter
        }

        binding.typeSpinner.apply {
            // Inside apply, adapter resolves to the spinner's own adapter, not the fragment's
            // ReaderAdapter field, because the spinner is the innermost receiver.
            adapter = ArrayAdapter(
                requireContext(),
                com.google.android.material.R.layout.support_simple_spinner_dropdown_item,
                SimulatedCardType.entries
            )
            setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    pos: Int,
                    id: Long
                ) {
                    // Each choice reconfigures the simulator with no simulated update and the
                    // chosen card type, and is saved through Hawk under OPERATION_CARD_TYPE_KEY.
                    val selected = parent.getItemAtPosition(pos) as SimulatedCardType
                    Terminal.getInstance().setSimulatorConfiguration(
                        SimulatorConfiguration(
                            SimulateReaderUpdate.NONE,
                            SimulatedCard(selected)
                        )
                    )
                    Hawk.put(OPERATION_CARD_TYPE_KEY, selected)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // do nothing
                }
            })
        }

        binding.currentReader.setting.setOnClickListener { _ ->
            activityRef.get()?.let { saleActivity ->
                saleActivity.runOnUiThread {
                    // Resets the same flags as a successful connection before handing control to
                    // the activity.
                    viewModel.isConnecting.value = false
                    viewModel.isUpdating.value = false
                    saleActivity.onConnectReader()
                }
            }
        }

        // The simulator controls appear only in staging builds.
        binding.fakeSimulatorViewsGroup.visibility = if (BuildConfig.Staging) VISIBLE else GONE

        val binderCurrentReader = binding.currentReader
        binderCurrentReader.orderCardReaderView.text = getSpannableOrderReaderText()
        binderCurrentReader.orderCardReaderView.movementMethod = LinkMovementMethod()

        return binding.root
    }

    override fun onUpdateDiscoveredReaders(readers: MutableList<Reader>) {
        // Posted to the UI thread because LiveData.value and the adapter must be set on the main
        // thread; if the activity is gone, the update is dropped.
        activityRef.get()?.runOnUiThread {
            viewModel.readers.value = readers
            adapter?.updateReaders(readers)
        }
    }

    /**
     * Stores the location and refreshes the adapter's selection; without an adapter, only the view
     * model changes.
     */
    override fun onLocationSelected(location: Location) {
        viewModel.selectedLocation.value = location
        adapter?.updateLocationSelection(location)
    }

    override fun onLocationCleared() {
        viewModel.selectedLocation.value = null
        adapter?.updateLocationSelection(null)
    }

    override fun onPause() {
        super.onPause()
        // Saved so that the next newInstance call uses this choice as its simulated default.
        Hawk.put(SIMULATED_KEY, viewModel.simulated.value ?: false)
    }

    override fun onStop() {
        super.onStop()
        // Cancels every task with a no-op callback, so, unlike a cancel from the click listener, a
        // failure here does not clear the list.
        viewModel.discoveryTask.forEach {
            it?.cancel(object : Callback {
                override fun onFailure(e: TerminalException) {
                }

                override fun onSuccess() {
                }
            })
        }
        discoveryStopped = true
        // Discovery is cancelled before the activity is told, when the screen is being removed,
        // that it has been left.
        if (isRemoving) {
            activityRef.get()?.onGoBackFromDiscovery()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener was built with this fragment as several of its arguments, so clearing it
        // stops the ViewModel from keeping this instance.
        viewModel.readerClickListener = null
    }

    /**
     * Connection success from ReaderCallback, separate from discoveryCallback's no-argument
     * onSuccess. It clears both progress flags and lets the activity continue.
     */
    override fun onSuccess(reader: Reader) {
        println("Stripe connected $reader")
        activityRef.get()?.let { saleActivity ->
            saleActivity.runOnUiThread {
                viewModel.isConnecting.value = false
                viewModel.isUpdating.value = false
                saleActivity.onConnectReader()
            }
        }
    }

    /**
     * Connection failure: shows a warning if the activity is still alive, clears both flags and
     * tells the activity that discovery was cancelled.
     */
    override fun onFailure(e: TerminalException) {
        println("Stripe failed to connected ${e.errorMessage}")
        activityRef.get()?.let { saleActivity ->
            saleActivity.runOnUiThread {
                saleActivity.safeShowWarning(R.string.bluetooth_device_disconnected)
                viewModel.isConnecting.value = false
                viewModel.isUpdating.value = false
                saleActivity.onCancelDiscovery()
            }
        }
    }

    /**
     * Reconnection events are only logged and change no state.
     */
    override fun onReaderReconnectFailed(reader: Reader) {
        Timber.e("Reader reconnect failed")
    }

    override fun onReaderReconnectStarted(reader: Reader, cancelReconnect: Cancelable) {
        Timber.d("Reader reconnect start")
    }

    override fun onReaderReconnectSucceeded(reader: Reader) {
        Timber.d("Reader reconnect succeeded")
    }

    /**
     * Marks the screen as updating. The update's Cancelable, possibly null, joins discoveryTask so
     * that stopping or restarting discovery also cancels the install.
     */
    override fun onStartInstallingUpdate(update: ReaderSoftwareUpdate, cancelable: Cancelable?) {
        println("Stripe connected - start update")
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                viewModel.isConnecting.value = false
                viewModel.isUpdating.value = true
                viewModel.discoveryTask.add(cancelable)
            }
        }
    }

    /**
     * Progress is scaled to a whole percent; for example, 0.375 gives 37.
     */
    override fun onReportReaderSoftwareUpdateProgress(progress: Float) {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                viewModel.updateProgress.value = (progress * 100).toInt()
            }
        }
    }

    /**
     * Only logs, with the error when one is given; isUpdating is left as it was.
     */
    override fun onFinishInstallingUpdate(update: ReaderSoftwareUpdate?, e: TerminalException?) {
        Timber.d(e, "Finish installing update")
    }

    override fun onReportAvailableUpdate(update: ReaderSoftwareUpdate) {
        super.onReportAvailableUpdate(update)
        Timber.d("Update available $update")
    }

    /**
     * The warning is posted to the UI thread and shown only if the activity still exists.
     */
    override fun onReportLowBatteryWarning() {
        super.onReportLowBatteryWarning()
        activityRef.get()?.let { saleActivity ->
            saleActivity.runOnUiThread { saleActivity.safeShowWarning(R.string.reader_low_battery) }
        }
    }

    /**
     * A dialog cannot be attached to an activity that is finishing or destroyed, so in that case
     * the warning is dropped.
     */
    private fun SaleActivity.safeShowWarning(res: Int) {
        if (!isFinishing && !isDestroyed) {
            showWarningDialog(res)
        }
    }

    companion object {
        const val TAG = "com.belrolor.scanner.eventmanager.ui.discovery.DiscoveryFragment"
        /**
         * Key shared by the arguments bundle and by Hawk storage.
         */
        private const val SIMULATED_KEY = "SIMULATED_KEY"
        private const val OPERATION_CARD_TYPE_KEY = "OPERATION_CARD_TYPE_KEY"
        const val STRIPE_LOCATION_ID_KEY = "STRIPE_LOCATION_ID_KEY"
        const val IS_PAYMENT_METHOD_STRIPE = "IS_PAYMENT_METHOD_STRIPE"
        /**
         * Used both as the text searched for in the order label and as the address opened by its
         * span.
         */
        private const val ORDER_LINK = "https://store.vendor.example"

        /**
         * The simulated default is the value onPause last saved in Hawk, or the build's staging
         * flag when nothing has been saved yet.
         */
        fun newInstance(locationId: String, isStripePayment: Boolean): DiscoveryFragment {
            val fragment = DiscoveryFragment()
            val bundle = Bundle().apply {
                putBoolean(
                    SIMULATED_KEY,
                    if (Hawk.contains(SIMULATED_KEY)) Hawk.get(SIMULATED_KEY) else BuildConfig.Staging
                )
                putString(STRIPE_LOCATION_ID_KEY, locationId)
                putBoolean(IS_PAYMENT_METHOD_STRIPE, isStripePayment)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
