// Stand-in for ML Kit's Barcode (com.google.mlkit:barcode-scanning is served but native-only);
// written for this project. One code found by BarcodeScanner.process. Coordinates are in the upright
// image (the InputImage's rotation applied); corner points run clockwise from the top-left.
package com.google.mlkit.vision.barcode.common

import android.graphics.Point
import android.graphics.Rect

class Barcode(
    val rawValue: String?,
    val displayValue: String?,
    val boundingBox: Rect?,
    val cornerPoints: Array<Point>?,
) {
    companion object {
        const val FORMAT_ALL_FORMATS = 0
        const val FORMAT_QR_CODE = 256
    }
}
