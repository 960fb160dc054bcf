/*
 * Gives a TicketListActivity its ZebraPrinterManager. create wraps a provider, and injectMembers
 * pulls an instance from it on each call and assigns it to the activity's field through
 * injectZebraPrinterManager.
 */
package com.belrolor.scanner.eventmanager.ui.ticket_list;

import com.belrolor.scanner.eventmanager.managers.ZebraPrinterManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TicketListActivity_MembersInjector implements MembersInjector<TicketListActivity> {
  private final Provider<ZebraPrinterManager> zebraPrinterManagerProvider;

  private TicketListActivity_MembersInjector(
      Provider<ZebraPrinterManager> zebraPrinterManagerProvider) {
    this.zebraPrinterManagerProvider = zebraPrinterManagerProvider;
  }

  @Override
  public void injectMembers(TicketListActivity instance) {
    injectZebraPrinterManager(instance, zebraPrinterManagerProvider.get());
  }

  public static MembersInjector<TicketListActivity> create(
      Provider<ZebraPrinterManager> zebraPrinterManagerProvider) {
    return new TicketListActivity_MembersInjector(zebraPrinterManagerProvider);
  }

  // Also callable directly with a ready manager, which skips the provider entirely and sets the
  // field as given.
  public static void injectZebraPrinterManager(TicketListActivity instance,
      ZebraPrinterManager zebraPrinterManager) {
    instance.zebraPrinterManager = zebraPrinterManager;
  }
}
