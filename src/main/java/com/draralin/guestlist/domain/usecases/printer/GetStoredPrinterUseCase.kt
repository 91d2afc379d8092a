/*
 * Returns the printer the repository has stored, or null when it has none, without any further
 * logic of its own.
 */
package com.draralin.guestlist.domain.usecases.printer

import com.draralin.guestlist.domain.models.printer.DraralinPrinter
import com.draralin.guestlist.domain.repositories.PrinterRepository

class GetStoredPrinterUseCase(
    private val printerRepository: PrinterRepository
) {
    operator fun invoke(): DraralinPrinter? {
        return printerRepository.getStoredPrinter()
    }
}
