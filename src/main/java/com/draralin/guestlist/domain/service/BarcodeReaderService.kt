/*
 * Declares a suspending conversion from a scanned QR value to an attendee barcode, reported as a
 * sealed Result of Success or one of four errors.
 */
package com.draralin.guestlist.domain.service

interface BarcodeReaderService {
    suspend fun getAttendeeBarcodeFromQRCodeValue(value: String): Result
    sealed class Result {
        sealed class Error : Result() {
            object EmptyBarcodeError : Error()
            /**
             * Only this error keeps the underlying cause.
             */
            data class VerificationError(val error: Throwable) : Error()
            object InvalidJwtError : Error()
            object BarcodeVersionNotFound : Error()
        }

        data class Success(val barcode: String) : Result()
    }
}
