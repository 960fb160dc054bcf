/*
 * Starts a Stripe Terminal Bluetooth connection when the user picks a discovered reader, but only
 * once a location ID is known. The location comes from the view model's selected location first,
 * or else from the reader's own registered location. If neither exists, a dialog stops the
 * connection. Otherwise it runs the supplied lambda, sets isConnecting to true, and passes the
 * reader listener and connection callback to Terminal.
 */
package com.belrolor.scanner.eventmanager.ui.discovery

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.ReaderCallback
import com.stripe.stripeterminal.external.callable.ReaderListener
import com.stripe.stripeterminal.external.callable.ReaderReconnectionListener
import com.stripe.stripeterminal.external.models.ConnectionConfiguration
import com.stripe.stripeterminal.external.models.Reader
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.ui.stripe_view_model.DiscoveryViewModel

class ReaderClickListener(
    private val context: Context,
    private val bluetoothReaderListener: ReaderListener,
    private val connectionCallback: ReaderCallback,
    private val viewModel: DiscoveryViewModel,
    private val readerConnectionListener: ReaderReconnectionListener,
    private val onClick: () -> Unit
) {

    fun onClick(reader: Reader) {
        // block user from connecting if they have no registered location to save to
        val location: String? = viewModel.selectedLocationStripeId.value ?: reader.location?.id
        // Both sources were null, so there is nowhere to save the connection. Returning here means
        // nothing is invoked and isConnecting stays unchanged.
        if (location == null) {
            AlertDialog.Builder(context).apply {
                setPositiveButton(R.string.alert_acknowledge_button) { dialog, which -> }
                setTitle(R.string.location_required_dialog_title)
                setMessage(R.string.location_required_dialog_message)
            }.show()
            return
        }
        // A null or empty selection means the reader's own location is being used, so the user
        // gets a toast about it. The connection still goes ahead.
        val locID = viewModel.selectedLocationStripeId.value
        if (locID.isNullOrEmpty()) {
            Toast.makeText(
                context, R.string.location_default_dialog_title, Toast.LENGTH_LONG
            ).show()
        }
        // This calls the constructor's lambda property, not this method again.
        onClick.invoke()
        viewModel.isConnecting.value = true
        Terminal.getInstance().connectBluetoothReader(
            reader, ConnectionConfiguration
                .BluetoothConnectionConfiguration(location),
            bluetoothReaderListener,
            connectionCallback
        )
    }
}
