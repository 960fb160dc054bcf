package com.belrolor.scanner.eventmanager.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import kotlin.reflect.KClass

/**
 * An interface that indicates that this Activity has a parent that needs an [Intent] to access.
 */
interface HasParentIntent {

    /**
     * The result of this [Intent] matches the hierarchical parent of the activity implementing this
     * interface.
     */
    fun parentIntent(context: Context) =
        parentIntentClass?.let {
            // Null when parentIntentClass is null, so callers must handle having no parent.
            Intent(context, it.java).apply {
                // CLEAR_TOP removes the activities above an existing parent instance, and
                // SINGLE_TOP hands that instance the intent through onNewIntent instead of
                // recreating it.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }

    /**
     * The activity that is considered to be the hierarchical parent of the sibling by this
     * [HasParentIntent].
     */
    val parentIntentClass: KClass<*>?

    /**
     * An optional [List] of data objects to carry forward past a configuration change. Useful for
     * carrying forward objects that are difficult to serialize.
     */
    val objectsToSave: List<Parcelable>?

    /**
     * Code that needs to run after this activity is restored or created.
     */
    fun sharedSetup(savedInstanceState: Bundle?)

    /**
     * An interface that has an activityId...presumably an implementer will be an Activity.
     */
    val activity: Int
}
