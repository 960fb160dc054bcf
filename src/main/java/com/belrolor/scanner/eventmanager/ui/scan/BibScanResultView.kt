/*
 * Shows the result of a bib scan: ticket type, bib number, holder name, email, optional notes, and
 * one row per custom question. Each bind rebuilds the question rows from the model. For vendor
 * collaborators, only questions flagged as visible to vendors appear. Long-pressing a row passes
 * its answer to a callback. The OK callback receives the current notes text.
 */
package com.belrolor.scanner.eventmanager.ui.scan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ViewBibScanResultBinding
import com.belrolor.scanner.eventmanager.databinding.ViewCustomQuestionBinding
import com.belrolor.scanner.eventmanager.extensions.setTextAndVisibility
import com.belrolor.scanner.eventmanager.models.BibResponseModel
import com.belrolor.scanner.eventmanager.models.Event

class BibScanResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBibScanResultBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.root.setBackgroundResource(R.color.regularGreyBackground)
    }

    fun bind(
        bibResponseModel: BibResponseModel,
        event: Event,
        isFromBadgeScanning: Boolean,
        onOkButtonClicked: (String?) -> Unit,
        onLongPress: (String) -> Unit,
        closeButtonText: String? = null,
    ) {
        with(binding) {
            root.visibility = View.VISIBLE

            // The prefix is added only when the value exists. A null ticketType passes null rather
            // than the text "Ticket Type: null".
            ticketTypeLabel.setTextAndVisibility("Ticket Type: ${bibResponseModel.ticketType}".takeIf { bibResponseModel.ticketType != null })
            bibLabel.setTextAndVisibility("Bib: ${bibResponseModel.bibCodeNumber}".takeIf { bibResponseModel.bibCodeNumber != null })
            nameLabel.setTextAndVisibility(bibResponseModel.ticketHolder)
            emailLabel.setTextAndVisibility(bibResponseModel.email)

            // Notes are editable only when the bib was reached from badge scanning, where the OK
            // callback stores them.
            notesLabel.isVisible = isFromBadgeScanning
            notesInput.isVisible = isFromBadgeScanning
            notesInput.setText(bibResponseModel.notes)

            // A null role counts as not a vendor. The match ignores case, so "Vendor" and "VENDOR"
            // both count.
            val isVendor: Boolean =
                event.collaboratorRole?.equals("vendor", ignoreCase = true) ?: false

            // The holder is cleared first so repeated binds do not stack duplicate question rows.
            customQuestionHolder.removeAllViews()
            bibResponseModel.customFields?.filter {
                // For vendors, a null visibleToVendors hides the field just like false does.
                // Non-vendors see every field.
                if (isVendor) it.visibleToVendors == true else true
            }?.forEach { field ->
                val binding = ViewCustomQuestionBinding.inflate(LayoutInflater.from(context), this@BibScanResultView, false)
                binding.questionLabel.text = field.label
                binding.answerLabel.text = field.response
                binding.root.setOnLongClickListener {
                    // A null response is copied as an empty string. Returning true consumes the
                    // long press, so no click follows it.
                    onLongPress.invoke(field.response.orEmpty())
                    true
                }
                customQuestionHolder.addView(binding.root)
            }

            // When no text is given, the button keeps whatever text it already had, including text
            // from an earlier bind.
            closeButtonText?.let { okButton.text = it }
            okButton.setOnClickListener { onOkButtonClicked(notesInput.text?.toString()) }
        }
    }
}
