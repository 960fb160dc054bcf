/*
 * Shows the custom-question answers attached to one ticket. getIntent puts the event and ticket
 * ids into the extras, and the view model reads them back from its SavedStateHandle. sharedSetup
 * binds the layout, asks the view model for one fetch, then collects uiState. Each emission
 * switches between the spinner, the empty indicator and the scroll view, and rebuilds the question
 * rows. The system back button and the toolbar home button both end in finish().
 */
package com.belrolor.scanner.eventmanager.ui.custom_questions

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ActivityCustomQuestionsDetailsBinding
import com.belrolor.scanner.eventmanager.databinding.ViewCustomQuestionBinding
import com.belrolor.scanner.eventmanager.models.CustomField
import com.belrolor.scanner.eventmanager.ui.BelrolorBaseActivity
import kotlinx.coroutines.launch

class CustomQuestionsActivity : BelrolorBaseActivity() {
    override val parentIntentClass: Nothing? = null
    override val objectsToSave: List<Parcelable> = listOf()
    override val activity: Int = R.layout.activity_custom_questions_details

    private val viewModel: CustomQuestionsViewModel by viewModels()
    private lateinit var viewBinding: ActivityCustomQuestionsDetailsBinding

    override fun sharedSetup(savedInstanceState: Bundle?) {
        // viewBinding must be assigned before updateToolbar runs or the collector starts, because
        // both use it.
        viewBinding = ActivityCustomQuestionsDetailsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
        // The fetch returns at once when either id extra is missing, so the state stays LOADING
        // and the spinner keeps showing.
        viewModel.fetchCustomQuestions()
        updateToolbar()

        // StateFlow gives the current value first, so the default LOADING state shows the spinner
        // before any result arrives. Collection lasts until lifecycleScope is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch {
            viewModel.uiState.collect { uiState ->
                updateViewVisibility(uiState)
                updateQuestionsList(uiState.questionsList)
            }
        }
    }

    private fun updateToolbar(): ActionBar? {
        title = "Custom Questions"

        setSupportActionBar(viewBinding.toolbar.root)
        val actionBar = supportActionBar
        actionBar?.run {
            setDisplayShowHomeEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }

        return actionBar
    }

    internal fun updateViewVisibility(uiState: CustomQuestionsUIState) {
        // Each LoadingState value matches exactly one of these three views, so only one of them is
        // visible at a time.
        viewBinding.emptyIndicator.visibility = if (uiState.loadingState == LoadingState.EMPTY) View.VISIBLE else View.GONE
        viewBinding.questionsScrollView.visibility = if (uiState.loadingState == LoadingState.SUCCESS) View.VISIBLE else View.GONE
        viewBinding.progressSpinner.visibility = if (uiState.loadingState == LoadingState.LOADING) View.VISIBLE else View.GONE
    }

    internal fun updateQuestionsList(list: List<CustomField>) {
        // Clearing the holder first keeps repeated emissions from adding the rows twice.
        viewBinding.customQuestionHolder.removeAllViews()
        // Only fields whose visibleToVendors is exactly true get a row. If every field is hidden,
        // the state can still be SUCCESS while the scroll view stays blank.
        list.filter { it.visibleToVendors == true }
            .forEach { question ->
                val questionBinding =
                    ViewCustomQuestionBinding.inflate(LayoutInflater.from(this), viewBinding.root, false)
                questionBinding.questionLabel.text = question.label
                questionBinding.answerLabel.text = question.response

                // A long press puts the answer text on the clipboard. Returning true consumes the
                // event.
                questionBinding.root.setOnLongClickListener {
                    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText(
                        "Custom Question Response copied",
                        question.response
                    )
                    clipboard.setPrimaryClip(clip)
                    true
                }
                viewBinding.customQuestionHolder.addView(questionBinding.root)
            }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Going through the dispatcher reaches the callback registered in sharedSetup,
                // which calls finish().
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> false
        }
    }

    companion object {
        const val CUSTOM_QUESTIONS_DETAILS_TICKET_ID = "cqdTicketId"
        const val CUSTOM_QUESTIONS_DETAILS_EVENT_ID = "cqdEventId"

        /**
         * The extra keys must match the ones the view model reads from SavedStateHandle.
         */
        fun getIntent(context: Context, eventId: String, ticketId: String): Intent =
            Intent(context, CustomQuestionsActivity::class.java).apply {
                putExtras(bundleOf(
                    CUSTOM_QUESTIONS_DETAILS_TICKET_ID to ticketId,
                    CUSTOM_QUESTIONS_DETAILS_EVENT_ID to eventId
                ))
            }
    }
}
