package com.belrolor.scanner.eventmanager.ui.scan.contrib

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

/**
 * A view drawn over the camera preview that renders a set of graphics. Graphics give their
 * positions in the coordinates of the upright camera image; widthScaleFactor and
 * heightScaleFactor turn them into view coordinates. Graphics may be added and cleared from any
 * thread.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val lock = Any()
    private val graphics = mutableListOf<Graphic>()
    private var previewWidth = 0
    private var previewHeight = 0

    /**
     * View pixels per image pixel, horizontally and vertically; 1 until the camera size is known.
     */
    var widthScaleFactor = 1.0f
        private set
    var heightScaleFactor = 1.0f
        private set

    /**
     * One item drawn on the overlay. Subclasses draw in draw(canvas), scaling image coordinates
     * with the overlay's scale factors.
     */
    abstract class Graphic(private val overlay: GraphicOverlay) {
        abstract fun draw(canvas: Canvas)

        /**
         * Asks the overlay for a redraw, from any thread.
         */
        fun postInvalidate() {
            overlay.postInvalidate()
        }
    }

    /**
     * Removes every graphic and redraws.
     */
    fun clear() {
        synchronized(lock) { graphics.clear() }
        postInvalidate()
    }

    fun add(graphic: Graphic) {
        synchronized(lock) { graphics.add(graphic) }
        postInvalidate()
    }

    /**
     * Sets the size of the upright camera image, from which the scale factors are computed.
     */
    fun setCameraInfo(previewWidth: Int, previewHeight: Int) {
        synchronized(lock) {
            this.previewWidth = previewWidth
            this.previewHeight = previewHeight
        }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        synchronized(lock) {
            if (previewWidth != 0 && previewHeight != 0) {
                widthScaleFactor = width.toFloat() / previewWidth
                heightScaleFactor = height.toFloat() / previewHeight
            }
            for (graphic in graphics) {
                graphic.draw(canvas)
            }
        }
    }
}
