// Stand-in for Glide (com.bumptech.glide, not served here), written for this project: only the members the
// app calls. load(url).into(view) fetches the image on a background thread and shows the decoded bitmap.
package com.bumptech.glide

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.request.RequestOptions
import java.net.URL
import kotlin.concurrent.thread

object Glide {
    @JvmStatic
    fun with(context: Context): RequestManager = RequestManager()
}

class RequestManager {
    fun setDefaultRequestOptions(options: RequestOptions): RequestManager = this

    fun load(url: String?): RequestBuilder = RequestBuilder(url)
}

class RequestBuilder(private val url: String?) {
    fun into(view: ImageView) {
        val source = url ?: return
        thread(isDaemon = true) {
            val bitmap = runCatching { URL(source).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
            if (bitmap != null) Handler(Looper.getMainLooper()).post { view.setImageBitmap(bitmap) }
        }
    }
}
