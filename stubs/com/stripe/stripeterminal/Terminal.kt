// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
package com.stripe.stripeterminal

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ConnectionTokenCallback
import com.stripe.stripeterminal.external.callable.ConnectionTokenProvider
import com.stripe.stripeterminal.external.callable.DiscoveryListener
import com.stripe.stripeterminal.external.callable.PaymentIntentCallback
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.ReaderListener
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.ConnectionTokenException
import com.stripe.stripeterminal.external.models.DeviceType
import com.stripe.stripeterminal.external.models.DiscoveryConfiguration
import com.stripe.stripeterminal.external.models.PaymentIntent
import com.stripe.stripeterminal.external.models.PaymentIntentStatus
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.stripe.stripeterminal.external.models.SimulateReaderUpdate
import com.stripe.stripeterminal.external.models.SimulatedCard
import com.stripe.stripeterminal.external.models.SimulatedCardType
import com.stripe.stripeterminal.external.models.SimulatorConfiguration
import com.stripe.stripeterminal.external.models.TerminalException
import com.stripe.stripeterminal.external.models.TerminalException.TerminalErrorCode
import com.stripe.stripeterminal.log.LogLevel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The process-wide Terminal, driving simulated Bluetooth readers.
 *
 * Every callback and listener call is delivered on the main looper. The app's ConnectionTokenProvider
 * is called on a background thread, as the real SDK does, because it may block on the network.
 *
 * - discoverReaders: a simulated discovery reports [SIMULATED_READERS] to the listener and then
 *   completes its callback; a real Bluetooth scan finds nothing here and runs until cancelled.
 * - connectBluetoothReader: fetches a connection token from the app's provider; a
 *   ConnectionTokenException (or a blank token) fails the connection.
 * - collectPaymentMethod: the simulated card is read [CARD_READ_DELAY_MS] after the call (main looper
 *   time), so the collection can be cancelled until then.
 * - confirmPaymentIntent / processPayment: approved, or declined with DECLINED_BY_STRIPE_API when the
 *   card chosen with setSimulatorConfiguration is one of the CHARGE_DECLINED* types.
 * - disconnectReader: drops the connected reader. installAvailableUpdate: installs the connected
 *   reader's available update, reporting to the ReaderListener given at connection; the simulated
 *   readers have none, so it does nothing for them.
 */
