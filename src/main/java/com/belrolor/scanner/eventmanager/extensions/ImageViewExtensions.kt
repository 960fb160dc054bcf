/*
 * Loads an image URL into the view with Glide, or hides the view when the URL is null.
 */
package com.belrolor.scanner.eventmanager.extensions

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

fun ImageView.fetchImage(imageUrl: String?) {
    imageUrl?.let {
        // Resetting to visible lets a view hidden by an earlier null URL show again.
        visibility = View.VISIBLE
        Glide.with(context)
            .setDefaultRequestOptions(RequestOptions())
            .load(it)
            .into(this)
    } ?: run { visibility = View.GONE }
}
