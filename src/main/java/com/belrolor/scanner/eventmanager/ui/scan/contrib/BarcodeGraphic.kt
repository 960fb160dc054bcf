/*
 * Draws one barcode as a translucent outline on the overlay. The barcode's corner points are
 * scaled into overlay coordinates and joined into a closed path. The path is then drawn with one
 * of three shared paints, chosen by the container's status.
 */
package com.belrolor.scanner.eventmanager.ui.scan.contrib

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.Path
import com.belrolor.scanner.eventmanager.extensions.lineToPoint
import com.belrolor.scanner.eventmanager.extensions.moveToPoint

class BarcodeGraphic(private val overlay: GraphicOverlay, private val container: BarcodeContainer?) : GraphicOverlay.Graphic(overlay) {
    companion object {
        private const val STROKE_WIDTH = 4.0f
        /**
         * An alpha of 77 out of 255 makes each outline about 30 percent opaque; the paints are
         * built once and shared by every instance.
         */
        private val unrecognizedBarcodeColor = Color.argb(77, 0, 0, 0)
        private val recognizedAndValidBarcodeColor = Color.argb(77, 0, 255, 0)
        private val recognizedAndInvalidBarcodeColor = Color.argb(77, 255, 0, 0)
        private val unrecognizedPaint = SpecialPaint(unrecognizedBarcodeColor)
        private val recognizedAndValidPaint = SpecialPaint(recognizedAndValidBarcodeColor)
        private val recognizedAndInvalidPaint = SpecialPaint(recognizedAndInvalidBarcodeColor)
    }

    init {
        // Asks for a redraw as soon as the graphic is constructed.
        postInvalidate()
    }

    override fun draw(canvas: Canvas) {
        // A null container fails here with IllegalStateException instead of drawing nothing.
        checkNotNull(container) { "Attempting to draw a null barcode." }

        // A barcode without corner points draws nothing. Each point is scaled and truncated to
        // Int: for example, (100, 50) with factors 1.5 and 2.0 becomes (150, 100).
        container.barcode.cornerPoints?.let { cornerPoints ->
            // Scale the corner points to the overlay's coordinate space.
            val absolutePoints: List<Point> = cornerPoints
                    .map { Point((it.x * overlay.widthScaleFactor).toInt(), (it.y * overlay.heightScaleFactor).toInt()) }

            // Create a closed outline around the barcode
            absolutePoints.first()?.also {
                // Starts at the first corner, draws lines through the rest, then returns to the
                // first, so four corners give one move and four lines.
                val path = Path().apply {
                    moveToPoint(it, STROKE_WIDTH)
                    for (point in absolutePoints.listIterator(1)){
                        lineToPoint(point, STROKE_WIDTH)
                    }
                    lineToPoint(it, STROKE_WIDTH)
                }

                // Figure out what color to paint the outline with.
                val currentPaint = when (container.status) {
                    BarcodeStatus.Detected -> unrecognizedPaint
                    BarcodeStatus.AlreadyScannedFailure -> recognizedAndInvalidPaint
                    BarcodeStatus.AlreadyScannedSuccess -> recognizedAndValidPaint
                }
                canvas.drawPath(path, currentPaint)
            }
        }
    }
}
