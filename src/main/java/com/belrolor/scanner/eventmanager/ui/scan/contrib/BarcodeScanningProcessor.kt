/*
 * Runs ML Kit scanning limited to QR codes and turns the results into overlay graphics.
 * detectInImage hands each image to the scanner. onSuccess passes the barcodes to the callback and
 * then rebuilds the overlay, marking each barcode from the callback's succeeded and failed sets.
 * onFailure reports errors to the same callback, and stop releases the scanner.
 */
package com.belrolor.scanner.eventmanager.ui.scan.contrib

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.io.IOException
import timber.log.Timber

/** Detects QR codes and draws each one on the overlay, colored by its scan status. */
class BarcodeScanningProcessor(private val callback: QRCodeScanHandler) : VisionProcessorBase<List<Barcode>>() {
    private val detector: BarcodeScanner = BarcodeScanning.getClient(
            BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
                    .build())

    /**
     * Only an IOException from close is caught and logged; any other exception propagates.
     */
    override fun stop() {
        try {
            detector.close()
        } catch (e: IOException) {
            Timber.e(e, "Exception thrown while trying to close Barcode Detector: $e")
        }
    }

    override fun detectInImage(image: InputImage): Task<List<Barcode>> {
        return detector.process(image)
    }

    override fun onSuccess(
            results: List<Barcode>,
            frameMetadata: FrameMetadata,
            graphicOverlay: GraphicOverlay
    ) {
        callback.onQRCodeScanSuccess(results)
        // Clearing before adding keeps only this frame's outlines, and an empty result list leaves
        // the overlay empty. The lookups below run after the callback, so they see the sets as
        // that call left them.
        graphicOverlay.clear()
        for (barcode in results) {
            val value = barcode.displayValue
            // The succeeded set is checked first, so a value in both sets shows as success. A
            // value in neither set, including a null displayValue unless a set holds null, is
            // Detected.
            val status = if (callback.succeededTicketScans.contains(value)) BarcodeStatus.AlreadyScannedSuccess
            else if (callback.failedTicketScans.contains(value)) BarcodeStatus.AlreadyScannedFailure
            else BarcodeStatus.Detected
            Timber.d(callback.succeededTicketScans.toString())
            Timber.d(callback.failedTicketScans.toString())
            Timber.d(status.toString())
            Timber.d(barcode.displayValue ?: "")
            val container = BarcodeContainer(barcode, status)
            val barcodeGraphic = BarcodeGraphic(graphicOverlay, container)
            graphicOverlay.add(barcodeGraphic)
        }
    }

    override fun onFailure(e: Exception) {
        callback.onQRCodeScanFailure(e)
        Timber.e("Barcode detection failed $e")
    }
}
