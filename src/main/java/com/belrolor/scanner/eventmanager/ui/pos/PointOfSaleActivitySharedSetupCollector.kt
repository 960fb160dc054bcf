/*
 * Suspends while the view model's uiState flow is collected, passing each state to
 * PointOfSaleActivityUiStateCollector.
 */
package com.belrolor.scanner.eventmanager.ui.pos

internal class PointOfSaleActivitySharedSetupCollector(private val activity: PointOfSaleActivity)
{
	suspend fun collectUiState()
	{
		activity.viewModel.uiState.collect(
			PointOfSaleActivityUiStateCollector(
				activity
			)
		)
	}
}
