/*
 * Display-ready segment figures; the defaults describe an empty segment with unknown capacity.
 */
package scanner.segment

class SegmentInfo(
    val name: String = "",
    val registeredCount: Int = 0,
    val checkedInCount: Int = 0,
    val capacity: String = "-"
)
