/*
 * Holds the class-name string used as the lazy map key for KeyModule.provide, with a static field
 * of the view model type.
 */
package com.belrolor.scanner.eventmanager.ui.custom_questions;

public final class CustomQuestionsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.belrolor.scanner.eventmanager.ui.custom_questions.CustomQuestionsViewModel";

  static CustomQuestionsViewModel keepFieldType;
}
