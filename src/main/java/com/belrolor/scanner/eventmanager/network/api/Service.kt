/*
 * Builds two Retrofit interfaces over separate OkHttp clients against a base URL taken from system
 * properties, and exposes each endpoint to callers in one of three shapes. Callback-style methods
 * enqueue a Call with a matching callback class, suspend methods funnel every Response through the
 * private apiResult mapper, and two blocking methods run a Call on the caller's thread. The stored
 * AuthResponse in the settings store is the shared state: bearerInterceptor and the payload
 * builders read it on every use, and the blocking refreshToken overwrites it. The shared getter
 * must be read before each use, because a changed base URL yields a new instance.
 */
package com.belrolor.scanner.eventmanager.network.api

import android.os.Handler
import android.os.Looper
import com.belrolor.scanner.eventmanager.BuildConfig
import com.belrolor.scanner.eventmanager.extensions.SettingsKeys
import com.belrolor.scanner.eventmanager.managers.SettingsKeysManager
import com.belrolor.scanner.eventmanager.models.ApiResult
import com.belrolor.scanner.eventmanager.models.AppVersionModel
import com.belrolor.scanner.eventmanager.models.AppVersionResponse
import com.belrolor.scanner.eventmanager.models.AssignBibPayload
import com.belrolor.scanner.eventmanager.models.AssignBibResponse
import com.belrolor.scanner.eventmanager.models.BadgePrintTemplate
import com.belrolor.scanner.eventmanager.models.BibResponse
import com.belrolor.scanner.eventmanager.models.CheckFreeProductsBody
import com.belrolor.scanner.eventmanager.models.ConfirmationToEmailPayload
import com.belrolor.scanner.eventmanager.models.ConfirmationToMobilePayload
import com.belrolor.scanner.eventmanager.models.CreateBadgeScanPayload
import com.belrolor.scanner.eventmanager.models.CreateBadgeScanResponse
import com.belrolor.scanner.eventmanager.models.CreateSignatureBody
import com.belrolor.scanner.eventmanager.models.CurrentUserResponse
import com.belrolor.scanner.eventmanager.models.EventTotal
import com.belrolor.scanner.eventmanager.models.EventsObject
import com.belrolor.scanner.eventmanager.models.FormFieldResponse
import com.belrolor.scanner.eventmanager.models.FreeProduct
import com.belrolor.scanner.eventmanager.models.GenericBadgeResponse
import com.belrolor.scanner.eventmanager.models.GetSecretTokenPayload
import com.belrolor.scanner.eventmanager.models.GetSecretTokenResponse
import com.belrolor.scanner.eventmanager.models.OfflineScans
import com.belrolor.scanner.eventmanager.models.PosCashPurchasePayload
import com.belrolor.scanner.eventmanager.models.PosPurchasePayload
import com.belrolor.scanner.eventmanager.models.ProductArrayElement
import com.belrolor.scanner.eventmanager.models.ProductDetailsResponse
import com.belrolor.scanner.eventmanager.models.ProductResponsePayloadV2
import com.belrolor.scanner.eventmanager.models.PromotionResponse
import com.belrolor.scanner.eventmanager.models.PromotionResponsePayload
import com.belrolor.scanner.eventmanager.models.PurchaseResponsePayload
import com.belrolor.scanner.eventmanager.models.PurchaseStripePayload
import com.belrolor.scanner.eventmanager.models.ScannedBadgesResponseModel
import com.belrolor.scanner.eventmanager.models.SendBadgeScanToEmailPayload
import com.belrolor.scanner.eventmanager.models.Ticket
import com.belrolor.scanner.eventmanager.models.TicketCustomQuestionsResponse
import com.belrolor.scanner.eventmanager.models.TicketCustomQuestionsResponseWrapper
import com.belrolor.scanner.eventmanager.models.TicketNameUpdateRequest
import com.belrolor.scanner.eventmanager.models.TicketsForOrderResponse
import com.belrolor.scanner.eventmanager.models.UpdatedCheckInTicketRequest
import com.belrolor.scanner.eventmanager.models.UpdatedScansObjectPagination
import com.belrolor.scanner.eventmanager.models.UpdatedTicketsObject
import com.belrolor.scanner.eventmanager.models.UpdatedTicketsObjectPagination
import com.belrolor.scanner.eventmanager.network.BelrolorAuthenticator
import com.belrolor.scanner.eventmanager.network.api.interceptors.NoNetworkInterceptor
import com.belrolor.scanner.eventmanager.network.api.status.GenericStatus
import com.belrolor.scanner.eventmanager.network.api.status.Status
import com.belrolor.scanner.eventmanager.network.requests.CheckFormFieldRequest
import com.belrolor.scanner.eventmanager.network.requests.DestroyBibsRequest
import com.belrolor.scanner.eventmanager.network.requests.ValidateResponsesRequest
import com.belrolor.scanner.eventmanager.network.responses.AuthResponse
import com.belrolor.scanner.eventmanager.network.responses.FormFieldCheckResponse
import com.belrolor.scanner.eventmanager.network.responses.ValidateResponsesResponse
import com.belrolor.scanner.eventmanager.persistence.model.CashPurchase
import com.belrolor.scanner.eventmanager.persistence.model.PosPurchase
import com.belrolor.scanner.eventmanager.ui.pickmyseats.ReleaseSeatsPayload
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import timber.log.Timber

