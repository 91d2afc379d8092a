/*
 * Only holds a Realm instance, exposed as a read-only property.
 */
package app.messages

import io.realm.Realm

class RealmOwnerB(val realm: Realm)
