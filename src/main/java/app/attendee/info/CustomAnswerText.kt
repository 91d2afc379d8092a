package app.attendee.info

import com.draralin.guestlist.domain.models.question.CustomAnswer

/**
 * Maps a custom answer to its answer text.
 */
internal val CustomAnswerText =
    { answer: CustomAnswer -> answer.answer }
