/*
 * Maps the ticket list screen's activity, list fragment and detail fragment to their layout
 * resources through UIConfiguration.
 */
package com.belrolor.scanner.eventmanager.ui.ticket_list

import com.belrolor.scanner.eventmanager.R
import com.belrolor.scanner.eventmanager.ui.UIConfiguration

object Configuration : UIConfiguration {

    override val activity: Int
        get() = R.layout.activity_ticket_list
    override val fragmentList: Int
        get() = R.layout.fragment_ticket_list
    override val fragmentDetail: Int
        get() = R.layout.fragment_ticket

}
