/*
 * Shows a seat-picking web page and returns the chosen cart to the calling screen as an activity
 * result. sharedSetup reads the event, products, an optional promotion and an optional reservation
 * id from the intent extras, turns them into options with getVMTOptions, and loads one fixed page.
 * When that page finishes loading, the options go to a page script as a JSON literal. Navigations
 * to the hosts "checkout" and "close" are caught to fetch the cart and finish, or just to finish.
 * getVMTOptions reads event and products, so it may run only after both are set.
 */
package com.belrolor.scanner.eventmanager.ui.pickmyseats

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.ActivityPickMySeatsBinding
import com.belrolor.scanner.eventmanager.models.Event
import com.belrolor.scanner.eventmanager.models.Product
import com.belrolor.scanner.eventmanager.models.PromotionResponse
import com.belrolor.scanner.eventmanager.ui.BelrolorBaseActivity
import com.belrolor.scanner.eventmanager.ui.pos.PointOfSaleActivity
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement
import timber.log.Timber

class PickMySeatsWebActivity : BelrolorBaseActivity() {
    override val parentIntentClass = PointOfSaleActivity::class
    /**
     * One instance both encodes the options and decodes the cart reply; ignoreUnknownKeys and
     * isLenient let extra or loosely formatted fields in the reply pass.
     */
    val json = Json {
        ignoreUnknownKeys = true
        encodeDefaults = true
        isLenient = true
        explicitNulls = false // removes null values from being serialized
    }

    private lateinit var viewBinding: ActivityPickMySeatsBinding
    lateinit var event: Event
    lateinit var products: List<Product>
    private var promotionResponse: PromotionResponse? = null
    private var reservationId: String? = null

    override val objectsToSave: List<Parcelable>
        get() = listOf()

    override val activity: Int
        get() = R.layout.activity_pick_my_seats

    override fun sharedSetup(savedInstanceState: Bundle?) {

        intent.extras?.let { bundle ->
            viewBinding = ActivityPickMySeatsBinding.inflate(layoutInflater)
            setContentView(viewBinding.root)

            // Extras are keyed by simple class names, so callers must use the same keys; if the
            // event or product list is missing, setup stops here and no page is loaded.
            event = bundle.getParcelable<Event>(Event::class.simpleName) ?: return
            products = bundle.getParcelableArrayList<Product>(Product::class.simpleName)?.toList() ?: return
            promotionResponse =
                bundle.getParcelable<PromotionResponse>(PromotionResponse::class.simpleName)
            reservationId = bundle.getString(RESERVATION_ID)

            val vmtOptions = getVMTOptions()
            // The options are encoded once and placed in the script as a JSON literal. With
            // explicitNulls off, a null reservationId is left out entirely.
            val abc = json.encodeToJsonElement(vmtOptions)

            viewBinding.pickMySeatsWebView.settings.javaScriptEnabled = true
            viewBinding.pickMySeatsWebView.settings.domStorageEnabled = true
            viewBinding.pickMySeatsWebView.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                    return super.onConsoleMessage(consoleMessage)
                }
            }

            val activity = this

            viewBinding.pickMySeatsWebView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    // String?.equals is null-safe, so a null url takes the else branch; only an
                    // exact match with the page address starts the script.
                    if (url.equals(VMT_MOBILE_URL)) {
                        Timber.d("Executing javascript")
                        // The encoded element prints as JSON text, which the script receives as an
                        // object literal argument.
                        view?.evaluateJavascript("javascript:launchVMT($abc);", null)
                    } else {
                        super.onPageFinished(view, url)
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    val host = request?.url?.host
                    // The page signals actions by navigating to these hosts; returning true keeps
                    // the WebView from loading them.
                    if (host == "checkout") {
                        // get cart object
                        // pass the object back as a result
                        // close this activity
                        view?.evaluateJavascript("javascript:getCart();") {
                            val response = json.decodeFromString(CheckoutResponse.serializer(), it)
                            val intent = Intent().apply {
                                // The caller reads the cart from this extra key.
                                putExtra("checkoutResponse", response)
                            }
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }
                        return true
                    } else if (request?.url?.host == "close") {
                        activity.finish()
                        return true
                    }
                    // Any other URL gets the default handling and loads in the WebView.
                    return super.shouldOverrideUrlLoading(view, request)
                }
            }

            viewBinding.pickMySeatsWebView.loadUrl(VMT_MOBILE_URL)
        }
    }

    /**
     * Missing owner, venue or token become empty strings; each product becomes one ticket type
     * priced with the optional promotion applied.
     */
    private fun getVMTOptions(): VMTOptions {
        return VMTOptions(
            memberId = event.ownerId ?: "",
            eventId = event.id.toString(),
            venueId = event.venueId ?: "",
            ticketTypes = products.map {
                TicketType(
                    vendor_id = it.id,
                    name = it.name,
                    price = it.priceForProductWithPromotion(promotionResponse).toString()
                )
            },
            token = event.vmtToken ?: "",
            reservationId = reservationId
        )
    }

    /**
     * Finishing without setResult gives the caller a cancelled result and skips the WebView's own
     * history.
     */
    override fun onBackPressed() {
        finish()
    }

    companion object {
        private const val VMT_MOBILE_URL = "https://seating-host.example/vmt-mobile"
        /**
         * Public so callers can put the reservation id extra under the same key.
         */
        const val RESERVATION_ID = "reservation_id"
    }

}
