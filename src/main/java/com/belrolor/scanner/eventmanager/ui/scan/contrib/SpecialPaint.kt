package com.belrolor.scanner.eventmanager.ui.scan.contrib

import android.graphics.Paint

/**
 * The paint of a barcode outline: an anti-aliased stroke in the given color.
 */
class SpecialPaint(color: Int) : Paint(ANTI_ALIAS_FLAG) {
    companion object {
        private const val STROKE_WIDTH = 4.0f
    }

    init {
        this.color = color
        style = Style.STROKE
        strokeWidth = STROKE_WIDTH
    }
}
