/*
 * Runs the software update for the connected reader in two taps. The first tap reads the reader's
 * availableUpdate into the view model. A second tap, if an update was found, asks the Terminal to
 * install it. Install progress comes back through onStartInstallingUpdate and
 * onFinishInstallingUpdate, which write the view model's flags. The layout's bindings turn those
 * flags into button text, colour and visibility.
 */
package com.belrolor.scanner.eventmanager.ui.stripe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.stripe.stripeterminal.Terminal
import com.stripe.stripeterminal.external.callable.Callback
import com.stripe.stripeterminal.external.callable.Cancelable
import com.stripe.stripeterminal.external.callable.ReaderListener
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate
import com.stripe.stripeterminal.external.models.TerminalException
import com.belrolor.scanner.eventmanager.NavigationListener
import com.belrolor.scanner.eventmanager.databinding.FragmentUpdateReaderBinding
import com.belrolor.scanner.eventmanager.extensions.showWarningDialog
import com.belrolor.scanner.eventmanager.ui.stripe_view_model.UpdateReaderViewModel

/**
 * Checks the connected reader for a software update and installs it. The installation's events
 * arrive as ReaderListener calls, forwarded by the host activity.
 */
class UpdateReaderFragment : Fragment(), ReaderListener {
    private lateinit var binding: FragmentUpdateReaderBinding
    /**
     * Holds the handle from onStartInstallingUpdate until onFinishInstallingUpdate clears it.
     * Before an install starts it is null, so the cancel button only leaves the workflow.
     */
    private var installation: Cancelable? = null

    /**
     * The reader is captured when the view model is first created. A recreated fragment gets the
     * same view model, so it keeps that first reader even if another one has been connected since.
     */
    private val viewModel: UpdateReaderViewModel by viewModels {
        viewModelFactory { initializer { UpdateReaderViewModel(Terminal.getInstance().connectedReader) } }
    }

    private val navigationListener: NavigationListener?
        get() = activity as? NavigationListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUpdateReaderBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, the binding would not observe the view model's LiveData, and
        // the screen would never reflect state changes.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.checkForUpdateButton.setOnClickListener {
            // When both conditions hold, this tap installs the update. Otherwise it only reads the
            // update the reader already reports. A null value, meaning no update, then makes the
            // view model show the reader as up to date.
            if (viewModel.hasFinishedFetchingUpdate.value == true && viewModel.readerSoftwareUpdate.value != null) {
                Terminal.getInstance().installAvailableUpdate()
            } else {
                viewModel.readerSoftwareUpdate.value = Terminal.getInstance().connectedReader?.availableUpdate
                viewModel.hasFinishedFetchingUpdate.value = true
            }
        }
        binding.cancelButton.setOnClickListener {
            // The cancel result is ignored, and the workflow is left at once without waiting for
            // either callback.
            installation?.cancel(object : Callback {
                override fun onSuccess() {
                }

                override fun onFailure(e: TerminalException) {
                }
            })
            navigationListener?.onRequestExitWorkflow()
        }
        binding.doneButton.setOnClickListener { navigationListener?.onRequestExitWorkflow() }
        return binding.root
    }

    override fun onStartInstallingUpdate(update: ReaderSoftwareUpdate, cancelable: Cancelable?) {
        installation = cancelable
        viewModel.hasStartedInstallingUpdate.value = true
    }

    /**
     * A successful install clears the update, which hides its version text and shows the done
     * button. A failed install resets the started flag, so the install button is shown again and
     * can be retried.
     */
    override fun onFinishInstallingUpdate(update: ReaderSoftwareUpdate?, e: TerminalException?) {
        installation = null
        if (e == null) {
            viewModel.readerSoftwareUpdate.value = null
            viewModel.hasFinishedInstallingUpdate.value = true
        } else {
            viewModel.hasStartedInstallingUpdate.value = false
            context?.showWarningDialog(e.errorMessage)
        }
    }
}
