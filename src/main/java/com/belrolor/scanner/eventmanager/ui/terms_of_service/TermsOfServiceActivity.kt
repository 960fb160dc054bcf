/*
 * Shows an event's terms page in a WebView, lets the user draw a signature, and returns the
 * collected signatures to the caller. The page is loaded with a bearer header, and it is prefilled
 * with holder data once loading finishes. The page reports actions by navigating to special hosts,
 * which shouldOverrideUrlLoading intercepts. A submit reads the signatures back through JavaScript
 * and returns them with RESULT_OK, a cancel returns RESULT_SKIPPED, and back returns
 * RESULT_CANCELED. The extra keys written by getIntent must match the keys read in onCreate.
 */
package com.belrolor.scanner.eventmanager.ui.terms_of_service

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Base64
import android.view.View.GONE
import android.view.View.VISIBLE
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.github.gcacace.signaturepad.views.SignaturePad
import com.belrolor.scanner.eventmanager.databinding.ActivityTermsOfServiceBinding
import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.network.api.Service
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import java.io.ByteArrayOutputStream
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import timber.log.Timber

class TermsOfServiceActivity : AppCompatActivity() {
    private lateinit var viewBinding: ActivityTermsOfServiceBinding
    /**
     * Decoding tolerates unknown keys and lenient input from the page. With explicitNulls off,
     * null properties are left out when encoding, and missing nullable fields decode as null.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = true
        explicitNulls = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("Processing create terms of service activity")
        // The page URL needs eventId, so without it onCreate returns before any view or page is
        // set up.
        val eventId = intent.extras?.getString("eventId") ?: return
        val ticketHolder = intent.extras?.getString("ticketHolder")
        val currentTicketCount = intent.extras?.getString("currentTicketCount")
        val allTicketsCount = intent.extras?.getString("allTicketsCount")

        viewBinding = ActivityTermsOfServiceBinding.inflate(layoutInflater)

        // The counter shows only when both counts are given, for example "2" and "5" show as
        // "2/5". The text is still set when the counter is hidden.
        viewBinding.countHolder.visibility =
            if (currentTicketCount == null || allTicketsCount == null) GONE else VISIBLE
        viewBinding.count.text = "$currentTicketCount/$allTicketsCount"

        viewBinding.captureSignatureButton.setOnClickListener {
            // Taps are ignored while nothing is drawn or the pad has no measured size, so no
            // bitmap is requested from an empty or zero-sized view.
            if (
                viewBinding.signaturePad.isEmpty
                || viewBinding.signaturePad.width < 1
                || viewBinding.signaturePad.height < 1
            ) {
                return@setOnClickListener
            }

            val bitmap = viewBinding.signaturePad.signatureBitmap
            val base64Image = bitmap.getBase64Bitmap()

            // The drawing UI is hidden, and the page's showSignature receives a JSON object whose
            // signature field holds a PNG data URI. The script's result is ignored.
            viewBinding.captureSignatureButton.visibility = GONE
            viewBinding.signaturePad.visibility = GONE
            viewBinding.signDescription.visibility = GONE
            viewBinding.termsOfServiceWebView.evaluateJavascript(
                "javascript:BelroLor.Terms.showSignature(${json.encodeToJsonElement(
                    Signature.serializer(), Signature("data:image/png;base64, $base64Image")
                )});"
            ) { }
            // Clearing the pad means the next drawSignature request starts blank.
            viewBinding.signaturePad.clear()
        }

        viewBinding.signaturePad.setOnSignedListener(object : SignaturePad.OnSignedListener {
            override fun onStartSigning() {}

            // The capture button appears only once the pad holds strokes.
            override fun onSigned() {
                viewBinding.captureSignatureButton.visibility =
                    if (viewBinding.signaturePad.isEmpty) GONE else VISIBLE
            }

            override fun onClear() {}
        })
        // Turning off view state saving means the pad's drawing is not restored when the activity
        // is recreated.
        viewBinding.signaturePad.isSaveEnabled = false
        setContentView(viewBinding.root)

        // The page's script and the injected calls need JavaScript and DOM storage.
        viewBinding.termsOfServiceWebView.settings.javaScriptEnabled = true
        viewBinding.termsOfServiceWebView.settings.domStorageEnabled = true
        viewBinding.termsOfServiceWebView.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }
        }
        viewBinding.termsOfServiceWebView.webViewClient = object : WebViewClient() {
            // This runs after every page load. The first name takes the holder name or "", and
            // totalTickets falls back to 1 when the count is missing or not numeric, for example
            // "3" gives 3 and "abc" gives 1.
            override fun onPageFinished(view: WebView?, url: String?) {
                view?.evaluateJavascript(
                    "javascript:BelroLor.Terms.fillInData(${json.encodeToJsonElement(
                        TypedSignature.serializer(),
                        TypedSignature(
                            firstName = ticketHolder ?: "",
                            lastName = "",
                            totalTickets = allTicketsCount?.toIntOrNull() ?: 1
                        )
                    )});"
                ) { }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning true for the three known hosts stops the WebView from loading these
                // signal URLs, and any other URL gets default handling.
                when (request?.url?.host) {
                    SIGNATURE_SUBMIT_HOST -> {
                        // The callback receives the script's result as a JSON string. It is
                        // decoded into UserSignatures and stored under that class's simple name,
                        // so the caller must read the extra with the same key.
                        view?.evaluateJavascript("javascript:BelroLor.Terms.getSignatures();") {
                            val intent = Intent()
                            val signatures =
                                json.decodeFromString(UserSignatures.serializer(), it)
                            intent.putExtra(UserSignatures::class.simpleName, signatures)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                        return true
                    }
                    SIGNATURE_CANCEL_HOST -> {
                        // RESULT_SKIPPED separates the page's own cancel from the back press,
                        // which uses RESULT_CANCELED.
                        setResult(RESULT_SKIPPED)
                        finish()
                        return true
                    }
                    SIGNATURE_DRAW_HOST -> {
                        viewBinding.signaturePad.visibility = VISIBLE
                        // The capture button stays visible if strokes remain on the pad from an
                        // earlier session.
                        viewBinding.captureSignatureButton.visibility =
                            if (viewBinding.signaturePad.isEmpty) GONE else VISIBLE
                        viewBinding.signDescription.visibility = VISIBLE
                        return true
                    }
                }
                return super.shouldOverrideUrlLoading(view, request)
            }
        }

        // The stored access token is sent as a header only on this first request, and the URL is
        // the base URL plus events/{eventId}/pos_terms.
        val token = SettingsKeys.AuthResponse.get<AuthResponse?>()?.accessToken
        val headers = mapOf("Authorization" to "Bearer $token")
        viewBinding.termsOfServiceWebView.loadUrl(
            "${Service.shared.baseUrl}events/$eventId/pos_terms", headers
        )
    }

    private fun Bitmap.getBase64Bitmap(): String {
        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument has no effect.
        this.compress(Bitmap.CompressFormat.PNG, 10, outputStream)
        val byteArray = outputStream.toByteArray()
        // Base64.DEFAULT wraps lines, and the newlines are removed so the data URI stays on one
        // line inside the JavaScript string.
        return Base64.encodeToString(byteArray, Base64.DEFAULT).replace("\n", "")
    }

    @Deprecated("No longer in use.")
    override fun onBackPressed() {
        if (viewBinding.signaturePad.visibility == VISIBLE) {
            viewBinding.signaturePad.visibility = GONE
            viewBinding.captureSignatureButton.visibility = GONE
            viewBinding.signDescription.visibility = GONE
        } else {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    /**
     * Payload passed to showSignature.
     */
    @Serializable
    private data class Signature(val signature: String)

    /**
     * Payload passed to fillInData, using snake_case keys on the page side.
     */
    @Serializable
    private data class TypedSignature(
        @SerialName("first_name") val firstName: String,
        @SerialName("last_name") val lastName: String,
        @SerialName("total_tickets") val totalTickets: Int
    )

    companion object {
        /**
         * Custom result code that callers compare against to detect a skipped signature.
         */
        const val RESULT_SKIPPED = 788765
        private const val SIGNATURE_SUBMIT_HOST = "signatureSubmit"
        private const val SIGNATURE_CANCEL_HOST = "signatureCancel"
        private const val SIGNATURE_DRAW_HOST = "drawSignature"

        /**
         * Null counts are stored as null extras, so getString returns null in onCreate and the
         * counter is hidden.
         */
        fun getIntent(
            context: Context,
            eventId: String,
            ticketHolder: String?,
            currentTicketCount: String? = null,
            allTicketsCount: String? = null
        ) = Intent(context, TermsOfServiceActivity::class.java).apply {
            putExtras(
                bundleOf(
                    "eventId" to eventId,
                    "ticketHolder" to ticketHolder,
                    "currentTicketCount" to currentTicketCount,
                    "allTicketsCount" to allTicketsCount
                )
            )
        }
    }
}