/**
 * The one client of the Belrolor API. Every screen reaches it through [Service.shared].
 *
 * Three call styles, as the callers use them:
 * - callback style: the request is enqueued with the matching *Callback class, whose lambda runs
 *   on the main thread (see [MainThreadExecutor]);
 * - suspend functions returning [ApiResult]: 2xx gives Success(body), the synthetic code 999 of
 *   [NoNetworkInterceptor] gives NoInternetConnection, anything else Error;
 * - blocking calls for OkHttp's authenticator ([refreshToken]) and the Stripe Terminal token
 *   provider ([getTerminalSecret]); they must not run on the main thread.
 *
 * The base URL is a setting, read in one place ([configuredBaseUrl]): the system property
 * "eventmanager.api.url" (a whole URL) wins, otherwise http://127.0.0.1:<port>/ with the port from
 * "eventmanager.api.port" (default 8089), where the backend replacement listens. [shared] is rebuilt
 * whenever that setting changes, so a test can start the backend on a free port first.
 */
class Service private constructor(val baseUrl: String) {

    companion object {
        /**
         * Both properties are read again on every access of shared, so setting either one after
         * startup takes effect at the next access.
         */
        const val BASE_URL_PROPERTY = "eventmanager.api.url"
        const val PORT_PROPERTY = "eventmanager.api.port"
        const val DEFAULT_PORT = "8089"

        /** Response code NoNetworkInterceptor gives a request that could not reach the server. */
        const val NO_INTERNET_CODE = 999

        /**
         * Both values go into the grant_type form field of the same oauth/token endpoint:
         * "password" for login and "refresh_token" for refreshToken.
         */
        private const val GRANT_PASSWORD = "password"
        private const val GRANT_REFRESH_TOKEN = "refresh_token"

        /**
         * Shared by requests and responses. Unknown keys are skipped, a missing nullable key reads
         * as null and nulls are left out of request bodies.
         */
        val json: Json = Json {
            // Extra server fields that a model does not declare are skipped instead of failing the
            // whole decode.
            ignoreUnknownKeys = true
            explicitNulls = false
            // An unknown enum value, or a JSON null for a non-nullable property that has a
            // default, decodes as that default instead of throwing.
            coerceInputValues = true
        }

        /**
         * Volatile so that the lock-free fast path in shared sees an instance fully published by
         * another thread.
         */
        @Volatile
        private var instance: Service? = null

        /**
         * The API root from the settings, always ending with "/".
         */
        fun configuredBaseUrl(): String {
            val url = System.getProperty(BASE_URL_PROPERTY)?.trim()?.takeIf { it.isNotEmpty() }
                ?: "http://127.0.0.1:${System.getProperty(PORT_PROPERTY, DEFAULT_PORT)}/"
            return if (url.endsWith("/")) url else "$url/"
        }

        val shared: Service
            get() {
                // The URL is recomputed on each access, so the cached instance is reused only
                // while the settings still produce the same string.
                val url = configuredBaseUrl()
                // Fast path, taken without the lock when the cached instance matches.
                instance?.takeIf { it.baseUrl == url }?.let { return it }
                return synchronized(this) {
                    // Checked again under the lock so that two threads racing on a new URL build
                    // only one Service. A caller still holding the old instance keeps using the
                    // old URL.
                    instance?.takeIf { it.baseUrl == url } ?: Service(url).also { instance = it }
                }
            }
    }

    /**
     * Posts Retrofit callbacks to the main looper. Retrofit picks its own Android executor only
     * on Dalvik, so it is set explicitly to hold under Robolectric too. The main looper is looked
     * up on every post, never cached, so a test environment that renews it is followed.
     */
    private object MainThreadExecutor : Executor {
        override fun execute(command: Runnable) {
            // Each post builds a fresh Handler on whatever main looper is current at that moment.
            Handler(Looper.getMainLooper()).post(command)
        }
    }

