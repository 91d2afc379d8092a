// Stand-in for Realm's Java API (io.realm): an in-memory replacement, since Realm's native library can't run here.
package io.realm;

import java.util.Collections;

/** Base of the model classes. A stored (managed) object stays valid until it is deleted. */
public abstract class RealmObject implements RealmModel {
    transient RealmStore store;
    transient boolean deleted;

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = ((RealmObject) object).store;
        if (store == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        if (((RealmObject) object).deleted) throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        if (!store.writeLock.isHeldByCurrentThread()) throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        store.delete(Collections.singletonList(object));
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        // Only deletion counts here, whereas Realm also reports a managed object as invalid once
        // its Realm instance is closed.
        return !(object instanceof RealmObject) || !((RealmObject) object).deleted;
    }

    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        RealmStore store = ((RealmObject) object).store;
        if (store == null) throw new IllegalArgumentException("Cannot add listener from this unmanaged RealmObject (created outside of Realm)");
        store.addListener(object, listener);
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmChangeListener<E> listener) {
        RealmStore store = ((RealmObject) object).store;
        if (store != null) store.removeListener(object, listener);
    }
}
