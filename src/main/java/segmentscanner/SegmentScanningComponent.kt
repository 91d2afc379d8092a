package segmentscanner

/**
 * Injects the segment scanning fragment; the program's component implements it.
 */
interface SegmentScanningComponent {
    fun inject()
}
