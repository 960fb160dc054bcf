/*
 * Shows an event's tickets for check-in and toggles each ticket's check-in through
 * CheckInViewModel, putting TermsOfServiceActivity in front of any check-in when the event's
 * showPosTerms is true and the ticket's terms are not yet accepted. "Check in all" fills
 * ticketsToCheckIn and works through it one ticket at a time: each terms result resumes the queue
 * through showTermsOfServiceForMultipleTickets, and lastAcceptedId carries the ticket id across
 * the activity launch. Collecting uiState drives the list, the button label, the back-press guard
 * and the pop off the back stack once check-in completes or bibs are destroyed.
 */
package com.belrolor.scanner.eventmanager.ui.sale.check_in

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.FragmentTicketsCheckInBinding
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.Ticket
import com.belrolor.scanner.eventmanager.ui.scan.ScanActivity
import com.belrolor.scanner.eventmanager.ui.scan.ScanState
import com.belrolor.scanner.eventmanager.ui.terms_of_service.TermsOfServiceActivity
import com.belrolor.scanner.eventmanager.ui.terms_of_service.UserSignatures
import kotlinx.coroutines.launch

class CheckInFragment : Fragment(), CheckInActionListener {
    /**
     * Set in onCreateView and cleared in onDestroyView; viewBinding throws outside that window.
     */
    private var _viewBinding: FragmentTicketsCheckInBinding? = null
    private val viewModel by viewModels<CheckInViewModel>()
    private val viewBinding get() = checkNotNull(_viewBinding)

