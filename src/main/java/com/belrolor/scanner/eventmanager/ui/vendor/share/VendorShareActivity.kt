/*
 * Lets the user e-mail the list of badges scanned at the event. The screen is drawn entirely from
 * the view model's uiState flow: each emitted state rewrites the badge count, possibly the e-mail
 * field, and the send-status texts. The share button passes the typed address back to the view
 * model, and the next emitted state then carries the send result.
 */
package com.belrolor.scanner.eventmanager.ui.vendor.share

import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ActivityVendorShareBinding
import com.belrolor.scanner.eventmanager.ui.BelrolorBaseActivity
import com.belrolor.scanner.eventmanager.ui.vendor.VendorDetailsActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * E-mails the list of badges scanned at the event (started by VendorDetailsActivity with
 * "Event"): shows how many there are, offers the logged-in user's e-mail and shows whether the
 * last send succeeded.
 */
@AndroidEntryPoint(BelrolorBaseActivity::class)
class VendorShareActivity : Hilt_VendorShareActivity() {

    private lateinit var viewBinding: ActivityVendorShareBinding
    private val viewModel: VendorShareViewModel by viewModels()
    override val activity: Int = R.layout.activity_vendor_share
    override val parentIntentClass = VendorDetailsActivity::class
    override val objectsToSave: List<Parcelable> = emptyList()

    override fun sharedSetup(savedInstanceState: Bundle?) {
        viewBinding = ActivityVendorShareBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The toolbar title is a fixed string, so it is set once here and not on each state.
        updateToolbar()

        viewBinding.shareBadgesButton.setOnClickListener {
            // A null field text is sent as an empty string. No check of the address happens on
            // this screen.
            viewModel.shareBadges(viewBinding.shareBadgesEmailInput.text?.toString() ?: "")
        }

        // Collection is tied to lifecycleScope, so it runs from here until the activity is
        // destroyed, not only while the screen is visible.
        lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                viewBinding.scannedBadgesCount.text =
                    getString(R.string.scanned_badges_count, uiState.scannedBadgesCount.toString())
                updateEmail(uiState)
                updateSendStatus(uiState)
            }
        }
    }

    /**
     * The user's e-mail fills the field only while it is empty, so a typed address is kept.
     */
    private fun updateEmail(uiState: VendorShareUIState) {
        // States that carry no user, or a user without an e-mail, leave the field untouched.
        val email = uiState.currentUserResponse?.user?.email ?: return
        if (viewBinding.shareBadgesEmailInput.text.isNullOrEmpty()) {
            viewBinding.shareBadgesEmailInput.setText(email)
        }
    }

    private fun updateSendStatus(uiState: VendorShareUIState) {
        with(viewBinding) {
            // The when covers every VendorShareStatus value. NOT_SENT hides both texts. A failure
            // shows only its headline and hides any success description left from an earlier send.
            when (uiState.sendStatus) {
                VendorShareStatus.NOT_SENT -> {
                    shareBadgesSendStatus.isVisible = false
                    shareBadgesSendStatusDescription.isVisible = false
                }
                VendorShareStatus.SUCCESS -> {
                    shareBadgesSendStatus.setText(R.string.share_badges_success)
                    shareBadgesSendStatus.isVisible = true
                    shareBadgesSendStatusDescription.setText(R.string.share_badges_success_description)
                    shareBadgesSendStatusDescription.isVisible = true
                }
                VendorShareStatus.FAILURE -> {
                    shareBadgesSendStatus.setText(R.string.share_badges_failure)
                    shareBadgesSendStatus.isVisible = true
                    shareBadgesSendStatusDescription.isVisible = false
                }
            }
        }
    }

    private fun updateToolbar(): ActionBar? {
        setSupportActionBar(viewBinding.toolbar.root)
        return supportActionBar?.apply {
            setTitle(R.string.vendor_details_share)
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }
}
