/*
 * Declares barcode creation: a bitmap from text content, or a string from an attendee.
 */
package com.draralin.guestlist.domain.service

import android.graphics.Bitmap

import com.draralin.guestlist.domain.models.Attendee

interface BarcodeGeneratorService {
    fun generateBarcode(content: String): Bitmap
    fun generatebase64Barcode(attendee: Attendee): String
}