    /**
     * Assigned only when the "event" argument is present; without it no adapter, listeners or
     * state collector are set up.
     */
    private lateinit var event: Event
    val listAdapter = CheckInFragmentAdapter(this)
    /**
     * Size of the current batch, used to build the "current of all" counter shown on the terms
     * screen.
     */
    private var allTicketsCount: Int? = null
    /**
     * FIFO queue of unchecked tickets, consumed from the front by
     * showTermsOfServiceForMultipleTickets.
     */
    private val ticketsToCheckIn = arrayListOf<CheckInTicketWrapper>()
    /**
     * Id of the ticket whose terms screen is open, read back when that screen returns a result.
     */
    private var lastAcceptedId: String? = null

    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    val userSignatures: UserSignatures? =
                        it.data?.extras?.getParcelable(UserSignatures::class.simpleName)
                    if (userSignatures != null) {
                        // Toggles check-in for the ticket whose terms were just shown and stores
                        // its signatures.
                        viewModel.onCheckInTicketClicked(lastAcceptedId ?: "")
                        viewModel.createSignatures(userSignatures, lastAcceptedId)
                        lastAcceptedId = null
                    }
                    // Runs even without signatures; with an empty queue it returns at once, so a
                    // single-ticket flow ends here.
                    showTermsOfServiceForMultipleTickets()
                }
                // RESULT_SKIPPED skips the current ticket without checking it in but still
                // moves on to the next queued one.
                TermsOfServiceActivity.RESULT_SKIPPED -> {
                    lastAcceptedId = null
                    showTermsOfServiceForMultipleTickets()
                }
                else -> {
                    // Any other result, such as a cancel, drops the rest of the batch.
                    lastAcceptedId = null
                    ticketsToCheckIn.clear()
                    return@registerForActivityResult
                }
            }
        }

    /**
     * Checked-in tickets are toggled off with no terms; unchecked ones go through terms first, and
     * tickets not available for scan need a confirm dialog first.
     */
    override fun onCheckInTicketClicked(ticketWrapper: CheckInTicketWrapper) {
        if (ticketWrapper.ticket.availableForScan) {
            if (ticketWrapper.checkedIn) {
                viewModel.onCheckInTicketClicked(ticketWrapper.ticket.id)
            } else {
                showTermsOfService(ticketWrapper.ticket.id,
                    ticketWrapper.ticket.nameOnTicket,
                    null,
                    null) { viewModel.onCheckInTicketClicked(ticketWrapper.ticket.id) }
            }
        } else {
            AlertDialog.Builder(requireContext()).setTitle(R.string.dialog_check_in_anyway_title)
                .setMessage(R.string.dialog_check_in_anyway_description)
                .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(R.string.yes) { dialog, _ ->
                    showTermsOfService(ticketWrapper.ticket.id,
                        ticketWrapper.ticket.nameOnTicket,
                        null,
                        null) { viewModel.onCheckInTicketClicked(ticketWrapper.ticket.id) }
                    dialog.dismiss()
                }.show()
        }
    }

    /**
     * Opens scanning limited to assigning a bib to this one ticket.
     */
    override fun onAssignBibClicked(ticket: Ticket) {
        ScanActivity.startActivity(requireContext(), event, ScanState.BIB_ASSIGN_ONLY, ticket)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _viewBinding = FragmentTicketsCheckInBinding.inflate(layoutInflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so onCreateOptionsMenu runs and can hide the setting item.
        setHasOptionsMenu(true)
        arguments?.getParcelable<Event>("event")?.let {
            event = it
            viewBinding.ticketsList.adapter = listAdapter
            viewBinding.doneButton.setOnClickListener { viewModel.finishCheckIn() }
            viewBinding.checkInAllButton.setOnClickListener {
                ticketsToCheckIn.clear()
                allTicketsCount = null
                // Example: five tickets with two already checked in give a queue of three and
                // allTicketsCount of 3.
                val ticketsForCheckIn = viewModel.uiState.value.tickets.mapNotNull {
                    it.data as? CheckInTicketWrapper
                }.filter { !it.checkedIn }
                ticketsToCheckIn.addAll(ticketsForCheckIn)
                allTicketsCount = ticketsForCheckIn.size
                if (!viewModel.hasAnyUnavailableForScanTicket()) {
                    // When every ticket is already checked in, the button unchecks them all at
                    // once with no terms screens.
                    if (viewModel.uiState.value.areAllTicketsCheckedIn) {
                        viewModel.checkInOrOutAllTickets()
                    } else {
                        showTermsOfServiceForMultipleTickets()
                    }
                } else {
                    AlertDialog.Builder(requireContext()).setTitle(R.string.dialog_check_in_anyway_title)
                        .setMessage(R.string.dialog_check_in_anyway_description)
                        .setNegativeButton(R.string.no) { dialog, _ -> dialog.dismiss() }
                        .setPositiveButton(R.string.yes) { dialog, _ ->
                            showTermsOfServiceForMultipleTickets()
                            dialog.dismiss()
                        }.show()
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // The back-press guard is enabled only while at least one ticket is checked
                    // in.
                    viewModel.uiState.collect { state ->
                        callback.isEnabled = viewModel.hasAnyCheckedInTicket()
                        // Leaves the screen when check-in finishes or when the user confirms
                        // discarding changes in showAreYouSureDialog.
                        if (state.isCheckInCompleted || state.areBibsDestroyed) {
                            findNavController().popBackStack()
                        } else {
                            viewBinding.topDivider.isVisible = state.tickets.isNotEmpty()
                            // The label follows the same flag that chooses between bulk uncheck
                            // and the terms queue above.
                            viewBinding.checkInAllButton.text = if (state.areAllTicketsCheckedIn) "Uncheck All Tickets" else "Check In All Tickets"
                            listAdapter.submitList(state.tickets)
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts disabled; the uiState collector turns it on.
     */
    val callback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            showAreYouSureDialog()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so it stops intercepting once the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.findItem(R.id.setting)?.isVisible = false
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, including the return from TermsOfServiceActivity or
        // ScanActivity.
        viewModel.fetchTickets()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    private fun showAreYouSureDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage("Are you sure? All the changes will be lost.")
            .setPositiveButton(R.string.confirm) { dialog, _ ->
                viewModel.destroyBibs()
                dialog.dismiss()
            }.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }.show()
    }

    private fun showTermsOfService(
        ticketId: String,
        ticketHolder: String?,
        currentTicketCount: String?,
        allTicketCount: String?,
        action: () -> Unit,
    ) {
        // Launches the terms screen only if the event requires terms and this ticket has none
        // accepted yet; otherwise action runs at once, and after a launch the result callback does
        // the check-in instead of action. The counter is sent only when the batch is larger than
        // one: a single click passes null, which counts as 0, so both counts stay null.
        if (event.showPosTerms == true && !viewModel.areTermsOfServiceAccepted(ticketId)) {
            // Must be set before launch so the result callback knows which ticket to check in.
            lastAcceptedId = ticketId
            activityResultLauncher.launch(
                TermsOfServiceActivity.getIntent(requireContext(),
                    event.id.toString(),
                    ticketHolder = ticketHolder,
                    currentTicketCount =
                    if (allTicketCount?.toInt() ?: 0 > 1) currentTicketCount else null,
                    allTicketsCount = if (allTicketCount?.toInt() ?: 0 > 1) allTicketCount else null))
        } else {
            action()
        }
    }

    private fun showTermsOfServiceForMultipleTickets() {
        if (event.showPosTerms == true) {
            // Example: with allTicketsCount 3, removing the first ticket leaves 2 queued, so the
            // counter reads 1 of 3.
            val nextTicketWrapper = ticketsToCheckIn.removeFirstOrNull() ?: return
            showTermsOfService(nextTicketWrapper.ticket.id,
                nextTicketWrapper.ticket.nameOnTicket,
                allTicketsCount?.minus(ticketsToCheckIn.size)?.toString(),
                allTicketsCount?.toString()) {
                // Reached only when this ticket's terms were already accepted, so the queue
                // advances by recursion with no activity round trip.
                viewModel.onCheckInTicketClicked(nextTicketWrapper.ticket.id)
                showTermsOfServiceForMultipleTickets()
            }
        } else {
            // With terms disabled the whole batch is toggled in one view model call.
            viewModel.checkInOrOutAllTickets()
        }
    }
}
