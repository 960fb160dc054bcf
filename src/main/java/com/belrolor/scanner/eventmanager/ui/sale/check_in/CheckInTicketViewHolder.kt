/*
 * Draws one ticket row for check-in: bind writes the name, then styles the check-in and assign-bib
 * buttons from the wrapper's state and points their clicks at the listener. Holders are reused for
 * other rows, so every call restyles both buttons and replaces both click listeners, and nothing
 * from a previous ticket remains.
 */
package com.belrolor.scanner.eventmanager.ui.sale.check_in

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ItemTicketCheckInBinding
import com.belrolor.scanner.eventmanager.extensions.getColor
import com.belrolor.scanner.eventmanager.ui.viewholder.BaseViewHolder

class CheckInTicketViewHolder(
    parent: ViewGroup,
    private val actionListener: CheckInActionListener,
    layoutResId: Int = R.layout.item_ticket_check_in
) : BaseViewHolder(parent, layoutResId) {

    private val viewBinding = ItemTicketCheckInBinding.bind(itemView)

    fun bind(ticketWrapper: CheckInTicketWrapper) {
        viewBinding.ticketName.text = ticketWrapper.ticket.ticketTypeNew
        setUpCheckInStatus(ticketWrapper)
        setUpAssignBibStatus(ticketWrapper)
    }

    /**
     * Checked in gives white text on the checked colour with "Checked In"; otherwise the row gets
     * the default text colour on white with "Check In".
     */
    private fun setUpCheckInStatus(ticketWrapper: CheckInTicketWrapper) {
        val (checkInButtonTextColor, checkInButtonBackgroundTint, checkInButtonText) =
            if (ticketWrapper.checkedIn) {
                Triple(
                    getColor(R.color.white),
                    getColor(R.color.checkedColor),
                    CHECKED_IN_TEXT,
                )
            } else {
                Triple(
                    getColor(R.color.ticketCheckInButtonTextColor),
                    getColor(R.color.white),
                    CHECKED_OUT_TEXT,
                )
            }

        viewBinding.checkInButton.text = checkInButtonText
        viewBinding.checkInButton.setTextColor(checkInButtonTextColor)
        viewBinding.checkInButton.backgroundTintList = ColorStateList.valueOf(
            checkInButtonBackgroundTint
        )
        // The click sends the wrapper bound here, so a tap reports the ticket's state as of the
        // last bind, not any later change.
        viewBinding.checkInButton.setOnClickListener {
            actionListener.onCheckInTicketClicked(ticketWrapper)
        }
    }

    /**
     * Three looks: not checked in gets the disabled background; checked in with a bib number gets
     * the checked colour; checked in without one gets white.
     */
    private fun setUpAssignBibStatus(ticketWrapper: CheckInTicketWrapper) {
        val (assignBibButtonTextColor, assignBibButtonTintColor) =
            when {
                !ticketWrapper.checkedIn ->
                    Pair(
                        getColor(R.color.ticketCheckInButtonTextColor),
                        getColor(R.color.assignBibButtonDisabledBgColor),
                    )

                ticketWrapper.ticket.bibCodeNumber != null ->
                    Pair(
                        getColor(R.color.white),
                        getColor(R.color.checkedColor),
                    )

                else ->
                    Pair(
                        getColor(R.color.ticketCheckInButtonTextColor),
                        getColor(R.color.white),
                    )
            }
        viewBinding.assignBibButton.setTextColor(assignBibButtonTextColor)
        viewBinding.assignBibButton.backgroundTintList = ColorStateList.valueOf(
            assignBibButtonTintColor
        )
        viewBinding.assignBibButton.setOnClickListener {
            actionListener.onAssignBibClicked(ticketWrapper.ticket)
        }
        // Enabling follows check-in alone and visibility follows isAssignBibEnabled alone, so a
        // hidden button can still be enabled and a shown one disabled.
        viewBinding.assignBibButton.isEnabled = ticketWrapper.checkedIn
        viewBinding.assignBibButton.isVisible = ticketWrapper.isAssignBibEnabled
    }

    private companion object {
        const val CHECKED_IN_TEXT = "Checked In"
        const val CHECKED_OUT_TEXT = "Check In"
    }
}
