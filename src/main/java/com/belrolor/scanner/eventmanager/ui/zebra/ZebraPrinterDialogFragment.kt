/*
 * Shows a non-cancelable dialog listing discovered Bluetooth printers from ZebraPrinterManager.
 * The list redraws from each emission of the manager's printer flow, and a row is marked when its
 * printer equals the manager's current connected printer value. Tapping a row asks the manager to
 * connect and closes the dialog. The refresh button restarts discovery, and the save button
 * disconnects and redraws the list. The dialog width is set on every resume.
 */
package com.belrolor.scanner.eventmanager.ui.zebra

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope

import com.belrolor.scanner.eventmanager.databinding.FragmentZebraPrinterDialogBinding
import com.belrolor.scanner.eventmanager.managers.ZebraPrinterManager

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint(DialogFragment::class)
class ZebraPrinterDialogFragment : Hilt_ZebraPrinterDialogFragment() {

    /**
     * Set in onCreateView and read only through safe calls afterwards.
     */
    private var viewBinding: FragmentZebraPrinterDialogBinding? = null

    @Inject
    lateinit var zebraPrinterManager: ZebraPrinterManager

    /**
     * Row tap handler: shows a toast with the printer's friendly name, asks the manager to
     * connect, then closes the dialog.
     */
    val adapter = ZebraPrinterListAdapter {
        Toast.makeText(context, "Connecting to ${it.friendlyName}", Toast.LENGTH_SHORT).show()
        zebraPrinterManager.connectToPrinter(it)
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragmentZebraPrinterDialogBinding.inflate(inflater)

        return viewBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the window background so only the inflated layout's own background shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back presses and outside taps do not close the dialog, so it closes only through the
        // close button or a printer tap.
        dialog?.setCancelable(false);

        viewBinding?.apply {
            printerList.adapter = adapter

            // Runs in the fragment's lifecycleScope, so collection stops when that scope is
            // cancelled.
            lifecycleScope.launch {
                zebraPrinterManager.printersStateFlow.collect { printers ->

                    noPrintersFoundLabel.isVisible = printers.isEmpty()
                    // The empty label and the list are never visible together.
                    printerList.isVisible = printers.isNotEmpty()

                    adapter.submitList(printers.map {
                        PrinterViewHolderModel(
                            it,
                            zebraPrinterManager.connectedPrinterStateFlow.value == it
                        )
                    })
                }
            }

            refresh.setOnClickListener {
                zebraPrinterManager.startPrintersDiscovery()
            }

            closeButton.setOnClickListener { dismiss() }

            // Rebuilds the models from the current printer list right after disconnecting, so the
            // checkmarks are recomputed without waiting for the printer flow to emit again.
            saveButton.setOnClickListener {
                zebraPrinterManager.disconnectFromPrinter()
                adapter.submitList(zebraPrinterManager.printersStateFlow.value.map {
                    PrinterViewHolderModel(
                        it,
                        zebraPrinterManager.connectedPrinterStateFlow.value == it
                    )
                })
            }
        }

        // Discovery starts on its own only when no printer is connected.
        if (!zebraPrinterManager.isPrinterConnected()) zebraPrinterManager.startPrintersDiscovery()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the width follows the current screen size, for example after
        // rotation.
        setWidthPercent(percentage = 80)
    }

    private fun DialogFragment.setWidthPercent(percentage: Int) {
        // Uses the system display metrics, for example 1080 px wide at 80 percent gives 0.8 × 1080
        // = 864 px, while the height wraps the content.
        val percent = percentage.toFloat() / 100
        val dm = Resources.getSystem().displayMetrics
        val rect = dm.run { Rect(0, 0, widthPixels, heightPixels) }
        val percentWidth = rect.width() * percent
        dialog?.window?.setLayout(percentWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

}
