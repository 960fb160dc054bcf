/*
 * Supplies view-model creation extras. It uses the given producer's result when the producer
 * exists and returns non-null, and otherwise the activity's default extras.
 */
package com.belrolor.scanner.eventmanager.ui.pos

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class PointOfSaleActivityViewModelExtrasProducer(
	private val extrasProducer: (() -> CreationExtras?)?,
	private val activity: ComponentActivity
) : Function0<CreationExtras>
{
	override fun invoke(): CreationExtras
	{
		return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
	}
}
