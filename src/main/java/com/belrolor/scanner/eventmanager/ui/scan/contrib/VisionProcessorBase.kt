package com.belrolor.scanner.eventmanager.ui.scan.contrib

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage

/**
 * Runs a detector on camera frames and hands each result to onSuccess or onFailure.
 */
abstract class VisionProcessorBase<T> {
    abstract fun stop()

    protected abstract fun detectInImage(image: InputImage): Task<T>

    protected abstract fun onSuccess(results: T, frameMetadata: FrameMetadata, graphicOverlay: GraphicOverlay)

    protected abstract fun onFailure(e: Exception)
}
