/*
 * Shows a scanned ticket's holder name and email with a notes field and two actions. One view
 * serves two modes. When the ticket is opened from its details, the OK button reads "close" and
 * the notes row is hidden. Otherwise the OK button reads "save", the notes row is shown, and the
 * typed notes and whether a badge already existed go back through the OK callback.
 */
package com.belrolor.scanner.eventmanager.ui.scan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ViewBadgeScanResultBinding
import com.belrolor.scanner.eventmanager.extensions.setTextAndVisibility
import com.belrolor.scanner.eventmanager.models.Badge
import com.belrolor.scanner.eventmanager.models.Ticket

class BadgeScanResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBadgeScanResultBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.root.setBackgroundResource(R.color.regularGreyBackground)
    }

    fun bind(
        ticket: Ticket,
        badge: Badge?,
        isFromTicketViewDetails: Boolean,
        onOkButtonClicked: (String?, Boolean) -> Unit,
        onViewDetailsClicked: () -> Unit,
    ) {
        with(binding) {
            root.visibility = View.VISIBLE

            nameLabel.setTextAndVisibility(ticket.nameOnTicket)
            emailLabel.setTextAndVisibility(ticket.email)
            bibLabel.setTextAndVisibility(null)

            // Both the label and the input are visible only outside the details mode, so the two
            // rows always toggle together.
            notesLabel.isVisible = !isFromTicketViewDetails
            notesInput.isVisible = isFromTicketViewDetails.not()
            // A null badge gives a null description, so the input is set from null rather than
            // keeping text from an earlier bind.
            notesInput.setText(badge?.description)

            viewDetails.setOnClickListener { onViewDetailsClicked() }
            okButton.setText(if (isFromTicketViewDetails) R.string.close else R.string.save)
            // The notes text is read at click time, so edits made after bind are included. The
            // Boolean reports whether a badge was passed in.
            okButton.setOnClickListener { onOkButtonClicked(notesInput.text?.toString(), badge != null) }
        }
    }
}