    /**
     * Adds the stored access token as a Bearer header unless the request already carries one
     * (BelrolorAuthenticator sets it on the retry after a refresh).
     */
    private val bearerInterceptor = Interceptor { chain ->
        val request = chain.request()
        // The token is read per request, so one stored by the blocking refreshToken applies to the
        // very next request without rebuilding the client.
        val token = storedAuthResponse()?.accessToken
        // With no stored token, or with an Authorization header already set by the caller, the
        // request goes out unchanged and no second header is added.
        if (token.isNullOrEmpty() || request.header("Authorization") != null) {
            chain.proceed(request)
        } else {
            chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
        }
    }

    /**
     * Application interceptors run in the order added: NoNetworkInterceptor first, then the Bearer
     * header, then logging, so the logger sees the request as it is sent. Only the authenticated
     * client gets bearerInterceptor and BelrolorAuthenticator. Each of the three timeouts is 30
     * seconds, so a blocking call can wait that long per phase.
     */
    private fun buildClient(authenticated: Boolean): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(NoNetworkInterceptor())
            .apply { if (authenticated) addInterceptor(bearerInterceptor) }
            .addInterceptor(HttpLoggingInterceptor(LoggingInterceptorLogger()).apply {
                // Release builds use level NONE, so nothing is logged there.
                level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            })
            .apply { if (authenticated) authenticator(BelrolorAuthenticator()) }
            .build()

    /**
     * Both interfaces share the base URL, the main-thread callback executor and the one Json
     * instance, used for request bodies as well as responses.
     */
    private fun buildApi(client: OkHttpClient): BelrolorApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .callbackExecutor(MainThreadExecutor)
            .addConverterFactory(json.asConverterFactory("application/json; charset=UTF-8".toMediaType()))
            .build()
            .create(BelrolorApi::class.java)

    /** Every call that acts for the signed-in user: Bearer header, refresh on 401. */
    internal val api: BelrolorApi = buildApi(buildClient(authenticated = true))

    /**
     * Login and token refresh: no Bearer header and no authenticator, so a refused refresh cannot
     * start another refresh.
     */
    internal val authApi: BelrolorApi = buildApi(buildClient(authenticated = false))

    private fun storedAuthResponse(): AuthResponse? =
        try {
            // The settings store is read on every call, with no copy held in memory.
            SettingsKeys.AuthResponse.get<AuthResponse?>()
        } catch (e: Exception) {
            // Hawk not built yet (or an unreadable entry): act as signed out.
            Timber.w(e)
            null
        }

    // ---------------------------------------------------------------------------------------
    // Authentication

    fun login(email: String, password: String, callback: (AuthResponse?, Status) -> Unit) {
        // Goes through authApi, so no Bearer header is added and no authenticator runs. This call
        // passes true as the flag, the same value refreshToken passes, while every call on api
        // passes false.
        authApi.login(GRANT_PASSWORD, email, password).enqueue(LoginCallback(callback, true, this))
    }

    /**
     * Exchanges a refresh token; RefreshTokenCallback stores the new AuthResponse. Built with
     * noRefresh so a refused refresh does not refresh again.
     */
    fun refreshToken(refreshToken: String, callback: (AuthResponse?, Status) -> Unit) {
        // RefreshTokenCallback takes its arguments in a different order (flag, service, lambda)
        // from LoginCallback and most other callbacks.
        authApi.refreshToken(GRANT_REFRESH_TOKEN, refreshToken)
            .enqueue(RefreshTokenCallback(true, this, callback))
    }

    /**
     * Blocking refresh with the stored refresh token, for BelrolorAuthenticator (OkHttp thread).
     * Stores the new AuthResponse and returns its access token; null when there is nothing to
     * refresh or the server refuses.
     */
    fun refreshToken(): String? {
        // With no stored AuthResponse, the method returns null without sending any request.
        val stored = storedAuthResponse() ?: return null
        return try {
            // execute() blocks the calling thread until the response arrives or a timeout fires.
            val response = authApi.refreshToken(GRANT_REFRESH_TOKEN, stored.refreshToken).execute()
            val authResponse = response.body()
            if (response.isSuccessful && authResponse != null) {
                // Saved before returning, so bearerInterceptor adds the new token to later
                // requests.
                SettingsKeys.AuthResponse.put(authResponse)
                authResponse.accessToken
            } else {
                // A non-2xx answer or an empty body leaves the stored AuthResponse as it was.
                null
            }
        } catch (e: Exception) {
            // A network or decoding exception is logged and reported as null, the same outcome as
            // a refusal.
            Timber.e(e)
            null
        }
    }

