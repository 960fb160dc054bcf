/*
 * Each status maps to an outline color: Detected is translucent black, success is green and
 * failure is red.
 */
package com.belrolor.scanner.eventmanager.ui.scan.contrib

enum class BarcodeStatus { Detected, AlreadyScannedSuccess, AlreadyScannedFailure }
