// Stand-in for ML Kit's BarcodeScannerOptions (com.google.mlkit:barcode-scanning is served but
// native-only); written for this project. The formats to look for (Barcode.FORMAT_*), all by default.
package com.google.mlkit.vision.barcode

import com.google.mlkit.vision.barcode.common.Barcode

class BarcodeScannerOptions private constructor(internal val formats: Int) {
    class Builder {
        private var formats = Barcode.FORMAT_ALL_FORMATS

        fun setBarcodeFormats(format: Int, vararg moreFormats: Int): Builder = apply {
            formats = moreFormats.fold(format) { all, f -> all or f }
        }

        fun build(): BarcodeScannerOptions = BarcodeScannerOptions(formats)
    }
}
