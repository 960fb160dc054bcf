// Stand-in for Anko (org.jetbrains.anko:anko-commons), which is not served; written for this project.
// Starts an Activity with an explicit Intent whose extras come from name/value pairs, as Anko does.
package org.jetbrains.anko.internals

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import org.jetbrains.anko.AnkoException

/**
 * Builds an explicit Intent for the given Activity class, adds each name/value pair as an extra
 * chosen by the value's runtime type, then starts it from the context; an unsupported type,
 * including an array of other elements, throws AnkoException before starting.
 */
object AnkoInternals {
    @JvmStatic
    fun internalStartActivity(ctx: Context, activity: Class<out Activity>, params: Array<out Pair<String, Any?>>) {
        val intent = Intent(ctx, activity)
        params.forEach { (name, value) -> putExtra(intent, name, value) }
        ctx.startActivity(intent)
    }

    @Suppress("UNCHECKED_CAST")
    private fun putExtra(intent: Intent, name: String, value: Any?) {
        when (value) {
            null -> intent.putExtra(name, null as Serializable?)
            is Int -> intent.putExtra(name, value)
            is Long -> intent.putExtra(name, value)
            is String -> intent.putExtra(name, value)
            is CharSequence -> intent.putExtra(name, value)
            is Float -> intent.putExtra(name, value)
            is Double -> intent.putExtra(name, value)
            is Char -> intent.putExtra(name, value)
            is Short -> intent.putExtra(name, value)
            is Byte -> intent.putExtra(name, value)
            is Boolean -> intent.putExtra(name, value)
            is Serializable -> intent.putExtra(name, value)
            is Bundle -> intent.putExtra(name, value)
            is Parcelable -> intent.putExtra(name, value)
            is Array<*> -> when {
                value.isArrayOf<String>() -> intent.putExtra(name, value as Array<String>)
                value.isArrayOf<CharSequence>() -> intent.putExtra(name, value as Array<CharSequence>)
                value.isArrayOf<Parcelable>() -> intent.putExtra(name, value as Array<Parcelable>)
                else -> throw AnkoException("Intent extra $name has wrong type ${value.javaClass.name}")
            }
            is IntArray -> intent.putExtra(name, value)
            is LongArray -> intent.putExtra(name, value)
            is FloatArray -> intent.putExtra(name, value)
            is DoubleArray -> intent.putExtra(name, value)
            is CharArray -> intent.putExtra(name, value)
            is ShortArray -> intent.putExtra(name, value)
            is ByteArray -> intent.putExtra(name, value)
            is BooleanArray -> intent.putExtra(name, value)
            else -> throw AnkoException("Intent extra $name has wrong type ${value.javaClass.name}")
        }
    }
}
