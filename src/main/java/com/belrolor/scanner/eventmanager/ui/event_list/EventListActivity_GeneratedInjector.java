/*
 * Declares the method a Hilt component uses to inject dependencies into an EventListActivity.
 */
package com.belrolor.scanner.eventmanager.ui.event_list;

public interface EventListActivity_GeneratedInjector {
  void injectEventListActivity(EventListActivity eventListActivity);
}
