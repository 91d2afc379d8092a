// Stand-in for Realm's Java API (io.realm): an in-memory replacement, since Realm's native library can't run here.
package io.realm;

import java.util.Collection;
import java.util.LinkedHashSet;

/** A set field of a stored object; stored objects are compared by identity, as Realm compares rows. */
public class RealmSet<E> extends LinkedHashSet<E> {
    public RealmSet() {
    }

    public RealmSet(Collection<E> collection) {
        super(collection);
    }
}
