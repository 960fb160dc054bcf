/*
 * Maps the event-detail screen's UIConfiguration slots to layout resources; TicketTypeFragment
 * inflates fragmentList, and TicketTypeAdapter inflates fragmentDetail for each row.
 */
package com.belrolor.scanner.eventmanager.ui.event_detail

import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.ui.UIConfiguration

internal object Configuration : UIConfiguration {

    override val activity: Int
        get() = R.layout.activity_event_detail
    override val fragmentList: Int
        get() = R.layout.fragment_event_list
    override val fragmentDetail: Int
        get() = R.layout.fragment_event
}
