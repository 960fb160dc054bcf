/*
 * Pairs an ML Kit barcode with the status that picks its outline color.
 */
package com.belrolor.scanner.eventmanager.ui.scan.contrib

import com.google.mlkit.vision.barcode.common.Barcode

data class BarcodeContainer(val barcode: Barcode, val status: BarcodeStatus)
