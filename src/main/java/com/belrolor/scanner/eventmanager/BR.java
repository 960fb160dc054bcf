package com.belrolor.scanner.eventmanager;

/**
 * Binding variable ids, which the data-binding compiler normally generates. The committed
 * FragmentDiscoveryBindingImpl and FragmentUpdateReaderBindingImpl use viewModel's id (1) inline.
 */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
