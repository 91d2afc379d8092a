/*
 * A Realm-stored attendee keyed by externalId. It keeps organizationExternalId, has no phone, and
 * its checkedIn cannot be null.
 */
package model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * Defaults on every parameter give Realm the no-argument constructor it needs.
 */
open class AttendeeRecord(
    @PrimaryKey var externalId: String = "",
    var checkedIn: Boolean = false,
    var fullName: String? = null,
    var barcode: String? = null,
    var createdAt: Date? = null,
    var updatedAt: Date? = null,
    var sortOrder: Int? = null,
    var email: String? = null,
    var organizationExternalId: String? = null
) : RealmObject()
