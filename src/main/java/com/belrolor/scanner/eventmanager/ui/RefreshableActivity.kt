/*
 * Adds a refresh menu item on top of the base activity. Tapping it refreshes only when connected
 * and otherwise shows a toast. Menu preparation shows a progress view while loading and picks an
 * icon for the connection state.
 */
package com.belrolor.scanner.eventmanager.ui

import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.extensions.getResIdFromAttribute

abstract class RefreshableActivity : BelrolorBaseActivity() {

    abstract fun onRefreshClick()

    /**
     * A null result is treated the same as false by the == true checks below.
     */
    abstract fun isLoading(): Boolean?

    abstract fun isConnected(): Boolean?

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.refresh) {
            if (isConnected() == true)
                onRefreshClick()
            else
                Toast.makeText(this, R.string.no_connection, Toast.LENGTH_LONG).show()
        }
        // The refresh item still falls through to the base handler, which returns false for it.
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        val loadingItem = menu?.findItem(R.id.refresh)
        loadingItem?.actionView = if (isLoading() == true) LayoutInflater.from(this).inflate(R.layout.progress_view, null) else null
        loadingItem?.icon = ContextCompat.getDrawable(
            this,
            getResIdFromAttribute(if (isConnected() == true) R.attr.ic_refresh else R.attr.ic_no_internet)
        )
        return super.onPrepareOptionsMenu(menu)
    }
}
