/*
 * Scan outcome: Idle, or one of three failures that carry an error message object, nullable text,
 * or nothing.
 */
package barcodescanner

import com.draralin.guestlist.data.models.base.ErrorBase

sealed class ScanResult {
    object Idle : ScanResult()

    sealed class Failure : ScanResult() {
        class ErrorFailure(val error: ErrorBase.ErrorMessage) : Failure()
        class MessageFailure(val message: String?) : Failure()
        class UnknownFailure : Failure()
    }
}
