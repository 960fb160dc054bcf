/*
 * Shows a screen where the user chooses which ticket types of an event are scanned. The activity
 * reads the Event from its intent and binds a list adapter whose row clicks go to the view model.
 * It then draws each emitted UI state into the list and the all-tickets checkbox icon. The view
 * model holds the selection, while the activity forwards clicks. On save, the activity refuses
 * when nothing is selected; otherwise it asks the view model to save and finishes when that
 * callback runs.
 */
package com.belrolor.scanner.eventmanager.ui.ticketTypeFiltering

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ActivityUpdateTicketScanningFilterBinding
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor.ProductInfo
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class UpdateTicketScanningFilterActivity : Hilt_UpdateTicketScanningFilterActivity() {

    companion object {
        /**
         * Puts the event and ticket list in extras keyed by each class's simple name. onCreate
         * reads the Event back under the same key, so the two keys must match. The list is copied
         * into an ArrayList because the parcelable list extra takes that type.
         */
        fun startActivity(context: Context, event: Event, ticketList: List<ProductInfo>) {
            val intent = Intent(context, UpdateTicketScanningFilterActivity::class.java).apply {
                putExtra(Event::class.simpleName, event)
                putParcelableArrayListExtra(
                    ProductInfo::class.simpleName, ArrayList(ticketList)
                )
            }
            context.startActivity(intent)
        }
    }

    private lateinit var event: Event
    private lateinit var viewBinding: ActivityUpdateTicketScanningFilterBinding
    private val viewModel: UpdateTicketScanningFilterViewModel by viewModels()
    /**
     * A row click passes only the ticket id to the view model, and the row changes only when the
     * state emitted afterwards is submitted back to the adapter.
     */
    private val listAdapter = UpdateTicketScanningFilterListAdapter {
        viewModel.updateTicketScanningState(it)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an Event extra, onCreate returns here, before the layout is inflated and before
        // any listener or collector is set up.
        intent.extras?.getParcelable<Event>(Event::class.simpleName)?.let {
            event = it
        } ?: return

        viewBinding = ActivityUpdateTicketScanningFilterBinding.inflate(layoutInflater)

        setContentView(viewBinding.root)
        updateToolbar()
        viewBinding.ticketTypesList.adapter = listAdapter

        viewBinding.run {
            allTicketsButton.setOnClickListener { viewModel.onAllTicketsStatusChange() }
            cancelButton.setOnClickListener { finish() }
            saveButton.setOnClickListener { handleSaveButtonClick() }
        }

        // Back closes the screen without saving, the same as the cancel button.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })

        // Collection runs only while the activity is at least STARTED. It starts again on each
        // return, so the list and icon catch up with the current state.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect { uiState ->
                    listAdapter.submitList(uiState.ticketList)
                    updateAllTicketsButtonState(uiState)
                }
            }
        }
    }

    private fun updateToolbar() {
        viewBinding.toolbar.root.let {
            setSupportActionBar(it)
            supportActionBar?.apply {
                title = event.title
                setDisplayShowHomeEnabled(true)
                setDisplayHomeAsUpEnabled(true)
            }
        }
        invalidateOptionsMenu()
    }

    private fun updateAllTicketsButtonState(uiState: UpdateTicketScanningFilterUIState) {
        // The when must cover every AllTicketSelectionState value, so a new state also needs an
        // icon here.
        val image = when (uiState.allTicketSelectionState) {
            AllTicketSelectionState.ALL -> R.drawable.checked_checkbox
            AllTicketSelectionState.PARTIAL -> R.drawable.checkbox_with_line
            AllTicketSelectionState.NONE -> R.drawable.empty_checkbox
        }
        // Places the icon on the start side, which follows layout direction, and clears the other
        // three sides by passing 0.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(
            viewBinding.allTicketsButton,
            image,
            0,
            0,
            0
        )
    }

    private fun handleSaveButtonClick() {
        // Reads the current state at the moment of the click. With NONE, it shows a notice and
        // keeps the screen open. Otherwise the activity finishes only from the callback it hands
        // to the save call.
        if (viewModel.uiState.value.allTicketSelectionState == AllTicketSelectionState.NONE) {
            AlertDialog.Builder(this).setMessage(R.string.no_scan_type_selected_message)
                .setNeutralButton(R.string.ok) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }.show()
        } else viewModel.saveTicketTypeScanningStatus { finish() }
    }
}
