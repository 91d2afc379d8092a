// Stand-in for Realm's Java API (io.realm): an in-memory replacement, since Realm's native library can't run here.
package io.realm;

/** Called after each committed write transaction with the live results or object it was added to. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
