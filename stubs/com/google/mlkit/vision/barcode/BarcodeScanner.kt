// Stand-in for ML Kit's BarcodeScanner (com.google.mlkit:barcode-scanning is served but native-only);
// written for this project. Made by BarcodeScanning.getClient.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

interface BarcodeScanner : Closeable {
    /** Finds the codes in the image; no code found is a success with an empty list. */
    fun process(image: InputImage): Task<List<Barcode>>

    override fun close()
}