    fun getCurrentUser(callback: (CurrentUserResponse?, Status) -> Unit) {
        // This and the following callback-style methods all share one pattern: the request goes
        // through api, and the callback class receives the lambda, false and this service.
        api.getCurrentUser().enqueue(CurrentUserCallback(callback, false, this))
    }

    // ---------------------------------------------------------------------------------------
    // Events, products and tickets

    fun getAllEvents(callback: (EventsObject?, Status) -> Unit) {
        api.getAllEvents().enqueue(AllEventsCallback(callback, false, this))
    }

    fun getEventTotals(eventId: Int, callback: (EventTotal?, Status) -> Unit) {
        api.getEventTotals(eventId).enqueue(EventTotalsCallback(callback, false, this))
    }

    fun getEventProductsV2(eventId: Int, callback: (ProductResponsePayloadV2?, Status) -> Unit) {
        api.getEventProductsV2(eventId).enqueue(EventProductsV2Callback(callback, false, this))
    }

    fun getProductDetails(eventId: Int, productId: Int, callback: (ProductDetailsResponse?, Status) -> Unit) {
        api.getProductDetails(eventId, productId).enqueue(ProductDetailsCallback(callback, false, this))
    }

    /**
     * One page of the tickets updated after the last stored fetch time, or of all tickets when
     * shouldForceRefresh is set (after = 0).
     */
    fun getUpdatedTicketsPage(
        eventId: Int,
        page: Int,
        shouldForceRefresh: Boolean,
        callback: (UpdatedTicketsObjectPagination?, Status) -> Unit
    ) {
        // For example, event 7, page 2 and a stored time of 5000 request
        // events/7/tickets/updated?page=2&after=5000; with shouldForceRefresh set, the query
        // carries after=0. This method only reads the stored time and never updates it.
        val after = if (shouldForceRefresh) 0 else SettingsKeysManager.getLastUpdatedTicketsTime(eventId)
        api.getUpdatedTicketsPage(eventId, page, after)
            .enqueue(GetUpdatedTicketsPageCallback(callback, false, this))
    }

    /**
     * All tickets updated after afterDate (epoch seconds); ticketListsUpdated asks for every
     * ticket instead (after = 0).
     */
    fun getUpdatedTickets(
        eventId: Int,
        ticketListsUpdated: Boolean = false,
        afterDate: Int = SettingsKeysManager.getLastUpdatedTicketsTime(eventId),
        callback: (UpdatedTicketsObject?, Status) -> Unit
    ) {
        // The default afterDate is read from settings at each call, using that call's eventId, and
        // ticketListsUpdated overrides even an explicitly passed afterDate.
        val after = if (ticketListsUpdated) 0 else afterDate
        api.getUpdatedTickets(eventId, after).enqueue(UpdatedTicketsCallback(callback, false, this))
    }

    /**
     * Uploads queued check-ins. A 2xx hands over the (non-null) body, which UpdateManager takes as
     * delivered.
     */
    fun sendUpdatedTickets(
        eventId: Int,
        payload: UpdatedCheckInTicketRequest,
        callback: (ResponseBody?, Status) -> Unit
    ) {
        // Declared as ResponseBody, so the answer reaches the callback raw and is not decoded into
        // a model.
        api.sendUpdatedTickets(eventId, payload).enqueue(SendUpdatedTicketsCallback(callback, false, this))
    }

    // ---------------------------------------------------------------------------------------
    // Point of sale

    fun checkPromoCode(eventId: Int, code: String, callback: (PromotionResponse?, Status) -> Unit) {
        // This callback class takes the flag and service before the lambda.
        api.checkPromoCode(eventId, code).enqueue(CheckPromoCodeCallback(false, this, callback))
    }

    fun createPosCashPurchase(
        products: List<ProductArrayElement>,
        eventId: Int,
        email: String,
        promoCode: String?,
        vmtReservationToken: String?,
        formFieldResponses: List<FormFieldResponse>,
        onSuccess: (CashPurchase) -> Unit,
        onFailure: () -> Unit
    ) {
        // Cash and card sales send the same payload type, built by purchasePayload, so both carry
        // the stored access token in the body.
        val payload = purchasePayload(products, eventId, email, promoCode, vmtReservationToken, formFieldResponses)
        api.createPosCashPurchase(payload)
            .enqueue(CreatePosCashPurchaseCallback(false, this, onSuccess, onFailure))
    }

