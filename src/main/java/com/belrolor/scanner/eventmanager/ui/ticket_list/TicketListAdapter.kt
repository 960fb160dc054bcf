/*
 * A RecyclerView adapter that shows Realm-backed tickets as rows with an optional letter header, a
 * name, a check-in or redemption status, a bib number and the first reserved seat. Check-in
 * toggles made in the list are kept in a position-keyed map that overrides each ticket's stored
 * state until the data is replaced through updateData. A row click builds a fresh Ticket carrying
 * the effective check-in time and passes it, with its position, to the optional listener.
 */
package com.belrolor.scanner.eventmanager.ui.ticket_list

import android.content.res.Resources
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.recyclerview.widget.RecyclerView
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.FragmentTicketBinding
import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.extensions.setTextAndVisibility
import com.belrolor.scanner.eventmanager.models.User
import com.belrolor.scanner.eventmanager.persistence.model.Ticket
import com.belrolor.scanner.eventmanager.ui.GenericFragmentInteractionListener
import io.realm.OrderedRealmCollection
import io.realm.RealmRecyclerViewAdapter

class TicketListAdapter(
    val resources: Resources,
    private val listener: GenericFragmentInteractionListener<Ticket>?
) : RealmRecyclerViewAdapter<Ticket?, TicketListAdapter.ViewHolder?>(null, false) {
    /**
     * Maps an adapter position to a local check-in state that wins over item.checkedIn when
     * binding and when building the clicked Ticket; entries are keyed by position, so they only
     * stay valid while the data set is unchanged.
     */
    private var checkedList: MutableMap<Int, Boolean>

    init {
        checkedList = HashMap()
        // Stable ids come from getItemId, which gives -1 when the row's item or its id is null.
        setHasStableIds(true)
    }

    override fun getItemId(index: Int): Long {
        return getItem(index)?.id?.toLong() ?: -1L
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(Configuration.fragmentDetail, parent, false)
        return ViewHolder(view)
    }

    /**
     * Headers mark each change of letter between neighbouring rows, e.g. letters A, A, B put
     * headers at positions 0 and 2; a letter that shows up again after a different letter gets a
     * second header.
     */
    private fun isHeaderNeeded(position: Int): Boolean {
        return if (position == 0) {
            true
        } else (getItem(position - 1)?.letter != getItem(position)?.letter)
    }

    /**
     * Stores the override and rebinds only that row, so its checkbox and status text pick up the
     * new state.
     */
    fun addCheckState(position: Int, checked: Boolean) {
        checkedList[position] = checked
        notifyItemChanged(position)
    }

    fun checkedInString(checkedIn: Boolean): String {
        return if (checkedIn) {
            "Checked In"
        } else {
            "Not Checked In"
        }
    }

    fun redeemedProduct(checkedIn: Boolean): String {
        return if (checkedIn) {
            "Redeemed"
        } else {
            "Not Redeemed"
        }
    }

    /**
     * The overrides are dropped before new data arrives, because old positions may point to
     * different tickets in the new collection.
     */
    override fun updateData(data: OrderedRealmCollection<Ticket?>?) {
        checkedList.clear()
        super.updateData(data)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        getItem(position)?.let { item ->
            if (isHeaderNeeded(position)) {
                holder.headerView.text = item.letter
                holder.headerView.visibility = View.VISIBLE
                holder.separator.visibility = View.VISIBLE
            } else {
                holder.headerView.visibility = View.GONE
                holder.separator.visibility = View.GONE
            }

            // Falls back to the email when the name on the ticket is null or blank; the no-name
            // string is used only when both are blank.
            val name: CharSequence? =
                if (item.nameOnTicket.isNullOrBlank()) item.email else item.nameOnTicket
            // The generic transactions sender address is not a real attendee name
            holder.attendeeNameTextView.text =
                if (name.isNullOrBlank() || name == "transactions@mailer.example") resources.getString(R.string.ticket_list_no_name) else name
            // An entry in checkedList decides the state, even if it says false for a ticket stored
            // as checked in.
            val checked: Boolean =
                if (checkedList.containsKey(position)) checkedList[position] ?: false else item.checkedIn
            holder.checkbox.isChecked = checked
            // A null deactivated flag counts as active, so the checkbox shows for any checked
            // ticket not flagged true.
            holder.checkbox.visibility = if (checked && item.deactivated != true) View.VISIBLE else View.GONE
            // Deactivated tickets show the formatted deactivation message with an empty reason
            // when none is set; active ones with productType "Product" get redemption wording and
            // all others get check-in wording.
            holder.checkInStatusTextView.text =
                if (item.deactivated != true) (if (item.productType == "Product") redeemedProduct(checked) else checkedInString(checked)) else holder.view.context.getString(R.string.deactiveted_message, item.deactivationReason ?: "")
            holder.checkInStatusTextView.setTextColor(
                ContextCompat.getColor(
                    holder.view.context,
                    if (item.deactivated != true) R.color.colorGray else R.color.colorRed
                )
            )
            holder.ticketTypeTextView.text = item.ticketType
            // Passes null when there is no bib number, otherwise text like "Bib: 42".
            holder.bibNumber.setTextAndVisibility(if (item.bibCodeNumber != null) "Bib: ${item.bibCodeNumber}" else null)
            // Only the first reserved seat is shown; a null or empty list leaves reservedSeat null
            // and hides ticketInfo.
            var reservedSeat = item.reservedSeat?.let {
                it.firstOrNull()
            }
            holder.ticketInfo.visibility = if (reservedSeat != null) View.VISIBLE else View.GONE
            if (reservedSeat != null) {
                // Labels stay regular and values are bold; with section A, row 3 and an empty seat
                // label the text reads "<section label>: A, <row label>: 3".
                val formattedText = buildSpannedString {
                    append(resources.getString(R.string.label_section) + ": ")
                    inSpans(StyleSpan(Typeface.BOLD)) {
                        append(reservedSeat.section)
                    }
                    if (reservedSeat.rowLabel.isNullOrEmpty().not()) {
                        append(", " + resources.getString(R.string.label_row) + ": ")
                        inSpans(StyleSpan(Typeface.BOLD)) {
                            append(reservedSeat.rowLabel)
                        }
                    }
                    if (reservedSeat.seatLabel.isNullOrEmpty().not()) {
                        append(", " + resources.getString(R.string.label_seat) + ": ")
                        inSpans(StyleSpan(Typeface.BOLD)) {
                            append(reservedSeat.seatLabel)
                        }
                    }
                }
                holder.ticketInfo.text = formattedText
            }

            holder.view.tag = item
            // The click handler captures the position and the item from this bind, and uses the
            // map's state at the time of the click.
            holder.view.setOnClickListener { v: View? ->
                if (listener != null) {
                    listener.onListFragmentInteraction(
                        Ticket(
                            item.primaryKey,
                            item.id,
                            item.createdAt,
                            item.updatedAt,
                            item.eventId,
                            item.firstName,
                            item.lastName,
                            item.email,
                            item.ticketTypeId,
                            when {
                                // An override of true stamps the current time as checkedInAt and
                                // an override of false clears it; with no override the stored time
                                // is kept.
                                checkedList.containsKey(position) -> if (checkedList[position] != true) null else System.currentTimeMillis()
                                else -> item.checkedInAt
                            },

                            item.barcode,
                            item.barcodeUrl,
                            item.ticketType,
                            item.pricePaid,
                            item.user,
                            item.purchaser,
                            item.deactivated,
                            item.deactivationReason,
                            item.reservedSeat,
                            item.productType,
                            item.productOptionId,
                            item.productImage,
                            item.name,
                            item.bibCodeNumber,
                            item.description,
                            (SettingsKeys.UserResponse.get() as User?)?.id,
                            item.ticketTypeNew,
                            item.checkedInFromResponse,
                            item.checkingInOrOut,
                            item.printCount,
                            item.signatureCreatedAt,
                            false,
                            item.phoneNumber

                        ),
                        position
                    )
                }
            }
        }

    }

    /**
     * Holds the bound views of one row so onBindViewHolder can set them without looking them up
     * again.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val viewBinding = FragmentTicketBinding.bind(view)
        val headerView: TextView = viewBinding.letterHeader
        val separator: View = viewBinding.headerDivider
        val attendeeNameTextView: TextView = viewBinding.attendeeName
        val ticketTypeTextView: TextView = viewBinding.ticketType
        val checkInStatusTextView: TextView = viewBinding.checkInStatus
        val checkbox: CheckBox = viewBinding.checkbox
        val ticketInfo: TextView = viewBinding.ticketInfo
        val bibNumber: TextView = viewBinding.bibNumber
    }
}
