/*
 * Realm-persisted segment keyed by externalId. It holds its ticket-type filters as a RealmList and
 * an optional PrinterRecord link named owner, and every other field is nullable.
 */
package app.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SegmentRecord(
  @PrimaryKey var externalId: String = "",
  var name: String? = null,
  var slug: String? = null,
  var description: String? = null,
  var ticketsTypesFilters: RealmList<TicketTypeEntity> = RealmList(),
  var label: String? = null,
  var colour: String? = null,
  var status: String? = null,
  var priority: Long? = null,
  var location: String? = null,
  var owner: PrinterRecord? = null
) : RealmObject()
