package com.belrolor.scanner.eventmanager.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class NonFocusingScrollView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * The one- and two-argument constructors let the view be created in code and inflated from
     * XML.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    var shouldFocus: Boolean = true

    /**
     * Always reports the focus request as handled, so descendants never take focus this way.
     */
    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Returning true keeps the scroll view from handing focus to a child, so it does not
        // scroll itself to that child.
        return true
    }
}
