/*
 * A bottom sheet shown after a sale that sends the order confirmation to an email address or phone
 * number, and offers custom questions, check-in and a "sell more" action. The listeners read their
 * data back from the arguments bundle that newInstance fills. Closing the sheet and "sell more"
 * both go through sendConfirmation with isDone true. That way a destination still typed in the
 * field is sent before the done callback runs. Realm is opened only when eventDao is first used,
 * and it is closed in onDestroy.
 */
package com.belrolor.scanner.eventmanager.ui.sale_confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.FragmentSaleConfirmationBinding
import com.belrolor.scanner.eventmanager.extensions.hideKeyboard
import com.belrolor.scanner.eventmanager.models.ConfirmationToEmailPayload
import com.belrolor.scanner.eventmanager.models.ConfirmationToMobilePayload
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.persistence.realm.EventDao
import com.belrolor.scanner.eventmanager.ui.sale.custom_questions.CustomQuestionFormWebActivity
import io.realm.Realm

/**
 * Callers must register the done callback with setOnDoneClickListener before the sheet is closed,
 * or closing runs no callback.
 */
class SaleConfirmationBottomSheetFragment: BottomSheetDialogFragment() {

    /**
     * The bundle keys written here must match the string keys read in onViewCreated and
     * sendConfirmation. The ids stay strings in the bundle and are parsed to Int only where they
     * are needed.
     */
    companion object {
        /**
         * Creates an instance of this Fragment with its arguments.
         *
         * @param eventPurchaseId Used to send confirmation email request
         * @param email email to be displayed on the EditText
         * @param eventId Used to open custom questions and check-in
         */
        fun newInstance(
            eventPurchaseId: String,
            email: String?,
            eventId: String? = null,
            hasCustomQuestions: Boolean = false,
            event: Event? = null
        ): SaleConfirmationBottomSheetFragment {
            return SaleConfirmationBottomSheetFragment().apply {
                arguments = bundleOf(
                    "eventPurchaseId" to eventPurchaseId,
                    "email" to email,
                    "eventId" to eventId,
                    "hasCustomQuestions" to hasCustomQuestions,
                    "event" to event,
                )
            }
        }
    }

    private lateinit var binding: FragmentSaleConfirmationBinding

    /**
     * The Lazy is kept as its own object so onDestroy can ask isInitialized() and avoid opening a
     * Realm just to close it.
     */
    private val realmLazy = lazy {
        Realm.getDefaultInstance()
    }

    private val realm: Realm by realmLazy

    /**
     * The first access here opens the default Realm through realmLazy.
     */
    private val eventDao: EventDao by lazy {
        EventDao(realm)
    }

