package com.belrolor.scanner.eventmanager.ui.scan.contrib

import android.app.Activity
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.Camera
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.WindowManager
import java.io.IOException
import java.nio.ByteBuffer
import java.util.IdentityHashMap
import kotlin.math.abs
import timber.log.Timber

/**
 * Opens the back camera, shows its preview on a surface and hands the preview frames (NV21) to
 * the frame processor on a processing thread. A frame that arrives while the previous one is still
 * being processed replaces any frame waiting, so the processor always gets the latest one.
 */
@Suppress("DEPRECATION")
class CameraSource(private val activity: Activity, private val graphicOverlay: GraphicOverlay) {
    companion object {
        private const val REQUESTED_PREVIEW_WIDTH = 640
        private const val REQUESTED_PREVIEW_HEIGHT = 480
        /**
         * Buffers handed to the camera for preview frames; with fewer the camera drops frames
         * while one is processed.
         */
        private const val PREVIEW_BUFFER_COUNT = 4
    }

    private var camera: Camera? = null

    /**
     * Size of the frames as the camera delivers them (not rotated); null while the camera is
     * closed.
     */
    var previewSize: Size? = null
        private set

    /**
     * Clockwise rotation in degrees that turns a frame upright.
     */
    private var rotationDegrees = 0

    private var processingThread: Thread? = null
    private val processingRunnable = FrameProcessingRunnable()

    private val processorLock = Any()
    private var frameProcessor: VisionProcessorBase<*>? = null

    /**
     * The camera's preview buffers, each wrapped once; a frame is found here by its array.
     */
    private val bytesToByteBuffer = IdentityHashMap<ByteArray, ByteBuffer>()

    /**
     * Replaces the processor that frames go to; the previous one is stopped.
     */
    fun setMachineLearningFrameProcessor(processor: VisionProcessorBase<*>) {
        synchronized(processorLock) {
            graphicOverlay.clear()
            frameProcessor?.stop()
            frameProcessor = processor
        }
    }

    /**
     * Opens the camera and starts the preview on the given surface and the frame processing.
     * Does nothing while the camera is already open.
     */
    @Synchronized
    @Throws(IOException::class)
    fun start(surfaceHolder: SurfaceHolder): CameraSource {
        if (camera != null) {
            return this
        }
        camera = createCamera().apply {
            try {
                setPreviewDisplay(surfaceHolder)
                startPreview()
            } catch (e: Exception) {
                setPreviewCallbackWithBuffer(null)
                this.release()
                previewSize = null
                bytesToByteBuffer.clear()
                throw e
            }
        }
        processingRunnable.setActive(true)
        processingThread = Thread(processingRunnable).apply { start() }
        return this
    }

    /**
     * Stops the frame processing and the preview and closes the camera; start opens it again.
     */
    @Synchronized
    fun stop() {
        processingRunnable.setActive(false)
        processingThread?.let {
            try {
                // Waits for the frame in progress, so the camera is not closed under it.
                it.join()
            } catch (e: InterruptedException) {
                Timber.d("Frame processing thread interrupted on stop.")
            }
        }
        processingThread = null
        camera?.let {
            it.stopPreview()
            it.setPreviewCallbackWithBuffer(null)
            try {
                it.setPreviewDisplay(null)
            } catch (e: Exception) {
                Timber.e(e, "Failed to clear camera preview: $e")
            }
            it.release()
        }
        camera = null
        previewSize = null
        bytesToByteBuffer.clear()
    }

    /**
     * Stops the camera and the frame processor for good.
     */
    fun release() {
        // Stopped before taking the processor lock: stop waits for the processing thread, which
        // takes that lock for the frame in progress.
        stop()
        synchronized(processorLock) {
            graphicOverlay.clear()
            frameProcessor?.stop()
        }
    }

