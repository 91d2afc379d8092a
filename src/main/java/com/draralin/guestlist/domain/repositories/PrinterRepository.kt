/*
 * Declares the printer workflow. A caller lists brands, then either searches for printers of one
 * brand type or adds one by IP and optional port. The chosen printer is connected and stored, then
 * badge bitmaps are rendered for an attendee barcode and sent to print. Reading the stored printer
 * and disconnecting are synchronous, while search, connection and printing suspend.
 */
package com.draralin.guestlist.domain.repositories

import android.graphics.Bitmap
import com.draralin.guestlist.domain.models.printer.BrandType
import com.draralin.guestlist.domain.models.printer.DraralinPrinter
import com.draralin.guestlist.domain.models.printer.PrinterBrand
import com.draralin.guestlist.presentation.common.models.printer.PrinterOption

interface PrinterRepository {
    suspend fun getPrinterBrands(): List<PrinterBrand>

    suspend fun searchPrinters(printerBrandType: BrandType): List<DraralinPrinter>

    suspend fun connectPrinter(printer: DraralinPrinter): Boolean

    fun storeConnectedPrinter(printer: DraralinPrinter)

    fun getStoredPrinter(): DraralinPrinter?

    fun disconnectPrinter()

    suspend fun writeStoragePermissionGranted(): Boolean

    suspend fun getBrotherModels(): List<String>

    suspend fun addPrinterManually(
        selectedBrand: PrinterBrand,
        ip: String,
        port: String?,
        modelName: String,
    ): DraralinPrinter?

    suspend fun getPrinterOptions(): List<PrinterOption>

    suspend fun anyEligibleBadge(attendeeBarcode: String): Boolean

    suspend fun print(badges: List<Bitmap>)

    suspend fun getBadgesPreview(attendeeBarcode: String): List<Bitmap>

    /**
     * newValue is untyped, so the option decides which values fit.
     */
    suspend fun updatePrinterDeviceSetting(
        printerOption: PrinterOption,
        newValue: Any?,
    ): Boolean
}
