/*
 * Shows an event's title, start date and address. It reads the Event parcelable from the intent
 * extras under the key Event::class.simpleName. The base activity calls sharedSetup. If the extra
 * is missing, the layout is still shown, but the toolbar and fields stay unset.
 */
package com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor

import android.os.Bundle
import android.os.Parcelable
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ActivityEventInformationBinding
import com.belrolor.scanner.eventmanager.extensions.formattedDateString
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.ui.BelrolorBaseActivity

class EventDetailsInformationActivity : BelrolorBaseActivity() {

    private lateinit var viewBinding: ActivityEventInformationBinding
    private lateinit var event: Event

    override val parentIntentClass = EventDetailsActivity::class

    override val activity = R.layout.activity_event_information

    /**
     * The screen keeps no parcelable state of its own.
     */
    override val objectsToSave = listOf<Parcelable>()

    /**
     * getParcelable(String) without a class argument is deprecated from API 33, which is why the
     * warning is suppressed.
     */
    @Suppress("DEPRECATION")
    override fun sharedSetup(savedInstanceState: Bundle?) {
        viewBinding = ActivityEventInformationBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // The launching intent must store the Event under the same simple-name key, or this block
        // is skipped.
        intent.extras?.getParcelable<Event>(Event::class.simpleName)?.let {
            event = it
            // Sets toolbar
            setSupportActionBar(viewBinding.toolbar.root)
            supportActionBar?.also { actionBar ->
                actionBar.title = getString(R.string.event_detail_info_header_label)
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(true)
            }

            viewBinding.detailName.text = event.title

            // A null start date leaves the date text empty.
            viewBinding.dateTextView.text = event.eventStartDateTime?.let { eventStartDateTime ->
                formattedDateString(eventStartDateTime)
            }

            viewBinding.detailAddress.text = event.eventLocation?.formattedAddress
        }
    }
}
