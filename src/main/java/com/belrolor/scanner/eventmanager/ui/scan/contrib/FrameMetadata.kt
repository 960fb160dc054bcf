package com.belrolor.scanner.eventmanager.ui.scan.contrib

/**
 * Describes one camera frame: its size as the camera delivers it, and the clockwise rotation in
 * degrees (0, 90, 180 or 270) that turns it upright.
 */
data class FrameMetadata(val width: Int, val height: Int, val rotation: Int)