class Terminal private constructor(
    private val tokenProvider: ConnectionTokenProvider,
    private val listener: TerminalListener,
) {
    private val mainHandler = Handler(Looper.getMainLooper())

    private val tokenExecutor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "StripeTerminal-ConnectionToken").apply { isDaemon = true }
    }

    @Volatile
    private var simulatorConfiguration =
        SimulatorConfiguration(SimulateReaderUpdate.NONE, SimulatedCard(SimulatedCardType.VISA))

    @Volatile
    private var paymentStatus = PaymentStatus.NOT_READY

    @Volatile
    var connectionStatus: ConnectionStatus = ConnectionStatus.NOT_CONNECTED
        private set

    @Volatile
    var connectedReader: Reader? = null
        private set

    @Volatile
    private var readerListener: ReaderListener? = null

    fun setSimulatorConfiguration(config: SimulatorConfiguration) {
        simulatorConfiguration = config
    }

    fun discoverReaders(
        config: DiscoveryConfiguration,
        discoveryListener: DiscoveryListener,
        callback: Callback,
    ): Cancelable {
        val discovery = Operation { callback.onFailure(canceled()) }
        val simulated = when (config) {
            is DiscoveryConfiguration.BluetoothDiscoveryConfiguration -> config.isSimulated
        }
        if (simulated) {
            mainHandler.post {
                if (discovery.complete()) {
                    discoveryListener.onUpdateDiscoveredReaders(SIMULATED_READERS.toMutableList())
                    callback.onSuccess()
                }
            }
        }
        return discovery
    }

    fun connectBluetoothReader(
        reader: Reader,
        config: ConnectionConfiguration.BluetoothConnectionConfiguration,
        listener: ReaderListener,
        connectionCallback: ReaderCallback,
    ) {
        if (connectionStatus != ConnectionStatus.NOT_CONNECTED) {
            mainHandler.post {
                connectionCallback.onFailure(
                    TerminalException(
                        TerminalErrorCode.ALREADY_CONNECTED_TO_READER,
                        "Already connected or connecting to a reader.",
                    )
                )
            }
            return
        }
        setConnectionStatus(ConnectionStatus.CONNECTING)
        val answered = AtomicBoolean(false)
        val tokenCallback = object : ConnectionTokenCallback {
            override fun onSuccess(token: String?) {
                if (!answered.compareAndSet(false, true)) return
                mainHandler.post {
                    if (token.isNullOrBlank()) {
                        failConnection(
                            connectionCallback,
                            TerminalException(
                                TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR,
                                "The connection token provider returned an empty token.",
                            ),
                        )
                    } else {
                        connectedReader = reader
                        readerListener = listener
                        setConnectionStatus(ConnectionStatus.CONNECTED)
                        setPaymentStatus(PaymentStatus.READY)
                        connectionCallback.onSuccess(reader)
                    }
                }
            }

            override fun onFailure(e: ConnectionTokenException) {
                if (!answered.compareAndSet(false, true)) return
                mainHandler.post {
                    failConnection(
                        connectionCallback,
                        TerminalException(
                            TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR,
                            e.message ?: "The connection token provider failed.",
                            e,
                        ),
                    )
                }
            }
        }
        tokenExecutor.execute {
            try {
                tokenProvider.fetchConnectionToken(tokenCallback)
            } catch (e: Exception) {
                tokenCallback.onFailure(ConnectionTokenException("The connection token provider failed: $e", e))
            }
        }
    }

    fun disconnectReader(callback: Callback) {
        mainHandler.post {
            if (connectedReader == null) {
                callback.onFailure(notConnected())
            } else {
                connectedReader = null
                readerListener = null
                setConnectionStatus(ConnectionStatus.NOT_CONNECTED)
                setPaymentStatus(PaymentStatus.NOT_READY)
                callback.onSuccess()
            }
        }
    }

    fun installAvailableUpdate() {
        mainHandler.post {
            val reader = connectedReader ?: return@post
            val update = reader.availableUpdate ?: return@post
            val installation = Operation {
                readerListener?.onFinishInstallingUpdate(update, canceled())
            }
            readerListener?.onStartInstallingUpdate(update, installation)
            readerListener?.onReportReaderSoftwareUpdateProgress(0.5f)
            mainHandler.post {
                if (installation.complete()) {
                    connectedReader = reader.copy(softwareVersion = update.version, availableUpdate = null)
                    readerListener?.onReportReaderSoftwareUpdateProgress(1f)
                    readerListener?.onFinishInstallingUpdate(update, null)
                }
            }
        }
    }

    /**
     * This stub makes no Stripe API request, unlike the real SDK, which fetches the PaymentIntent
     * from Stripe. It builds one locally instead: the id is the part of the secret before
     * "_secret_" (for example "pi_1_secret_x" gives "pi_1"), and the status is always
     * REQUIRES_PAYMENT_METHOD. Only a blank secret fails.
     */
    fun retrievePaymentIntent(clientSecret: String, callback: PaymentIntentCallback) {
        mainHandler.post {
            if (clientSecret.isBlank()) {
                callback.onFailure(
                    TerminalException(TerminalErrorCode.STRIPE_API_ERROR, "No such payment_intent: empty client secret.")
                )
            } else {
                callback.onSuccess(
                    PaymentIntent(clientSecret.substringBefore("_secret_"), PaymentIntentStatus.REQUIRES_PAYMENT_METHOD)
                )
            }
        }
    }

    fun collectPaymentMethod(paymentIntent: PaymentIntent, callback: PaymentIntentCallback): Cancelable {
        val collection = Operation {
            setPaymentStatus(PaymentStatus.READY)
            callback.onFailure(canceled())
        }
        if (connectedReader == null) {
            collection.complete()
            mainHandler.post { callback.onFailure(notConnected()) }
            return collection
        }
        setPaymentStatus(PaymentStatus.WAITING_FOR_INPUT)
        mainHandler.postDelayed({
            if (collection.complete()) {
                paymentIntent.status = PaymentIntentStatus.REQUIRES_CONFIRMATION
                setPaymentStatus(PaymentStatus.READY)
                callback.onSuccess(paymentIntent)
            }
        }, CARD_READ_DELAY_MS)
        return collection
    }

    fun confirmPaymentIntent(paymentIntent: PaymentIntent, callback: PaymentIntentCallback): Cancelable {
        val confirmation = Operation { callback.onFailure(canceled()) }
        mainHandler.post {
            if (!confirmation.complete()) return@post
            if (connectedReader == null) {
                callback.onFailure(notConnected())
                return@post
            }
            setPaymentStatus(PaymentStatus.PROCESSING)
            val decline = declineOf(simulatorConfiguration.simulatedCard.type)
            setPaymentStatus(PaymentStatus.READY)
            if (decline == null) {
                paymentIntent.status = PaymentIntentStatus.SUCCEEDED
                callback.onSuccess(paymentIntent)
            } else {
                paymentIntent.status = PaymentIntentStatus.REQUIRES_PAYMENT_METHOD
                callback.onFailure(TerminalException(TerminalErrorCode.DECLINED_BY_STRIPE_API, decline))
            }
        }
        return confirmation
    }

    /** The pre-3.0 name of [confirmPaymentIntent]. */
    fun processPayment(paymentIntent: PaymentIntent, callback: PaymentIntentCallback) {
        confirmPaymentIntent(paymentIntent, callback)
    }

    /**
     * This stub sends no cancellation to Stripe, unlike the real SDK, which cancels the
     * PaymentIntent through the Stripe API. Here only the local status changes. It fails only when
     * that status is SUCCEEDED, and it needs no connected reader.
     */
    fun cancelPaymentIntent(paymentIntent: PaymentIntent, callback: PaymentIntentCallback) {
        mainHandler.post {
            if (paymentIntent.status == PaymentIntentStatus.SUCCEEDED) {
                callback.onFailure(
                    TerminalException(
                        TerminalErrorCode.STRIPE_API_ERROR,
                        "This PaymentIntent has already succeeded and cannot be canceled.",
                    )
                )
            } else {
                paymentIntent.status = PaymentIntentStatus.CANCELED
                callback.onSuccess(paymentIntent)
            }
        }
    }

    private fun failConnection(callback: ReaderCallback, e: TerminalException) {
        setConnectionStatus(ConnectionStatus.NOT_CONNECTED)
        callback.onFailure(e)
    }

    private fun setConnectionStatus(status: ConnectionStatus) {
        if (connectionStatus == status) return
        connectionStatus = status
        mainHandler.post { listener.onConnectionStatusChange(status) }
    }

    private fun setPaymentStatus(status: PaymentStatus) {
        if (paymentStatus == status) return
        paymentStatus = status
        mainHandler.post { listener.onPaymentStatusChange(status) }
    }

    /**
     * A running operation. It completes once: either by finishing its work ([complete] returns true
     * to the worker) or by [cancel], which then runs [onCanceled] and succeeds.
     */
    private inner class Operation(private val onCanceled: () -> Unit) : Cancelable {
        private val done = AtomicBoolean(false)

        fun complete(): Boolean = done.compareAndSet(false, true)

        override fun cancel(callback: Callback) {
            if (complete()) {
                mainHandler.post {
                    onCanceled()
                    callback.onSuccess()
                }
            } else {
                mainHandler.post {
                    callback.onFailure(
                        TerminalException(TerminalErrorCode.CANCEL_FAILED, "The operation has already completed.")
                    )
                }
            }
        }
    }

    companion object {
        /** How long, in main looper time, the simulated reader takes to read the card. */
        const val CARD_READ_DELAY_MS = 1000L

        private val SIMULATED_READERS = listOf(
            Reader("tmr_SIMULATED_M2", "STRM26SIMULATED01", DeviceType.STRIPE_M2, "2.01.00.15-SZZZ_Generic_v45", 0.8f, null),
            Reader("tmr_SIMULATED_CHIPPER", "CHB20SIMULATED01", DeviceType.CHIPPER_2X, "1.00.03.34-SZZZ_Generic_v36", 0.6f, null),
        )

        @Volatile
        private var instance: Terminal? = null

        /** Creates the Terminal (a second call replaces it). [context] and [logLevel] are not used. */
        @JvmStatic
        fun initTerminal(
            context: Context,
            logLevel: LogLevel,
            tokenProvider: ConnectionTokenProvider,
            listener: TerminalListener,
        ) {
            instance = Terminal(tokenProvider, listener)
        }

        @JvmStatic
        fun getInstance(): Terminal =
            instance ?: throw IllegalStateException("Terminal.initTerminal must be called before Terminal.getInstance.")

        @JvmStatic
        fun isInitialized(): Boolean = instance != null

        private fun canceled() = TerminalException(TerminalErrorCode.CANCELED, "The operation was canceled.")

        private fun notConnected() =
            TerminalException(TerminalErrorCode.NOT_CONNECTED_TO_READER, "No reader is connected.")

        /** The decline message for a declining test card, or null when the card is approved. */
        private fun declineOf(card: SimulatedCardType): String? = when (card) {
            SimulatedCardType.CHARGE_DECLINED -> "Your card was declined. (card_declined: generic_decline)"
            SimulatedCardType.CHARGE_DECLINED_INSUFFICIENT_FUNDS ->
                "Your card has insufficient funds. (card_declined: insufficient_funds)"
            SimulatedCardType.CHARGE_DECLINED_LOST_CARD -> "Your card was declined. (card_declined: lost_card)"
            SimulatedCardType.CHARGE_DECLINED_STOLEN_CARD -> "Your card was declined. (card_declined: stolen_card)"
            SimulatedCardType.CHARGE_DECLINED_EXPIRED_CARD -> "Your card has expired. (expired_card)"
            SimulatedCardType.CHARGE_DECLINED_PROCESSING_ERROR ->
                "An error occurred while processing your card. (processing_error)"
            else -> null
        }
    }
}
