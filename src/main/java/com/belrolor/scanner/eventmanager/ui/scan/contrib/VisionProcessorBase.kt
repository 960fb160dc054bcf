package com.belrolor.scanner.eventmanager.ui.scan.contrib

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import java.nio.ByteBuffer

/**
 * Runs a detector on camera frames and hands each result to onSuccess or onFailure.
 */
abstract class VisionProcessorBase<T> {
    abstract fun stop()

    protected abstract fun detectInImage(image: InputImage): Task<T>

    protected abstract fun onSuccess(results: T, frameMetadata: FrameMetadata, graphicOverlay: GraphicOverlay)

    protected abstract fun onFailure(e: Exception)

    /**
     * Called by CameraSource on its processing thread with an NV21 frame. The image is built from
     * the frame before this returns, so the camera may reuse the buffer afterwards; onSuccess and
     * onFailure run on the main thread, where the task's listeners are called.
     */
    fun process(data: ByteBuffer, frameMetadata: FrameMetadata, graphicOverlay: GraphicOverlay) {
        val image = InputImage.fromByteBuffer(
            data,
            frameMetadata.width,
            frameMetadata.height,
            frameMetadata.rotation,
            InputImage.IMAGE_FORMAT_NV21
        )
        detectInImage(image)
            .addOnSuccessListener { results -> onSuccess(results, frameMetadata, graphicOverlay) }
            .addOnFailureListener { e -> onFailure(e) }
    }
}
