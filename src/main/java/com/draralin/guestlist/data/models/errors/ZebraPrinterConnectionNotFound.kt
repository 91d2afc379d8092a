/*
 * Throwable without fields; its stack trace is the only detail it holds.
 */
package com.draralin.guestlist.data.models.errors

class ZebraPrinterConnectionNotFound : Throwable()
