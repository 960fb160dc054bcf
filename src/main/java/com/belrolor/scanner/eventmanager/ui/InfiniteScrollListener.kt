package com.belrolor.scanner.eventmanager.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Utility function that is called when a user scrolls to meet a certain condition in a list
 */
class InfiniteScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val loadAction: () -> Unit,
    private val threshold: Int = 5
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val itemCount = layoutManager.itemCount

        // With itemCount 20 and threshold 5, loading starts once position 15 is visible. An empty
        // list reports -1, which is above -5, so it still loads. This fires on every scroll event
        // past the threshold, so loadAction must ignore repeated calls.
        if (lastVisibleItemPosition < itemCount - threshold) {
            return
        }
        // Posted so the adapter is not changed while RecyclerView is still inside its scroll
        // callback.
        recyclerView.post { loadAction.invoke() }
    }
}
