/*
 * Reads custom questions from the messages Realm as CustomQuestion models, and groups an
 * attendee's answers under the questions they answer. getAttendeeAnswers takes one snapshot of
 * getQuestions, so both use the same mapping.
 */
package app.guestlist.repositories

import app.realm.findAllAsFlow
import app.messages.MessagesRealmService
import app.survey.ExternalReference
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.domain.models.question.CustomQuestion
import com.draralin.guestlist.domain.models.question.CustomQuestionAndAnswers
import com.draralin.guestlist.domain.repositories.CustomQuestionRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class CustomQuestionRepositoryImpl(
    private val messagesRealmService: MessagesRealmService,
) : CustomQuestionRepository {
    override suspend fun getAttendeeAnswers(attendee: Attendee): List<CustomQuestionAndAnswers> {
        // first() waits for one emission of the Realm flow and then cancels it, so the questions
        // are a one-time snapshot.
        val customQuestions = getQuestions().first()
        // A null answer list gives no ids, so every question is filtered out and the result is
        // empty.
        val answerIds = attendee.answers?.map { it.questionId }.orEmpty()

        // Results keep the Realm question order. For example, answers for ids A and C against
        // questions A, B and C yield entries for A and C only.
        return customQuestions.filter { answerIds.contains(it.externalId) }.map { question ->
            CustomQuestionAndAnswers(
                question = question,
                answers = attendee.answers?.filter {
                    it.questionId == question.externalId
                })
        }
    }

    /**
     * Each emission maps the whole query result again: label becomes fieldType, note becomes name
     * and isEnabled becomes required.
     */
    override fun getQuestions(): Flow<List<CustomQuestion>> =
        messagesRealmService.realm.where(ExternalReference::class.java).findAllAsFlow()
            .map { list ->
                list.map { externalReference ->
                    CustomQuestion(
                        externalId = externalReference.externalId,
                        fieldType = externalReference.label.orEmpty(),
                        // A missing or unmatched code falls back to the first status
                        status = CustomQuestion.Status.values()
                            .find { (externalReference.sortOrder ?: 0) == it.value }
                            ?: CustomQuestion.Status.values().first(),
                        name = externalReference.note.orEmpty(),
                        required = externalReference.isEnabled,
                    )
                }
            }
}
