/*
 * Declares the single method that injects a SingleSignOnActivity's members.
 */
package com.belrolor.scanner.eventmanager.ui.singleSignOn;

public interface SingleSignOnActivity_GeneratedInjector {
  void injectSingleSignOnActivity(SingleSignOnActivity singleSignOnActivity);
}
