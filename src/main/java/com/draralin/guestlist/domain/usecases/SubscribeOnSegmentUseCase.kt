/*
 * Exposes one segment by id as a stream taken straight from the repository; collectors must handle
 * a null segment value.
 */
package com.draralin.guestlist.domain.usecases

import com.draralin.guestlist.domain.models.Segment
import com.draralin.guestlist.domain.repositories.SegmentRepository
import kotlinx.coroutines.flow.Flow

class SubscribeOnSegmentUseCase(
    private val segmentRepository: SegmentRepository
) {
    operator fun invoke(segmentId: String): Flow<Segment?> {
        return segmentRepository.getSegmentFlow(segmentId)
    }
}
