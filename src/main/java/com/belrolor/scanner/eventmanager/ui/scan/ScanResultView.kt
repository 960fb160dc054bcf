/*
 * Shows the outcome of one scan as a card: a State entry supplies the background color, status
 * icon and title, and the rest of the card holds ticket, seat, bib and check-in details plus
 * action buttons. Callers choose a bind method by outcome. Each one makes the root visible and
 * then writes only the views it names, so any view it leaves out keeps what the previous bind gave
 * it. The scan-next button hides the card and calls the listener stored by bindActionListener. The
 * exception is bindBibAssigned, which hands that tap to its own callback.
 */
package com.belrolor.scanner.eventmanager.ui.scan

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ViewScanResultBinding
import com.belrolor.scanner.eventmanager.extensions.fetchImage
import com.belrolor.scanner.eventmanager.extensions.formattedScanDateString
import com.belrolor.scanner.eventmanager.extensions.setTextAndVisibility
import com.belrolor.scanner.eventmanager.models.AssignBibResponse
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.Ticket
import java.util.Date

class ScanResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The two-argument inflate attaches the layout straight into this view as parent, so the bound
     * widgets become children of this ConstraintLayout.
     */
    private val binding: ViewScanResultBinding =
        ViewScanResultBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set by bindActionListener and always invoked with false from scan-next. It is null until
     * set, and while null a tap on scan-next only hides the card.
     */
    private var actionListener: ((restartPollForUpdate: Boolean) -> Unit)? = null

    fun bind(
        ticket: Ticket,
        event: Event,
        assignBibClickListener: (view: View) -> Unit,
        printBadgeStickerClickListener: (view: View) -> Unit,
        viewBadgeDetailsClickListener: (ticket: Ticket) -> Unit,
        checkInAnywayClickListener: (ticket: Ticket) -> Unit
    ) {
        binding.root.isVisible = true
        // The deactivated flag is nullable, so only an explicit true takes the deactivated path.
        // Null or false goes through mapToState.
        if (ticket.deactivated == true) {
            bindInvalid(isProduct = false, isDeactivated = true)
        } else {
            val state = ticket.mapToState()
            binding.scanStatusIcon.setImageResource(state.scanResultResId)
            binding.scanStatusText.text = context.getString(state.titleResId)
            binding.root.setBackgroundResource(state.backgroundColorId)

            // A NON_SCAN_TICKET swaps the product info block and plain name label for the bold
            // non-scan label and the check-in-anyway button.
            binding.productInfoHolder.isVisible = state != State.NON_SCAN_TICKET
            binding.productInfo.isVisible = state != State.NON_SCAN_TICKET
            binding.scanProductImage.fetchImage(ticket.productImage)

            binding.productName.isVisible = state != State.NON_SCAN_TICKET
            binding.productNameNonScan.isVisible = state == State.NON_SCAN_TICKET

            // Only the appended ticket type carries the bold span; the prefix stays in normal
            // weight.
            val nonScanSpannableText =
                SpannableStringBuilder("Ticket Type: ")
                    .append(
                        ticket.ticketType,
                        StyleSpan(Typeface.BOLD),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

            // For example, a product with ticketType "VIP" reads "Product Type: VIP", and a ticket
            // with the same type reads "Ticket Type: VIP".
            binding.productName.text =
                "${if (ticket.isProduct) "Product Type" else "Ticket Type"}: ${ticket.ticketType}"
            binding.productNameNonScan.text = nonScanSpannableText
            binding.productOwnerName.setTextAndVisibility(ticket.nameOnTicket)
            binding.productOwnerEmail.setTextAndVisibility(ticket.email)
            // Section, row and seat all come from the first non-null entry in reservedSeat. A null
            // list, or one holding only nulls, passes null.
            binding.productSection.setTextAndVisibility(
                ticket.reservedSeat?.filterNotNull()?.firstOrNull()?.section
            )
            binding.productRow.setTextAndVisibility(
                ticket.reservedSeat?.filterNotNull()?.firstOrNull()?.rowLabel
            )
            binding.productSeat.setTextAndVisibility(
                ticket.reservedSeat?.filterNotNull()?.firstOrNull()?.seatLabel
            )
            binding.productPrice.isVisible = ticket.isProduct
            // The first $ is a literal dollar sign, so a price of 25 shows as "$25". This line is
            // set even when the price is hidden.
            binding.productPrice.text = "$${ticket.pricePaid}"
            // A null or empty bib passes null; any other bib such as "1042" becomes "Bib: 1042".
            binding.bibNumber.setTextAndVisibility(
                ticket.bibCodeNumber.takeIf { it.isNullOrEmpty().not() }?.let { "Bib: $it" }
            )
            // Assign-bib is shown only when the event enables bib codes, the scan is a ticket
            // rather than a product, and the ticket is scannable.
            binding.assignBib.isVisible =
                event.bibCodesEnabled == true && !ticket.isProduct && state != State.NON_SCAN_TICKET
            // Only null counts as "no bib" for this label. An empty string therefore gives "Assign
            // New Bib", although the bib line above treats it as having no bib.
            binding.assignBib.text = if (ticket.bibCodeNumber != null) "Assign New Bib" else "Assign Bib"
            binding.assignBib.setOnClickListener { assignBibClickListener(it) }

            binding.printBadgeSticker.isVisible =
                event.badgePrintingEnabled == true && !ticket.isProduct && state != State.NON_SCAN_TICKET
            binding.printBadgeSticker.setOnClickListener { printBadgeStickerClickListener(it) }

            binding.viewTicketDetailsButton.isVisible =
                !ticket.isProduct && state != State.NON_SCAN_TICKET
            binding.viewTicketDetailsButton.setOnClickListener { viewBadgeDetailsClickListener(ticket) }
            // checkedInAt is in seconds and is multiplied by 1000 because Date expects
            // milliseconds, so 1700000000 becomes 1700000000000. The formatted date gets " was
            // redeemed" for products and " was checked in" for tickets. A null timestamp or a null
            // formatted date passes null.
            binding.scanCheckedInStatus.setTextAndVisibility(
                ticket.checkedInAt?.let {
                    val date = Date(it.times(1000))
                    val dateString = date.formattedScanDateString(event.timeZoneAbbreviation)
                    dateString?.toString()?.let { formatted ->
                        "${formatted}${if (ticket.isProduct) " was redeemed" else " was checked in"}"
                    }
                }
            )
            binding.checkInAnywayButton.isVisible = state == State.NON_SCAN_TICKET
            binding.checkInAnywayButton.setOnClickListener { checkInAnywayClickListener(ticket) }
        }
        // Set after both branches, so it also replaces the handler bindInvalid installed on the
        // deactivated path. The view hides itself before notifying the listener.
        binding.scanNext.setOnClickListener {
            binding.root.isVisible = false
            actionListener?.invoke(false)
        }
    }

    /**
     * isDeactivated wins over isProduct: true, true gives DEACTIVATED, and false, true gives
     * INVALID_PRODUCT. Every ticket detail row is hidden because no ticket is shown.
     */
    fun bindInvalid(isProduct: Boolean, isDeactivated: Boolean = false) {
        binding.root.isVisible = true

        val state: State = when {
            isDeactivated -> State.DEACTIVATED
            isProduct -> State.INVALID_PRODUCT
            else -> State.INVALID_TICKET
        }
        binding.scanStatusText.text = context.getString(state.titleResId)
        binding.root.setBackgroundResource(state.backgroundColorId)
        binding.scanStatusIcon.setImageResource(state.scanResultResId)
        binding.productInfoHolder.isVisible = false
        binding.productNameNonScan.isVisible = false
        binding.productName.isVisible = false
        binding.productOwnerName.isVisible = false
        binding.productOwnerEmail.isVisible = false
        binding.productSection.isVisible = false
        binding.productRow.isVisible = false
        binding.productSeat.isVisible = false
        binding.productPrice.isVisible = false
        binding.scanCheckedInStatus.isVisible = false
        binding.scanProductImage.isVisible = false
        binding.bibNumber.isVisible = false
        binding.assignBib.isVisible = false
        binding.printBadgeSticker.isVisible = false
        binding.viewTicketDetailsButton.isVisible = false
        binding.checkInAnywayButton.isVisible = false
        binding.scanNext.setOnClickListener {
            binding.root.isVisible = false
            actionListener?.invoke(false)
        }
    }

    /**
     * isProduct is checked first, so a product always yields SCAN_OUT_PRODUCT whatever isCheckedIn
     * says. A checked-in ticket yields SCAN_OUT_SUCCESS and any other ticket yields NOT_IN_USE.
     */
    fun bindScanOut(isCheckedIn: Boolean, isProduct: Boolean) {
        binding.root.isVisible = true

        val state: State = when {
            isProduct -> State.SCAN_OUT_PRODUCT
            isCheckedIn -> State.SCAN_OUT_SUCCESS
            else -> State.NOT_IN_USE
        }
        binding.scanStatusText.text = context.getString(state.titleResId)
        binding.root.setBackgroundResource(state.backgroundColorId)
        binding.scanStatusIcon.setImageResource(state.scanResultResId)
        binding.productInfoHolder.isVisible = false
        binding.productNameNonScan.isVisible = false
        binding.productName.isVisible = false
        binding.productOwnerName.isVisible = false
        binding.productOwnerEmail.isVisible = false
        binding.productSection.isVisible = false
        binding.productRow.isVisible = false
        binding.productSeat.isVisible = false
        binding.productPrice.isVisible = false
        binding.scanCheckedInStatus.isVisible = false
        binding.scanProductImage.isVisible = false
        binding.bibNumber.isVisible = false
        binding.assignBib.isVisible = false
        binding.printBadgeSticker.isVisible = false
        binding.viewTicketDetailsButton.isVisible = false
        binding.checkInAnywayButton.isVisible = false
        binding.scanNext.setOnClickListener {
            binding.root.isVisible = false
            actionListener?.invoke(false)
        }
    }

    /**
     * The order of the branches matters. Products split only on checkedIn, and availableForScan is
     * consulted only for tickets that are not checked in. A checked-in ticket with
     * availableForScan false is therefore CHECKED_IN_TICKET, not NON_SCAN_TICKET.
     */
    private fun Ticket.mapToState(): State {
        return when {
            isProduct && checkedIn -> State.CHECKED_IN_PRODUCT
            isProduct && checkedIn.not() -> State.VALID_PRODUCT
            !isProduct && !checkedIn && !availableForScan -> State.NON_SCAN_TICKET
            !isProduct && checkedIn -> State.CHECKED_IN_TICKET
            !isProduct && !checkedIn -> State.VALID_TICKET
            else -> State.INVALID_TICKET
        }
    }

    /**
     * Replaces any earlier listener. It must be set before the user taps scan-next on any view
     * except the bib-assigned one, or the tap reports to nobody.
     */
    fun bindActionListener(actionListener: (restartPollForUpdate: Boolean) -> Unit) {
        this.actionListener = actionListener
    }

    /**
     * Shows the holder name and bib from the assignment response and the email from the optional
     * ticket. A null ticket passes a null email and hands null to the print callback.
     */
    fun bindBibAssigned(
        assignBibResponse: AssignBibResponse,
        ticket: Ticket?,
        isBadgePrintingEnabled: Boolean,
        isFromBibAssignOnly: Boolean,
        printBadgeStickerClickListener: ((ticket: Ticket?) -> Unit)?,
        onNextClickListener: (view: View) -> Unit,
        viewBibDetailsClickListener: (bibNumber: String?) -> Unit
    ) {
        binding.root.isVisible = true
        val state = State.BIB_ASSIGNED
        binding.scanStatusText.text = context.getString(state.titleResId)
        binding.root.setBackgroundResource(state.backgroundColorId)
        binding.scanStatusIcon.setImageResource(state.scanResultResId)

        binding.productOwnerName.setTextAndVisibility(assignBibResponse.ticketHolder)
        binding.bibNumber.setTextAndVisibility("Bib: ${assignBibResponse.bibCodeNumber}")
        binding.productOwnerEmail.setTextAndVisibility(ticket?.email)
        // Details here are looked up by bib number through viewBibDetailsClickListener, not by
        // ticket as in bind.
        binding.viewTicketDetailsButton.isVisible = true

        binding.viewTicketDetailsButton.setOnClickListener {
            viewBibDetailsClickListener(assignBibResponse.bibCodeNumber)
        }

        binding.productInfoHolder.isVisible = true
        binding.productName.isVisible = false
        binding.productSection.isVisible = false
        binding.productRow.isVisible = false
        binding.productSeat.isVisible = false
        binding.productPrice.isVisible = false
        binding.scanCheckedInStatus.isVisible = false
        binding.scanProductImage.isVisible = false
        binding.assignBib.isVisible = false
        // The badge button appears only when printing is enabled and the flow is bib-assign-only.
        // The click listener is attached either way.
        binding.printBadgeSticker.isVisible = isBadgePrintingEnabled && isFromBibAssignOnly
        binding.printBadgeSticker.setOnClickListener { printBadgeStickerClickListener?.invoke(ticket) }
        binding.checkInAnywayButton.isVisible = false
        // In the bib-assign-only flow, scan-next is relabelled with the done string.
        if (isFromBibAssignOnly)
            binding.scanNext.setText(R.string.done)

        // This flow reports to onNextClickListener, passing the tapped view, instead of calling
        // actionListener.
        binding.scanNext.setOnClickListener {
            binding.root.isVisible = false
            onNextClickListener(it)
        }
    }

    /**
     * Each entry bundles a title string, a background color and an icon as resource ids, read
     * together by every bind method. The success outcomes share scanSuccess and ic_scan_success.
     * Most failures use scanFailure with ic_scan_failure, while DEACTIVATED has its own icon and
     * NON_SCAN_TICKET its own color.
     */
    enum class State(
        @StringRes val titleResId: Int,
        @ColorRes val backgroundColorId: Int,
        @DrawableRes val scanResultResId: Int
    ) {
        VALID_TICKET(
            R.string.scan_ticket_valid,
            R.color.scanSuccess,
            R.drawable.ic_scan_success
        ),
        VALID_PRODUCT(
            R.string.scan_product_valid,
            R.color.scanSuccess,
            R.drawable.ic_scan_success
        ),
        BIB_ASSIGNED(
            R.string.scan_bib_assigned,
            R.color.scanSuccess,
            R.drawable.ic_scan_success
        ),
        SCAN_OUT_SUCCESS(
            R.string.scan_out_success,
            R.color.scanSuccess,
            R.drawable.ic_scan_success
        ),
        SCAN_OUT_PRODUCT(
            R.string.scan_out_product,
            R.color.scanFailure,
            R.drawable.ic_scan_failure
        ),
        /**
         * Used by bindScanOut for a ticket that is scanned out without being checked in.
         */
        NOT_IN_USE(R.string.scan_out_fail, R.color.scanFailure, R.drawable.ic_scan_failure),
        CHECKED_IN_TICKET(
            R.string.scan_ticket_checked_in,
            R.color.scanFailure,
            R.drawable.ic_scan_failure
        ),
        CHECKED_IN_PRODUCT(
            R.string.scan_product_redeemed,
            R.color.scanFailure,
            R.drawable.ic_scan_failure
        ),
        INVALID_TICKET(
            R.string.scan_ticket_not_found,
            R.color.scanFailure,
            R.drawable.ic_scan_failure
        ),
        INVALID_PRODUCT(
            R.string.scan_product_not_found,
            R.color.scanFailure,
            R.drawable.ic_scan_failure
        ),
        DEACTIVATED(R.string.scan_deactivated, R.color.scanFailure, R.drawable.ic_scan_deactivated),
        /**
         * Chosen by mapToState for a ticket that is neither a product, checked in, nor available
         * for scan.
         */
        NON_SCAN_TICKET(
            R.string.scan_unavailable_for_scan_ticket,
            R.color.scanUnavailableForScan,
            R.drawable.ic_scan_failure
        )
    }
}
