/*
 * Hands a TicketDetailsActivity its ZebraPrinterManager. create stores a provider, and each
 * injectMembers call asks that provider for an instance and writes it into the activity's field
 * through the static helper.
 */
package com.belrolor.scanner.eventmanager.ui.ticket_details;

import com.belrolor.scanner.eventmanager.managers.ZebraPrinterManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketDetailsActivity_MembersInjector implements MembersInjector<TicketDetailsActivity> {
  // Kept for the injector's lifetime. get is called again on every injectMembers, so whether
  // activities share one manager depends on how the provider is scoped.
  private final Provider<ZebraPrinterManager> zebraPrinterManagerProvider;

  private TicketDetailsActivity_MembersInjector(
      Provider<ZebraPrinterManager> zebraPrinterManagerProvider) {
    this.zebraPrinterManagerProvider = zebraPrinterManagerProvider;
  }

  @Override
  public void injectMembers(TicketDetailsActivity instance) {
    injectZebraPrinterManager(instance, zebraPrinterManagerProvider.get());
  }

  public static MembersInjector<TicketDetailsActivity> create(
      Provider<ZebraPrinterManager> zebraPrinterManagerProvider) {
    return new TicketDetailsActivity_MembersInjector(zebraPrinterManagerProvider);
  }

  public static void injectZebraPrinterManager(TicketDetailsActivity instance,
      ZebraPrinterManager zebraPrinterManager) {
    instance.zebraPrinterManager = zebraPrinterManager;
  }
}
