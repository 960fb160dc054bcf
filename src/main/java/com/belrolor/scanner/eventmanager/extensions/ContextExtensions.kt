/*
 * Shows one-button alert dialogs from a Context that can display windows, such as an Activity.
 * Error dialogs carry the label_error title and warning dialogs show only a message. Each kind
 * takes either a string resource or a ready string, and the neutral OK button just dismisses the
 * dialog.
 */
package com.belrolor.scanner.eventmanager.extensions

import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.belrolor.scanner.eventmanager.R

fun Context.showErrorDialog(@StringRes errorMessageResId: Int) {
    AlertDialog.Builder(this)
        .setTitle(R.string.label_error)
        .setMessage(errorMessageResId)
        .setNeutralButton(R.string.ok) { di, _ -> di.dismiss() }
        .create()
        .show()
}

fun Context.showErrorDialog(errorMessage: String) {
    AlertDialog.Builder(this)
        .setTitle(R.string.label_error)
        .setMessage(errorMessage)
        .setNeutralButton(R.string.ok) { di, _ -> di.dismiss() }
        .create()
        .show()
}


fun Context.showWarningDialog(@StringRes errorMessageResId: Int) {
    AlertDialog.Builder(this)
        .setMessage(errorMessageResId)
        .setNeutralButton(R.string.ok) { di, _ -> di.dismiss() }
        .create()
        .show()
}

fun Context.showWarningDialog(errorMessage: String) {
    AlertDialog.Builder(this)
        .setMessage(errorMessage)
        .setNeutralButton(R.string.ok) { di, _ -> di.dismiss() }
        .create()
        .show()
}