    /**
     * Opens a card purchase; the answer carries the PaymentIntent client secret for the reader.
     */
    fun createStripePosPurchase(
        products: List<ProductArrayElement>,
        eventId: Int,
        email: String,
        promoCode: String?,
        vmtReservationToken: String?,
        formFieldResponses: List<FormFieldResponse>,
        callback: (PosPurchase?) -> Unit
    ) {
        val payload = purchasePayload(products, eventId, email, promoCode, vmtReservationToken, formFieldResponses)
        // Only the callback differs from the cash flow, since both payloads come from the same
        // builder.
        api.createStripePosPurchase(payload).enqueue(CreateStripePosPurchaseCallback(false, this, callback))
    }

    fun completeStripePurchase(eventPurchaseId: String, callback: (String?) -> Unit) {
        // The purchase id is wrapped in PurchaseStripePayload as the request body.
        api.completeStripePurchase(PurchaseStripePayload(eventPurchaseId))
            .enqueue(CompleteStripePurchaseCallback(false, this, callback))
    }

    /** Fire and forget: ReleaseReservedSeatsCallback reports to nobody. */
    fun releaseReservedSeats(eventId: String, token: String) {
        // The event id is sent twice, once in the path and once inside the body.
        api.releaseReservedSeats(eventId, ReleaseSeatsPayload(eventId, token))
            .enqueue(ReleaseReservedSeatsCallback(false, this))
    }

    fun sendConfirmationToEmail(payload: ConfirmationToEmailPayload, callback: (Unit?, Status) -> Unit) {
        // Typed Unit?, so the callback's first argument carries no data; the Status is what the
        // caller reads.
        api.sendConfirmationToEmail(payload).enqueue(SendConfirmationToEmailCallback(callback, false, this))
    }

    fun sendConfirmationToPhone(payload: ConfirmationToMobilePayload, callback: (Unit?, Status) -> Unit) {
        api.sendConfirmationToPhone(payload).enqueue(SendConfirmationToPhoneCallback(callback, false, this))
    }

    /**
     * Blocking: a Stripe Terminal connection token for the event's reader. Any failure becomes a
     * ConnectionTokenException, which TokenProvider hands to Terminal.
     */
    @Throws(ConnectionTokenException::class)
    fun getTerminalSecret(eventId: Int): String {
        // The token goes in the body; the api client also adds it as a Bearer header.
        val payload = GetSecretTokenPayload(eventId, storedAuthResponse()?.accessToken.orEmpty())
        // Every thrown exception, such as a timeout, is logged and rethrown as a
        // ConnectionTokenException carrying its message.
        val response = try {
            api.getTerminalSecret(payload).execute()
        } catch (e: Exception) {
            Timber.e(e)
            throw ConnectionTokenException("Failed to fetch a connection token: ${e.message}")
        }
        // On a non-2xx response Retrofit leaves body() null, so secret is null in that case too.
        val secret = response.body()?.secret
        if (!response.isSuccessful || secret.isNullOrEmpty()) {
            // For example, a 500 answer, or a 200 with a blank secret, throws with the text "(HTTP
            // 500)" or "(HTTP 200)".
            throw ConnectionTokenException("Failed to fetch a connection token (HTTP ${response.code()})")
        }
        return secret
    }

    /**
     * Shared by the cash and card purchases. A blank promo code or reservation token, such as "
     * ", becomes null, and with explicitNulls off that key is left out of the JSON body entirely.
     */
    private fun purchasePayload(
        products: List<ProductArrayElement>,
        eventId: Int,
        email: String,
        promoCode: String?,
        vmtReservationToken: String?,
        formFieldResponses: List<FormFieldResponse>
    ) = PosCashPurchasePayload(
        accessToken = storedAuthResponse()?.accessToken.orEmpty(),
        eventId = eventId,
        products = products,
        email = email,
        promoCode = promoCode?.takeIf { it.isNotBlank() },
        vmtReservationToken = vmtReservationToken?.takeIf { it.isNotBlank() },
        formFieldResponses = formFieldResponses
    )

    // ---------------------------------------------------------------------------------------
    // Suspend calls

    suspend fun getAppVersions(): ApiResult<AppVersionModel> =
        apiResult({ api.getAppVersions() }) { it.androidVersion }

    /**
     * The wrapper response is unwrapped, so Success holds only its ticket field.
     */
    suspend fun getCustomQuestionsForTicket(eventId: String, ticketId: String): ApiResult<TicketCustomQuestionsResponse> =
        apiResult({ api.getCustomQuestionsForTicket(eventId, ticketId) }) { it.ticket }

