/*
 * Fills the zebraPrinterManager field of ScanActivity. The injectMembers method asks the stored
 * provider for a ZebraPrinterManager and hands it to the static injectZebraPrinterManager, which
 * assigns it straight to the field. Because the assignment is direct, that field must be visible
 * within this package.
 */
package com.belrolor.scanner.eventmanager.ui.scan;

import com.belrolor.scanner.eventmanager.managers.ZebraPrinterManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ScanActivity_MembersInjector implements MembersInjector<ScanActivity> {
  private final Provider<ZebraPrinterManager> zebraPrinterManagerProvider;

  private ScanActivity_MembersInjector(Provider<ZebraPrinterManager> zebraPrinterManagerProvider) {
    this.zebraPrinterManagerProvider = zebraPrinterManagerProvider;
  }

  /**
   * The return type is the MembersInjector interface, so callers need not know this class.
   */
  public static MembersInjector<ScanActivity> create(
      Provider<ZebraPrinterManager> zebraPrinterManagerProvider) {
    return new ScanActivity_MembersInjector(zebraPrinterManagerProvider);
  }

  @Override
  public void injectMembers(ScanActivity instance) {
    // The provider is queried once per injection, so each call may receive a fresh or shared
    // manager, depending on how that type is bound.
    injectZebraPrinterManager(instance, zebraPrinterManagerProvider.get());
  }

  /**
   * This is static, so an instance can be filled with a chosen manager without going through a
   * provider.
   */
  public static void injectZebraPrinterManager(ScanActivity instance,
      ZebraPrinterManager zebraPrinterManager) {
    instance.zebraPrinterManager = zebraPrinterManager;
  }
}
