package com.belrolor.scanner.eventmanager.ui

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * A base [Fragment] to be extended by specific implementations.
 * @property [listener] is automatically linked to a connected [Activity] that implements [GenericFragmentInteractionListener]
 */
@Suppress("UNUSED")
open class BelrolorBaseFragment<ItemType> : Fragment() {
    var listener: GenericFragmentInteractionListener<ItemType>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        @Suppress("UNCHECKED_CAST")
        listener = when {
            // The item type is not checked here, so a listener for a different item type fails
            // only when an item reaches it. A host that is not a listener fails as soon as the
            // fragment attaches.
            context is GenericFragmentInteractionListener<*> -> context as GenericFragmentInteractionListener<ItemType>
            else -> throw RuntimeException("$context must implement OnListFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment does not keep the detached activity.
        listener = null
    }
}