    @Throws(IOException::class)
    private fun createCamera(): Camera {
        val cameraId = backCameraId()
        if (cameraId == -1) {
            throw IOException("Could not find requested camera.")
        }
        val camera = Camera.open(cameraId)
        val parameters = camera.parameters
        val size = selectPreviewSize(parameters)
            ?: throw IOException("Could not find suitable preview size.")
        previewSize = Size(size.width, size.height)
        parameters.setPreviewSize(size.width, size.height)
        parameters.previewFormat = ImageFormat.NV21
        setRotation(camera, parameters, cameraId)
        if (parameters.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO) == true) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
        }
        camera.parameters = parameters

        camera.setPreviewCallbackWithBuffer { data, _ -> processingRunnable.setNextFrame(data) }
        repeat(PREVIEW_BUFFER_COUNT) {
            camera.addCallbackBuffer(createPreviewBuffer(size.width, size.height))
        }
        return camera
    }

    private fun backCameraId(): Int {
        val cameraInfo = Camera.CameraInfo()
        for (i in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(i, cameraInfo)
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i
            }
        }
        return -1
    }

    /**
     * The supported preview size closest to the requested one.
     */
    private fun selectPreviewSize(parameters: Camera.Parameters): Camera.Size? =
        parameters.supportedPreviewSizes?.minByOrNull {
            abs(it.width - REQUESTED_PREVIEW_WIDTH) + abs(it.height - REQUESTED_PREVIEW_HEIGHT)
        }

    /**
     * Turns the preview to the display's rotation and keeps the rotation that makes a frame
     * upright.
     */
    private fun setRotation(camera: Camera, parameters: Camera.Parameters, cameraId: Int) {
        val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val degrees = when (windowManager.defaultDisplay.rotation) {
            Surface.ROTATION_90 -> 90
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 270
            else -> 0
        }
        val cameraInfo = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, cameraInfo)
        // A back camera needs no mirroring.
        val angle = (cameraInfo.orientation - degrees + 360) % 360
        rotationDegrees = angle
        camera.setDisplayOrientation(angle)
        parameters.setRotation(angle)
    }

    /**
     * One NV21 frame: 12 bits a pixel.
     */
    private fun createPreviewBuffer(width: Int, height: Int): ByteArray {
        val bitsPerPixel = ImageFormat.getBitsPerPixel(ImageFormat.NV21)
        val sizeInBits = width.toLong() * height * bitsPerPixel
        val bufferSize = Math.ceil(sizeInBits / 8.0).toInt() + 1
        val byteArray = ByteArray(bufferSize)
        val buffer = ByteBuffer.wrap(byteArray)
        check(buffer.hasArray() && buffer.array() === byteArray) {
            "Failed to create valid buffer for camera source."
        }
        bytesToByteBuffer[byteArray] = buffer
        return byteArray
    }

    /**
     * Hands the latest frame to the frame processor on its own thread, and gives each buffer
     * back to the camera once processed.
     */
    private inner class FrameProcessingRunnable : Runnable {
        private val lock = Object()
        private var active = true
        private var pendingFrameData: ByteBuffer? = null

        fun setActive(active: Boolean) {
            synchronized(lock) {
                this.active = active
                lock.notifyAll()
            }
        }

        /**
         * Keeps the frame for the processing thread; a frame still waiting goes back to the
         * camera unprocessed.
         */
        fun setNextFrame(data: ByteArray) {
            synchronized(lock) {
                pendingFrameData?.let { returnBuffer(it.array()) }
                // A frame in an array the camera was not given is wrapped as it is.
                pendingFrameData = bytesToByteBuffer[data] ?: ByteBuffer.wrap(data)
                lock.notifyAll()
            }
        }

        override fun run() {
            while (true) {
                val data: ByteBuffer
                synchronized(lock) {
                    while (active && pendingFrameData == null) {
                        try {
                            lock.wait()
                        } catch (e: InterruptedException) {
                            Timber.d("Frame processing loop terminated.")
                            return
                        }
                    }
                    if (!active) {
                        return
                    }
                    data = pendingFrameData!!
                    pendingFrameData = null
                }
                try {
                    synchronized(processorLock) {
                        val size = previewSize ?: return@synchronized
                        frameProcessor?.process(
                            data,
                            FrameMetadata(size.width, size.height, rotationDegrees),
                            graphicOverlay
                        )
                    }
                } catch (e: Exception) {
                    Timber.e(e, "Exception thrown from receiver.")
                } finally {
                    returnBuffer(data.array())
                }
            }
        }

        /**
         * Gives one of the camera's own buffers back for the next frame.
         */
        private fun returnBuffer(array: ByteArray) {
            if (bytesToByteBuffer.containsKey(array)) {
                camera?.addCallbackBuffer(array)
            }
        }
    }
}
