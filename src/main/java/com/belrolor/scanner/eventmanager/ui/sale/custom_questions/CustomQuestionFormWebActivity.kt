/*
 * Hosts a web form of custom questions in a WebView and hands the user's answers back to the
 * caller as a list of FormFieldResponse. onCreate reads either a QuestionsFormOptions parcel or a
 * pair of purchase and event ids from the intent extras, then loads the form page with a bearer
 * token. When that page finishes loading, the chosen options are passed to a page script as JSON.
 * When the page navigates to the submit host, or the user presses back, the page's responses are
 * read by script, decoded and set as the result before the activity finishes.
 */
package com.belrolor.scanner.eventmanager.ui.sale.custom_questions

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf

import com.belrolor.scanner.eventmanager.databinding.ActivityCustomQuestionsBinding
import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.models.FormFieldResponse
import com.belrolor.scanner.eventmanager.models.UpdateResponsesOptions
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

import timber.log.Timber

class CustomQuestionFormWebActivity : AppCompatActivity() {

    /**
     * Decoding skips unknown keys, so the page may return fields the models don't declare; with
     * encodeDefaults on and explicitNulls off, default values are written but null properties are
     * left out of the JSON sent to the page.
     */
    @OptIn(ExperimentalSerializationApi::class)
    val json: Json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = true
        explicitNulls = false
    }
    private lateinit var viewBinding: ActivityCustomQuestionsBinding
    /**
     * onCreate sets at most one of these two, and the page-finished handler checks
     * questionsFormOptions first.
     */
    private var questionsFormOptions: QuestionsFormOptions? = null
    private var updateResponsesOptions: UpdateResponsesOptions? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without extras the activity returns before inflating the layout, so viewBinding stays
        // uninitialised and no page is loaded.
        if (intent?.extras == null) return
        viewBinding = ActivityCustomQuestionsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // The parcel is keyed by the class's simple name; if it is absent, the two ids are read
        // instead, and getInt gives 0 for a missing key.
        intent.extras!!.getParcelable<QuestionsFormOptions>(QuestionsFormOptions::class.simpleName)?.also {
            println(it)
            questionsFormOptions = it
        } ?: run {
            val eventPurchaseId = intent.extras!!.getInt("eventPurchaseId")
            val eventId = intent.extras!!.getInt("eventId")
            updateResponsesOptions = UpdateResponsesOptions(
                eventPurchaseId = eventPurchaseId,
                eventId = eventId,
            )
        }

        //Webview setup
        viewBinding.root.apply {
            // JavaScript must be on because the form is driven through evaluateJavascript calls.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    return super.onConsoleMessage(consoleMessage)
                }
            }

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // Only the exact form URL triggers the script call; any other page falls
                    // through to the default handling. The options are encoded as a JSON element
                    // and inlined as the function's argument, giving a call such as
                    // showQuestionsForm({...}).
                    if (url == CUSTOM_QUESTIONS_URL) {
                        Timber.d("Executing javascript")
                        if (questionsFormOptions != null) {
                            view?.evaluateJavascript("javascript:showQuestionsForm(${json.encodeToJsonElement(QuestionsFormOptions.serializer().nullable, questionsFormOptions)});", null)
                        } else if (updateResponsesOptions != null) {
                            view?.evaluateJavascript("javascript:editResponsesForm(${json.encodeToJsonElement(
                                UpdateResponsesOptions.serializer().nullable,
                                updateResponsesOptions)});", null)
                        }
                        return
                    }
                    super.onPageFinished(view, url)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // The form signals submission by navigating to this host
                    return if (request?.url?.host == CUSTOM_QUESTIONS_SUBMIT_HOST) {
                        // The script result arrives as a JSON string, is decoded as a list of
                        // FormFieldResponse and is stored under the class's simple name, the same
                        // key onBackPressed uses.
                        view?.evaluateJavascript("javascript:buildCqResponsesArray();") {
                            val returnIntent = Intent()
                            val result = json.decodeFromString(
                                ListSerializer(FormFieldResponse.serializer()),
                                it
                            )
                            returnIntent.putParcelableArrayListExtra(
                                FormFieldResponse::class.simpleName,
                                java.util.ArrayList(result)
                            )
                            setResult(RESULT_OK, returnIntent)
                            finish()
                        }
                        true
                    } else {
                        super.shouldOverrideUrlLoading(view, request)
                    }
                }
            }

            // The access token comes from the saved AuthResponse setting and is sent as an extra
            // header on this load.
            loadUrl(
                CUSTOM_QUESTIONS_URL,
                mapOf(
                    "Authorization" to "Bearer ${(SettingsKeys.AuthResponse.get() as AuthResponse?)?.accessToken}"
                )
            )
        }
    }

    @Deprecated("No longer in use.")
    override fun onBackPressed() {
        // Back does not finish at once; it waits for the page's responses. A literal "null" or a
        // blank result ends with RESULT_OK and no responses extra; any other result is decoded as
        // on submit.
        viewBinding.root.evaluateJavascript("javascript:buildCqResponsesArray();") {
            if (it == "null" || it.isBlank()) {
                val returnIntent = Intent()
                setResult(RESULT_OK, returnIntent)
                finish()
            } else {
                val result = json.decodeFromString(ListSerializer(FormFieldResponse.serializer()), it)
                val returnIntent = Intent()
                returnIntent.putParcelableArrayListExtra(
                    FormFieldResponse::class.simpleName,
                    java.util.ArrayList(result)
                )
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        }
    }

    companion object {
        private const val CUSTOM_QUESTIONS_URL = "https://forms.example/cq"
        private const val CUSTOM_QUESTIONS_SUBMIT_HOST = "customQuestionsSubmit"
        /**
         * Puts only the two ids in the extras, so onCreate finds no QuestionsFormOptions parcel
         * and takes the edit-responses path.
         */
        fun createUpdateResponsesIntent(
            context: Context,
            eventPurchaseId: Int,
            eventId: Int
        ): Intent {
            return Intent(context, CustomQuestionFormWebActivity::class.java).apply {
                putExtras(
                    bundleOf(
                        "eventPurchaseId" to eventPurchaseId,
                        "eventId" to eventId
                    )
                )
            }
        }
    }
}
