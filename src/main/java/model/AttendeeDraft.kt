/*
 * A Realm-stored attendee entry, keyed by externalId.
 */
package model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class AttendeeDraft : RealmObject() {
    @PrimaryKey var externalId: String = ""
    /**
     * Nullable, so a stored null differs from false.
     */
    var checkedIn: Boolean? = false
    var fullName: String? = null
    var barcode: String? = null
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var sortOrder: Int? = null
    var email: String? = null
    var phone: String? = null
}
