// Stand-in for ML Kit's BarcodeScanning (com.google.mlkit:barcode-scanning is served but native-only:
// its detector is libbarhopper_v3.so); written for this project. The scanner decodes the InputImage's
// pixels with ZXing (served) on the calling thread and returns an already completed
// com.google.android.gms.tasks.Task (listeners run as Task runs them: by default on the main thread).
package com.google.mlkit.vision.barcode

import android.graphics.Point
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.barcode.common.Barcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.Result
import com.google.zxing.ResultPoint
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import com.google.zxing.multi.qrcode.QRCodeMultiReader
import com.google.zxing.qrcode.detector.FinderPattern
import kotlin.math.hypot
import kotlin.math.roundToInt

object BarcodeScanning {
    @JvmStatic
    fun getClient(options: BarcodeScannerOptions): BarcodeScanner = ZxingBarcodeScanner(options.formats)
}

private class ZxingBarcodeScanner(private val formats: Int) : BarcodeScanner {
    @Volatile private var closed = false

    override fun process(image: InputImage): Task<List<Barcode>> {
        if (closed) return Tasks.forException(IllegalStateException("This detector is already closed!"))
        return try {
            Tasks.forResult(decodeBarcodes(image.luminanceSource(), formats, image.rotationDegrees))
        } catch (e: Exception) {
            Tasks.forException(e)
        }
    }

    override fun close() {
        closed = true
    }
}

/**
 * Decodes every code of the wanted [formats] (Barcode.FORMAT_* bits; FORMAT_ALL_FORMATS for any) in
 * [source], giving coordinates in the frame rotated clockwise by [rotationDegrees].
 */
internal fun decodeBarcodes(source: LuminanceSource, formats: Int, rotationDegrees: Int): List<Barcode> {
    val all = formats == Barcode.FORMAT_ALL_FORMATS
    val results = mutableListOf<Result>()
    if (all || formats and Barcode.FORMAT_QR_CODE != 0) {
        results += decodeOrNone { QRCodeMultiReader().decodeMultiple(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true)) }
    }
    if (all) {
        val others = mapOf(DecodeHintType.TRY_HARDER to true, DecodeHintType.POSSIBLE_FORMATS to BarcodeFormat.entries.filter { it != BarcodeFormat.QR_CODE })
        results += decodeOrNone { GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(BinaryBitmap(HybridBinarizer(source)), others) }
    }
    return results.map { result ->
        val corners = cornersOf(result).map { (x, y) -> upright(x, y, rotationDegrees, source.width, source.height) }
        Barcode(
            rawValue = result.text,
            displayValue = result.text,
            boundingBox = corners.takeIf { it.isNotEmpty() }?.let { pts ->
                Rect(pts.minOf { it.x }, pts.minOf { it.y }, pts.maxOf { it.x }, pts.maxOf { it.y })
            },
            cornerPoints = corners.takeIf { it.isNotEmpty() }?.toTypedArray(),
        )
    }
}

private fun decodeOrNone(decode: () -> Array<Result>): List<Result> =
    try { decode().toList() } catch (e: NotFoundException) { emptyList() }

/** Four corners clockwise from top-left in ZXing's (unrotated) frame. */
private fun cornersOf(result: Result): List<Pair<Float, Float>> {
    val points = result.resultPoints?.filterNotNull().orEmpty()
    if (result.barcodeFormat == BarcodeFormat.QR_CODE && points.size >= 3) {
        // ZXing gives the finder pattern centres bottom-left, top-left, top-right; the outer corners
        // lie 3.5 modules further out along both edges.
        val (bl, tl, tr) = points
        val d = 3.5f * ((tl as? FinderPattern)?.estimatedModuleSize ?: 0f)
        val ux = (tr.x - tl.x) / dist(tl, tr); val uy = (tr.y - tl.y) / dist(tl, tr)
        val vx = (bl.x - tl.x) / dist(tl, bl); val vy = (bl.y - tl.y) / dist(tl, bl)
        val topLeft = tl.x - d * (ux + vx) to tl.y - d * (uy + vy)
        val topRight = tr.x + d * (ux - vx) to tr.y + d * (uy - vy)
        val bottomLeft = bl.x + d * (vx - ux) to bl.y + d * (vy - uy)
        val bottomRight = topRight.first + bottomLeft.first - topLeft.first to topRight.second + bottomLeft.second - topLeft.second
        return listOf(topLeft, topRight, bottomRight, bottomLeft)
    }
    if (points.isEmpty()) return emptyList()
    val left = points.minOf { it.x }; val right = points.maxOf { it.x }
    val top = points.minOf { it.y }; val bottom = points.maxOf { it.y }
    return listOf(left to top, right to top, right to bottom, left to bottom)
}

private fun dist(a: ResultPoint, b: ResultPoint) = hypot(b.x - a.x, b.y - a.y).coerceAtLeast(1f)

private fun upright(x: Float, y: Float, rotation: Int, width: Int, height: Int): Point = when (rotation) {
    90 -> Point((height - y).roundToInt(), x.roundToInt())
    180 -> Point((width - x).roundToInt(), (height - y).roundToInt())
    270 -> Point(y.roundToInt(), (width - x).roundToInt())
    else -> Point(x.roundToInt(), y.roundToInt())
}
