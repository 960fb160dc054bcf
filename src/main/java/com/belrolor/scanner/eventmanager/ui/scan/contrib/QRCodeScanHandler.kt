package com.belrolor.scanner.eventmanager.ui.scan.contrib

import com.google.mlkit.vision.barcode.common.Barcode

/**
 * Receives what BarcodeScanningProcessor detects, and tells it which codes were already scanned.
 */
interface QRCodeScanHandler {
    var succeededTicketScans: Set<String>
    var failedTicketScans: Set<String>

    fun onQRCodeScanSuccess(results: List<Barcode>)

    fun onQRCodeScanFailure(e: Exception)
}
