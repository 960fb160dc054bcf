/*
 * Maps the event-list screen's UIConfiguration slots to layout resources; EventFragment inflates
 * fragmentList, and EventListAdapter inflates fragmentDetail for each row.
 */
package com.belrolor.scanner.eventmanager.ui.event_list

import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.ui.UIConfiguration

internal object Configuration : UIConfiguration {

    override val activity: Int
        get() = R.layout.activity_event_list
    override val fragmentList: Int
        get() = R.layout.fragment_event_list
    override val fragmentDetail: Int
        get() = R.layout.fragment_event
}
