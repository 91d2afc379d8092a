/*
 * Pairs a display name and value type with a lambda that pulls the value out of an Attendee. The
 * companion keeps predefined attributes and a mutable registry that resets to the static set.
 */
package com.draralin.guestlist.domain.models

class AttendeeAttribute(
  val attributeName: String,
  val attributeType: AttributeTypes = AttributeTypes.STRING,
  val resolve: (Attendee) -> Any?,

) {
  companion object {
    val FULL_NAME = AttendeeAttribute("Name") { it.firstName + " " + it.lastName }

    val EMAIL = AttendeeAttribute("Email") { it.email }

    val NAME_AND_EMAIL = AttendeeAttribute(
      "NameAndEmail",
      AttributeTypes.STRING_ARRAY,
    ) { listOf(it.firstName + " " + it.lastName, it.email) }

    private val staticAttributes = listOf<AttendeeAttribute>(
      FULL_NAME,
    )

    /**
     * EMAIL and NAME_AND_EMAIL are not in staticAttributes, so a reset leaves only FULL_NAME here.
     */
    val allAttributes: MutableList<AttendeeAttribute> = mutableListOf()

    // Runs after staticAttributes and allAttributes are initialized.
    init {
      resetAttributes()
    }

    fun resetAttributes() {
      // Clearing first keeps repeated calls from duplicating FULL_NAME.
      allAttributes.clear()
      allAttributes += staticAttributes
    }
  }
}
