/*
 * Path helpers that add strokeWidth to both coordinates, so point (10,20) with width 2 becomes
 * (12,22).
 */
package com.belrolor.scanner.eventmanager.extensions

import android.graphics.Path
import android.graphics.Point

fun Path.moveToPoint(point: Point, strokeWidth: Float) {
    moveTo(point.x.plus(strokeWidth), point.y.plus(strokeWidth))
}

fun Path.lineToPoint(point: Point, strokeWidth: Float) {
    lineTo(point.x.plus(strokeWidth), point.y.plus(strokeWidth))
}