    suspend fun scanBib(eventId: String, bibCode: String): ApiResult<BibResponse> =
        apiResult { api.scanBib(eventId, bibCode) }

    suspend fun assignBib(eventId: String, ticketId: Int, number: String): ApiResult<AssignBibResponse> =
        apiResult { api.assignBib(eventId, AssignBibPayload(ticketId, number)) }

    /**
     * Goes through unitResult, so a 2xx with no body still counts as Success.
     */
    suspend fun destroyBibs(eventId: String, request: DestroyBibsRequest): ApiResult<Unit> =
        unitResult { api.destroyBibs(eventId, request) }

    suspend fun updateTicketHolderName(eventId: String, ticketId: String, body: TicketNameUpdateRequest): ApiResult<Ticket> =
        apiResult { api.updateTicketHolderName(eventId, ticketId, body) }

    suspend fun getBadgePrintTemplate(eventId: String, ticketId: String): ApiResult<BadgePrintTemplate> =
        apiResult { api.getBadgePrintTemplate(eventId, ticketId) }

    suspend fun incrementTicketPrintCount(eventId: String, ticketId: String): ApiResult<Unit> =
        unitResult { api.incrementTicketPrintCount(eventId, ticketId) }

    suspend fun createSignature(eventId: String, body: CreateSignatureBody): ApiResult<Unit> =
        unitResult { api.createSignature(eventId, body) }

    suspend fun createBadgeScan(
        eventId: String,
        ticketId: String,
        checkInNotes: String?,
        customBarcode: String?
    ): ApiResult<CreateBadgeScanResponse> =
        apiResult { api.createBadgeScan(eventId, CreateBadgeScanPayload(ticketId, checkInNotes, customBarcode)) }

    suspend fun getScannedBadges(eventId: String): ApiResult<ScannedBadgesResponseModel> =
        apiResult { api.getScannedBadges(eventId) }

    suspend fun sendScannedBadges(eventId: String, email: String): ApiResult<GenericBadgeResponse> =
        apiResult { api.sendScannedBadges(eventId, SendBadgeScanToEmailPayload(email)) }

    /**
     * One page of the vendor's offline scanning data changed after the last stored fetch time.
     */
    suspend fun fetchOfflineScanningData(eventId: Int, pageId: Int): ApiResult<UpdatedScansObjectPagination> =
        apiResult {
            // The after value is read from settings when the call runs; nothing here stores a new
            // time.
            api.fetchOfflineScanningData(eventId, pageId, SettingsKeysManager.getOfflineScanningDataLastUpdateTime(eventId))
        }

    suspend fun batchUpdateScanData(eventId: String, payload: OfflineScans): ApiResult<Unit> =
        unitResult { api.batchUpdateScanData(eventId, payload) }

    /**
     * The caller passes the purchase id first, but the API takes the event id first; the two are
     * swapped here on purpose to match.
     */
    suspend fun getTicketsForOrder(eventPurchaseId: String, eventId: String): ApiResult<TicketsForOrderResponse> =
        apiResult { api.getTicketsForOrder(eventId, eventPurchaseId) }

    suspend fun checkFormFields(eventId: String, productIds: List<Int>): ApiResult<List<FormFieldCheckResponse>> =
        apiResult { api.checkFormFields(eventId, CheckFormFieldRequest(productIds)) }

    suspend fun checkFreeProducts(eventId: String, body: CheckFreeProductsBody): ApiResult<List<FreeProduct>> =
        apiResult { api.checkFreeProducts(eventId, body) }

    suspend fun validateResponses(
        eventId: String,
        productId: String,
        request: ValidateResponsesRequest
    ): ApiResult<ValidateResponsesResponse> =
        apiResult { api.validateResponses(eventId, productId, request) }

    /**
     * The identity unwrap, used when the response body is already the result type.
     */
    private suspend fun <T> apiResult(request: suspend () -> Response<T>): ApiResult<T> =
        apiResult(request) { it }

    /** A 2xx with no content counts as done for endpoints that answer with no body. */
    private suspend fun unitResult(request: suspend () -> Response<Unit>): ApiResult<Unit> =
        apiResult({
            val response = request()
            // Retrofit gives a null body for a 2xx with no content, such as a 204, and apiResult
            // would turn that into Error("Empty response body"). Rewrapping it as Unit with the
            // same raw response makes it Success(Unit) instead.
            if (response.isSuccessful && response.body() == null) Response.success(Unit, response.raw()) else response
        }) { it }

