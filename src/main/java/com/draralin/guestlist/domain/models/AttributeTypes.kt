/*
 * Tells whether an attribute resolves to one string or to a list.
 */
package com.draralin.guestlist.domain.models

enum class AttributeTypes {
  STRING, STRING_ARRAY
}
