/*
 * Pairs one question with its answers, and the answer list may be null.
 */
package com.draralin.guestlist.domain.models.question

data class CustomQuestionAndAnswers(
    val question: CustomQuestion,
    val answers: List<CustomAnswer>?,
)
