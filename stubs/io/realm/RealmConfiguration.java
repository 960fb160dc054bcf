// In-memory stand-in for Realm Java (native-only library), written for this project: names the in-memory store.
// The store is keyed by <files dir of the Context given to Realm.init>/<name>, so a new files dir (a new
// Robolectric test) starts empty, as a new database file would.
package io.realm;

import android.content.Context;

public class RealmConfiguration {
    private final String path;
    private final long schemaVersion;
    private final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(String path, long schemaVersion, boolean deleteRealmIfMigrationNeeded) {
        this.path = path;
        this.schemaVersion = schemaVersion;
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
    }

    public String getPath() {
        return path;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private boolean deleteRealmIfMigrationNeeded;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            Context context = Realm.applicationContext();
            String dir = context != null ? context.getFilesDir().getAbsolutePath() : "";
            return new RealmConfiguration(dir + "/" + name, schemaVersion, deleteRealmIfMigrationNeeded);
        }
    }
}
