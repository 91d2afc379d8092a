/*
 * Either running check-in and check-out counts, zero by default, or a finished Done or Failed
 * outcome.
 */
package app.scanner.attendee

sealed class ScanState {
    class Counts(
        val checkIns: Int = 0,
        val checkOuts: Int = 0,
    ) : ScanState()

    sealed class Finished : ScanState() {
        object Done : Finished()
        object Failed : Finished()
    }
}
