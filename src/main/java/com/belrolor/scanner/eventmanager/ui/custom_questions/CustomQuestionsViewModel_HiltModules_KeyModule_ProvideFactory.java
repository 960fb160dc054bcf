/*
 * Serves KeyModule's map value through one shared factory. create() returns the InstanceHolder
 * singleton, and get() boxes the result of KeyModule.provide(), which is true.
 */
package com.belrolor.scanner.eventmanager.ui.custom_questions;

import dagger.internal.Factory;

public final class CustomQuestionsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomQuestionsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CustomQuestionsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The nested holder builds INSTANCE only on first access, and the JVM's class initialization
   * ensures there is only one.
   */
  private static final class InstanceHolder {
    static final CustomQuestionsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CustomQuestionsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
