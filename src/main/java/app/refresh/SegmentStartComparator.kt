/*
 * Orders segments by ascending startsAt; compareValues puts a null start before any non-null one.
 */
package app.refresh

import com.draralin.guestlist.domain.models.Segment

import java.util.Comparator

internal class SegmentStartComparator<T> : Comparator<Segment> {
    override fun compare(o1: Segment, o2: Segment): Int {
        return compareValues(o1.startsAt, o2.startsAt)
    }
}