    /**
     * This stays null until setOnDoneClickListener is called. It runs only on isDone paths, after
     * a send succeeds or when there is nothing to send.
     */
    private var onDoneClicked: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is built from it.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the Realm was never opened, skipping close avoids creating an instance during
        // teardown.
        if (realmLazy.isInitialized()) {
            realm.close()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentSaleConfirmationBinding.inflate(inflater, container, false)

        // Expand the bottom sheet fully and skip the collapsed state
        dialog?.setOnShowListener {
            val dialog = it as? BottomSheetDialog
            val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }

        // Send any pending confirmation when the sheet is dismissed
        dialog?.setOnDismissListener {
            // If the send fails, the error dialog shows and onDoneClicked is not called.
            sendConfirmation(true, onDoneClicked)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The comparison with true also covers a null arguments bundle, which gives false.
        val hasCustomQuestions: Boolean = arguments?.getBoolean("hasCustomQuestions") == true
        binding.questionsButton.visibility = if (hasCustomQuestions) View.VISIBLE else View.GONE

        binding.sellMoreTicketsButton.setOnClickListener {
            // The done callback waits for the send result. It runs at once only when the field is
            // empty or the purchase id is missing.
            eventDao.finalizeCheckIn()
            sendConfirmation(true, onDoneClicked)
        }

        binding.whereToSendEditText.setText(arguments?.getString("email"))
        // Email is selected before the change listener is attached. If the order were reversed,
        // this check would clear the prefilled email.
        binding.sendToOptions.check(R.id.option_email)
        updateHint()
        // Switching between email and phone clears the field, so a value of one kind is not sent
        // as the other.
        binding.sendToOptions.setOnCheckedChangeListener { _, _ ->
            clearWhereToSendField()
            updateHint()
        }

        binding.whereToSendEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Done only hides the keyboard and consumes the action. It does not send anything.
                hideKeyboard()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        binding.sendConfirmationButton.setOnClickListener {
            // With isDone false, a successful send shows the success dialog instead of running the
            // callback.
            sendConfirmation(false)
        }

        binding.questionsButton.setOnClickListener {
            // Both ids must parse as Int. If either is missing or not numeric, for example "abc",
            // the tap does nothing.
            val eventPurchaseId: Int? = arguments?.getString("eventPurchaseId")?.toIntOrNull()
            val eventId: Int? = arguments?.getString("eventId")?.toIntOrNull()
            eventPurchaseId?.let { purchaseId ->
                eventId?.let { id ->
                    activity?.startActivity(
                        CustomQuestionFormWebActivity.createUpdateResponsesIntent(
                            requireContext(),
                            purchaseId,
                            id
                        )
                    )
                }
            }
        }

        binding.checkInButton.setOnClickListener {
            // Navigation happens only when all three arguments are present, and the ids are passed
            // on as strings.
            arguments?.getString("eventPurchaseId")?.let { eventPurchaseId ->
                arguments?.getString("eventId")?.let { eventId ->
                    arguments?.getParcelable<Event>("event")?.let { event ->
                        findNavController().navigate(
                            R.id.openCheckInFragment,
                            bundleOf(
                                "eventPurchaseId" to eventPurchaseId,
                                "eventId" to eventId,
                                "event" to event
                            )
                        )
                    }
                }
            }
        }
    }

    private fun updateHint() {
        // The hint follows the selected option, so it is refreshed both at start and after every
        // switch.
        binding.whereToSendEditText.hint = if (binding.sendToOptions.checkedRadioButtonId == R.id.option_email) {
            "example@email.com" // hint it is always english
        } else {
            "(XXX)-XXX-XXXX"
        }
    }

    private fun clearWhereToSendField() {
        binding.whereToSendEditText.setText("")
    }

    /**
     * The trimmed field text is the destination for either channel. For example, "  " trims to ""
     * and finishes at once without a request. If neither option is checked, nothing is sent and
     * onFinish never runs.
     */
    private fun sendConfirmation(isDone: Boolean, onFinish: (() -> Unit)? = null) {
        val buyerEmail: String? = binding.whereToSendEditText.text?.toString()?.trim()
        if (buyerEmail.isNullOrEmpty()) {
            onFinish?.invoke()
            return
        }

        val eventPurchaseId: String? = arguments?.getString("eventPurchaseId")
        if (eventPurchaseId.isNullOrEmpty()) {
            onFinish?.invoke()
            return
        }

        // The checked option is read when the call is made, not when the response arrives.
        if (binding.sendToOptions.checkedRadioButtonId == R.id.option_email) {
            Service.shared.sendConfirmationToEmail(
                ConfirmationToEmailPayload(
                    eventPurchaseId = eventPurchaseId,
                    email = buyerEmail
                )
            ) { response, status ->
                when (status) {
                    GenericStatus.success -> {
                        // Clearing the field after a success means a later close sees an empty
                        // field and only finishes, so the confirmation is not sent twice.
                        clearWhereToSendField()
                        if (!isDone) {
                            showSendConfirmationSuccess(buyerEmail)
                        } else {
                            onFinish?.invoke()
                        }
                    }
                    else -> showSendConfirmationError(true)
                }
            }
        } else if (binding.sendToOptions.checkedRadioButtonId == R.id.option_phone) {
            // The phone number is taken from the same field that holds the email.
            Service.shared.sendConfirmationToPhone(
                ConfirmationToMobilePayload(
                    eventPurchaseId = eventPurchaseId,
                    mobileNumber = buyerEmail
                )
            ) { response, status ->
                when (status) {
                    GenericStatus.success -> {
                        clearWhereToSendField()
                        if (!isDone) {
                            showSendConfirmationSuccess(buyerEmail)
                        } else {
                            onFinish?.invoke()
                        }
                    }
                    else -> showSendConfirmationError(false)
                }
            }
        }
    }

    /**
     * This stores the callback that closing the sheet and "sell more" run once sending is done or
     * skipped.
     */
    fun setOnDoneClickListener(listener: () -> Unit) {
        this@SaleConfirmationBottomSheetFragment.onDoneClicked = listener
    }

    private fun showSendConfirmationSuccess(confirmationDestination: String, ) {
        val builder = AlertDialog.Builder(requireContext())
        // The message is formatted with the destination that was just sent to.
        builder.setMessage(getString(R.string.label_order_sent_to, confirmationDestination))
        builder.setNeutralButton(R.string.ok) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        builder.show()
    }

    private fun showSendConfirmationError(isEmail: Boolean) {
        // If the fragment is no longer attached to a context, this returns without showing
        // anything.
        val builder = AlertDialog.Builder(context ?: return)
        // The message matches the channel that failed: invalid email or invalid phone number.
        builder.setMessage(if (isEmail) R.string.label_invalid_email else R.string.label_invalid_phone_number)
        builder.setNeutralButton(R.string.ok) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        builder.show()
    }
}
