// Stand-in for Realm's Java API (io.realm): an in-memory replacement, since Realm's native library can't run here.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
