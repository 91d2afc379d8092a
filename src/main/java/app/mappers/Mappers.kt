package app.mappers

import app.models.TicketTypeEntity
import app.survey.Question
import onsite.v1.CustomAnswer
import onsite.v1.RegistrationType

/** A registration's answer as stored with the attendee (a new id each time). */
fun CustomAnswer.toAnswerEntity() = Question(questionId = question_external_id, description = answer_value)

/** A registration type as the stored ticket type; the status is kept by name. */
fun RegistrationType.toTicketTypeEntity() =
    TicketTypeEntity(registration_type_external_id, name, description, price, status.name, access_type)
