package com.belrolor.scanner.eventmanager.ui.pos

import androidx.lifecycle.Observer

/**
 * Equality by function lets a new wrapper around the same function match an existing observer.
 */
internal class PointOfSaleActivitySamObserver(private val function: (t: Any?) -> Unit) :
	Observer<Any?>
{
	override fun onChanged(item: Any?)
	{
		function(item)
	}

	// Two observers are equal when they wrap the same function
	override fun equals(other: Any?): Boolean
	{
		return other is PointOfSaleActivitySamObserver && function == other.function
	}

	override fun hashCode(): Int
	{
		return function.hashCode()
	}
}
