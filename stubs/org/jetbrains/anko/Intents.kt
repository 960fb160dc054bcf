// Stand-in for Anko (org.jetbrains.anko:anko-commons), which is not served; written for this project.
// The called helpers: startActivity<T>(pairs) and browse(url), doing the real Intent work.
package org.jetbrains.anko

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import org.jetbrains.anko.internals.AnkoInternals

class AnkoException(message: String = "") : RuntimeException(message)

/** Starts activity T; each pair becomes an extra (name to value). */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)

/** Opens [url] with an ACTION_VIEW Intent; false when no activity can show it. */
fun Context.browse(url: String, newTask: Boolean = false): Boolean = try {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
    true
} catch (e: ActivityNotFoundException) {
    e.printStackTrace()
    false
}
