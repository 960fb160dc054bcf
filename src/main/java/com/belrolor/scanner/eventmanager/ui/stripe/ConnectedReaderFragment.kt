/*
 * Shows the reader that the Terminal singleton reports as connected. Its three buttons become
 * requests to the host activity: update the reader, return to payment, or disconnect. A disconnect
 * first goes through the Terminal, and the host is told only after the callback reports success.
 */
package com.belrolor.scanner.eventmanager.ui.stripe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.models.TerminalException
import com.belrolor.scanner.eventmanager.NavigationListener
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.databinding.FragmentConnectedReaderBinding
import com.belrolor.scanner.eventmanager.extensions.showWarningDialog

/**
 * The connected reader: update its software, go back to the payment workflow, or disconnect it.
 * The host activity is the NavigationListener.
 */
class ConnectedReaderFragment : Fragment() {
    /**
     * Assigned on each onCreateView, so it must not be read before the view exists.
     */
    private lateinit var binding: FragmentConnectedReaderBinding

    /**
     * The cast gives null when the activity is detached or does not implement NavigationListener,
     * and every button click then does nothing.
     */
    private val navigationListener: NavigationListener?
        get() = activity as? NavigationListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentConnectedReaderBinding.inflate(inflater, container, false)
        // With no connected reader the description keeps the text from the layout.
        Terminal.getInstance().connectedReader?.let { reader ->
            binding.readerDescription.text = getString(R.string.reader_description, reader.deviceType, reader.serialNumber)
        }
        binding.updateReaderButton.setOnClickListener { navigationListener?.onSelectUpdateWorkflow() }
        binding.collectCardPaymentButton.setOnClickListener { navigationListener?.onSelectPaymentWorkflow() }
        binding.disconnectButton.setOnClickListener {
            // The view is left only in onSuccess. On failure the user stays on this screen with
            // the reader still shown. If the fragment has been detached by then, context is null
            // and no dialog appears.
            Terminal.getInstance().disconnectReader(object : Callback {
                override fun onSuccess() {
                    navigationListener?.onDisconnectReader()
                }

                override fun onFailure(e: TerminalException) {
                    context?.showWarningDialog(e.errorMessage)
                }
            })
        }
        return binding.root
    }
}
