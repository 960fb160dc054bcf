package com.belrolor.scanner.eventmanager.ui.scan.contrib

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import java.io.IOException
import timber.log.Timber

/**
 * Shows the camera preview of a CameraSource on a SurfaceView, with the GraphicOverlay declared
 * inside it in the layout drawn on top. The camera starts once both start was called and the
 * surface exists, whichever comes last.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    private val surfaceView = SurfaceView(context)
    private var startRequested = false
    private var surfaceAvailable = false
    private var cameraSource: CameraSource? = null
    private var overlay: GraphicOverlay? = null

    init {
        surfaceView.holder.addCallback(SurfaceCallback())
        // Added before the layout's children, so the overlay is drawn above the preview.
        addView(surfaceView)
    }

    @Throws(IOException::class)
    fun start(cameraSource: CameraSource, overlay: GraphicOverlay) {
        this.overlay = overlay
        this.cameraSource = cameraSource
        startRequested = true
        startIfReady()
    }

    fun stop() {
        cameraSource?.stop()
    }

    @Throws(IOException::class)
    private fun startIfReady() {
        val cameraSource = cameraSource ?: return
        if (startRequested && surfaceAvailable) {
            cameraSource.start(surfaceView.holder)
            requestLayout()
            cameraSource.previewSize?.let { size ->
                // Frames come in the camera's landscape orientation; in portrait the upright image
                // is the other way round.
                val min = minOf(size.width, size.height)
                val max = maxOf(size.width, size.height)
                if (isPortraitMode()) {
                    overlay?.setCameraInfo(min, max)
                } else {
                    overlay?.setCameraInfo(max, min)
                }
            }
            overlay?.clear()
            startRequested = false
        }
    }

    private inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceCreated(surface: SurfaceHolder) {
            surfaceAvailable = true
            try {
                startIfReady()
            } catch (e: IOException) {
                Timber.e(e, "Could not start camera source.")
            }
        }

        override fun surfaceDestroyed(surface: SurfaceHolder) {
            surfaceAvailable = false
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        var previewWidth = 320
        var previewHeight = 240
        cameraSource?.previewSize?.let {
            previewWidth = it.width
            previewHeight = it.height
        }
        if (isPortraitMode()) {
            val tmp = previewWidth
            previewWidth = previewHeight
            previewHeight = tmp
        }

        val layoutWidth = right - left
        val layoutHeight = bottom - top

        // Fits the preview into the view keeping its aspect ratio: full width, or full height
        // when the full width would be too tall.
        var childWidth = layoutWidth
        var childHeight = (layoutWidth.toFloat() / previewWidth * previewHeight).toInt()
        if (childHeight > layoutHeight) {
            childHeight = layoutHeight
            childWidth = (layoutHeight.toFloat() / previewHeight * previewWidth).toInt()
        }

        for (i in 0 until childCount) {
            getChildAt(i).layout(0, 0, childWidth, childHeight)
        }

        try {
            startIfReady()
        } catch (e: IOException) {
            Timber.e(e, "Could not start camera source.")
        }
    }

    private fun isPortraitMode(): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}
