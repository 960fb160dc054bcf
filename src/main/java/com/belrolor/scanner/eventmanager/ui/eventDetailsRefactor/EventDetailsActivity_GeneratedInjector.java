/*
 * Declares the method a Hilt component uses to inject dependencies into an EventDetailsActivity.
 */
package com.belrolor.scanner.eventmanager.ui.eventDetailsRefactor;

public interface EventDetailsActivity_GeneratedInjector {
  void injectEventDetailsActivity(EventDetailsActivity eventDetailsActivity);
}
