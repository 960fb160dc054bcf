// Stand-in for ML Kit's InputImage (com.google.mlkit:barcode-scanning is served but native-only:
// libbarhopper_v3.so cannot load on a desktop JVM or under Robolectric); written for this project.
// Holds the pixels that BarcodeScanner.process decodes with ZXing: a Bitmap, or the luminance plane
// of an NV21 / YV12 frame (its first width*height bytes).
package com.google.mlkit.vision.common

import android.graphics.Bitmap
import com.google.zxing.LuminanceSource
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import java.nio.ByteBuffer

class InputImage private constructor(
    private val bitmap: Bitmap?,
    private val luminance: ByteArray?,
    val width: Int,
    val height: Int,
    val rotationDegrees: Int,
    val format: Int,
) {
    init {
        require(rotationDegrees in setOf(0, 90, 180, 270)) { "Invalid rotation. Only 0, 90, 180, 270 are supported." }
        require(bitmap != null || format == IMAGE_FORMAT_NV21 || format == IMAGE_FORMAT_YV12) { "Unsupported image format: $format" }
        require(luminance == null || luminance.size >= width * height) { "Image data is smaller than $width x $height" }
    }

    /** The grey levels of the image, as ZXing reads them (not rotated). */
    internal fun luminanceSource(): LuminanceSource {
        if (luminance != null) return PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)
        val pixels = IntArray(width * height)
        bitmap!!.getPixels(pixels, 0, width, 0, 0, width, height)
        return RGBLuminanceSource(width, height, pixels)
    }

    companion object {
        const val IMAGE_FORMAT_BITMAP = -1
        const val IMAGE_FORMAT_NV21 = 17
        const val IMAGE_FORMAT_YV12 = 842094169

        @JvmStatic
        fun fromBitmap(bitmap: Bitmap, rotationDegrees: Int): InputImage =
            InputImage(bitmap, null, bitmap.width, bitmap.height, rotationDegrees, IMAGE_FORMAT_BITMAP)

        @JvmStatic
        fun fromByteArray(byteArray: ByteArray, width: Int, height: Int, rotationDegrees: Int, format: Int): InputImage =
            InputImage(null, byteArray, width, height, rotationDegrees, format)

        /** Copies the luminance plane, so the caller may reuse the buffer (camera preview buffers are). */
        @JvmStatic
        fun fromByteBuffer(byteBuffer: ByteBuffer, width: Int, height: Int, rotationDegrees: Int, format: Int): InputImage {
            val source = byteBuffer.duplicate().apply { rewind() }
            val plane = ByteArray(minOf(width * height, source.remaining())).also { source.get(it) }
            return InputImage(null, plane, width, height, rotationDegrees, format)
        }
    }
}