    /**
     * Runs a suspend request and maps its outcome. Token refresh on 401 happens inside OkHttp
     * (BelrolorAuthenticator), so a 401 that still arrives here is an Error.
     */
    private suspend fun <W, T> apiResult(request: suspend () -> Response<W>, unwrap: (W) -> T): ApiResult<T> =
        try {
            // An exception thrown by unwrap also lands in the catch below and becomes an Error.
            val response = request()
            val body = response.body()
            when {
                response.isSuccessful && body != null -> ApiResult.Success(unwrap(body))
                // A 2xx with a null body that did not come through unitResult ends here.
                response.isSuccessful -> ApiResult.Error("Empty response body")
                // 999 is never a 2xx, so this branch is reached only after both success branches
                // fail.
                response.code() == NO_INTERNET_CODE -> ApiResult.NoInternetConnection()
                else -> ApiResult.Error(response.errorBody()?.string()?.takeIf { it.isNotBlank() } ?: "HTTP ${response.code()}")
            }
        } catch (e: CancellationException) {
            // Caught before Exception, which it extends, so that coroutine cancellation propagates
            // instead of being returned as an Error.
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            // The exception message may be null, in which case the Error carries null.
            ApiResult.Error(e.message)
        }
}

/**
 * Every endpoint of the API, relative to [Service.baseUrl]. Callback-style and blocking calls
 * return a Call, the others are suspend functions returning the whole Response.
 */
internal interface BelrolorApi {

    /**
     * Paths carry no leading "/", so they resolve under the base URL's own path. Login and refresh
     * post form fields to the same oauth/token path, distinguished by grant_type.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun login(
        @Field("grant_type") grantType: String,
        @Field("email") email: String,
        @Field("password") password: String
    ): Call<AuthResponse?>

    @FormUrlEncoded
    @POST("oauth/token")
    fun refreshToken(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String
    ): Call<AuthResponse?>

    @GET("me")
    fun getCurrentUser(): Call<CurrentUserResponse>

    /**
     * The whole AppVersionResponse is decoded, and getAppVersions keeps only its androidVersion.
     */
    @GET("app_versions")
    suspend fun getAppVersions(): Response<AppVersionResponse>

    @GET("events")
    fun getAllEvents(): Call<EventsObject>

    @GET("events/{eventId}/totals")
    fun getEventTotals(@Path("eventId") eventId: Int): Call<EventTotal>

    @GET("v2/events/{eventId}/products")
    fun getEventProductsV2(@Path("eventId") eventId: Int): Call<ProductResponsePayloadV2>

    @GET("events/{eventId}/products/{productId}")
    fun getProductDetails(@Path("eventId") eventId: Int, @Path("productId") productId: Int): Call<ProductDetailsResponse>

    /**
     * The same path as getUpdatedTickets, with a page query added.
     */
    @GET("events/{eventId}/tickets/updated")
    fun getUpdatedTicketsPage(
        @Path("eventId") eventId: Int,
        @Query("page") page: Int,
        @Query("after") after: Int
    ): Call<UpdatedTicketsObjectPagination?>

    @GET("events/{eventId}/tickets/updated")
    fun getUpdatedTickets(@Path("eventId") eventId: Int, @Query("after") after: Int): Call<UpdatedTicketsObject>

    @POST("events/{eventId}/tickets/check_ins")
    fun sendUpdatedTickets(@Path("eventId") eventId: Int, @Body payload: UpdatedCheckInTicketRequest): Call<ResponseBody>

    @PATCH("events/{eventId}/tickets/{ticketId}")
    suspend fun updateTicketHolderName(
        @Path("eventId") eventId: String,
        @Path("ticketId") ticketId: String,
        @Body body: TicketNameUpdateRequest
    ): Response<Ticket>

    @GET("events/{eventId}/tickets/{ticketId}/custom_questions")
    suspend fun getCustomQuestionsForTicket(
        @Path("eventId") eventId: String,
        @Path("ticketId") ticketId: String
    ): Response<TicketCustomQuestionsResponseWrapper>

    @GET("events/{eventId}/tickets/{ticketId}/badge_print_template")
    suspend fun getBadgePrintTemplate(
        @Path("eventId") eventId: String,
        @Path("ticketId") ticketId: String
    ): Response<BadgePrintTemplate>

    /**
     * Methods returning Response<Unit> are reached only through unitResult, which accepts an empty
     * 2xx.
     */
    @POST("events/{eventId}/tickets/{ticketId}/print_count")
    suspend fun incrementTicketPrintCount(
        @Path("eventId") eventId: String,
        @Path("ticketId") ticketId: String
    ): Response<Unit>

