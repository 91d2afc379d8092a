/*
 * Exposes custom questions as a stream and, on demand, fetches one attendee's answers grouped
 * under the question each one answers.
 */
package com.draralin.guestlist.domain.repositories

import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.models.question.CustomQuestion
import com.draralin.guestlist.domain.models.question.CustomQuestionAndAnswers
import kotlinx.coroutines.flow.Flow

interface CustomQuestionRepository {
    fun getQuestions(): Flow<List<CustomQuestion>>

    suspend fun getAttendeeAnswers(attendee: Attendee): List<CustomQuestionAndAnswers>
}
