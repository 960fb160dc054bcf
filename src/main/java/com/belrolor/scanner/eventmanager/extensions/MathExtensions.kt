/*
 * Top-level min and max helpers that take any number of Int arguments.
 */
package com.belrolor.scanner.eventmanager.extensions

fun min(vararg numbers: Int) = numbers.min()

fun max(vararg numbers: Int) = numbers.max()