    @POST("events/{eventId}/signatures")
    suspend fun createSignature(@Path("eventId") eventId: String, @Body body: CreateSignatureBody): Response<Unit>

    @GET("events/{eventId}/bib_codes/{bibCode}")
    suspend fun scanBib(@Path("eventId") eventId: String, @Path("bibCode") bibCode: String): Response<BibResponse>

    @POST("events/{eventId}/bib_codes")
    suspend fun assignBib(@Path("eventId") eventId: String, @Body payload: AssignBibPayload): Response<AssignBibResponse>

    @POST("events/{eventId}/bib_codes/destroy")
    suspend fun destroyBibs(@Path("eventId") eventId: String, @Body request: DestroyBibsRequest): Response<Unit>

    @POST("events/{eventId}/scanned_badges")
    suspend fun createBadgeScan(
        @Path("eventId") eventId: String,
        @Body payload: CreateBadgeScanPayload
    ): Response<CreateBadgeScanResponse>

    @GET("events/{eventId}/scanned_badges")
    suspend fun getScannedBadges(@Path("eventId") eventId: String): Response<ScannedBadgesResponseModel>

    @POST("events/{eventId}/scanned_badges/email")
    suspend fun sendScannedBadges(
        @Path("eventId") eventId: String,
        @Body payload: SendBadgeScanToEmailPayload
    ): Response<GenericBadgeResponse>

    @POST("events/{eventId}/scanned_badges/batch")
    suspend fun batchUpdateScanData(@Path("eventId") eventId: String, @Body payload: OfflineScans): Response<Unit>

    @GET("events/{eventId}/offline_scanning_data")
    suspend fun fetchOfflineScanningData(
        @Path("eventId") eventId: Int,
        @Query("page") page: Int,
        @Query("after") after: Int
    ): Response<UpdatedScansObjectPagination>

    @GET("events/{eventId}/promo_codes/{code}")
    fun checkPromoCode(@Path("eventId") eventId: Int, @Path("code") code: String): Call<PromotionResponsePayload>

    /**
     * Typed Unit?, so any body is ignored; releaseReservedSeats reports the outcome to no caller.
     */
    @POST("events/{eventId}/reserved_seats/release")
    fun releaseReservedSeats(@Path("eventId") eventId: String, @Body payload: ReleaseSeatsPayload): Call<Unit?>

    @GET("events/{eventId}/purchases/{eventPurchaseId}/tickets")
    suspend fun getTicketsForOrder(
        @Path("eventId") eventId: String,
        @Path("eventPurchaseId") eventPurchaseId: String
    ): Response<TicketsForOrderResponse>

    @POST("events/{eventId}/form_fields/check")
    suspend fun checkFormFields(
        @Path("eventId") eventId: String,
        @Body request: CheckFormFieldRequest
    ): Response<List<FormFieldCheckResponse>>

    @POST("events/{eventId}/free_products")
    suspend fun checkFreeProducts(@Path("eventId") eventId: String, @Body body: CheckFreeProductsBody): Response<List<FreeProduct>>

    @POST("events/{eventId}/products/{productId}/validate_responses")
    suspend fun validateResponses(
        @Path("eventId") eventId: String,
        @Path("productId") productId: String,
        @Body request: ValidateResponsesRequest
    ): Response<ValidateResponsesResponse>

    @POST("pos/cash_purchases")
    fun createPosCashPurchase(@Body payload: PosCashPurchasePayload): Call<CashPurchase>

    /**
     * The request type is shared with the cash endpoint, while the answer is decoded as
     * PosPurchasePayload.
     */
    @POST("pos/stripe_purchases")
    fun createStripePosPurchase(@Body payload: PosCashPurchasePayload): Call<PosPurchasePayload>

    @POST("pos/stripe_purchases/complete")
    fun completeStripePurchase(@Body payload: PurchaseStripePayload): Call<PurchaseResponsePayload>

    /**
     * Called only through the blocking getTerminalSecret, via execute().
     */
    @POST("stripe/connection_token")
    fun getTerminalSecret(@Body payload: GetSecretTokenPayload): Call<GetSecretTokenResponse>

    @POST("purchases/confirmation/email")
    fun sendConfirmationToEmail(@Body payload: ConfirmationToEmailPayload): Call<Unit?>

    @POST("purchases/confirmation/sms")
    fun sendConfirmationToPhone(@Body payload: ConfirmationToMobilePayload): Call<Unit?>
}
