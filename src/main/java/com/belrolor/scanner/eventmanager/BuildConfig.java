/**
 * Build constants that the Android Gradle plugin would generate; this project builds without it,
 * so they are written out here. VERSION_NAME matches the version BelrolorBaseActivity compares
 * against the server's app versions.
 */
package com.belrolor.scanner.eventmanager;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.belrolor.scanner.eventmanager";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "staging";
  public static final int VERSION_CODE = 2526;
  public static final String VERSION_NAME = "2.5.26";
  // Staging builds show the card-reader simulator controls and default to simulated readers
  // (DiscoveryFragment).
  public static final boolean Staging = true;

  private BuildConfig() {
  }
}
