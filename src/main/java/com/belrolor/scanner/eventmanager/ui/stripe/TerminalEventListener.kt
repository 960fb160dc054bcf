/*
 * Receives Terminal-wide reader and payment events. Only an unexpected reader disconnect reaches
 * the user, as a long toast. Connection and payment status changes are only written to the debug
 * log.
 */
package com.belrolor.scanner.eventmanager.ui.stripe

import android.content.Context
import android.widget.Toast
import com.stripe.stripeterminal.external.callable.TerminalListener
import com.stripe.stripeterminal.external.models.ConnectionStatus
import com.stripe.stripeterminal.external.models.PaymentStatus
import com.stripe.stripeterminal.external.models.Reader
import com.belrolor.scanner.eventmanager.R
import timber.log.Timber

/**
 * Terminal-wide events given to Terminal.initTerminal: status changes are logged, an unexpected
 * reader disconnect is shown to the user.
 */
class TerminalEventListener(private val context: Context) : TerminalListener {
    override fun onUnexpectedReaderDisconnect(reader: Reader) {
        Timber.w("Reader disconnected unexpectedly: $reader")
        // The toast uses the Context given to the constructor, so that Context must still be able
        // to show toasts when a disconnect arrives.
        Toast.makeText(context, R.string.bluetooth_device_disconnected, Toast.LENGTH_LONG).show()
    }

    override fun onConnectionStatusChange(status: ConnectionStatus) {
        Timber.d("Terminal connection status: $status")
    }

    override fun onPaymentStatusChange(status: PaymentStatus) {
        Timber.d("Terminal payment status: $status")
    }
}
