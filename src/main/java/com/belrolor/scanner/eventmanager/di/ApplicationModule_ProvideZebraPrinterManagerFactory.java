/*
 * Supplies a ZebraPrinterManager to Dagger: each get() call takes a Context from the stored
 * provider and passes it to the provider method on the ApplicationModule singleton instance.
 */
package com.belrolor.scanner.eventmanager.di;

import android.content.Context;

import com.belrolor.scanner.eventmanager.managers.ZebraPrinterManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ApplicationModule_ProvideZebraPrinterManagerFactory implements Factory<ZebraPrinterManager> {
  private final Provider<Context> contextProvider;

  private ApplicationModule_ProvideZebraPrinterManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ZebraPrinterManager get() {
    return provideZebraPrinterManager(contextProvider.get());
  }

  public static ApplicationModule_ProvideZebraPrinterManagerFactory create(
      Provider<Context> contextProvider) {
    return new ApplicationModule_ProvideZebraPrinterManagerFactory(contextProvider);
  }

  public static ZebraPrinterManager provideZebraPrinterManager(Context context) {
    // checkNotNullFromProvides throws if the module method returns null, so a missing manager
    // fails at injection time instead of later, where it is used.
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.provideZebraPrinterManager(context));
  }
}
