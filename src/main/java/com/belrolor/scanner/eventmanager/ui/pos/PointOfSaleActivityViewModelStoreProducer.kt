/*
 * Returns the activity's own ViewModelStore on each call, so view models fetched through it are
 * scoped to that activity.
 */
package com.belrolor.scanner.eventmanager.ui.pos

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class PointOfSaleActivityViewModelStoreProducer(private val activity: ComponentActivity) :
	Function0<ViewModelStore>
{
	override fun invoke(): ViewModelStore
	{
		return activity.viewModelStore
	}
}
