/*
 * Finds the first SegmentEntity whose externalId matches, querying the Realm passed in rather than
 * the stored one.
 */
package app.messages

import io.realm.Realm
import app.models.SegmentEntity

class SegmentLookup(val realm: Realm) {

    fun findSegment(executeRealm: Realm, segmentId: String): SegmentEntity? =
        executeRealm.where(SegmentEntity::class.java)
            .equalTo("externalId", segmentId)
            .findFirst()
}
