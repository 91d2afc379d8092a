// Stand-in for Realm's Java API (io.realm): an in-memory replacement, since Realm's native library can't run here.
package io.realm;

/**
 * Names a Realm. The data lives in memory with this configuration object: every Realm.getInstance(configuration)
 * of the same configuration sees the same objects.
 */
public class RealmConfiguration {
    final RealmStore store = new RealmStore();
    private final String realmFileName;

    RealmConfiguration(String realmFileName) {
        this.realmFileName = realmFileName;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) throw new IllegalArgumentException("A non-empty filename must be provided");
            this.name = filename;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name);
        }
    }
}
