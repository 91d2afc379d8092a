/*
 * Holds one answer's text, linked to its question by questionId.
 */
package com.draralin.guestlist.domain.models.question

data class CustomAnswer(
    val questionId: String,
    val answer: String,
)
