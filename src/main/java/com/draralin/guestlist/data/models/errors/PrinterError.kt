/*
 * Plain data holder, not a Throwable, wrapping an optional error that may be null.
 */
package com.draralin.guestlist.data.models.errors

data class PrinterError(val error: Throwable?)
