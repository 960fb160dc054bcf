/*
 * Helpers that resolve a theme attribute to the resource id it points at and hide the soft
 * keyboard; the Fragment and Activity variants both end in the Context variant, which uses a
 * view's window token.
 */
package com.belrolor.scanner.eventmanager.extensions

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

fun AppCompatActivity.getResIdFromAttribute(attr: Int): Int {
    // Zero is not a valid attribute id, so it returns 0 without asking the theme.
    if (attr == 0) return 0

    val typedvalueattr = TypedValue()
    theme.resolveAttribute(attr, typedvalueattr, true)
    return typedvalueattr.resourceId
}

fun Fragment.hideKeyboard() {
    view?.let { activity?.hideKeyboard(it) }
}

fun Activity.hideKeyboard() {
    // When nothing has focus, a new view is used in place of a focused one.
    hideKeyboard(currentFocus ?: View(this))
}

fun Context.hideKeyboard(view: View) {
    val inputMethodManager = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}
