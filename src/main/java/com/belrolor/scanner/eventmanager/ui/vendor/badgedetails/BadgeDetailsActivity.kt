package com.belrolor.scanner.eventmanager.ui.vendor.badgedetails

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ActivityBadgeDetailsBinding
import com.belrolor.scanner.eventmanager.extensions.setTextAndVisibility
import com.belrolor.scanner.eventmanager.ui.BelrolorBaseActivity
import com.belrolor.scanner.eventmanager.ui.custom_questions.CustomQuestionsActivity
import com.belrolor.scanner.eventmanager.ui.vendor.VendorDetailsActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Shows one scanned badge of a vendor (started by VendorDetailsActivity with "Event", "TICKET_ID"
 * and "should_show_notes") and saves its notes. Saving stores a badge scan locally, uploaded with
 * the offline scans, and closes the screen.
 */
@AndroidEntryPoint(BelrolorBaseActivity::class)
class BadgeDetailsActivity : Hilt_BadgeDetailsActivity() {

    private lateinit var viewBinding: ActivityBadgeDetailsBinding
    private val viewModel: BadgeDetailsViewModel by viewModels()
    override val activity: Int = R.layout.activity_badge_details
    override val parentIntentClass = VendorDetailsActivity::class
    override val objectsToSave: List<Parcelable> = emptyList()

    override fun sharedSetup(savedInstanceState: Bundle?) {
        viewBinding = ActivityBadgeDetailsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewModel.connectivityLiveData.observe(this) { isConnected ->
            viewBinding.offlineIndicator.visibility = if (isConnected) View.GONE else View.VISIBLE
        }

        // The notes and their save button show only when the caller asks for them.
        val shouldShowNotes = intent.getBooleanExtra("should_show_notes", false)
        viewBinding.notesLabel.isVisible = shouldShowNotes
        viewBinding.notesInput.isVisible = shouldShowNotes
        viewBinding.saveButton.isVisible = shouldShowNotes

        viewBinding.saveButton.setOnClickListener {
            viewModel.updateBadgeDetails(viewBinding.notesInput.text?.toString() ?: "")
        }

        // The state is emitted when the screen opens and again when the notes are saved.
        lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                updateToolbar(uiState)
                updateBadge(uiState)
                if (uiState.status == BadgeUpdateStatus.SUCCESS) {
                    finish()
                }
            }
        }
    }

    private fun updateBadge(uiState: BadgeDetailsUIState) {
        val badge = uiState.badge
        // A blank holder name falls back to the email, as in the list.
        viewBinding.name.text = badge?.ticketHolder?.takeIf { it.isNotBlank() } ?: badge?.email
        viewBinding.email.setTextAndVisibility(badge?.email)
        viewBinding.bib.setTextAndVisibility(badge?.bibCodeNumber?.takeIf { it.isNotEmpty() }?.let { "Bib: $it" })
        viewBinding.notesInput.setText(badge?.badgeScanDTO?.notes)

        val event = uiState.event
        viewBinding.viewDetails.isVisible = event != null && badge != null
        viewBinding.viewDetails.setOnClickListener {
            if (event != null && badge != null) {
                startActivity(CustomQuestionsActivity.getIntent(this, event.id.toString(), badge.ticketId))
            }
        }
    }

    private fun updateToolbar(uiState: BadgeDetailsUIState): ActionBar? {
        // set the top toolbar to the event name
        setSupportActionBar(viewBinding.toolbar.root)
        return supportActionBar?.apply {
            title = uiState.event?.title
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }
}
