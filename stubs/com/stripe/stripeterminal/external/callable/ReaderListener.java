// Stand-in for the Stripe Terminal SDK (not served; drives a card reader device), written for this project.
// A Java interface, so Kotlin callers may override with either nullability (the app's overrides differ).
package com.stripe.stripeterminal.external.callable;

import com.stripe.stripeterminal.external.models.ReaderDisplayMessage;
import com.stripe.stripeterminal.external.models.ReaderInputOptions;
import com.stripe.stripeterminal.external.models.ReaderSoftwareUpdate;
import com.stripe.stripeterminal.external.models.TerminalException;

/**
 * Events from a connected reader. Every method does nothing unless overridden. The simulated readers
 * of this stand-in have no software updates, low battery or prompts, so Terminal never calls these.
 */
public interface ReaderListener {
    default void onStartInstallingUpdate(ReaderSoftwareUpdate update, Cancelable cancelable) {
    }

    default void onReportReaderSoftwareUpdateProgress(float progress) {
    }

    default void onFinishInstallingUpdate(ReaderSoftwareUpdate update, TerminalException e) {
    }

    default void onReportAvailableUpdate(ReaderSoftwareUpdate update) {
    }

    default void onReportLowBatteryWarning() {
    }

    default void onRequestReaderInput(ReaderInputOptions options) {
    }

    default void onRequestReaderDisplayMessage(ReaderDisplayMessage message) {
    }
}
