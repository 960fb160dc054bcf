/*
 * Shows the badges a vendor has scanned for an event, with a search box that filters the list.
 * While the activity is started, a coroutine collects the view model's UI state and redraws the
 * toolbar title, the scanned-badge count and the filtered badge list on each emission. Typing a
 * query sends it to the view model, which emits a new state, so the list re-filters. Every resume
 * asks the view model to fetch fresh data. Connectivity updates show or hide an offline banner and
 * rebuild the menu, and tapping a badge opens its details with the current event.
 */
package com.belrolor.scanner.eventmanager.ui.vendor

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.SearchView
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ActivityVendorDetailsBinding
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.ui.event_list.EventListActivity
import com.belrolor.scanner.eventmanager.ui.scan.ScanActivity
import com.belrolor.scanner.eventmanager.ui.scan.ScanState
import com.belrolor.scanner.eventmanager.ui.vendor.badgedetails.BadgeDetailsActivity
import com.belrolor.scanner.eventmanager.ui.vendor.share.VendorShareActivity
import dagger.hilt.android.AndroidEntryPoint
import com.belrolor.scanner.eventmanager.ui.BelrolorBaseActivity
import kotlinx.coroutines.launch
import org.jetbrains.anko.startActivity

@AndroidEntryPoint(BelrolorBaseActivity::class)
class VendorDetailsActivity : Hilt_VendorDetailsActivity() {

    private lateinit var viewBinding: ActivityVendorDetailsBinding
    internal val viewModel: VendorDetailsViewModel by viewModels()
    /**
     * Copied from every emitted state, so it stays null until the first emission; badge taps and
     * the share action read it.
     */
    var event: Event? = null // For flows using this to pass into later views
    override val activity: Int = R.layout.activity_vendor_details
    override val parentIntentClass = EventListActivity::class
    override val objectsToSave: List<Parcelable> = emptyList()

    /**
     * The event extra is added only when one is known, while the ticket id and the notes flag are
     * always sent.
     */
    private val listAdapter =  VendorDetailsBadgeListAdapter { badgeScanDTO ->
        val intent =  Intent(this, BadgeDetailsActivity::class.java)
        event?.let { intent.putExtra(Event::class.simpleName, it) }
        intent.putExtra("TICKET_ID", badgeScanDTO.ticketId)
        intent.putExtra("should_show_notes", true)
        startActivity(intent)
    }

    override fun sharedSetup(savedInstanceState: Bundle?) {
        viewBinding = ActivityVendorDetailsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewModel.connectivityLiveData.observe(this) { isConnected ->
            with (viewBinding) {
                // A null connectivity value never reaches this branch, because the observer only
                // gets emitted Boolean values.
                offlineIndicator.visibility = if (isConnected) View.GONE else View.VISIBLE
            }
            invalidateOptionsMenu()
        }

        viewBinding.badgeList.adapter = listAdapter

        // repeatOnLifecycle cancels collection on stop and restarts it on start, so the latest
        // state is redrawn after returning to the screen.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    event = uiState.event
                    updateToolbar(uiState)
                    updateScannedBadgesCount(uiState)
                    updateBadgeList(uiState)
                }
            }
        }

        viewBinding.scanBadge.setOnClickListener {
            // Reads the event straight from the current state value rather than the copied field,
            // and asserts it is non-null.
            ScanActivity.startActivity(this@VendorDetailsActivity, viewModel.uiState.value.event!!, ScanState.BADGE_SCANNING)
        }

        viewBinding.offlineIndicator.setOnClickListener {
            AlertDialog.Builder(this)
                .setMessage(R.string.offline_mode_description)
                .setPositiveButton(R.string.ok) { _, _ -> }
                .show()
        }

        viewBinding.searchBadge.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on each keystroke.
                return false
            }

            override fun onQueryTextChange(newText: String): Boolean {
                viewModel.updateSearchQuery(newText)
                return true
            }
        })
    }

    override fun onResume() {
        super.onResume()
        viewBinding.root.requestFocus()

        // Refresh data
        viewModel.fetchData()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val action = R.menu.menu_vendor_detail
        menuInflater.inflate(action, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share -> {
                // The Anko helper turns the pair into an intent extra keyed by the Event class's
                // simple name, even when event is still null.
                startActivity<VendorShareActivity>(Event::class.simpleName!! to event)
            }

        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Comparing with == false and == true means that before any connectivity value arrives
        // (null), both items are hidden.
        menu?.findItem(R.id.offlineMenuIcon)?.isVisible = viewModel.connectivityLiveData.value == false
        menu?.findItem(R.id.share)?.isVisible = viewModel.connectivityLiveData.value == true
        return super.onPrepareOptionsMenu(menu)
    }

    private fun updateScannedBadgesCount(uiState: VendorDetailsUIState) {
        viewBinding.scannedBadgesCount.text = getString(R.string.scanned_badges_count, uiState.scannedBadgesCount)
    }
    private fun updateBadgeList(uiState: VendorDetailsUIState) {
        // Matching is case-insensitive: a term "Ann" becomes "ann" and matches a holder "Joanne".
        // An empty term keeps every badge, since any email contains "".
        val searchTerm = uiState.searchTerm.lowercase()
        val lookupList = uiState.badgeList.filter {
            it.ticketHolder?.lowercase()?.contains(searchTerm) == true ||
                    it.email.lowercase().contains(searchTerm) ||
                    it.badgeScanDTO?.notes?.lowercase()?.contains(searchTerm) == true ||
                    it.bibCodeNumber?.lowercase()?.contains(searchTerm) == true
        }

        // notifyDataSetChanged runs after the diff is committed and rebinds every row, even rows
        // whose items compare as equal.
        listAdapter.submitList(lookupList) { listAdapter.notifyDataSetChanged() }
    }

    private fun updateToolbar(uiState: VendorDetailsUIState): ActionBar? {
        // set the top toolbar to the event name
        setSupportActionBar(viewBinding.toolbar.root)
        // Runs on every emission, so the title stays null until the state carries an event, and
        // the up arrow is re-enabled each time.
        return supportActionBar?.apply {
            title = uiState.event?.title
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }
}
