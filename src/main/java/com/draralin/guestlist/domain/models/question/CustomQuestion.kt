/*
 * Describes a custom question by external id, field type, name, required flag and status.
 */
package com.draralin.guestlist.domain.models.question

data class CustomQuestion(
    val externalId: String,
    val fieldType: String,
    val status: Status,
    val name: String,
    val required: Boolean,
) {
    @Suppress("MagicNumber")
    enum class Status(val value: Int) {
        ACTIVE(0),
        DELETED(1),
        INACTIVE(2),
    }
}
