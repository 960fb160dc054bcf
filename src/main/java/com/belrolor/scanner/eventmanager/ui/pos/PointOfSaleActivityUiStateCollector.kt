/*
 * Applies each emitted PointOfSaleUIState to the activity by calling its update methods in a fixed
 * order. It then records whether the ticket selection is in pick-your-seats mode.
 */
package com.belrolor.scanner.eventmanager.ui.pos

import kotlinx.coroutines.flow.FlowCollector

internal class PointOfSaleActivityUiStateCollector(private val activity: PointOfSaleActivity) :
	FlowCollector<PointOfSaleUIState>
{
	override suspend fun emit(value: PointOfSaleUIState)
	{
		activity.updateOrderSummaryState(value.isOrderSummaryVisible)
		activity.updateOrderSummary(value)
		activity.updateProductSelectionState(value)
		activity.setupSeatSelectionOption(value)
		activity.updateUI(value)
		// This is set after the calls above, so during them it still holds the value from the
		// previous state.
		activity.isPickMySeats = value.ticketSelectionState == TicketSelectionState.PICK_YOUR_SEATS
	}
}
