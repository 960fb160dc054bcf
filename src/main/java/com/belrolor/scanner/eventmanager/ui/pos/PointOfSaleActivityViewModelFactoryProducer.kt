/*
 * Returns the activity's default view-model factory on each call, for use wherever a
 * factory-producing function is expected.
 */
package com.belrolor.scanner.eventmanager.ui.pos

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class PointOfSaleActivityViewModelFactoryProducer(private val activity: ComponentActivity) :
	Function0<ViewModelProvider.Factory>
{
	override fun invoke(): ViewModelProvider.Factory
	{
		return activity.defaultViewModelProviderFactory
	}
}
