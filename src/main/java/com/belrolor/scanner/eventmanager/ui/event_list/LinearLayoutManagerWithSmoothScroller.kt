/*
 * Provides a LinearLayoutManager whose smooth scrolls stop with the target item aligned to the
 * start of the list. Each smoothScrollToPosition call builds a new scroller. The scroller takes
 * its scroll direction from the outer manager.
 */
package com.belrolor.scanner.eventmanager.ui.event_list

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

@Suppress("MemberVisibilityCanBePrivate")
class LinearLayoutManagerWithSmoothScroller : LinearLayoutManager {

    /**
     * Standard constructor for building a vertical orientation layout manager
     */
    constructor(context: Context) : super(context, VERTICAL, false)

    /**
     * Can blindly pass through to [LinearLayoutManager]
     */
    constructor(context: Context, orientation: Int, reverseLayout: Boolean)
            : super(context, orientation, reverseLayout)

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        //Use a linear smooth scroller instead of the default
        TopSnappedSmoothScroller(recyclerView.context).apply {
            targetPosition = position
            startSmoothScroll(this)
        }
    }

    /**
     * For a vertical list, SNAP_TO_START stops the scroll when the target item's top lines up with
     * the top of the RecyclerView.
     */
    private inner class TopSnappedSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

        /**
         * Delegating here lets the scroller know which way to move toward a target that is not
         * laid out yet.
         */
        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return this@LinearLayoutManagerWithSmoothScroller
                .computeScrollVectorForPosition(targetPosition)
        }
    }
}
